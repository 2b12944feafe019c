/*
 * Dispatches SDK UI work by Message.what on the looper it was given, so worker threads post toasts
 * and dialogs instead of touching views themselves. Codes 1 to 4 show fixed toasts, 6 and 9 show
 * text from msg.obj, and the rest open dialogs or managers. Several of these read shared state
 * from SdkGlobals and SdkAPI static fields, so callers must set fields such as messageType or
 * lotteryIndex before posting the matching code. Unhandled codes, including 5 and 19, do nothing.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconManager;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.crash.PluginInstaller;
import com.telrelix.gamecenter.sdk.offline.data.Prize;
import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback;
import com.telrelix.gamecenter.sdk.offline.listener.SdkConfig;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.AdActivityDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitGameDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.LotteryDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog2;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDetailDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.PayVerifyDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.StoreDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MessageDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.VerifyCodeDialog;

import java.util.ArrayList;

final class SdkMessageHandler extends Handler {
    SdkMessageHandler(Looper looper) {
        super(looper);
    }

    /**
     * Every dialog is built on SdkGlobals.appContext, not on anything carried in msg, so that
     * context must be able to host a dialog when the message arrives.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SdkAPI.showMessage("分享成功");
                break;
            case 2:
                SdkAPI.showMessage("分享失败");
                break;
            case 3:
                SdkAPI.showMessage("网络异常");
                break;
            case 4:
                SdkAPI.showMessage("Token异常，请重新登录授权");
                break;
            case 6:
                // Here obj must be non-null because toString is called on it. The exchange-code
                // listeners always post a literal string.
                SdkAPI.showMessage(msg.obj.toString());
                break;
            case 7:
                new MessageDialog(SdkGlobals.appContext).show();
                break;
            case 8:
                InitAdManager.getInstance(SdkGlobals.appContext);
                InitAdManager.showAdDialog();
                break;
            case 9:
                // Unlike case 6, obj is cast to String here, so a non-String obj throws while a
                // null obj reaches showMessage.
                SdkAPI.showMessage((String) msg.obj);
                break;
            case 10:
                new StoreDialog(SdkGlobals.appContext).show();
                break;
            case 11:
                new ExitGameDialog(SdkGlobals.appContext, SdkAPI.exitGameCallback).show();
                break;
            case 12:
                new MailDialog2(SdkGlobals.appContext).show();
                break;
            case 13:
                try {
                    PluginInstaller.getInstance().init(SdkGlobals.appContext.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    SdkAPI.showCDKeyDialog((String) msg.obj);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 15:
                // The ad position comes from the shared Constants.curPosition, which must be set
                // before code 15 is posted.
                ActivityAdManager.getInstance(SdkGlobals.appContext).showAd(Constants.curPosition);
                break;
            case 16:
                // For codes 16, 17 and 21, obj carries the ResultCallback handed to the dialog,
                // and the cast fails if another type is posted.
                ResultCallback verifyCallback = (ResultCallback) msg.obj;
                new VerifyCodeDialog(SdkGlobals.appContext, verifyCallback).show();
                break;
            case 17:
                ResultCallback mailCallback = (ResultCallback) msg.obj;
                // The mail type and text are read from SdkAPI statics when the message is handled,
                // not from the message itself.
                new MailDetailDialog(SdkGlobals.appContext, SdkAPI.messageType, SdkAPI.messageText, mailCallback).show();
                break;
            case 18:
                // Posted by ExchangeCodeThread with the raw redeem reply, which may be null.
                String exchangeResult = (String) msg.obj;
                if (SdkAPI.cdKeyCallback != null && exchangeResult != null) {
                    // The callback is only read here; it is not invoked with the result.
                    SdkConfig callback = SdkAPI.cdKeyCallback;
                }
                break;
            case 20:
                ArrayList<Prize> activities = ActivityIconManager.getInstance(SdkGlobals.appContext).activities;
                // With a missing or empty list nothing is shown. With exactly one entry its page
                // opens directly using the SDK key. With two or more, AdActivityDialog lets the
                // user pick.
                if (activities == null || activities.size() <= 0) {
                    break;
                } else if (activities.size() == 1) {
                    SdkAPI.activityPage(SdkGlobals.sdkKey, activities.get(0).getId());
                    break;
                } else {
                    new AdActivityDialog(SdkGlobals.appContext, activities).show();
                    break;
                }
            case 21:
                ResultCallback payVerifyCallback = (ResultCallback) msg.obj;
                new PayVerifyDialog(SdkGlobals.appContext, payVerifyCallback).show();
                break;
            case 22:
                // The index and count are read from SdkAPI at dispatch time, so the latest values
                // set before then are the ones used.
                new LotteryDialog(SdkGlobals.appContext, SdkAPI.lotteryIndex, SdkAPI.lotteryCount).show();
                break;
        }
    }
}
