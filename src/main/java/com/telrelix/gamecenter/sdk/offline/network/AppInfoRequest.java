/*
 * Fetches app information for the fixed app_id 1100 and wraps the JSON reply in an AppInfo.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.data.AppInfo;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AppInfoRequest extends BaseRequest {
	public AppInfoRequest(Context context) {
		super(context);
	}

	/**
	 * Returns null if the post or the AppInfo constructor throws; otherwise the reply is passed to
	 * AppInfo as it is.
	 */
	public AppInfo buildUuid() {
		List<NameValuePair> params = createParams();
		params.add(new BasicNameValuePair("app_id", String
				.valueOf(1100)));
		AppInfo appInfo = null;
		try {
			JSONObject jsonObj = HttpUtil.postForJson(ApiEndpoints.APP_INFO_URL,
					params);
			appInfo = new AppInfo(jsonObj);
		} catch (Exception e) {
			Logger.logException(e);
		}
		return appInfo;
	}
}
