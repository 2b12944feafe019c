/*
 * Keeps one DownloadTask per URL behind a process-wide instance, so repeated createTask calls for
 * the same URL return the existing task instead of starting a second download. isTaskRunning and
 * removeTask look tasks up by that same URL key.
 */
package com.telrelix.gamecenter.sdk.offline.b;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.util.HashMap;

public final class DownloadEngine {

    private Context context;
    private HashMap tasks = new HashMap();
    private static DownloadEngine instance = null;

    private DownloadEngine(Context ctx) {
        this.context = ctx;
    }

    /**
     * The context from the first call is kept for every later task; contexts passed afterwards are
     * ignored.
     */
    public static DownloadEngine getInstance(Context ctx) {
        if (instance == null) {
            instance = new DownloadEngine(ctx);
        }
        return instance;
    }

    public final DownloadTask createTask(String url, String savePath, DownloadCallback callback) {
        DownloadTask task;
        synchronized (tasks) {
            // When a task already exists for the URL, the savePath and callback given here are
            // ignored.
            task = (DownloadTask) tasks.get(url);
            if (task == null) {
                task = new DownloadTask(this.context, url, savePath, callback);
                tasks.put(url, task);
                Logger.log("debug", "create ont at " + System.currentTimeMillis());
            }
        }
        return task;
    }

    public final boolean isTaskRunning(String url) {
        DownloadTask task = (DownloadTask) tasks.get(url);
        return task != null ? task.isRunning() : false;
    }

    public final void removeTask(String url) {
        DownloadTask task = (DownloadTask) tasks.get(url);
        if (task != null)
            this.tasks.remove(url);
    }
}
