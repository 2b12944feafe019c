package com.telrelix.gamecenter.sdk.offline.util;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's HTTP transport over HttpURLConnection: form-encoded POST, GET and multipart upload,
 * the bodies built by Apache HttpComponents. Every URL goes through ApiEndpoints.resolve, so the
 * named hosts reach the configured server.
 */
public final class HttpUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private HttpUtil() {
    }

    /** POSTs the parameters form-encoded and returns the reply body. */
    public static String postForString(String url, List<? extends NameValuePair> params) throws IOException {
        return request(url, new UrlEncodedFormEntity(params, UTF8));
    }

    /** POSTs the parameters form-encoded and parses the reply as a JSON object. */
    public static JSONObject postForJson(String url, List<? extends NameValuePair> params)
            throws IOException, JSONException {
        return new JSONObject(postForString(url, params));
    }

    /** GETs the URL and parses the reply as a JSON object. */
    public static JSONObject getJson(String url) throws IOException, JSONException {
        return new JSONObject(request(url, null));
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
        return new JSONObject(request(url, builder.build()));
    }

    /** Follows the URL's redirects and returns where they end, or null when it cannot be reached. */
    public static String resolveUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            connection.getResponseCode();
            return connection.getURL().toString();
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiEndpoints.resolve(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        return connection;
    }

    /** GETs the URL when body is null, else POSTs the body; returns the reply of a 200 answer. */
    private static String request(String url, HttpEntity body) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", body.getContentType().getValue());
                OutputStream out = connection.getOutputStream();
                body.writeTo(out);
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return new String(reply.toByteArray(), UTF8);
        } finally {
            connection.disconnect();
        }
    }
}
