/*
 * Sends an error report: the common device parameters plus the reporting app's id, version code,
 * channel and message are posted to the error endpoint, and the parsed JSON reply is handed back
 * unchanged.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class ErrorReportRequest extends BaseRequest{

	public ErrorReportRequest(Context context) {
		super(context);
	}

	/**
	 * Returns null when building or posting throws. The caller's values go in "e"-prefixed fields
	 * and sit beside the common list's app_id, versionCode and channel_id rather than replacing
	 * them.
	 */
	public final JSONObject reportError(final String appId, final String sourceId, final String versionCode,
			final String error_msg) {
		JSONObject rs = null;
		try {
			List params = createParams();
			params.add(new BasicNameValuePair("eappid", appId));
			params.add(new BasicNameValuePair("eversionCode", versionCode));
			params.add(new BasicNameValuePair("echannelid", sourceId));
			params.add(new BasicNameValuePair("error", error_msg));

			rs = HttpUtil.postForJson(ApiEndpoints.errorReportUrl, params);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rs;
	}

}
