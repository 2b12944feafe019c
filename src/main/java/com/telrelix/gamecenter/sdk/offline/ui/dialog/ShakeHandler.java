/*
 * Runs ShakeDialog's sound and view updates on the main thread, chosen by the message's what
 * value. 1 plays the shake sound, 2 plays the match sound and fills the result card from the first
 * player found, 3 shows the spinner and starts another search, and 4 hides the spinner and shows a
 * toast. Messages 1 and 3 come from ShakeAnimationListener, 2 and 4 from ShakeSearchThread; any
 * other value is ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.data.UserRecord;

final class ShakeHandler extends Handler {

	final ShakeDialog shakeDialog;

	ShakeHandler(ShakeDialog dialog, Looper main) {
		super(main);
		this.shakeDialog = dialog;
	}

	@Override
	public final void handleMessage(Message localMessage) {
		switch (localMessage.what) {
		case 1:
			AudioManager localAudioManager = (AudioManager) this.shakeDialog.context
					.getSystemService(Context.AUDIO_SERVICE);
			// Volume is the music stream's current level over its maximum, e.g. 9 of 15 gives 0.6
			// on both channels; play uses priority 1, loop 1, which repeats the sound once, and
			// normal rate.
			float f1 = localAudioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float f2 = localAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ f1;
			this.shakeDialog.soundPool.play(
					this.shakeDialog.soundIds.get(1), f2, f2, 1, 1, 1.0F);
			return;
		case 2:
			AudioManager localAudioManager1 = (AudioManager) this.shakeDialog.context
					.getSystemService(Context.AUDIO_SERVICE);
			float f3 = localAudioManager1
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float f4 = localAudioManager1
					.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ f3;
			this.shakeDialog.soundPool.play(
					this.shakeDialog.soundIds.get(2), f4, f4, 1, 1, 1.0F);
			this.shakeDialog.searchingLayout.setVisibility(View.GONE);
			this.shakeDialog.playerName
					.setText((this.shakeDialog.players.get(0)).toString());
			ImageView tempImageView = this.shakeDialog.avatar;
			ShakeDialog tempShakeDialog = this.shakeDialog;
			// The avatar file number is 1 plus uid mod 6, giving 1 to 6 for non-negative ids; uid
			// 14 gives 14 mod 6 = 2, plus 1 = 3, so draw_shake_icon03.jpg.
			tempImageView.setBackgroundDrawable(tempShakeDialog.sdkManager.getScaledDrawable(
					"assets/shake/draw_shake_icon0"
							+ (1L + ((UserRecord) this.shakeDialog.players.get(0)).getUid()
									% 6L) + ".jpg", this.shakeDialog.scale));
			this.shakeDialog.resultLayout.setVisibility(View.VISIBLE);
			return;
		case 3:
			this.shakeDialog.searchingLayout.setVisibility(View.VISIBLE);
			this.shakeDialog.startSearch();
			return;
		case 4:
			this.shakeDialog.searchingLayout.setVisibility(View.GONE);
			Toast.makeText(this.shakeDialog.context, "没有搜寻到玩家", Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
