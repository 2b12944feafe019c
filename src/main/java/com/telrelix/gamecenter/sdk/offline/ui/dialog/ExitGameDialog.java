/*
 * Exit screen for the game. show starts an ActivityMonitor that can dismiss the dialog, then, when
 * Constants.isShow is set, builds a fullscreen layout with a promotion banner, a grid of store app
 * icons and back/quit buttons, and starts one loader thread per icon plus one for the banner.
 * Those threads post bitmaps to imageHandler, which fills the views on the thread that created the
 * dialog. If isShow is false or building fails, a plain confirm alert is shown instead. Taps on
 * icons or the banner go through downloadApp, and dismiss stops the monitor before closing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.AppStoreRef;
import com.telrelix.gamecenter.sdk.offline.listener.ActivityMonitor;
import com.telrelix.gamecenter.sdk.offline.event.ExitGameListener;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.IconCache;

import java.util.ArrayList;

public final class ExitGameDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Icon ImageViews in Constants.appList order, so entry i sits beside view id i and list item
     * i.
     */
    ArrayList appViews;
    /**
     * Set only when the portrait layout puts at least one icon in the second row; decides whether
     * that row is added.
     */
    private boolean hasOverflow;
    private ImageView quitButton;
    private ImageView backButton;
    ExitGameListener listener;
    /**
     * Used by the loader threads to turn an app's image reference into a Bitmap.
     */
    IconCache imageLoader;
    /**
     * Created and started in show, stopped in dismiss; null until show runs.
     */
    private ActivityMonitor timer;
    /**
     * Created in the constructor, so it delivers messages to the looper of the thread that builds
     * the dialog.
     */
    Handler imageHandler;
    /**
     * Promotion banner; stays null when the alert fallback is used, which ImageHandler checks
     * before use.
     */
    ImageView recommendImage;

    public ExitGameDialog(Context context, ExitGameListener exitGameListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.quitButton = null;
        this.backButton = null;
        this.hasOverflow = false;
        this.recommendImage = null;
        this.timer = null;
        this.appViews = null;
        this.imageLoader = null;
        this.listener = null;
        // Must exist before show starts the loaders, since every loader posts to it.
        this.imageHandler = new ImageHandler(this);
        this.listener = exitGameListener;
        this.imageLoader = new IconCache(context);
        this.appViews = new ArrayList();
    }

    /**
     * Fallback exit prompt with localized texts; it cannot be cancelled by the back key or an
     * outside touch, so the user must pick exit, which ends the process, or cancel, which
     * dismisses this dialog.
     */
    private void confirmExit() {
        AlertDialog quitAlert = new AlertDialog.Builder(this.context).setTitle(LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_title")).setMessage(LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_message"))
                .setPositiveButton(LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_exit"), new ExitConfirmListener(this)).setNegativeButton(LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_cancel"),
                        new CancelExitListener(this)).create();
        quitAlert.setCanceledOnTouchOutside(false);
        quitAlert.setCancelable(false);
        quitAlert.show();
    }

    /**
     * Starts a background report for the tap, then opens the app's details page in the store named
     * by getAppstore when ApkInstaller.isInstalled finds that store; an empty package or store
     * name, or any exception, shows the toast keyed exit_game_market_failed, and a store not found
     * shows the one keyed exit_game_download_failed.
     */
    void downloadApp(AppStoreRef promotionApp) {
        // Started before any check, so the report is sent even when the store cannot be opened.
        new ReportThread(this, promotionApp).start();
        try {
            if (!"".equals(promotionApp.getPkname()) && !"".equals(promotionApp.getAppstore())) {
                if (ApkInstaller.isInstalled(this.context, promotionApp.getAppstore())) {
                    // Closes this dialog, stopping the monitor, before handing off to the store.
                    this.dismiss();
                    Uri uri = Uri.parse("market://details?id=" + promotionApp.getPkname());
                    ApkInstaller.openMarket(this.context, uri, promotionApp.getAppstore());
                } else {
                    Toast.makeText(this.context, LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_download_failed"), android.widget.Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.context, LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_market_failed"), android.widget.Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_market_failed"), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One thread per entry in Constants.appList plus one for the banner; they finish in any order,
     * and each result finds its view through the message, not through finish order.
     */
    private void loadAppIcons() {
        for (int i = 0; i < Constants.appList.size(); i++) {
            AppStoreRef app = (AppStoreRef) Constants.appList.get(i);
            (new AppIconLoader(this, app)).start();
        }
        (new PromoIconLoader(this)).start();
    }

    /**
     * Builds a full-width row with 10-pixel side margins whose background is the divider image
     * tiled along X; it has no children, so its height comes from that background.
     */
    private LinearLayout createDivider() {
        LinearLayout container = new LinearLayout(this.context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
        containerParams.setMargins(10, 0, 10, 0);
        container.setLayoutParams(containerParams);
        BitmapDrawable dividerLine = (BitmapDrawable) sdkManager.getDrawable("assets/exit/draw_exit_game_line.png");
        dividerLine.setTileModeX(Shader.TileMode.REPEAT);
        dividerLine.setDither(true);
        container.setBackgroundDrawable(dividerLine);
        return container;
    }

    @Override
    public final void dismiss() {
        try {
            if (this.timer != null) {
                this.timer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        downloadApp((AppStoreRef) Constants.appList.get(view.getId()));
    }

    @Override
    public final void show() {
        // Runs first so the window exists before getWindow and setContentView below.
        super.show();
        try {
            this.timer = new ActivityMonitor(this.context);
            this.timer.setDismissCallback(new DialogDismissListener(this));
            this.timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Constants.isShow) {
                this.getWindow().setBackgroundDrawable(sdkManager.getDrawable("assets/adImg/translate.png"));
                LinearLayout mainLayout = new LinearLayout(this.context);
                // Dialog width is 400/480 of the screen width in integer math; a 1080-pixel width
                // gives 1080*400/480 = 900.
                LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(this.width * 400 / 480, -2);
                // Gravity 17 is CENTER and orientation 1 is VERTICAL; -1 and -2 in the layout
                // params mean MATCH_PARENT and WRAP_CONTENT.
                mainLayout.setGravity(17);
                mainLayout.setLayoutParams(mainParams);

                LinearLayout dialogContainer = new LinearLayout(this.context);
                dialogContainer.setPadding(scaleMedium(20), scaleMedium(20), scaleMedium(20), 0);
                LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(this.width * 400 / 480, -2);
                dialogContainer.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/exit/draw_exit_game_bg.png", this.scale));
                dialogContainer.setLayoutParams(dialogParams);
                dialogContainer.setOrientation(1);

                RelativeLayout titleContainer = new RelativeLayout(this.context);
                RelativeLayout.LayoutParams titleContainerParams = new RelativeLayout.LayoutParams(-1, -2);
                titleContainer.setBackgroundDrawable(sdkManager.getScaledDrawable("assets/exit/draw_exit_game_title_bg.png", this.scale));
                titleContainer.setLayoutParams(titleContainerParams);

                TextView titleText = new TextView(this.context);
                RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(-2, -2);
                titleTextParams.setMargins(0, scaleMedium(20), 0, scaleMedium(20));
                // Rule 13 is CENTER_IN_PARENT, centering the title in its bar; color -1 is opaque
                // white.
                titleTextParams.addRule(13);
                titleText.setTextColor(-1);
                titleText.setTextSize(24.0F);
                titleText.setText(LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_jptj"));
                titleText.setLayoutParams(titleTextParams);

                this.recommendImage = new ImageView(this.context);
                // FIT_XY stretches the banner bitmap to the view's full width, ignoring its aspect
                // ratio.
                this.recommendImage.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams noParams;
                noParams = new LinearLayout.LayoutParams(-1, -2);
                noParams.setMargins(0, scaleMedium(20), 0, scaleMedium(20));
                this.recommendImage.setLayoutParams(noParams);

                TextView recommendText = new TextView(this.context);
                LinearLayout.LayoutParams recommendTextParams = new LinearLayout.LayoutParams(-2, -2);
                recommendTextParams.setMargins(scaleMedium(20), scaleMedium(20), 0, scaleMedium(20));
                recommendText.setTextSize(14.0F);
                recommendText.setTextColor(-12477991);
                recommendText.setText(LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_jpyxtj"));
                recommendText.setLayoutParams(recommendTextParams);

                LinearLayout topAppGrid = new LinearLayout(this.context);
                // Orientation 0 is HORIZONTAL, so icons sit side by side in each row.
                topAppGrid.setOrientation(0);
                LinearLayout.LayoutParams topGridParams = new LinearLayout.LayoutParams(-1, -2);
                topGridParams.setMargins(0, scaleMedium(20), 0, scaleMedium(20));
                topAppGrid.setLayoutParams(topGridParams);

                LinearLayout bottomAppGrid = new LinearLayout(this.context);
                bottomAppGrid.setOrientation(0);
                LinearLayout.LayoutParams bottomGridParams = new LinearLayout.LayoutParams(-1, -2);
                bottomGridParams.setMargins(0, scaleMedium(20), 0, scaleMedium(20));
                bottomAppGrid.setLayoutParams(bottomGridParams);

                int appCount = 0;
                LinearLayout.LayoutParams appCellParams = new LinearLayout.LayoutParams(-2, -2);
                // One params object with weight 1 is shared by every cell, so cells in a row split
                // its width equally.
                appCellParams.weight = 1;

                while (appCount < Constants.appList.size()) {
                    LinearLayout appCell = new LinearLayout(this.context);
                    appCell.setGravity(17);
                    appCell.setLayoutParams(appCellParams);

                    ImageView appIcon = new ImageView(this.context);
                    // The id equals the list position, which onClick uses to find the app.
                    appIcon.setId(appCount);
                    appIcon.setOnClickListener(this);
                    appIcon.setLayoutParams(new LinearLayout.LayoutParams(this.scaleMedium(160), this.scaleMedium(160)));
                    appCell.addView(appIcon);
                    this.appViews.add(appIcon);

                    // In portrait, icons after the fourth go to a second row
                    if (this.width >= this.height || appCount < 4) {
                        topAppGrid.addView(appCell);
                    } else {
                        // With six apps in portrait, indices 0 to 3 go to the top row and 4 and 5
                        // here; in landscape all six stay on top.
                        bottomAppGrid.addView(appCell);
                        this.hasOverflow = true;
                    }
                    appCount++;
                }

                LinearLayout buttonRow = new LinearLayout(this.context);
                buttonRow.setOrientation(0);
                LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(-1, -2);
                buttonRowParams.setMargins(0, scaleMedium(60), 0, scaleMedium(60));
                buttonRow.setLayoutParams(buttonRowParams);

                // Shared by both button containers with weight 1 each, so back and quit split the
                // row in halves, each centered.
                LinearLayout.LayoutParams buttonWeightParams = new LinearLayout.LayoutParams(-2, -2);
                buttonWeightParams.weight = 1;

                LinearLayout backButtonContainer = new LinearLayout(this.context);
                backButtonContainer.setGravity(17);
                backButtonContainer.setLayoutParams(buttonWeightParams);

                this.backButton = new ImageView(this.context);
                this.backButton.setImageDrawable(this.sdkManager.getScaledDrawable("assets/exit/draw_exit_game_back.png", this.scale));

                LinearLayout quitButtonContainer = new LinearLayout(this.context);
                quitButtonContainer.setGravity(17);
                quitButtonContainer.setLayoutParams(buttonWeightParams);

                this.quitButton = new ImageView(this.context);
                this.quitButton.setImageDrawable(this.sdkManager.getScaledDrawable("assets/exit/draw_exit_game_quit.png", this.scale));

                backButtonContainer.addView(this.backButton);
                quitButtonContainer.addView(this.quitButton);
                buttonRow.addView(backButtonContainer);
                buttonRow.addView(quitButtonContainer);

                titleContainer.addView(titleText);
                dialogContainer.addView(titleContainer);
                dialogContainer.addView(this.recommendImage);
                // createDivider is called for each place because one view cannot be added to two
                // parents.
                dialogContainer.addView(this.createDivider());
                dialogContainer.addView(recommendText);
                dialogContainer.addView(this.createDivider());
                dialogContainer.addView(topAppGrid);

                // The second row is added only in portrait and only when it received icons.
                if (this.width < this.height && this.hasOverflow) {
                    dialogContainer.addView(bottomAppGrid);
                }

                dialogContainer.addView(this.createDivider());
                dialogContainer.addView(buttonRow);
                mainLayout.addView(dialogContainer);
                this.setContentView(mainLayout);
                this.backButton.setOnClickListener(new BackClickListener(this));
                this.quitButton.setOnClickListener(new QuitClickListener(this));
                this.recommendImage.setOnClickListener(new PromoClickListener(this));
                // Loaders start only after appViews and recommendImage exist, since ImageHandler
                // looks them up when each bitmap arrives.
                this.loadAppIcons();
            } else {
                this.confirmExit();
            }
        } catch (Exception e) {
            // Any exception while building the layout falls back to the plain alert; the monitor
            // started above keeps running.
            this.confirmExit();
        }
    }
}
