/*
 * Fetches game data and submits scores. Each method starts from the common BaseRequest parameters,
 * adds the player's token from a FileEntry path and its own fields, then posts through
 * HttpUtil.postForJson. The outcome comes back in an ErrorInfo that is never null; its fields keep
 * their defaults when the request fails.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.data.ErrorInfo;
import com.telrelix.gamecenter.sdk.offline.data.FileEntry;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class GameDataRequest extends BaseRequest{
    private Context context2 = null;

    public GameDataRequest(Context context) {
        super(context);
        this.context2 = context;
    }

    /**
     * City is sent only when positive, so 0 or a negative value omits the field, while rtype and
     * count are always sent. message is set from "data" before code is set from "status". A reply
     * lacking "status" therefore leaves message filled and code at its default, and a reply
     * lacking "data" leaves both unset.
     */
    public final ErrorInfo fetchGameData(final FileEntry token, final int city, final int rtype,
            final int count) {
        Logger.log("Unity", "start to getData at " + System.currentTimeMillis());
        ErrorInfo result = new ErrorInfo();
        ArrayList params = createParams();
        if (token != null) {
            if (token.path != null) {
                params.add(new BasicNameValuePair("token", token.path));
            }
        }
        if (city > 0) {
            params.add(new BasicNameValuePair("city", String.valueOf(city)));
        }
        params.add(new BasicNameValuePair("rtype", String.valueOf(rtype)));
        params.add(new BasicNameValuePair("limit", String.valueOf(count)));

        try {
            JSONObject obj = HttpUtil.postForJson(ApiEndpoints.gameDataUrl, params);
            if (obj != null) {
                result.message = obj.getString("data");
                result.code = obj.getInt("status");

            } else {
                result.message = "";
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }

    /**
     * Without a token path nothing is posted and the fresh ErrorInfo comes back with its defaults;
     * otherwise code mirrors the reply's "status" when present.
     */
    public final ErrorInfo submitScore(FileEntry token, String score) {
        ErrorInfo result = new ErrorInfo();
        List params = createParams();
        params.add(new BasicNameValuePair("score", score));
        if (token != null && token.path != null) {
            params.add(new BasicNameValuePair("token", token.path));
            try {
                JSONObject jObj = HttpUtil.postForJson(ApiEndpoints.submitScoreUrl, params);
                if (jObj != null) {
                    if (jObj.has("status")) {
                        result.code = jObj.getInt("status");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
