/*
 * Reports that a pushed message was opened by posting its id, with the common device parameters,
 * to a fixed URL, and returns the reply's JSON text.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class PushMessageRequest extends BaseRequest{
    public PushMessageRequest(Context context) {
        super(context);
    }

    public final String markMessageOpened(int msgid) {
        // The URL passed here serves only as the log tag for the parameter dump.
        List tempParams = buildParams("http://users.example:8100/game/pushMsgOpen");
        tempParams.add(new BasicNameValuePair("msgId", String.valueOf(msgid)));
        String result = "";
        try {
            // A null reply makes toString throw, which is logged, so the method returns the empty
            // string on any failure.
            JSONObject r1 = HttpUtil.postForJson("http://users.example:8100/game/pushMsgOpen", tempParams);
            Logger.log("debug", ("pushMsgOpen" + r1.toString()));
            result = r1.toString();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }
}
