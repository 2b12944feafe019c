package com.telrelix.gamecenter.sdk.offline.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;

/**
 * Downloads one URL into a file of the given directory, on the calling thread. The file is
 * written under a temporary name and renamed when complete, so a broken download leaves nothing.
 */
public final class FileDownloader {

    private final String fileName;
    private final String url;
    private final String dir;

    public FileDownloader(String fileName, String url, String dir) {
        this.fileName = fileName;
        this.url = url;
        this.dir = dir;
    }

    public final void download() {
        File folder = new File(dir);
        folder.mkdirs();
        File target = new File(folder, fileName);
        File part = new File(folder, fileName + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiEndpoints.resolve(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            part.renameTo(target);
        } catch (Exception e) {
            Logger.logException(e);
            part.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
