package com.telrelix.PaymentSdkV2.Logic;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment SDK's HTTP calls: a form-encoded POST whose answer is read as a JSON object.
 */
public class HttpClientUtil {
	private static final String TAG = "HttpClientUtil";

	public static JSONObject postJSON(String url, List<? extends NameValuePair> params)
			throws IOException, JSONException {
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			CloseableHttpResponse response = client.execute(post);
			try {
				String body = EntityUtils.toString(response.getEntity(), "UTF-8");
				Log.d(TAG, url + " -> " + body);
				return new JSONObject(body);
			} finally {
				response.close();
			}
		} finally {
			client.close();
		}
	}
}
