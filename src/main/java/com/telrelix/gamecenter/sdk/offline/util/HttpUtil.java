package com.telrelix.gamecenter.sdk.offline.util;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's HTTP transport over Apache HttpClient: form-encoded POST, GET and multipart upload.
 * Every URL goes through ApiEndpoints.resolve, so the named hosts reach the configured server.
 */
public final class HttpUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final RequestConfig CONFIG = RequestConfig.custom()
            .setConnectTimeout(10000).setSocketTimeout(20000).build();

    private HttpUtil() {
    }

    /** POSTs the parameters form-encoded and returns the reply body. */
    public static String postForString(String url, List<? extends NameValuePair> params) throws IOException {
        HttpPost post = new HttpPost(ApiEndpoints.resolve(url));
        post.setEntity(new UrlEncodedFormEntity(params, UTF8));
        return execute(post);
    }

    /** POSTs the parameters form-encoded and parses the reply as a JSON object. */
    public static JSONObject postForJson(String url, List<? extends NameValuePair> params)
            throws IOException, JSONException {
        return new JSONObject(postForString(url, params));
    }

    /** GETs the URL and parses the reply as a JSON object. */
    public static JSONObject getJson(String url) throws IOException, JSONException {
        return new JSONObject(execute(new HttpGet(ApiEndpoints.resolve(url))));
    }

    /** POSTs the file as the multipart part "file" with the parameters beside it. */
    public static JSONObject uploadFile(String url, File file, List<? extends NameValuePair> params)
            throws IOException, JSONException {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(UTF8);
        builder.addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
        ContentType text = ContentType.create("text/plain", UTF8);
        for (NameValuePair pair : params) {
            builder.addTextBody(pair.getName(), pair.getValue() == null ? "" : pair.getValue(), text);
        }
        HttpPost post = new HttpPost(ApiEndpoints.resolve(url));
        post.setEntity(builder.build());
        return new JSONObject(execute(post));
    }

    /** Follows the URL's redirects and returns where they end, or null when it cannot be reached. */
    public static String resolveUrl(String url) {
        CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(CONFIG).build();
        try {
            HttpGet get = new HttpGet(ApiEndpoints.resolve(url));
            HttpClientContext context = HttpClientContext.create();
            HttpResponse response = client.execute(get, context);
            EntityUtils.consumeQuietly(response.getEntity());
            List<URI> redirects = context.getRedirectLocations();
            return URIUtils.resolve(get.getURI(), context.getTargetHost(), redirects).toString();
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    private static String execute(HttpUriRequest request) throws IOException {
        CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(CONFIG).build();
        try {
            HttpResponse response = client.execute(request);
            int code = response.getStatusLine().getStatusCode();
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), UTF8);
            if (code != 200) {
                throw new IOException("HTTP " + code + " from " + request.getURI());
            }
            return body;
        } finally {
            client.close();
        }
    }
}
