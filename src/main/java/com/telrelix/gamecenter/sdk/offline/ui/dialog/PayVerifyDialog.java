/*
 * Shows a full-screen picture-matching check that must be passed before payment goes on: a hint
 * icon sits above three choices, and one of them matches it. show builds the views and fills
 * layouts, images and iconNames in the same index order. Each choice's view id is its index, so
 * onClick can compare the id with answerIndex. Wrong picks are counted per round and overall, the
 * outcome reaches the callback through the timer and listener classes, and dismiss frees the sound
 * pool.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;

import java.util.ArrayList;
import java.util.Random;

/**
 * 付费验证界面
 */
public final class PayVerifyDialog extends BaseDialog implements
		View.OnClickListener {
	/**
	 * Filled by show with the three option frames and their click views, in index order;
	 * resetOptions reads the first three entries.
	 */
	ArrayList layouts = null;
	ArrayList images = null;
	private ImageView closeButton = null;
	ImageView hintImage = null;
	ResultCallback callback = null;
	/**
	 * Index, 0 to 2, of the option whose icon matches the hint icon.
	 */
	int answerIndex = 0;
	String[] iconNames = new String[3];
	/**
	 * Set on a click so that later clicks are ignored until it is cleared again.
	 */
	boolean answered = false;
	/**
	 * Misses in the current set of icons, while totalErrors counts misses over all rounds and is
	 * the value the cancel report sends.
	 */
	int roundErrors = 0;
	int totalErrors = 0;
	SoundPool soundPool;

	public PayVerifyDialog(Context context, ResultCallback callback) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.layouts = new ArrayList();
		this.images = new ArrayList();
		this.callback = callback;
	}

	/**
	 * 随机生成三个选项图标，answerIndex 处为与提示图相同的图标
	 */
	final void randomizeOptions() {
		// digit picks the answer's icon family. With digit 0 and answerIndex 1 the names come out
		// as 10, 00, 11, so the answer is the doubled digit and the other two are the other digit
		// followed by 0, then 1.
		int digit = new Random().nextInt(2);
		this.answerIndex = new Random().nextInt(3);
		// There are always exactly two non-answer slots, so each entry is taken once and the list
		// never runs empty.
		ArrayList selpos = new ArrayList();
		selpos.add(Integer.valueOf(0));
		selpos.add(Integer.valueOf(1));
		for (int i = 0; i < this.iconNames.length; i++) {
			if (this.answerIndex == i) {
				this.iconNames[i] = new StringBuilder(String.valueOf(digit))
						.append(digit).toString();
			} else if (digit == 0) {
				this.iconNames[i] = ("1" + ((Integer) selpos.get(0)));
				selpos.remove(0);
			} else {
				this.iconNames[i] = ("0" + ((Integer) selpos.get(0)));
				selpos.remove(0);
			}
		}
	}

	/**
	 * 重新生成选项并刷新图标
	 */
	final void resetOptions() {
		// Starts a new round: clicks are allowed again and the round's misses are cleared, while
		// totalErrors is kept. Needs show to have run first, since it uses hintImage and the views
		// that show created.
		answered = false;
		roundErrors = 0;
		randomizeOptions();
		hintImage.setImageDrawable(sdkManager.getDrawable("assets/checkIcon/check_icon_"
				+ this.iconNames[this.answerIndex] + ".png"));
		// Also clears any tick or cross that the last round drew on the click views.
		for (int i = 0; i < 3; i++) {
			((LinearLayout) this.layouts.get(i)).setBackgroundDrawable(sdkManager
					.getDrawable("assets/checkIcon/check_icon_" + this.iconNames[i]
							+ ".png"));
			((ImageView) this.images.get(i)).setImageDrawable(null);
		}
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		if (soundPool != null) {
			soundPool.release();
		}
	}

	@Override
	public final void onClick(View v) {
		// Only the first click is handled until answered is cleared, either by a first miss in the
		// round or by resetOptions.
		if (answered == false) {
			answered = true;
			// View ids were set to the option index in show, so this tests whether the matching
			// icon was tapped.
			if (v.getId() == this.answerIndex) {
				((ImageView) v).setImageDrawable(sdkManager
						.getDrawable("assets/checkIcon/check_right.png"));
				new ConfirmDismissTimer(this).start();
			} else {
				((ImageView) v).setImageDrawable(sdkManager
						.getDrawable("assets/checkIcon/check_error.png"));
				// Below the threshold each miss adds to totalErrors, so misses one to four are
				// counted and the fifth miss starts the cancel timer.
				if (totalErrors >= 4) {
					new CancelDismissTimer(this).start();
				} else {
					totalErrors++;
					// A second miss in the same round starts the refresh timer with clicks still
					// blocked. A first miss instead unblocks clicks, shows the close button (0 is
					// VISIBLE) and marks the round as missed.
					if (roundErrors > 0) {
						new RefreshTimer(this).start();
					} else {
						answered = false;
						closeButton.setVisibility(0);
						roundErrors++;
						((ImageView) v).setImageDrawable(sdkManager
								.getDrawable("assets/checkIcon/check_error.png"));
					}
				}
			}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. A repeat count of 0 limits the report to the first event of
		// a press, and the key is still passed to the base dialog.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			new PageReportThread(this).start();
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void show() {
		// The window is shown before its content is built; if building throws, the dialog is
		// dismissed and the callback gets false.
		super.show();
		try {
			// Options are chosen first because the hint and option drawables below are named from
			// iconNames.
			randomizeOptions();
			getWindow().setBackgroundDrawable(
					sdkManager.getDrawable("assets/adImg/translate.png"));
			RelativeLayout el = new RelativeLayout(context);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rule 13 centres the panel on the
			// screen.
			el.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			RelativeLayout eo = new RelativeLayout(context);
			RelativeLayout.LayoutParams praa = new RelativeLayout.LayoutParams(
					width - scaleMedium(60), -2);
			praa.addRule(13);
			eo.setLayoutParams(praa);
			RelativeLayout er = new RelativeLayout(context);
			// The BELOW rule (3) on the content panel refers to this id.
			er.setId(4119);
			RelativeLayout.LayoutParams prae = new RelativeLayout.LayoutParams(
					width - scaleMedium(70), scaleMedium(100));
			prae.addRule(10);
			er.setLayoutParams(prae);
			er.setBackgroundDrawable(sdkManager.getScaledDrawable(
					"assets/mail/draw_mail_title.png", scale));

			TextView et = new TextView(context);
			RelativeLayout.LayoutParams rr = new RelativeLayout.LayoutParams(
					-2, -2);
			rr.addRule(14);
			rr.addRule(15);
			et.setLayoutParams(rr);
			et.setText("付费验证");
			et.setTextSize(20);
			et.getPaint().setFakeBoldText(true);
			et.setTextColor(-1);
			this.closeButton = new ImageView(context);
			RelativeLayout.LayoutParams lparam4 = new RelativeLayout.LayoutParams(
					-2, -2);
			lparam4.addRule(11);
			lparam4.addRule(15);
			this.closeButton.setLayoutParams(lparam4);
			this.closeButton.setImageDrawable(sdkManager.getScaledDrawable(
					"assets/mail/draw_mail_detail_close.png", scale));
			// 8 is GONE, so the close button stays hidden until the first wrong pick.
			this.closeButton.setVisibility(8);

			LinearLayout eq = new LinearLayout(context);
			eq.setGravity(17);
			eq.setOrientation(1);
			RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
					width - scaleMedium(60), -2);
			rl3.addRule(3, 4119);
			eq.setLayoutParams(rl3);
			eq.setBackgroundDrawable(sdkManager.getScaledDrawable(
					"assets/mail/draw_mail_detail_content_bg.png", scale));

			this.hintImage = new ImageView(context);
			LinearLayout.LayoutParams lparam11 = new LinearLayout.LayoutParams(
					scaleMedium(350), scaleMedium(350));
			lparam11.setMargins(0, scaleMedium(30), 0, scaleMedium(50));
			this.hintImage.setLayoutParams(lparam11);
			this.hintImage.setImageDrawable(sdkManager.getDrawable("assets/checkIcon/check_icon_"
					+ this.iconNames[this.answerIndex] + ".png"));

			TextView textView = new TextView(context);
			LinearLayout.LayoutParams linear5 = new LinearLayout.LayoutParams(
					-2, -2);
			textView.setText("请点击以下相同的图片继续付费流程");
			textView.setTextSize(16);
			textView.getPaint().setFakeBoldText(true);
			textView.setTextColor(-1);
			textView.setLayoutParams(linear5);

			LinearLayout eu = new LinearLayout(context);
			eu.setPadding(scaleMedium(20), scaleMedium(20), scaleMedium(20),
					scaleMedium(20));
			eu.setGravity(17);
			LinearLayout.LayoutParams wpwp = new LinearLayout.LayoutParams(
					width - scaleMedium(150), -2);
			wpwp.setMargins(0, scaleMedium(30), 0, scaleMedium(100));
			eu.setLayoutParams(wpwp);
			eu.setOrientation(0);
			eu.setBackgroundDrawable(sdkManager
					.getDrawable("assets/checkIcon/check_icon_bg.png"));
			LinearLayout.LayoutParams wpwp0 = new LinearLayout.LayoutParams(-2,
					-2);
			// These params are shared by all three cells, and weight 1 splits the row equally
			// among them.
			wpwp0.weight = 1.0F;

			for (int i = 0; i < 3; i++) {
				LinearLayout ev = new LinearLayout(context);
				ev.setGravity(17);
				ev.setLayoutParams(wpwp0);
				LinearLayout iconFrame = new LinearLayout(context);
				iconFrame.setGravity(17);
				LinearLayout.LayoutParams wpwp2 = new LinearLayout.LayoutParams(
						scaleMedium(250), scaleMedium(250));
				iconFrame.setLayoutParams(wpwp2);
				iconFrame.setBackgroundDrawable(sdkManager
						.getDrawable("assets/checkIcon/check_icon_" + this.iconNames[i]
								+ ".png"));
				ImageView iconView = new ImageView(context);
				iconView.setOnClickListener(this);
				// The id equals the option index, which onClick compares with answerIndex.
				iconView.setId(i);
				LinearLayout.LayoutParams wwpp2 = new LinearLayout.LayoutParams(
						scaleMedium(200), scaleMedium(200));
				iconView.setLayoutParams(wwpp2);
				// Added in index order so that layouts.get(i) and images.get(i) line up with
				// iconNames[i].
				this.layouts.add(iconFrame);
				this.images.add(iconView);
				ev.addView(iconFrame);
				iconFrame.addView(iconView);
				eu.addView(ev);
			}
			er.addView(et);
			er.addView(this.closeButton);
			eq.addView(er);
			eq.addView(this.hintImage);
			eq.addView(textView);
			eq.addView(eu);
			eo.addView(eq);
			el.addView(eo);
			setContentView(el);
			this.closeButton.setOnClickListener(new CloseClickListener5(this));
			return;
		} catch (Exception e) {
			e.printStackTrace();
			dismiss();
			callback.onResult(false);
			return;
		}
	}
}
