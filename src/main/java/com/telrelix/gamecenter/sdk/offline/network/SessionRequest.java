/*
 * Posts a token to the session endpoint and returns the raw JSON reply, without checking its
 * status.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SessionRequest extends BaseRequest {
	public SessionRequest(Context context) {
		super(context);
	}

	/**
	 * Returns null when the request throws; the exception is only printed.
	 */
	public JSONObject fetchSessionInfo(String tokenPath) {
		try {
			ArrayList<NameValuePair> params = createParams();
			params.add(new BasicNameValuePair("token", tokenPath));
			JSONObject json = HttpUtil.postForJson(ApiEndpoints.SESSION_URL, params);
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
