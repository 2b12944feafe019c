/*
 * Shows a fullscreen dialog with the lottery rules, read from a bundled text asset. show builds
 * the whole view tree in code, sized from the inherited width, height and scale. It then attaches
 * the tree and fills in the rule text. The rules are loaded only after ruleText exists, because
 * loadRules writes straight into that view. Any exception while building prints its trace and
 * dismisses the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.JustifyTextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ActivityRuleDialog extends BaseDialog {

	private ImageView iconView = null;
	private Button closeButton = null;
	/**
	 * Created in show and filled by loadRules, so it stays null until show has built the layout.
	 */
	private TextView ruleText = null;
	private TextView titleView = null;

	public ActivityRuleDialog(Context context) {
		// Uses a translucent fullscreen theme with no title bar, so only the layout drawn in show
		// is visible.
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	/**
	 * Reads lottery/rule.txt from the app assets line by line, trims each line and joins them with
	 * no separator, so the file's line breaks do not appear in the shown text. If opening or
	 * reading fails, the trace is printed and whatever was read so far, possibly nothing, is still
	 * set on ruleText.
	 */
	private void loadRules() {
		InputStreamReader streamReader = null;
		BufferedReader reader = null;
		InputStream is = null;
		StringBuffer ruleTxt = new StringBuffer();
		try {
			is = context.getAssets().open("lottery/rule.txt");
			streamReader = new InputStreamReader(is);
			reader = new BufferedReader(streamReader);
			String currLine;
			while ((currLine = reader.readLine()) != null) {
				ruleTxt.append(currLine.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (streamReader != null)
					streamReader.close();
				if (reader != null)
					reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			} 

		}
		ruleText.setText(ruleTxt.toString());
	}

	@Override
	public final void show() {
		super.show();
		// The window background is replaced after super.show, once the dialog's window has been
		// shown.
		getWindow().setBackgroundDrawable(
				sdkManager.getDrawable("assets/adImg/translate.png"));
		LinearLayout bgLayout = null;
		LinearLayout contentLayout = null;
		ScrollView frameLayout = null;
		LinearLayout subLayout = null;

		try{
			bgLayout = new LinearLayout(context);
			// The outer and content widths are 437/480 of the inherited width; for a width of 1080
			// that is 1080 * 437 / 480 = 983 after integer division.
			LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(
					width * 437 / 480,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			bgLayout.setGravity(Gravity.CENTER);
			bgLayout.setLayoutParams(fl);
			bgLayout.setOrientation(LinearLayout.VERTICAL);

			contentLayout = new LinearLayout(context);
			contentLayout.setPadding(scaleSmall(60), scaleSmall(60),
					scaleSmall(60), 0);
			LinearLayout.LayoutParams fl2 = new LinearLayout.LayoutParams(
					width * 437 / 480, height / 2);
			contentLayout
					.setBackgroundDrawable(sdkManager.getScaledDrawable(
							"assets/mail/draw_mail_detail_content_bg.png", scale));
			contentLayout.setLayoutParams(fl2);
			contentLayout.setGravity(Gravity.CENTER);
			contentLayout.setOrientation(LinearLayout.VERTICAL);

			frameLayout = new ScrollView(context);

			RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height / 3);

			frameLayout.setScrollContainer(true);
			frameLayout.setFocusable(true);
			frameLayout.setLayoutParams(layout2);

			subLayout = new LinearLayout(context);
			subLayout.setPadding(scaleSmall(60), scaleSmall(60),
					scaleSmall(60), scaleSmall(30));
			RelativeLayout.LayoutParams fl3 = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			fl3.addRule(RelativeLayout.CENTER_IN_PARENT);

			subLayout.setLayoutParams(fl3);
			subLayout.setOrientation(LinearLayout.VERTICAL);

			titleView = new TextView(context);
			titleView.setTextSize(16);
			titleView.setTextColor(0xFF3B1607);
			titleView.getPaint().setFakeBoldText(true);
			titleView.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			titleView.setLayoutParams(lp);
			titleView.setText("活动规则");

			ruleText = new JustifyTextView(context);
			ruleText.setTextColor(0xFF985800);

			RelativeLayout.LayoutParams layout0 = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			layout0.setMargins(0, scaleSmall(20), 0, 0);
			ruleText.setLayoutParams(layout0);

			closeButton = new Button(context);
			LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, unlike the scaleSmall values used for padding
			// elsewhere in this layout.
			layout1.setMargins(0, 20, 0, 20);
			closeButton.setLayoutParams(layout1);

			closeButton.setBackgroundDrawable(sdkManager.getScaledDrawable(
					"assets/mail/draw_mail_detail_close_btn.png", scale));

			// Title and rules stack in subLayout, which scrolls inside frameLayout, placed above
			// the close button in the content panel.
			subLayout.addView(titleView);
			subLayout.addView(ruleText);
			frameLayout.addView(subLayout);
			contentLayout.addView(frameLayout);
			contentLayout.addView(closeButton);

			bgLayout.addView(contentLayout);

			setContentView(bgLayout);

			closeButton.setOnClickListener(new DismissClickListener2(this));
			// Must come after ruleText is created above, since loadRules sets its text directly.
			loadRules();

		}catch (Exception e) {
			e.printStackTrace();
			// On any build failure the partly built dialog is closed rather than left on screen.
			dismiss();
		}

	}
}
