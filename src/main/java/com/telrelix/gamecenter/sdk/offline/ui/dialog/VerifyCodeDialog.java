/*
 * Runs a two-digit check in a dialog: two random target digits are shown above six tappable cells,
 * and the user taps the cells holding them in order. show builds the views, calls prepareRound to
 * fill the cells, and starts a sound that SoundPlayTask plays 500 ms later. onClick collects taps
 * in entered and checks each completed pair against answer. A match calls resultListener with
 * true, a wrong pair starts a new round, and the third wrong pair reports false. The helper
 * threads and the close listener read the package-private fields, so show must set them before
 * those helpers run.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public final class VerifyCodeDialog extends BaseDialog implements
		View.OnClickListener {
	/**
	 * The music stream's volume as a fraction of its maximum, set in show. For example, level 6 of
	 * 15 gives 0.4. SoundPlayTask uses it for both channels.
	 */
	float volume;
	/**
	 * Created in show and released in dismiss; SoundPlayTask plays soundId through it.
	 */
	SoundPool soundPool;
	/**
	 * Sample id returned by SoundPool.load. It keeps its default of 0 if the asset cannot be
	 * opened.
	 */
	int soundId;
	/**
	 * The context given to the constructor. It builds most views, and the report threads pass it
	 * to EventSender.
	 */
	Context ownerContext;
	private TextView firstDigitView;
	private TextView secondDigitView;
	/**
	 * Shows the digits tapped so far, or the retry prompt after a wrong pair.
	 */
	private TextView inputView;
	/**
	 * Receives true on a correct pair, and false on the third wrong pair or when show fails.
	 * onClick and show call it directly, so it must be non-null on those paths.
	 */
	ResultCallback resultListener;
	private ImageView closeButton;
	private int dialogWidth;
	/**
	 * Six distinct digits, where digits[i] is the text of answer cell i. prepareRound fills it.
	 */
	private int[] digits;
	/**
	 * Wrong pairs so far, from 0 to 2. A third wrong pair ends the dialog instead of raising the
	 * count. The success and cancel report threads read it.
	 */
	int attempts;
	/**
	 * firstDigit followed by secondDigit as a string, for example "37", compared with entered.
	 */
	private String answer;
	/**
	 * Digits tapped in the current pair: empty at first, one character after the first tap. It is
	 * cleared after each checked pair.
	 */
	private String entered;
	/**
	 * The six answer TextViews, where the list position equals each view's id.
	 */
	private ArrayList answerViews;
	/**
	 * Index of the highlighted cell, or -1 before any tap.
	 */
	private int selectedIndex;
	private int firstDigit;
	private int secondDigit;

	// Puts the two target digits into random answer slots and fills the
	// remaining slots with other random digits.
	private void prepareRound() {
		// -1 marks a slot the final loop still has to fill, because real digits are 0 to 9.
		this.digits = new int[] { -1, -1, -1, -1, -1, -1 };
		// The two targets are drawn independently and can be equal. For example, 4 and 4 give the
		// answer "44".
		this.firstDigit = new Random().nextInt(10);
		this.secondDigit = new Random().nextInt(10);
		this.answer = new StringBuilder(String.valueOf(this.firstDigit))
				.append(this.secondDigit).toString();
		// freeSlots holds the unused cell indexes and freeDigits the digits not yet shown. Taking
		// from both keeps all six cells distinct.
		ArrayList freeSlots = BuildSlotList();
		ArrayList freeDigits = BuildDigitList();
		boolean secondFree = true;
		for (int round = 0; round < 2; round++) {
			switch (round) {
			case 0: {
				int pick = new Random().nextInt(freeSlots.size());
				this.digits[((Integer) freeSlots.get(pick)).intValue()] = this.firstDigit;
				freeSlots.remove(pick);
				// remove(int) removes by position. freeDigits is still 0..9 in order here, so
				// position firstDigit holds that value. For example, 3 removes index 3 and leaves
				// [0,1,2,4,...,9].
				freeDigits.remove(this.firstDigit);
				break;
			}
			default:
				// secondDigit can already be present only if it equals firstDigit. Then no second
				// cell is placed, and the user taps the same cell twice.
				for (int value : this.digits) {
					if (this.secondDigit == value) {
						secondFree = false;
					}
				}
				if (secondFree) {
					int pick = new Random().nextInt(freeSlots.size());
					this.digits[((Integer) freeSlots.get(pick)).intValue()] = this.secondDigit;
					freeSlots.remove(pick);
					// Searches by value, because the earlier removal shifted the positions.
					for (int index = 0; index < freeDigits.size(); index++) {
						if (((Integer) freeDigits.get(index))
								.intValue() == this.secondDigit)
							freeDigits.remove(index);
					}
				}
				break;
			}
		}
		// Fills the four or five empty slots from freeDigits, which still holds eight or nine
		// digits, so it never runs out. For example, targets 3 and 7 in slots 2 and 5 leave slots
		// 0, 1, 3 and 4 to fill from the other eight digits.
		for (int slot = 0; slot < 6; slot++) {
			if (this.digits[slot] >= 0)
				continue;
			int pick = new Random().nextInt(freeDigits.size());
			this.digits[slot] = ((Integer) freeDigits.get(pick));
			freeDigits.remove(pick);
		}
	}

	/**
	 * Slot indexes 0 to 5, one for each answer cell.
	 */
	private static ArrayList BuildSlotList() {
		ArrayList localArrayList = new ArrayList();
		for (int index = 0; index <= 5; index++)
			localArrayList.add(Integer.valueOf(index));
		return localArrayList;
	}

	/**
	 * Digits 0 to 9 in ascending order. prepareRound relies on this order when it removes
	 * firstDigit by position.
	 */
	private static ArrayList BuildDigitList() {
		ArrayList localArrayList = new ArrayList();
		for (int index = 0; index <= 9; index++)
			localArrayList.add(Integer.valueOf(index));
		return localArrayList;
	}

	/**
	 * Uses a fullscreen translucent theme with no title bar. It only stores the context and
	 * callback; the views and sound are created later in show.
	 */
	public VerifyCodeDialog(Context context, ResultCallback resultCallback) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.dialogWidth = 0;
		this.answer = "";
		this.entered = "";
		this.attempts = 0;
		this.digits = null;
		this.firstDigit = 0;
		this.secondDigit = 0;
		this.selectedIndex = -1;
		this.answerViews = null;
		this.closeButton = null;
		this.ownerContext = null;
		this.resultListener = null;
		this.firstDigitView = null;
		this.secondDigitView = null;
		this.inputView = null;
		this.ownerContext = context;
		this.answerViews = new ArrayList();
		this.resultListener = resultCallback;
	}

	/**
	 * Frees the pool created in show. It runs on success, on the final failure, on close, and when
	 * show fails.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		if (this.soundPool != null)
			this.soundPool.release();
	}

	/**
	 * The view id is the cell index 0 to 5 set in show, and it indexes both answerViews and
	 * digits.
	 */
	@Override
	public final void onClick(View view) {
		int id = view.getId();
		// Restores the previous cell's normal background so only one cell is highlighted at a
		// time.
		if (this.selectedIndex >= 0)
			((TextView) this.answerViews.get(this.selectedIndex))
					.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_answer_bg.png", this.scale));
		TextView clickedView = (TextView) this.answerViews.get(id);
		if (clickedView != null) {
			clickedView.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_answer_bg_selected.png", this.scale));
			this.selectedIndex = id;
		}
		// The second digit completes the input and is checked against the answer.
		if (this.entered.length() > 0) {
			String previous = this.entered;
			this.entered = new StringBuilder(String.valueOf(previous)).append(this.digits[id])
					.toString();
			this.inputView.setText(this.entered);
			this.inputView.setTextColor(-1);
			this.inputView.setTextSize(20.0F);
			// For example, with answer "37", tapping the cells holding 3 then 7 gives "37" and
			// succeeds, while 7 then 3 gives "73" and fails.
			if (this.answer.equals(this.entered)) {
				// Closes the dialog, passes true to the callback, and sends event 2 with the
				// current attempts on a new thread.
				dismiss();
				this.resultListener.onResult(true);
				new SuccessReportThread(this).start();
			} else {
				// attempts 0 and 1 start a new round. The third wrong pair arrives with attempts 2
				// and fails the check.
				if (this.attempts != 2) {
					// The new round redraws both targets and all six cells, so the earlier
					// positions no longer apply.
					prepareRound();
					this.firstDigitView.setText(String.valueOf(this.firstDigit));
					this.secondDigitView.setText(String.valueOf(this.secondDigit));
					for (int index = 0; index < this.answerViews.size(); index++)
						((TextView) this.answerViews.get(index))
								.setText(String.valueOf(this.digits[index]));
					// Raised only when a new round starts, so it stays at 2 after the final
					// failure.
					this.attempts += 1;
					((TextView) this.answerViews.get(this.selectedIndex))
							.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_answer_bg.png", this.scale));
				} else {
					// Closes the dialog, reports false, and sends event 1 with a count of 3.
					dismiss();
					this.resultListener.onResult(false);
					new FailReportThread(this).start();
				}
				// Runs after both the retry and the failure branches: it clears the pair and shows
				// the retry prompt in smaller text.
				this.entered = "";
				this.inputView.setTextSize(16.0F);
				this.inputView.setHintTextColor(-1);
				this.inputView.setText("输入有误，请重新输入");
			}
		} else {
			// First tap of a pair: the digit is only displayed, and the check waits for the second
			// tap.
			String previous = this.entered;
			this.entered = new StringBuilder(String.valueOf(previous)).append(this.digits[id])
					.toString();
			this.inputView.setText(this.entered);
			this.inputView.setTextColor(-1);
			this.inputView.setTextSize(20.0F);
		}
	}

	/**
	 * Builds the whole layout again on each call and then sets up sound. Any exception ends with
	 * dismiss and a false result.
	 */
	@Override
	public final void show() {
		super.show();
		try {
			// Digits must exist before the cells are built, because each cell's text reads
			// digits[index].
			prepareRound();
			// Clearing keeps exactly six views in answerViews when show runs again.
			this.answerViews.clear();
			// dialogWidth is the shorter screen side, for example 1080 for a 1920 by 1080 screen
			// in either orientation.
			if (this.width > this.height) {
				this.dialogWidth = this.height;
			} else {
				this.dialogWidth = this.width;
			}
			// Both branches build the same tree, and only the content height differs: width/2 here
			// and height/2 below. Each is half the longer side, for example 960 on a 1920 by 1080
			// screen.
			if (this.width > this.height) {
				getWindow().setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/adImg/translate.png"));
				RelativeLayout rootLayout = new RelativeLayout(this.ownerContext);
				rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
				RelativeLayout containerLayout = new RelativeLayout(this.ownerContext);
				// The container is a scaled margin narrower than dialogWidth and centred, since
				// rule 13 is CENTER_IN_PARENT.
				RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(this.dialogWidth - scaleMedium(40), -2);
				containerParams.addRule(13);
				containerLayout.setLayoutParams(containerParams);
				RelativeLayout titleLayout = new RelativeLayout(this.ownerContext);
				// Id 4119 lets the content params place the content below the title with rule 3
				// (BELOW).
				titleLayout.setId(4119);
				RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(this.dialogWidth - scaleMedium(40), -2);
				// Rule 10 is ALIGN_PARENT_TOP, so the title sits at the container's top.
				titleParams.addRule(10);
				titleLayout.setLayoutParams(titleParams);
				titleLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_title.png", this.scale));
				TextView titleView = new TextView(this.ownerContext);
				RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(-2, -2);
				titleTextParams.addRule(14);
				titleTextParams.addRule(15);
				titleView.setLayoutParams(titleTextParams);
				titleView.setText("验证");
				titleView.setTextSize(20.0F);
				titleView.getPaint().setFakeBoldText(true);
				titleView.setTextColor(-1);
				this.closeButton = new ImageView(this.ownerContext);
				RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
				// The close button sits at the title's right edge (rule 11) and is vertically
				// centred (rule 15).
				closeParams.addRule(11);
				closeParams.addRule(15);
				this.closeButton.setLayoutParams(closeParams);
				this.closeButton.setImageDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_close.png", this.scale));
				RelativeLayout contentLayout = new RelativeLayout(this.ownerContext);
				RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(this.dialogWidth - scaleMedium(40), this.width * 1 / 2);
				contentParams.addRule(3, 4119);
				contentLayout.setLayoutParams(contentParams);
				contentLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_bg.png", this.scale));
				LinearLayout bodyLayout = new LinearLayout(this.ownerContext);
				bodyLayout.setId(16396);
				// Gravity 17 is Gravity.CENTER, and orientation 1 stacks the children vertically.
				bodyLayout.setGravity(17);
				bodyLayout.setOrientation(1);
				RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(-1, -2);
				bodyParams.setMargins(scaleMedium(20), scaleMedium(20), scaleMedium(20), scaleMedium(20));
				bodyLayout.setLayoutParams(bodyParams);
				LinearLayout promptLayout = new LinearLayout(this.ownerContext);
				promptLayout.setPadding(0, scaleMedium(40), 0, scaleMedium(20));
				RelativeLayout.LayoutParams promptLayoutParams = new RelativeLayout.LayoutParams(this.dialogWidth, -2);
				promptLayoutParams.addRule(13);
				promptLayout.setOrientation(0);
				promptLayout.setOrientation(1);
				promptLayout.setGravity(17);
				promptLayout.setLayoutParams(promptLayoutParams);
				TextView promptView = new TextView(this.ownerContext);
				promptView.setGravity(17);
				RelativeLayout.LayoutParams promptParams = new RelativeLayout.LayoutParams(-2, -2);
				promptView.setTextSize(20.0F);
				promptView.getPaint().setFakeBoldText(true);
				promptView.setTextColor(-1);
				promptView.setLayoutParams(promptParams);
				promptView.setText("请输入下面的数字：");
				LinearLayout digitsLayout = new LinearLayout(this.ownerContext);
				digitsLayout.setGravity(17);
				digitsLayout.setPadding(0, scaleMedium(20), 0, 0);
				RelativeLayout.LayoutParams digitsParams = new RelativeLayout.LayoutParams(-1, -2);
				digitsParams.addRule(13);
				digitsLayout.setOrientation(0);
				digitsLayout.setLayoutParams(digitsParams);
				LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);
				LinearLayout firstDigitLayout = new LinearLayout(this.context);
				firstDigitLayout.setGravity(17);
				firstDigitLayout.setLayoutParams(wrapParams);
				this.firstDigitView = new TextView(this.context);
				this.firstDigitView.setGravity(17);
				// Both target digit boxes are scaleMedium(180) square with 40sp bold white text.
				LinearLayout.LayoutParams firstDigitParams = new LinearLayout.LayoutParams(scaleMedium(180), scaleMedium(180));
				this.firstDigitView.setLayoutParams(firstDigitParams);
				this.firstDigitView.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_num_1_bg.png", this.scale));
				this.firstDigitView.setTextSize(40.0F);
				this.firstDigitView.getPaint().setFakeBoldText(true);
				this.firstDigitView.setTextColor(-1);
				this.firstDigitView.setText(String.valueOf(this.firstDigit));
				LinearLayout secondDigitLayout = new LinearLayout(this.context);
				secondDigitLayout.setGravity(17);
				secondDigitLayout.setLayoutParams(wrapParams);
				this.secondDigitView = new TextView(this.ownerContext);
				this.secondDigitView.setGravity(17);
				RelativeLayout.LayoutParams secondDigitParams = new RelativeLayout.LayoutParams(scaleMedium(180), scaleMedium(180));
				this.secondDigitView.setLayoutParams(secondDigitParams);
				this.secondDigitView.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_num_2_bg.png", this.scale));
				this.secondDigitView.setTextSize(40.0F);
				this.secondDigitView.setText(String.valueOf(this.secondDigit));
				this.secondDigitView.setTextColor(-1);
				this.secondDigitView.getPaint().setFakeBoldText(true);
				LinearLayout inputLayout = new LinearLayout(this.ownerContext);
				inputLayout.setPadding(0, scaleMedium(20), 0, scaleMedium(20));
				// The input box is two thirds of dialogWidth wide, for example 720 when
				// dialogWidth is 1080.
				RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, scaleMedium(120));
				inputLayoutParams.addRule(13);
				inputLayout.setOrientation(0);
				inputLayout.setOrientation(1);
				inputLayout.setLayoutParams(inputLayoutParams);
				inputLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_input_bg.png", this.scale));
				this.inputView = new TextView(this.ownerContext);
				this.inputView.setGravity(17);
				RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, -2);
				inputParams.setMargins(0, scaleMedium(10), 0, 0);
				this.inputView.setTextSize(20.0F);
				this.inputView.setText("");
				this.inputView.setTextColor(-1);
				this.inputView.setLayoutParams(inputParams);
				this.inputView.getPaint().setFakeBoldText(true);
				LinearLayout answersLayout = new LinearLayout(this.ownerContext);
				answersLayout.setGravity(17);
				// The answer area is three quarters of dialogWidth, for example 810 for 1080.
				RelativeLayout.LayoutParams answersParams = new RelativeLayout.LayoutParams(this.dialogWidth * 3 / 4, -2);
				answersParams.setMargins(0, 0, 0, scaleMedium(40));
				answersLayout.setLayoutParams(answersParams);
				answersLayout.setOrientation(1);
				LinearLayout topRow = new LinearLayout(this.ownerContext);
				topRow.setGravity(17);
				topRow.setLayoutParams(new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, -2));
				topRow.setOrientation(0);
				LinearLayout bottomRow = new LinearLayout(this.ownerContext);
				bottomRow.setPadding(0, scaleMedium(20), 0, 0);
				bottomRow.setGravity(17);
				RelativeLayout.LayoutParams bottomRowParams = new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, -2);
				bottomRowParams.setMargins(0, scaleMedium(40), 0, 0);
				bottomRow.setLayoutParams(bottomRowParams);
				bottomRow.setOrientation(0);
				// One weighted params object is shared by all six cells, so the three cells in
				// each row split its width equally.
				LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-2, -2);
				weightParams.weight = 1.0F;
				for (int index = 0; index <= 5; ++index) {
					LinearLayout cell = new LinearLayout(this.context);
					cell.setGravity(17);
					cell.setLayoutParams(weightParams);
					TextView answerView = new TextView(this.context);
					// The cell index doubles as the view id, which onClick uses to find both the
					// digit and the view.
					answerView.setId(index);
					answerView.setGravity(17);
					answerView.setOnClickListener(this);
					answerView.setLayoutParams(new LinearLayout.LayoutParams(scaleMedium(160), scaleMedium(160)));
					answerView.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_answer_bg.png", this.scale));
					answerView.setTextSize(24.0F);
					answerView.getPaint().setFakeBoldText(true);
					answerView.setTextColor(-1);
					answerView.setText(String.valueOf(this.digits[index]));
					cell.addView(answerView);
					// Indexes 0 to 2 go in the top row and 3 to 5 in the bottom row, giving two
					// rows of three.
					if (index < 3) {
						topRow.addView(cell);
					} else {
						bottomRow.addView(cell);
					}
					// Views are added in index order, so answerViews.get(i) matches digits[i].
					// show clears the list first, so it holds only these six views.
					this.answerViews.add(answerView);
				}
				titleLayout.addView(titleView);
				titleLayout.addView(this.closeButton);
				firstDigitLayout.addView(this.firstDigitView);
				secondDigitLayout.addView(this.secondDigitView);
				promptLayout.addView(promptView);
				digitsLayout.addView(firstDigitLayout);
				digitsLayout.addView(secondDigitLayout);
				inputLayout.addView(this.inputView);
				answersLayout.addView(topRow);
				answersLayout.addView(bottomRow);
				bodyLayout.addView(promptLayout);
				bodyLayout.addView(digitsLayout);
				bodyLayout.addView(inputLayout);
				bodyLayout.addView(answersLayout);
				contentLayout.addView(bodyLayout);
				containerLayout.addView(contentLayout);
				// The title is added after the content, so RelativeLayout draws it on top.
				containerLayout.addView(titleLayout);
				rootLayout.addView(containerLayout);
				setContentView(rootLayout);
			} else {
				getWindow().setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/adImg/translate.png"));
				RelativeLayout rootLayout = new RelativeLayout(this.ownerContext);
				rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
				RelativeLayout containerLayout = new RelativeLayout(this.ownerContext);
				RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(this.dialogWidth - scaleMedium(40), -2);
				containerParams.addRule(13);
				containerLayout.setLayoutParams(containerParams);
				RelativeLayout titleLayout = new RelativeLayout(this.ownerContext);
				titleLayout.setId(4119);
				RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(this.dialogWidth - scaleMedium(40), -2);
				titleParams.addRule(10);
				titleLayout.setLayoutParams(titleParams);
				titleLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_title.png", this.scale));
				TextView titleView = new TextView(this.ownerContext);
				RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(-2, -2);
				titleTextParams.addRule(14);
				titleTextParams.addRule(15);
				titleView.setLayoutParams(titleTextParams);
				titleView.setText("验证");
				titleView.setTextSize(20.0F);
				titleView.getPaint().setFakeBoldText(true);
				titleView.setTextColor(-1);
				this.closeButton = new ImageView(this.ownerContext);
				RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
				closeParams.addRule(11);
				closeParams.addRule(15);
				this.closeButton.setLayoutParams(closeParams);
				this.closeButton.setImageDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_close.png", this.scale));
				RelativeLayout contentLayout = new RelativeLayout(this.ownerContext);
				// The content height here is half of height, which is the longer side in this
				// branch.
				RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(this.dialogWidth - scaleMedium(40), this.height * 1 / 2);
				contentParams.addRule(3, 4119);
				contentLayout.setLayoutParams(contentParams);
				contentLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/mail/draw_mail_detail_bg.png", this.scale));
				LinearLayout bodyLayout = new LinearLayout(this.ownerContext);
				bodyLayout.setId(16396);
				bodyLayout.setGravity(17);
				bodyLayout.setOrientation(1);
				RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(-1, -2);
				bodyParams.setMargins(scaleMedium(20), scaleMedium(20), scaleMedium(20), scaleMedium(20));
				bodyLayout.setLayoutParams(bodyParams);
				LinearLayout promptLayout = new LinearLayout(this.ownerContext);
				promptLayout.setPadding(0, scaleMedium(40), 0, scaleMedium(20));
				RelativeLayout.LayoutParams promptLayoutParams = new RelativeLayout.LayoutParams(this.dialogWidth, -2);
				promptLayoutParams.addRule(13);
				promptLayout.setOrientation(0);
				promptLayout.setOrientation(1);
				promptLayout.setGravity(17);
				promptLayout.setLayoutParams(promptLayoutParams);
				TextView promptView = new TextView(this.ownerContext);
				promptView.setGravity(17);
				RelativeLayout.LayoutParams promptParams = new RelativeLayout.LayoutParams(-2, -2);
				promptView.setTextSize(20.0F);
				promptView.getPaint().setFakeBoldText(true);
				promptView.setTextColor(-1);
				promptView.setLayoutParams(promptParams);
				promptView.setText("请输入下面的数字：");
				LinearLayout digitsLayout = new LinearLayout(this.ownerContext);
				digitsLayout.setGravity(17);
				digitsLayout.setPadding(0, scaleMedium(20), 0, 0);
				RelativeLayout.LayoutParams digitsParams = new RelativeLayout.LayoutParams(-1, -2);
				digitsParams.addRule(13);
				digitsLayout.setOrientation(0);
				digitsLayout.setLayoutParams(digitsParams);
				LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);
				LinearLayout firstDigitLayout = new LinearLayout(this.context);
				firstDigitLayout.setGravity(17);
				firstDigitLayout.setLayoutParams(wrapParams);
				this.firstDigitView = new TextView(this.context);
				this.firstDigitView.setGravity(17);
				LinearLayout.LayoutParams firstDigitParams = new LinearLayout.LayoutParams(scaleMedium(180), scaleMedium(180));
				this.firstDigitView.setLayoutParams(firstDigitParams);
				this.firstDigitView.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_num_1_bg.png", this.scale));
				this.firstDigitView.setTextSize(40.0F);
				this.firstDigitView.getPaint().setFakeBoldText(true);
				this.firstDigitView.setTextColor(-1);
				this.firstDigitView.setText(String.valueOf(this.firstDigit));
				LinearLayout secondDigitLayout = new LinearLayout(this.context);
				secondDigitLayout.setGravity(17);
				secondDigitLayout.setLayoutParams(wrapParams);
				this.secondDigitView = new TextView(this.ownerContext);
				this.secondDigitView.setGravity(17);
				RelativeLayout.LayoutParams secondDigitParams = new RelativeLayout.LayoutParams(scaleMedium(180), scaleMedium(180));
				this.secondDigitView.setLayoutParams(secondDigitParams);
				this.secondDigitView.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_num_2_bg.png", this.scale));
				this.secondDigitView.setTextSize(40.0F);
				this.secondDigitView.setText(String.valueOf(this.secondDigit));
				this.secondDigitView.setTextColor(-1);
				this.secondDigitView.getPaint().setFakeBoldText(true);
				LinearLayout inputLayout = new LinearLayout(this.ownerContext);
				inputLayout.setPadding(0, scaleMedium(20), 0, scaleMedium(20));
				RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, scaleMedium(120));
				inputLayoutParams.addRule(13);
				inputLayout.setOrientation(0);
				inputLayout.setOrientation(1);
				inputLayout.setLayoutParams(inputLayoutParams);
				inputLayout.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_input_bg.png", this.scale));
				this.inputView = new TextView(this.ownerContext);
				this.inputView.setGravity(17);
				RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, -2);
				inputParams.setMargins(0, scaleMedium(10), 0, 0);
				this.inputView.setTextSize(20.0F);
				this.inputView.setText("");
				this.inputView.setTextColor(-1);
				this.inputView.setLayoutParams(inputParams);
				this.inputView.getPaint().setFakeBoldText(true);
				LinearLayout answersLayout = new LinearLayout(this.ownerContext);
				answersLayout.setGravity(17);
				RelativeLayout.LayoutParams answersParams = new RelativeLayout.LayoutParams(this.dialogWidth * 3 / 4, -2);
				answersParams.setMargins(0, 0, 0, scaleMedium(40));
				answersLayout.setLayoutParams(answersParams);
				answersLayout.setOrientation(1);
				LinearLayout topRow = new LinearLayout(this.ownerContext);
				topRow.setGravity(17);
				topRow.setLayoutParams(new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, -2));
				topRow.setOrientation(0);
				LinearLayout bottomRow = new LinearLayout(this.ownerContext);
				bottomRow.setPadding(0, scaleMedium(20), 0, 0);
				bottomRow.setGravity(17);
				RelativeLayout.LayoutParams bottomRowParams = new RelativeLayout.LayoutParams(this.dialogWidth * 2 / 3, -2);
				bottomRowParams.setMargins(0, scaleMedium(40), 0, 0);
				bottomRow.setLayoutParams(bottomRowParams);
				bottomRow.setOrientation(0);
				LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-2, -2);
				weightParams.weight = 1.0F;
				// These are the same six cells as in the other branch, with the same ids and the
				// same row split.
				for (int index = 0; index <= 5; ++index) {
					LinearLayout cell = new LinearLayout(this.context);
					cell.setGravity(17);
					cell.setLayoutParams(weightParams);
					TextView answerView = new TextView(this.context);
					answerView.setId(index);
					answerView.setGravity(17);
					answerView.setOnClickListener(this);
					answerView.setLayoutParams(new LinearLayout.LayoutParams(scaleMedium(160), scaleMedium(160)));
					answerView.setBackgroundDrawable(AssetImageLoader.loadDrawable("assets/code/draw_code_answer_bg.png", this.scale));
					answerView.setTextSize(24.0F);
					answerView.getPaint().setFakeBoldText(true);
					answerView.setTextColor(-1);
					answerView.setText(String.valueOf(this.digits[index]));
					cell.addView(answerView);
					if (index < 3) {
						topRow.addView(cell);
					} else {
						bottomRow.addView(cell);
					}
					// As above, answerViews.get(i) is the cell that shows digits[i].
					this.answerViews.add(answerView);
				}
				titleLayout.addView(titleView);
				titleLayout.addView(this.closeButton);
				firstDigitLayout.addView(this.firstDigitView);
				secondDigitLayout.addView(this.secondDigitView);
				promptLayout.addView(promptView);
				digitsLayout.addView(firstDigitLayout);
				digitsLayout.addView(secondDigitLayout);
				inputLayout.addView(this.inputView);
				answersLayout.addView(topRow);
				answersLayout.addView(bottomRow);
				bodyLayout.addView(promptLayout);
				bodyLayout.addView(digitsLayout);
				bodyLayout.addView(inputLayout);
				bodyLayout.addView(answersLayout);
				contentLayout.addView(bodyLayout);
				containerLayout.addView(contentLayout);
				containerLayout.addView(titleLayout);
				rootLayout.addView(containerLayout);
				setContentView(rootLayout);
			}
			// Set after either branch, since both assign closeButton. The listener reports false,
			// sends a cancel event, and closes the dialog.
			this.closeButton.setOnClickListener(new VerifyCloseClickListener(this));
			// Allows up to 4 simultaneous streams on stream type 3, which is STREAM_MUSIC.
			this.soundPool = new SoundPool(4, 3, 100);
			// "audio" is the AUDIO_SERVICE name; the stream type passed to the next two calls is
			// STREAM_MUSIC.
			AudioManager localAudioManager = (AudioManager) this.context.getSystemService("audio");
			float streamVolume = localAudioManager.getStreamVolume(3);
			float streamMaxVolume = localAudioManager.getStreamMaxVolume(3);
			// Both values are floats, so the division is not truncated. For example, 6/15 gives
			// 0.4 rather than 0.
			this.volume = (streamVolume / streamMaxVolume);
			try {
				// openFd works only on an uncompressed asset. An IOException is just logged, and
				// the dialog continues without a loaded sample.
				this.soundId = this.soundPool.load(this.context.getAssets().openFd("code/mus.ogg"), 0);
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
			}
			// The Handler binds to the calling thread's Looper, so playback runs there 500 ms
			// later. SoundPool.load returns before the sample is ready, so an immediate play could
			// be silent.
			new Handler().postDelayed(new SoundPlayTask(this), 500L);
		} catch (Exception e) {
			e.printStackTrace();
			dismiss();
			this.resultListener.onResult(false);
		}
	}
}
