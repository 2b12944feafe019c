/*
 * Retrieves a page of records for a player token, using offset and limit for paging, on top of the
 * common device parameters. One shared instance, created on first use, serves all callers.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class RecordRequest extends BaseRequest{
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static RecordRequest instance = null;

	private RecordRequest(Context context) {
		super(context);
	}

	/**
	 * The context given on the first call is kept; contexts passed on later calls are ignored.
	 */
	public static RecordRequest getInstance(Context context) {
		if (instance == null)
			instance = new RecordRequest(context);
		return instance;
	}

	/**
	 * Returns the parsed JSON reply, or null when building the parameters or posting throws.
	 */
	public final JSONObject fetchRecords(final String token, final String offset, final String limit) {
		JSONObject rs = null;
		try {
			ArrayList params = createParams();
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("offset", offset));
			params.add(new BasicNameValuePair("limit", limit));
			rs = HttpUtil.postForJson(ApiEndpoints.recordsUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rs;
	}
	
	
}
