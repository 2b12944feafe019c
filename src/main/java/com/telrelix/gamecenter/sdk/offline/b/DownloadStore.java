/*
 * Persistence contract for resumable downloads: a download record keyed by URL plus per-thread
 * downloaded lengths, saved, read back and deleted together.
 */
package com.telrelix.gamecenter.sdk.offline.b;

import java.util.Map;

abstract class DownloadStore {
   public abstract DownloadProgress getDownload(String downloadUrl);
   public abstract void saveDownload(DownloadProgress downloadInfo);
   public abstract void saveThreads(String downloadUrl, Map map);
   public abstract void deleteDownload(String downloadUrl);
}
