package com.telrelix.gamecenter.sdk.offline.b;

import java.util.Map;

/**
 * One download's record: the file, how it is split into per-thread blocks, and the bytes written
 * so far (threadMap maps thread id to the bytes written within its block).
 */
public final class DownloadProgress {
    public int id;
    public String downloadUrl;
    public String fileName;
    public String savePath;
    public int threadNum;
    public int fileSize;
    public int block;
    public String md5;
    public Map threadMap;
    public int downloaded;
}
