/*
 * Posts the shared device parameters from BaseRequest to two account endpoints through
 * HttpUtil.postForJson. fetchAccountInfo returns the raw JSON reply as text. verifyData adds a
 * payload and a token taken from the current account, then reduces the reply to a pass/fail flag.
 * Both methods log and swallow every exception.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AccountRequest2 extends BaseRequest{
    public AccountRequest2(Context context) {
        super(context);
    }

    /**
     * Returns the reply's JSON text; when the post throws or yields no object, the exception is
     * logged and null comes back.
     */
    public final String fetchAccountInfo() {
        String result = null;
        ArrayList params = createParams();
        try {
            JSONObject jobj = HttpUtil.postForJson(ApiEndpoints.accountInfoUrl, params);
            if (jobj != null) {
                if (jobj.has("status")) {
                }
            }
            result = jobj.toString();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }

    /**
     * True only when the reply carries a positive "status": status 1 gives true, while 0 or a
     * missing field gives false.
     */
    public final boolean verifyData(String data) {
        boolean result = false;
        List params = createParams();
        try {
            params.add(new BasicNameValuePair("data", data));
            PlayerInfo au = AccountAPI.getCurrentAccount();
            // Stays empty when there is no current account or reading avatarFile.path throws, so
            // the request still goes out with an empty token.
            String token = "";
            if (au != null) {
                try {
                    token = au.avatarFile.path;
                } catch (Exception e) {
                }
            }
            params.add(new BasicNameValuePair("token", token));
            JSONObject jobj = HttpUtil.postForJson(ApiEndpoints.verifyUrl, params);
            if (jobj != null) {
                if (jobj.has("status")) {
                    int st = jobj.getInt("status");
                    if (st > 0) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }
}
