/*
 * Shows the stored mail list in a full-screen translucent dialog with a title bar, a scrolling
 * list, and clear and close buttons, choosing a portrait or landscape layout from the screen size.
 * Construction reads the display metrics, derives the image scale, opens the "mail_file"
 * preferences, and starts an ActivityMonitor whose callback dismisses the dialog; dismiss stops
 * that monitor. show takes the sorted mails from MailManager and builds the views. The
 * package-level fields are shared with the click listeners: MailClearClickListener rewrites
 * mailPrefs and mailList and calls bindMailList, and MailItemClickListener opens one mail and
 * passes clearCallback on.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.account.MailManager;
import com.telrelix.gamecenter.sdk.offline.listener.ActivityMonitor;
import com.telrelix.gamecenter.sdk.offline.listener.DialogCloseCallback;
import com.telrelix.gamecenter.sdk.offline.ui.message.MailListAdapter;
import com.telrelix.gamecenter.sdk.offline.util.DrawableCache;
import com.telrelix.gamecenter.sdk.offline.util.EndlessScrollListener;

import java.util.ArrayList;

public final class MailDialog2 extends Dialog {

    /**
     * Raw pixel sizes of the default display, read once in initialize. A later rotation does not
     * update them.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Multiplier passed to getScaledDrawable for every scaled image, set in initialize from
     * orientation and screen size.
     */
    private float scaleFactor;

    /**
     * -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT. buttonSize wraps each
     * button, and fillHeight fills the button row's height.
     */
    private int matchParent = -1;
    private int wrapContent = -2;
    private int buttonSize = -2;
    private int fillHeight = -1;

    /**
     * Created in show. listView must exist before bindMailList runs.
     */
    private ListView listView = null;
    private Button clearButton = null;
    private Button closeButton = null;

    /**
     * Shared cache from DrawableCache.getInstance that supplies every background image.
     */
    protected DrawableCache imageLoader = null;
    /**
     * The "mail_file" preferences, where the clear listener keeps the deleted mails and removes
     * the stored "mail" entry.
     */
    SharedPreferences mailPrefs = null;
    Context context = null;

    /**
     * Assigned from MailManager.mails in show, so it is the manager's own list object, not a copy.
     * Clearing it also empties the list the manager holds.
     */
    ArrayList mailList = null;
    private MailListAdapter adapter = null;
    /**
     * Null when built with the one-argument constructor. The clear listener calls onClose on it,
     * and item clicks pass it to MailDialog.
     */
    DialogCloseCallback clearCallback = null;

    /**
     * Started in initialize and stopped in dismiss; its callback closes this dialog.
     */
    private ActivityMonitor lifecycleMonitor = null;

    public MailDialog2(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        initialize();
    }

    /**
     * Same as the one-argument form, but also keeps the callback that the clear and item listeners
     * use.
     */
    public MailDialog2(Context context, DialogCloseCallback callback) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        this.clearCallback = callback;
        initialize();
    }

    // Scales a size designed for screens at least 1000 pixels wide down to smaller ones.
    private int scaleDimension(int baseSize) {
        if (screenWidth >= 1000) {
            return baseSize;
        } else if (screenWidth >= 720 && screenWidth < 1000) {
            return baseSize * 6 / 10;
        } else {
            return baseSize * 4 / 10;
        }
    }

    /**
     * Runs from both constructors, so the sizes, scale, cache and preferences are ready before
     * show builds any view.
     */
    private void initialize() {
        imageLoader = DrawableCache.getInstance(context);
        mailPrefs = context.getSharedPreferences("mail_file",
                Context.MODE_PRIVATE);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Image scale depends on orientation and on the shorter screen side.
        if (screenWidth < screenHeight) {
            // In portrait the width decides: 1080 gives 1.0, 720 gives 0.6, 480 gives 0.4.
            if (screenWidth >= 1000) {
                scaleFactor = 1.0f;
            } else if (screenWidth >= 720 && screenWidth < 1000) {
                scaleFactor = 0.6f;
            } else {
                scaleFactor = 0.4f;
            }
        } else if (screenHeight >= 1000) {
            scaleFactor = 0.8f;
        } else if (screenHeight >= 720 && screenHeight < 1000) {
            scaleFactor = 0.5f;
        } else {
            scaleFactor = 0.3f;
        }

        // A failure while setting up the monitor is only logged and does not stop the dialog from
        // being built.
        try {
            lifecycleMonitor = new ActivityMonitor(context);
            lifecycleMonitor.setDismissCallback(new MailDismissCallback(this));
            lifecycleMonitor.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over the current mailList on every call, so after a clear the list
     * shows empty. The scroll listener is both set on the ListView and handed to the adapter.
     * Requires listView, which only show creates.
     */
    final void bindMailList() {
        adapter = new MailListAdapter(context, mailList);
        EndlessScrollListener scrollListener = new EndlessScrollListener(
                adapter);
        listView.setOnScrollListener(scrollListener);
        adapter.bindScrollListener(listView, scrollListener);
        listView.setAdapter(adapter);
    }

    @Override
    public final void dismiss() {
        try {
            // The monitor is stopped on every dismissal, whatever triggered it. An exception from
            // stop is logged and the dialog still closes.
            if (lifecycleMonitor != null) {
                lifecycleMonitor.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public final void show() {
        // The window appears first; its content is built afterwards and set with setContentView.
        super.show();
        try {
            getWindow()
                    .setBackgroundDrawable(
                            imageLoader.getDrawable("assets/adImg/translate.png"));

            // mails is read after sortMails, so rows follow the manager's sorted order. It may be
            // null or empty.
            MailManager.getInstance().sortMails();
            mailList = MailManager.getInstance().mails;

            // A width below the height selects portrait. A square screen takes the landscape
            // branch.
            if (screenWidth < screenHeight) {
                RelativeLayout rootLayout = new RelativeLayout(context);
                rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(wrapContent,
                        wrapContent));

                RelativeLayout dialogLayout = new RelativeLayout(context);
                // For a 1080 x 1920 screen the panel is 1080 * 437 / 480 = 983 wide and 1920 * 3 /
                // 4 = 1440 tall.
                RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(screenWidth * 437
                        / 480, screenHeight * 3 / 4);
                dialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                dialogLayout.setLayoutParams(dialogParams);
                dialogLayout.setPadding(0, 0, 0, 0);
                dialogLayout.setBackgroundDrawable(imageLoader
                        .getDrawable("assets/mail/draw_mail_bg.png"));

                RelativeLayout titleLayout = new RelativeLayout(context);
                // Scaled vertical padding: 20 on screens at least 1000 wide, 12 from 720 to 999,
                // and 8 below that.
                titleLayout.setPadding(0, scaleDimension(20), 0,
                        scaleDimension(20));
                titleLayout.setId(0x00001017);

                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(matchParent,
                        wrapContent);
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                titleLayout.setLayoutParams(titleParams);
                titleLayout.setBackgroundDrawable(imageLoader
                        .getScaledDrawable("assets/mail/draw_mail_title.png",
                                scaleFactor));

                TextView titleText = new TextView(context);
                titleText.setText("信箱");
                titleText.setTextSize(20.0f);
                titleText.getPaint().setFakeBoldText(true);
                titleText.setTextColor(Color.WHITE);

                RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(wrapContent,
                        wrapContent);
                titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleText.setLayoutParams(titleTextParams);

                RelativeLayout listLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(matchParent,
                        matchParent);
                // These two id rules fit the list between the title and the button row.
                // RelativeLayout resolves them among siblings whatever order the views are added
                // in.
                listLayoutParams.addRule(RelativeLayout.ABOVE, 0x00004009);
                listLayoutParams.addRule(RelativeLayout.BELOW, 0x00001017);
                listLayoutParams.setMargins(scaleDimension(40), 0, 0, 0);
                listLayout.setId(0x0000100b);
                listLayout.setLayoutParams(listLayoutParams);

                RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(matchParent,
                        matchParent);
                listView = new ListView(context);
                // The transparent cache hint and selector keep the dialog background visible
                // behind the rows and when a row is pressed.
                listView.setCacheColorHint(0);
                listView.setSelector(android.R.color.transparent);
                listView.setDivider(null);
                listView.setDividerHeight(5);
                listView.setLayoutParams(listParams);

                LinearLayout buttonRow = new LinearLayout(context);
                buttonRow.setId(0x00004009);
                RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(matchParent,
                        wrapContent);
                buttonRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                buttonRow.setLayoutParams(buttonRowParams);
                buttonRow
                        .setBackgroundDrawable(imageLoader
                                .getScaledDrawable(
                                        "assets/mail/draw_mail_bottom_bg.png",
                                        scaleFactor));

                // Width 0 with weight 1 gives the clear and close cells equal halves of the row.
                // Both cells share this params object.
                LinearLayout.LayoutParams buttonWeightParams = new LinearLayout.LayoutParams(
                        0, fillHeight);
                // Scaled vertical margins of 30, 18 or 12 pixels, by the screen-width band.
                buttonWeightParams.setMargins(0, scaleDimension(30), 0,
                        scaleDimension(30));
                buttonWeightParams.weight = 1.0f;

                RelativeLayout clearLayout = new RelativeLayout(context);
                clearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                clearLayout.setLayoutParams(buttonWeightParams);

                RelativeLayout closeLayout = new RelativeLayout(context);
                closeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                closeLayout.setLayoutParams(buttonWeightParams);

                // Shared by both buttons, which are centered in their cells.
                RelativeLayout.LayoutParams buttonSizeParams = new RelativeLayout.LayoutParams(buttonSize,
                        buttonSize);
                buttonSizeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                clearButton = new Button(context);
                clearButton.setLayoutParams(buttonSizeParams);
                clearButton.setBackgroundDrawable(imageLoader
                        .getScaledDrawable(
                                "assets/mail/draw_mail_clear_btn.png",
                                scaleFactor));

                closeButton = new Button(context);
                closeButton.setLayoutParams(buttonSizeParams);
                closeButton
                        .setBackgroundDrawable(imageLoader
                                .getScaledDrawable(
                                        "assets/mail/draw_mail_close_btn.png",
                                        scaleFactor));

                titleLayout.addView(titleText);
                clearLayout.addView(clearButton);
                closeLayout.addView(closeButton);
                buttonRow.addView(clearLayout);
                buttonRow.addView(closeLayout);
                listLayout.addView(listView);
                dialogLayout.addView(listLayout);
                dialogLayout.addView(titleLayout);
                dialogLayout.addView(buttonRow);
                rootLayout.addView(dialogLayout);
                setContentView(rootLayout);
            } else {
                // Landscape mirrors the portrait tree except for size and the landscape
                // background, title and bottom images. On 1920 x 1080, both the root and the panel
                // are 1920 * 1020 / 1280 = 1530 wide and 810 tall.
                RelativeLayout rootLayout = new RelativeLayout(context);
                rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth * 1020
                        / 1280, screenHeight * 3 / 4));

                RelativeLayout dialogLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(screenWidth * 1020
                        / 1280, screenHeight * 3 / 4);
                dialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                dialogLayout.setLayoutParams(dialogParams);
                dialogLayout.setPadding(0, 0, 0, 0);
                dialogLayout.setBackgroundDrawable(imageLoader
                        .getDrawable("assets/mail/draw_mail_bg_landscape.png"));

                RelativeLayout titleLayout = new RelativeLayout(context);
                titleLayout.setPadding(0, scaleDimension(20), 0,
                        scaleDimension(20));
                titleLayout.setId(0x00001017);

                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(matchParent,
                        wrapContent);
                titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                titleLayout.setLayoutParams(titleParams);
                titleLayout.setBackgroundDrawable(imageLoader
                        .getScaledDrawable(
                                "assets/adImg/ad_title_landscape.png",
                                scaleFactor));

                TextView titleText = new TextView(context);
                titleText.setText("信箱");
                titleText.setTextSize(20.0f);
                titleText.getPaint().setFakeBoldText(true);
                titleText.setTextColor(Color.WHITE);

                RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(wrapContent,
                        wrapContent);
                titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleText.setLayoutParams(titleTextParams);

                RelativeLayout listLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(matchParent,
                        matchParent);
                listLayoutParams.addRule(RelativeLayout.ABOVE, 0x00004009);
                listLayoutParams.addRule(RelativeLayout.BELOW, 0x00001017);
                listLayoutParams.setMargins(scaleDimension(40), 0, 0, 0);
                listLayout.setId(0x0000100b);
                listLayout.setLayoutParams(listLayoutParams);

                RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(matchParent,
                        matchParent);
                listView = new ListView(context);
                listView.setCacheColorHint(0);
                listView.setSelector(android.R.color.transparent);
                listView.setDivider(null);
                listView.setDividerHeight(5);
                listView.setLayoutParams(listParams);

                LinearLayout buttonRow = new LinearLayout(context);
                buttonRow.setId(0x00004009);
                RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(matchParent,
                        wrapContent);
                buttonRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                buttonRow.setLayoutParams(buttonRowParams);
                buttonRow
                        .setBackgroundDrawable(imageLoader
                                .getScaledDrawable(
                                        "assets/mail/draw_mail_bottom_bg_landscape.png",
                                        scaleFactor));

                LinearLayout.LayoutParams buttonWeightParams = new LinearLayout.LayoutParams(
                        0, fillHeight);
                buttonWeightParams.setMargins(0, scaleDimension(30), 0,
                        scaleDimension(30));
                buttonWeightParams.weight = 1.0f;

                RelativeLayout clearLayout = new RelativeLayout(context);
                clearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                clearLayout.setLayoutParams(buttonWeightParams);

                RelativeLayout closeLayout = new RelativeLayout(context);
                closeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                closeLayout.setLayoutParams(buttonWeightParams);

                RelativeLayout.LayoutParams buttonSizeParams = new RelativeLayout.LayoutParams(buttonSize,
                        buttonSize);
                buttonSizeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                clearButton = new Button(context);
                clearButton.setLayoutParams(buttonSizeParams);
                clearButton.setBackgroundDrawable(imageLoader
                        .getScaledDrawable(
                                "assets/mail/draw_mail_clear_btn.png",
                                scaleFactor));

                closeButton = new Button(context);
                closeButton.setLayoutParams(buttonSizeParams);
                closeButton
                        .setBackgroundDrawable(imageLoader
                                .getScaledDrawable(
                                        "assets/mail/draw_mail_close_btn.png",
                                        scaleFactor));

                titleLayout.addView(titleText);
                clearLayout.addView(clearButton);
                closeLayout.addView(closeButton);
                buttonRow.addView(clearLayout);
                buttonRow.addView(closeLayout);
                listLayout.addView(listView);
                dialogLayout.addView(listLayout);
                dialogLayout.addView(titleLayout);
                dialogLayout.addView(buttonRow);
                rootLayout.addView(dialogLayout);
                setContentView(rootLayout);
            }

            // Attached after either branch has built the views. If an exception cut the build
            // short, control goes to the catch, which dismisses the dialog.
            closeButton.setOnClickListener(new MailCloseClickListener(this));
            clearButton.setOnClickListener(new MailClearClickListener(this));
            listView.setOnItemClickListener(new MailItemClickListener(this));

            // A null or empty list leaves the ListView with no adapter and no scroll listener, so
            // it shows nothing.
            if (!(mailList == null || mailList.size() == 0)) {
                bindMailList();
            }
        } catch (Exception e) {
            // Any failure while loading images or building views closes the dialog, and the
            // overridden dismiss also stops the monitor.
            dismiss();
        }
    }
}
