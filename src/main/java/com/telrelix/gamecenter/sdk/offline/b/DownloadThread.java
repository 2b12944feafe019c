/*
 * Downloads one byte range of a file over HTTP and writes it into the shared destination file at
 * the matching offset, so several instances can fill one file in parallel. The owning DownloadTask
 * creates each thread with the block size, a 1-based index and the length already downloaded, and
 * receives progress through updateProgress after each chunk is written. Callers read isDone,
 * isError and getDownloadedLength afterwards; a failure sets the error flag and reports a length
 * of -1.
 */
package com.telrelix.gamecenter.sdk.offline.b;

import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
    /**
     * Set when run ends, whether by finishing, skipping or failing.
     */
    private boolean done = false;
    private boolean error = false;
    private boolean running = false;
    private boolean paused = false;
    /**
     * 1-based position of this thread's block; block i covers bytes blockSize*(i-1) through
     * blockSize*i-1.
     */
    private int threadIndex = -1;
    private URL url;
    private File file;
    /**
     * Bytes per block, and also the point at which run treats the block as already complete.
     */
    private int blockSize;
    /**
     * Bytes of this block already written, starting from the resumed value passed to the
     * constructor.
     */
    private int downloadedLength;
    private DownloadTask task;

    public DownloadThread(DownloadTask task, URL url, File destFile, int blockSize, int initialPos, int threadId) {
        this.url = url;
        this.file = destFile;
        this.blockSize = blockSize;
        this.task = task;
        this.threadIndex = threadId;
        this.downloadedLength = initialPos;
    }

    public final boolean isError() {
        return this.error;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final long getDownloadedLength() {
        return this.downloadedLength;
    }

    @Override
    public final void run() {
        Logger.log("DownloadThread", "Thread " + this.threadIndex + " isPause: " + this.paused + " isRunint: " + this.running + " downloadLength: " + this.downloadedLength + " block: " + this.blockSize);
        // Skips the work when paused, already running, or at or past the block end. It still reports
        // done and clears the pause flag.
        if ((this.paused) || (this.running) || (this.downloadedLength >= this.blockSize)) {
            Logger.log("DownloadThread", "Thread " + this.threadIndex + " want start");
            this.done = true;
            this.paused = false;
            return;
        }
        Logger.log("DownloadThread", "Thread " + this.threadIndex + " start");
        this.error = false;
        this.running = true;

        InputStream inputStream = null;
        RandomAccessFile accessFile = null;
        try {
            HttpURLConnection conn = (HttpURLConnection)this.url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", this.url.toString());
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            conn.setRequestProperty("Connection", "Keep-Alive");

            // Each thread owns one block of the file and resumes after what it already wrote.
            int startPos = this.blockSize * (this.threadIndex - 1) + this.downloadedLength;
            // Example: blockSize 1000, threadIndex 2 and downloadedLength 300 give Range
            // bytes=1300-1999.
            int endPos = this.blockSize * this.threadIndex - 1;
            conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);

            int respCode = conn.getResponseCode();
            // Accepts a partial (206) response, and a full (200) response only when writing from
            // the file start; any other case counts as a failure.
            if ((respCode != 206) && !((respCode == 200) && (startPos == 0)))
                throw new Exception();
            int contentLength = conn.getContentLength();
            // A zero length, or -1 when the server sends no length, is treated as a failure.
            if (contentLength <= 0)
                throw new Exception();
            inputStream = conn.getInputStream();
            byte[] buffer = new byte[4096];
            int offset = 0;
            Logger.log("Thread " + this.threadIndex + " start download from position " + startPos);
            // Mode rwd writes each chunk's content to storage synchronously, and the seek places
            // the writes at this block's offset so threads don't overwrite each other's ranges.
            accessFile = new RandomAccessFile(this.file, "rwd");
            accessFile.seek(startPos);
            // The read happens before the flags are checked, so a chunk read just as the loop
            // stops is not written and is not counted in downloadedLength; a resume requests those
            // bytes again.
            while (((offset = inputStream.read(buffer, 0, 4096)) != -1) && (this.running) && (!this.paused)) {
                accessFile.write(buffer, 0, offset);
                this.downloadedLength += offset;
                // Reports this block's running total and the size of the chunk just written.
                this.task.updateProgress(this.threadIndex, this.downloadedLength, offset);
            }
            accessFile.close();
            inputStream.close();
            Logger.log("Thread " + this.threadIndex + " download finish");
            // done is set even when the loop left early on a flag; isError stays false in that
            // case.
            this.done = true;
        } catch (Exception ex) {
            Logger.log("Thread " + this.threadIndex + ": downLength:" + this.downloadedLength);
            try {
                if (accessFile != null)
                    accessFile.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception exx) {}
            this.error = true;
            this.done = true;
            // A length of -1 marks the failure for callers of getDownloadedLength.
            this.downloadedLength = -1;
            Logger.log("Thread " + this.threadIndex + ":" + ex);
        } finally {
            // Clears both flags on every exit from the try, so they read as idle after each
            // attempt.
            this.running = false;
            this.paused = false;
        }
    }
}
