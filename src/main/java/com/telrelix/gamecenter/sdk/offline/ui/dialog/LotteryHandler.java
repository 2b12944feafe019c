package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Plays the lottery sounds on the looper it was built with. Message codes 1 to 4 pick the sound
 * keys that LotteryDialog.show() loaded from button.mp3, stop.ogg, award.ogg and start.ogg, and
 * other codes are ignored. Each sound plays at the current music-stream volume divided by its
 * maximum, on both channels.
 */
final class LotteryHandler extends Handler
{
    LotteryHandler(LotteryDialog lotterydialog, Looper looper)
    {
        super(looper);
        dialog = lotterydialog;
    }

    public final void handleMessage(Message message)
    {
	
        switch (message.what){
            case 1:
                AudioManager audiomanager = (AudioManager)dialog.context.getSystemService(Context.AUDIO_SERVICE);
                // A volume of 7 out of a maximum of 15 gives about 0.47 for left and right.
                float f = audiomanager.getStreamMaxVolume(3);
                float f3 = (float)audiomanager.getStreamVolume(3) / f;
                // Priority 1, loop 1, normal rate 1.0.
                dialog.soundPool.play(dialog.soundIds.get(1), f3, f3, 1, 1, 1.0F);
                break;
            case 2:
                AudioManager audiomanager1 = (AudioManager)dialog.context.getSystemService(Context.AUDIO_SERVICE);
                float f1 = audiomanager1.getStreamMaxVolume(3);
                float f4 = (float)audiomanager1.getStreamVolume(3) / f1;
                dialog.soundPool.play(dialog.soundIds.get(2), f4, f4, 1, 1, 1.0F);
                break;
            case 3:
                AudioManager audiomanager2 = (AudioManager)dialog.context.getSystemService(Context.AUDIO_SERVICE);
                float f2 = audiomanager2.getStreamMaxVolume(3);
                float f5 = (float)audiomanager2.getStreamVolume(3) / f2;
                dialog.soundPool.play(dialog.soundIds.get(3), f5, f5, 1, 1, 1.0F);
                break;
            case 4:
                AudioManager audiomanager3 = (AudioManager)dialog.context.getSystemService(Context.AUDIO_SERVICE);
                float f6 = (float)audiomanager3.getStreamMaxVolume(3);
                float f7 = (float)audiomanager3.getStreamVolume(3) / f6;
                // Only the start sound plays at rate 0.7, slower than normal.
                dialog.soundPool.play(dialog.soundIds.get(4), f7, f7, 1, 1, 0.7F);
                break;
            default:
                break;
        }
    }

    private final LotteryDialog dialog;
}
