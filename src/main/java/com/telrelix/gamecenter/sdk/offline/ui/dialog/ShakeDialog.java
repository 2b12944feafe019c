/*
 * Full-screen shake-to-find-players screen driven by the accelerometer. show builds the whole view
 * tree, starts a first background search through ShakeSearchThread and loads two sounds into
 * soundPool. onSensorChanged then waits for an acceleration spike, vibrates, hides the previous
 * result and slides the two phone panels apart and back. ShakeAnimationListener, ShakeSearchThread
 * and ShakeHandler all work on the package-visible fields here, and the view changes they request
 * go through handler so they run on the main thread. The shaken flag blocks new shakes from the
 * moment one is detected until the top panel's animation ends, when ShakeHandler restarts the
 * search.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class ShakeDialog extends BaseDialog implements SensorEventListener {
	private ImageView backButton = null;
	private TextView hintText = null;
	private ImageView settingButton = null;
	/**
	 * Divider lines where the two panels meet; hidden after show and shown only while a slide
	 * animation runs, under ShakeAnimationListener's control.
	 */
	ImageView topLine = null;
	ImageView bottomLine = null;
	TextView playerName = null;
	ImageView avatar = null;
	/**
	 * Card with avatar and playerName for the found player; ShakeHandler shows it on a match and
	 * onSensorChanged hides it on the next shake.
	 */
	RelativeLayout resultLayout = null;
	RelativeLayout searchingLayout = null;
	/**
	 * True from a detected shake until the slide animation ends; while it is set, onSensorChanged
	 * ignores every reading.
	 */
	boolean shaken = false;
	/**
	 * Maps key 1 to the shake sound and key 2 to the match sound, the keys ShakeHandler plays;
	 * null until show loads them.
	 */
	SparseIntArray soundIds = null;
	SoundPool soundPool = null;
	/**
	 * Latest search result, written by ShakeSearchThread on its own thread and read by
	 * ShakeHandler after message 2; only element 0 is used.
	 */
	ArrayList players = null;

	private SensorManager sensorManager;
	private Vibrator vibrator;
	/**
	 * Bound to the main looper, so messages from the search thread and the animation listener run
	 * their view and sound work on the UI thread.
	 */
	Handler handler = new ShakeHandler(this, Looper.getMainLooper());
	/**
	 * The two halves that slide apart; each is half the dialog height, and both stay null until
	 * show builds them.
	 */
	private RelativeLayout topPanel = null;
	private RelativeLayout bottomPanel = null;

	/**
	 * Registers this dialog for accelerometer updates at normal rate and keeps the vibrator; show
	 * registers again and dismiss unregisters.
	 */
	@SuppressWarnings("deprecation")
	public ShakeDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// shake related
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Starts the background player search.
	 */
	final void startSearch() {
		// Each call starts a new thread. show runs one, and ShakeHandler runs another after every
		// finished slide animation.
		ShakeSearchThread shakeSearchThread = new ShakeSearchThread(this);
		shakeSearchThread.start();
	}

	/**
	 * Moves the view vertically from offset 1 to paramFloat over 500 ms and back again through one
	 * reverse repeat, so one shake takes about a second. Only the call with paramBoolean true gets
	 * ShakeAnimationListener, so its start and end hooks fire once per shake rather than once per
	 * panel. A null view is skipped, and any exception is only printed.
	 */
	private void slideView(View paramView, float paramFloat, boolean paramBoolean) {
		try {
			TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
					1.0F, paramFloat);
			animation.setDuration(500L);
			animation.setRepeatMode(Animation.REVERSE);
			// Fill-after keeps the final transform, which after the reverse repeat is the starting
			// position, so the panels come to rest where they began.
			animation.setFillAfter(true);
			animation.setFillBefore(false);
			animation.setRepeatCount(1);
			if (paramBoolean)
				animation
						.setAnimationListener(new ShakeAnimationListener(this));
			AnimationSet localAnimationSet = new AnimationSet(false);
			animation.setInterpolator(new LinearInterpolator());
			localAnimationSet.addAnimation(animation);
			if (paramView != null)
				paramView.startAnimation(animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregistering stops onSensorChanged once the dialog is closed; with the vibrator reference
	 * dropped, any later shake skips vibration.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
		if (vibrator != null)
			vibrator = null;
	}

	@Override
	public final void onAccuracyChanged(Sensor paramSensor, int paramInt) {
	}

	@Override
	public final void onSensorChanged(SensorEvent paramSensorEvent) {
		// Example: a reading of (3, 15.2, 9.8) triggers because 15.2 exceeds 14 on the y axis,
		// while a phone lying still reads about 9.8 from gravity and stays below the limit.
		boolean bool = this.shaken;
		if (!bool) {
			int i = paramSensorEvent.sensor.getType();
			float[] arrayOfFloat = paramSensorEvent.values;
			// Type 1 is the accelerometer, the only sensor this dialog registers.
			if (i == 1) {
				if ((Math.abs(arrayOfFloat[0]) > 14.0F)
						|| (Math.abs(arrayOfFloat[1]) > 14.0F)
						|| (Math.abs(arrayOfFloat[2]) > 14.0F)) {
					// Set before vibrating and animating, so further readings from the same shake
					// are ignored.
					this.shaken = true;
					if (this.vibrator != null)
						this.vibrator.vibrate(500L);
					this.resultLayout.setVisibility(View.GONE);
					// The top panel moves up and the bottom panel down by the same scaled 300,
					// opening a gap where the lines show; only the top panel's animation carries
					// the listener.
					slideView(this.topPanel, scaleMedium(-300), true);
					slideView(this.bottomPanel, scaleMedium(300), false);
				}
			}
		}
	}

	@Override
	public final void show() {
		// Registering again here resumes updates if the dialog is shown after an earlier dismiss
		// unregistered it.
		super.show();
		if (sensorManager != null)
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		// Root with the shake background; it holds the title bar, a centered logo and the vertical
		// column with the two panels.
		RelativeLayout relativeLayout1 = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		relativeLayout1.setLayoutParams(localLayoutParams1);
		relativeLayout1.setBackgroundDrawable(this.sdkManager.getScaledDrawable(
				"assets/shake/draw_shake_bg.png", this.scale));
		RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		relativeLayout2.setLayoutParams(localLayoutParams2);
		// The cast requires getScaledDrawable to return a BitmapDrawable here, otherwise a
		// ClassCastException is thrown; REPEAT tiling fills the full-width bar instead of
		// stretching the image.
		BitmapDrawable tempBitmapDrawable1 = (BitmapDrawable) this.sdkManager
				.getScaledDrawable("assets/shake/draw_shake_title_bg.png", this.scale);
		tempBitmapDrawable1.setTileModeXY(Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		tempBitmapDrawable1.setDither(true);
		relativeLayout2.setBackgroundDrawable(tempBitmapDrawable1);
		this.backButton = new ImageView(this.context);
		// The id anchors hintText, which rule 1 places to the right of the back button.
		this.backButton.setId(20494);
		RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams3.setMargins(this.scaleMedium(20),
				this.scaleMedium(20), this.scaleMedium(30), 0);
		localLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		localLayoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
		this.backButton.setLayoutParams(localLayoutParams3);
		this.backButton.setBackgroundDrawable(this.sdkManager.getScaledDrawable(
				"assets/shake/draw_shake_back.png", this.scale));
		this.hintText = new TextView(this.context);
		RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams4.addRule(1, 20494);
		localLayoutParams4.addRule(15);
		this.hintText.setLayoutParams(localLayoutParams4);
		this.hintText.setText("摇一摇");
		this.hintText.setTextColor(-1);
		this.settingButton = new ImageView(this.context);
		RelativeLayout.LayoutParams localLayoutParams5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams5.addRule(11);
		localLayoutParams5.addRule(15);
		localLayoutParams4.setMargins(0, this.scaleMedium(20),
				this.scaleMedium(20), 0);
		this.settingButton.setLayoutParams(localLayoutParams5);
		this.settingButton.setBackgroundDrawable(this.sdkManager.getScaledDrawable(
				"assets/shake/draw_shake_setting.png", this.scale));
		ImageView logoImageView = new ImageView(this.context);
		RelativeLayout.LayoutParams localLayoutParams6 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams6.addRule(13);
		logoImageView.setLayoutParams(localLayoutParams6);
		logoImageView.setBackgroundDrawable(this.sdkManager.getScaledDrawable(
				"assets/shake/draw_shake_logo.png", this.scale));
		LinearLayout tempLinearLayout = new LinearLayout(this.context);
		tempLinearLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams localLayoutParams7 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		localLayoutParams7.addRule(13);
		tempLinearLayout.setLayoutParams(localLayoutParams7);
		this.topPanel = new RelativeLayout(this.context);
		this.topPanel.setGravity(1);
		// Each panel is half the dialog height, so the column fills the screen height and the
		// slide opens the gap in the middle.
		RelativeLayout.LayoutParams localLayoutParams8 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (this.height / 2));
		localLayoutParams8.addRule(14);
		this.topPanel.setLayoutParams(localLayoutParams8);
		ImageView phone1ImageView = new ImageView(this.context);
		RelativeLayout.LayoutParams localLayoutParams9 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Rules 12 and 14 pin the first phone image to the bottom center of the top panel, so it
		// meets the second image, which is pinned to the top of the bottom panel.
		localLayoutParams9.addRule(12);
		localLayoutParams9.addRule(14);
		phone1ImageView.setLayoutParams(localLayoutParams9);
		phone1ImageView.setBackgroundDrawable(this.sdkManager.getScaledDrawable(
				"assets/shake/draw_shake_phone1.png", this.scale));
		this.topLine = new ImageView(this.context);
		RelativeLayout.LayoutParams localLayoutParams10 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		localLayoutParams10.addRule(12);
		this.topLine.setLayoutParams(localLayoutParams10);
		// One tiled line drawable is shared by topLine and bottomLine.
		BitmapDrawable tempBitmapDrawable3 = (BitmapDrawable) this.sdkManager
				.getScaledDrawable("assets/shake/draw_shake_line.png", this.scale);
		tempBitmapDrawable3.setTileModeXY(Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		tempBitmapDrawable3.setDither(true);
		this.topLine.setBackgroundDrawable(tempBitmapDrawable3);

		this.bottomPanel = new RelativeLayout(this.context);
		this.bottomPanel.setGravity(1);
		RelativeLayout.LayoutParams localLayoutParams11 = new RelativeLayout.LayoutParams(
				-1, this.height / 2);
		localLayoutParams11.addRule(14);
		this.bottomPanel.setLayoutParams(localLayoutParams11);
		ImageView tempImageView5 = new ImageView(this.context);
		// Id 20495 lets searchingLayout and resultLayout be placed below the second phone image.
		tempImageView5.setId(20495);
		RelativeLayout.LayoutParams localLayoutParams12 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams12.addRule(10);
		localLayoutParams12.addRule(14);
		tempImageView5.setLayoutParams(localLayoutParams12);
		tempImageView5.setBackgroundDrawable(this.sdkManager
				.getScaledDrawable("assets/shake/draw_shake_phone2.png", this.scale));
		this.bottomLine = new ImageView(this.context);
		RelativeLayout.LayoutParams localLayoutParams13 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		localLayoutParams13.addRule(10);

		this.bottomLine.setLayoutParams(localLayoutParams13);
		this.bottomLine.setBackgroundDrawable(tempBitmapDrawable3);
		// Spinner and text shown while a search runs; show hides it at the end, and ShakeHandler
		// shows it again when a new search starts.
		this.searchingLayout = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams localLayoutParams14 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams14.addRule(14);
		localLayoutParams14.addRule(3, 20495);
		this.searchingLayout.setLayoutParams(localLayoutParams14);
		ImageView localImageView8 = new ImageView(this.context);
		localImageView8.setId(20496);
		// The spinner is a square of scaled 80, so the rotation below can pivot at half that size,
		// its center.
		RelativeLayout.LayoutParams localLayoutParams15 = new RelativeLayout.LayoutParams(
				this.scaleMedium(80), this.scaleMedium(80));
		localImageView8.setBackgroundDrawable(this.sdkManager.getScaledDrawable(
				"assets/adImg/ad_loading.png", this.scale));
		localImageView8.setLayoutParams(localLayoutParams15);
		TextView searchText = new TextView(this.context);
		searchText.setText("正在搜寻同一时间摇晃手机的玩家");
		searchText.setTextColor(-1);
		searchText.setTextSize(16.0F);
		RelativeLayout.LayoutParams localLayoutParams16 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams16.addRule(15);
		localLayoutParams16.addRule(1, 20496);
		searchText.setLayoutParams(localLayoutParams16);
		this.resultLayout = new RelativeLayout(this.context);
		// The result card is seven eighths of the dialog width, e.g. 630 px on a 720 px wide
		// dialog, and sits a scaled 50 below the second phone image.
		RelativeLayout.LayoutParams localLayoutParams17 = new RelativeLayout.LayoutParams(
				this.width * 7 / 8,
				LayoutParams.WRAP_CONTENT);
		localLayoutParams17.addRule(3, 20495);
		localLayoutParams17.addRule(14);
		localLayoutParams17.setMargins(0, this.scaleMedium(50), 0, 0);
		this.resultLayout.setLayoutParams(localLayoutParams17);
		this.resultLayout.setBackgroundDrawable(this.sdkManager
				.getNinePatchDrawable("assets/shake/draw_shake_item.9.png"));
		this.avatar = new ImageView(this.context);
		this.avatar.setId(20497);
		RelativeLayout.LayoutParams localLayoutParams18 = new RelativeLayout.LayoutParams(
				this.scaleMedium(150), this.scaleMedium(150));
		localLayoutParams18.setMargins(this.scaleMedium(40), 0, 0, 0);
		localLayoutParams18.addRule(15);
		this.avatar.setLayoutParams(localLayoutParams18);
		this.playerName = new TextView(this.context);
		RelativeLayout.LayoutParams localLayoutParams19 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams19.addRule(1, 20497);
		localLayoutParams19.addRule(15);
		localLayoutParams19.setMargins(this.scaleMedium(40),
				this.scaleMedium(40), 0, this.scaleMedium(40));
		this.playerName.setLayoutParams(localLayoutParams19);
		this.playerName.setTextSize(16.0F);
		this.playerName.setTextColor(-1);
		relativeLayout2.addView(this.backButton);
		relativeLayout2.addView(this.hintText);
		relativeLayout2.addView(this.settingButton);
		this.topPanel.addView(phone1ImageView);
		this.topPanel.addView(this.topLine);
		this.searchingLayout.addView(localImageView8);
		this.searchingLayout.addView(searchText);
		this.resultLayout.addView(this.avatar);
		this.resultLayout.addView(this.playerName);
		this.bottomPanel.addView(this.bottomLine);
		this.bottomPanel.addView(tempImageView5);
		this.bottomPanel.addView(this.searchingLayout);
		this.bottomPanel.addView(this.resultLayout);
		tempLinearLayout.addView(this.topPanel);
		tempLinearLayout.addView(this.bottomPanel);
		relativeLayout1.addView(relativeLayout2);
		relativeLayout1.addView(logoImageView);
		relativeLayout1.addView(tempLinearLayout);
		// After setContentView the four views are hidden, leaving the two phone images and the
		// logo as the idle screen until the first shake or search result.
		setContentView(relativeLayout1);
		this.topLine.setVisibility(View.GONE);
		this.bottomLine.setVisibility(View.GONE);
		this.searchingLayout.setVisibility(View.GONE);
		this.resultLayout.setVisibility(View.GONE);
		try {
			// The pivot at half of scaleMedium(80) is the spinner's center; repeat count -1 makes
			// it spin without end, one turn every four seconds.
			RotateAnimation rotate = new RotateAnimation(0.0F, 359.0F,
					this.scaleMedium(80) / 2, this.scaleMedium(80) / 2);
			rotate.setDuration(4000L);
			rotate.setRepeatCount(-1);
			AnimationSet localAnimationSet = new AnimationSet(false);
			rotate.setInterpolator(new LinearInterpolator());
			localAnimationSet.addAnimation(rotate);
			localImageView8.startAnimation(localAnimationSet);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.backButton.setOnClickListener(new ShakeCloseListener(this));
		this.settingButton.setOnClickListener(new ShakeSettingListener(this));
		// start the first player search
		startSearch();
		// startSearch has already run, but when show runs on the main thread the search result
		// reaches ShakeHandler only after show returns, so soundPool is set by the time the match
		// sound plays.
		try {
			// Up to five streams play on the music stream; load returns sound ids, stored under
			// keys 1 and 2. If an asset cannot be opened, the exception is only printed.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			soundIds = new SparseIntArray();
			soundIds.put(1, soundPool.load(context.getAssets().openFd(
					"shake/shake_sound_male.mp3"), 0));
			soundIds.put(2, soundPool.load(context.getAssets().openFd(
					"shake/shake_match.mp3"), 0));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
