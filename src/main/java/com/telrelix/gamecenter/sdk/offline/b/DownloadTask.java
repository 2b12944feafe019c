package com.telrelix.gamecenter.sdk.offline.b;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads one URL into savePath with several DownloadThreads, one block each, resuming from the
 * record the DownloadStore kept; it reports to the callback about once a second and unregisters
 * itself from the DownloadEngine when it ends.
 */
public final class DownloadTask extends Thread {
    private static final int THREAD_NUM = 3;

    private final Context context;
    private final String url;
    private final String savePath;
    private final DownloadCallback callback;
    private final DownloadStore store;
    private DownloadProgress progress;
    private volatile boolean running = false;

    DownloadTask(Context context, String url, String savePath, DownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.savePath = savePath;
        this.callback = callback;
        this.store = DownloadStoreFactory.createStore(context);
    }

    public final boolean isRunning() {
        return this.running;
    }

    /** Called by each DownloadThread after it writes: length is its block's total so far. */
    final synchronized void updateProgress(int threadIndex, int length, int written) {
        this.progress.threadMap.put(Integer.valueOf(threadIndex), Integer.valueOf(length));
        this.progress.downloaded += written;
    }

    @Override
    public final void run() {
        this.running = true;
        try {
            this.callback.onStart();
            URL target = new URL(this.url);
            this.progress = this.store.getDownload(this.url);
            if (this.progress == null) {
                this.progress = newProgress(target);
                this.store.saveDownload(this.progress);
            }
            File file = new File(this.progress.savePath, this.progress.fileName);
            RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
            accessFile.setLength(this.progress.fileSize);
            accessFile.close();

            DownloadThread[] threads = new DownloadThread[this.progress.threadNum];
            for (int i = 1; i <= this.progress.threadNum; i++) {
                int written = ((Integer) this.progress.threadMap.get(Integer.valueOf(i))).intValue();
                if (written < this.progress.block) {
                    threads[i - 1] = new DownloadThread(this, target, file, this.progress.block, written, i);
                    threads[i - 1].start();
                }
            }
            boolean finished = false;
            boolean failed = false;
            while (!finished) {
                Thread.sleep(1000);
                finished = true;
                for (DownloadThread thread : threads) {
                    if (thread != null && !thread.isDone()) {
                        finished = false;
                    } else if (thread != null && thread.isError()) {
                        failed = true;
                    }
                }
                synchronized (this) {
                    this.store.saveThreads(this.url, this.progress.threadMap);
                }
                this.callback.onInfo(this.progress);
            }
            if (failed || this.progress.downloaded < this.progress.fileSize) {
                this.callback.onError();
            } else {
                this.store.deleteDownload(this.url);
                this.callback.onFinish();
            }
        } catch (Exception e) {
            Logger.logException(e);
            this.callback.onError();
        } finally {
            this.running = false;
            DownloadEngine.getInstance(this.context).removeTask(this.url);
        }
    }

    private DownloadProgress newProgress(URL target) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        int fileSize = conn.getContentLength();
        conn.disconnect();
        if (fileSize <= 0) {
            throw new Exception("no length for " + this.url);
        }
        DownloadProgress created = new DownloadProgress();
        created.downloadUrl = this.url;
        created.fileName = FileUtil.getFileName(this.url);
        created.savePath = this.savePath;
        created.threadNum = THREAD_NUM;
        created.fileSize = fileSize;
        created.block = (fileSize + THREAD_NUM - 1) / THREAD_NUM;
        ConcurrentHashMap threadMap = new ConcurrentHashMap();
        for (int i = 1; i <= THREAD_NUM; i++) {
            threadMap.put(Integer.valueOf(i), Integer.valueOf(0));
        }
        created.threadMap = threadMap;
        return created;
    }
}
