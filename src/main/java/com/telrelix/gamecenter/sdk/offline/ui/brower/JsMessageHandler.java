/*
 * Dispatches actions posted by the web page bridge, choosing each by its message code and running
 * it on the looper passed to the constructor. Most codes carry a String in the message object;
 * code 11 carries a File. Codes 2, 28 and 29 read or write values held on the bridge itself, so
 * the sender must set those fields before posting. Each action goes to the browser activity, the
 * account manager, the toast and dialog helpers, or Unity via SingleAPI.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.account.AccountManager;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.LinkInfo;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.CustomToast;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.UserConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every case runs on the thread of the looper given to the constructor, so work on views and
 * toasts happens there.
 */
final class JsMessageHandler extends Handler {

    /**
     * Supplies the context, web widget and web view, plus the staged values that cases 2, 28 and
     * 29 use.
     */
    final JavaScriptInterface bridge;

    JsMessageHandler(JavaScriptInterface jsi, Looper looper) {
        super(looper);
        bridge = jsi;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Unknown codes fall through to default and are ignored.
        switch (msg.what) {

            // When no web widget is attached, this case does nothing.
            case 1:
                if (bridge.webWidget != null) {
                    bridge.webWidget.notifyClose();
                }
                break;

            // The message object must be a JSON string. A "title" key replaces emptyText, and a
            // "data" array replaces pendingItems with a new list holding one LinkInfo per element.
            // For example, {"title":"A","data":[{},{}]} gives two items. A missing key keeps the
            // previous value.
            case 2: {
                String jsonStr = (String) msg.obj;
                try {
                    JSONObject dataObj = new JSONObject(jsonStr);
                    if (dataObj.has("title")) {
                        bridge.emptyText = dataObj.getString("title");
                    }
                    if (dataObj.has("data")) {
                        JSONArray arrayUrls = dataObj.getJSONArray("data");
                        bridge.pendingItems = new ArrayList<>();
                        for (int i = 0; i < arrayUrls.length(); i++) {
                            JSONObject urlObj = arrayUrls.getJSONObject(i);
                            LinkInfo linkInfo = new LinkInfo(urlObj);
                            bridge.pendingItems.add(linkInfo);
                        }
                    }
                    // The cast requires the context to be a BrowserActivity. If the cast or the
                    // update throws, the bridge is closed.
                    try {
                        ((BrowserActivity) bridge.context).updateTitleAndButtons(bridge.emptyText, bridge.pendingItems);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bridge.close();
                    }
                } catch (JSONException e) {
                    Log.i("debug", e.toString());
                    e.printStackTrace();
                }
            }
            break;

            // Cases 3, 4 and 9 act only while SdkGlobals.currentAccount is set. Each passes the
            // new value together with that account's nickname.
            case 3: {
                String account = (String) msg.obj;
                AccountManager am = new AccountManager(bridge.context);
                PlayerInfo curPi = SdkGlobals.currentAccount;
                if (curPi != null) {
                    am.updatePassword(account, curPi.nickname);
                }
            }
            break;

            case 4: {
                String nickname = (String) msg.obj;
                AccountManager am = new AccountManager(bridge.context);
                PlayerInfo curPi = SdkGlobals.currentAccount;
                if (curPi != null) {
                    am.renameAccount(nickname, curPi.nickname);
                }
            }
            break;

            case 5: {
                String result = (String) msg.obj;
                SingleAPI.sendMessageToUnity("EditUserInfoCallback", result);
            }
            break;

            // Requires the context to be an Activity.
            case 6: {
                ((Activity) bridge.context).finish();
            }
            break;

            case 7: {
                Toast.makeText(bridge.context, "hello", Toast.LENGTH_SHORT).show();
            }
            break;

            case 8: {
                String msgStr = (String) msg.obj;
                CustomToast toast = CustomToast.getInstance(bridge.context);
                toast.show(msgStr);
            }
            break;

            case 9: {
                String nickname = (String) msg.obj;
                AccountManager am = new AccountManager(bridge.context);
                PlayerInfo curPi = SdkGlobals.currentAccount;
                if (curPi != null) {
                    am.updateNickname(nickname, curPi.nickname, curPi.userId);
                }
            }
            break;

            case 10: {
                String msgStr = (String) msg.obj;
                SdkAPI.showDialog(msgStr);
            }
            break;

            // Returns early when there is no current account. Otherwise the file is uploaded under
            // that account's nickname.
            case 11: {
                File uploadFile = (File) msg.obj;
                if (AccountAPI.getCurrentAccount() == null) {
                    return;
                }
                String account = AccountAPI.getCurrentAccount().nickname;
                AccountAPI.updateCustomAvatart(bridge.context, account, uploadFile);
            }
            break;

            case 12: {
                bridge.selectAvatar();
            }
            break;

            // Reports success code 1 to Unity, closes the page, then shows the localized message.
            case 13: {

                //send msg to unity
                SingleAPI.sendCommitResult(1, "success");
                //close the widget
                bridge.closePage();
                bridge.showMsg(LocalizeHelper.localize(bridge.context, "lab_share_success"));
            }
            break;

            // The failure code is -3 when the network is available and -1 when it is not, so Unity
            // can tell the two apart.
            case 14: {
                if (ApkInstaller.isNetworkAvailable(SdkGlobals.appContext)) {
                    SingleAPI.sendCommitResult(-3, "failed");
                } else {
                    SingleAPI.sendCommitResult(-1, "failed");
                }
                bridge.showMsg(LocalizeHelper.localize(bridge.context, "lab_share_failed"));
            }
            break;
            case 15: {
                String jsonStr = (String) msg.obj;
                SingleAPI.sendMessageToUnity("AddCoinAndCostTicket", jsonStr);
            }
            break;
            // For developer type 0, loads the class named in UserConfig and creates a new instance
            // through its no-argument constructor on every message. It then calls the configured
            // one-String method; any failure is only printed. Type 1 forwards the payload to
            // Unity, and any other type does nothing.
            case 16: {
                final String jsonStr = (String) msg.obj;
                Class<?> clazz = null;
                Object objCls = null;
                if (Constants.curDeveloperType == 0) {
                    try {
                        clazz = Class.forName(UserConfig.getInstance().getClassName());
                        Method method = clazz.getDeclaredMethod(UserConfig.getInstance().getReward(), String.class);
                        objCls = clazz.newInstance();
                        method.invoke(objCls, jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Constants.curDeveloperType == 1)
                    SingleAPI.sendMessageToUnity("giveUserReward", jsonStr);
            }
            break;

            // Same dispatch as case 16, using the configured reduce-items method or Unity's
            // "reduceUserItems".
            case 17: {
                final String jsonStr = (String) msg.obj;
                Class<?> clazz = null;
                Object objCls = null;
                if (Constants.curDeveloperType == 0) {
                    try {
                        clazz = Class.forName(UserConfig.getInstance().getClassName());
                        Method method = clazz.getDeclaredMethod(UserConfig.getInstance().getReduceUserItems(), String.class);
                        objCls = clazz.newInstance();
                        method.invoke(objCls, jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (Constants.curDeveloperType == 1)
                    SingleAPI.sendMessageToUnity("reduceUserItems", jsonStr);
            }
            break;
            case 18: {
                // Sends an empty payload.
                SingleAPI.sendMessageToUnity("myGoodsT", "");
            }
            break;
            case 19: {
                bridge.showMsg("该功能已关闭");
            }
            break;

            // Cases 20 to 25 forward the message string unchanged to Unity under a fixed method
            // name.
            case 20: {
                String jsonStr = (String) msg.obj;
                SingleAPI.sendMessageToUnity("StartChallenge", jsonStr);
            }
            break;
            case 21: {
                String jsonStr = (String) msg.obj;
                SingleAPI.sendMessageToUnity("StartCharge", jsonStr);
            }
            break;
            case 22: {
                String jsonStr = (String) msg.obj;
                SingleAPI.sendMessageToUnity("StartNormalLevel", jsonStr);
            }
            break;
            case 23: {
                String jsonStr = (String) msg.obj;
                SingleAPI.sendMessageToUnity("StartPromotActivity", jsonStr);
            }
            break;
            case 24: {
                String msgStr = (String) msg.obj;
                SingleAPI.sendMessageToUnity("AddItem", msgStr);
            }
            break;
            case 25: {
                String msgStr = (String) msg.obj;
                SingleAPI.sendMessageToUnity("AddDidmond", msgStr);
            }
            break;

            case 26: {
                // Asks the widget to reload its page with a token.
                bridge.webWidget.loadUrlWithToken();
            }
            break;

            case 27: {
                // Loads the bundled error page from error.zip into the bridge's web view.
                AppEnvironment.loadLocalPage(bridge.context, bridge.webView, "error.zip", "error/error.html");
                break;
            }

            // Takes the method name and payload from bridge fields set before posting, not from
            // the message object.
            case 28:

                SingleAPI.sendMessageToUnity(bridge.callbackName, bridge.callbackResult);
                break;

            // Takes the package URL, name and save path from bridge fields set before posting.
            case 29:

                SdkAPI.downLoadAndInstall(bridge.pkgUrl, bridge.pkgName, bridge.pkgSavePath);
                break;

            default:
                break;
        }
    }
}
