/*
 * Sends avatar-upload results back into the BrowserActivity. Both outcomes read params as (url,
 * data), the order AvatarUploadThread uses. Non-null data is posted to the activity's handler as a
 * message with what 8, and a non-empty url is loaded in the web view. Success also sends
 * {"avatar": current account avatar} to the JavaScriptInterface through onEditUserInfoSuccess.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback2;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultCallbackAdapter implements ResultCallback2 {
    final BrowserActivity activity;
    private final JavaScriptInterface jsInterface;

    ResultCallbackAdapter(BrowserActivity activity, JavaScriptInterface jsInterface) {
        this.activity = activity;
        this.jsInterface = jsInterface;
    }

    @Override
    public final void onSuccess(String... params) {
        // params must hold at least two entries, since index 1 is read before any null check.
        if (params[1] != null) {
            Message msg = new Message();
            msg.obj = params[1];
            msg.what = 8;
            activity.handler.sendMessage(msg);
        }
        if (params[0] != null && !"".equals(params[0])) {
            activity.webView.getWebView().loadUrl(params[0]);
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("avatar", AccountAPI.getCurrentAccount().avatar);
            jsInterface.onEditUserInfoSuccess(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String... params) {
        if (params[1] != null) {
            Message msg = new Message();
            msg.obj = params[1];
            msg.what = 8;
            activity.handler.sendMessage(msg);
        }
        if (params[0] != null && !"".equals(params[0])) {
            activity.webView.getWebView().loadUrl(params[0]);
        }
    }
}
