/*
 * Stores resumable download state in SQLite through one DownloadDbHelper shared by all instances.
 * saveDownload writes the download row and a zero length for each thread, saveThreads updates or
 * inserts per-thread lengths as the download advances, getDownload reads both back and sums the
 * lengths, and deleteDownload removes both. Each method locks on the shared helper and opens and
 * closes the database inside that lock, so calls from several download threads run one at a time.
 */
package com.telrelix.gamecenter.sdk.offline.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SqliteDownloadStore extends DownloadStore {
    private static final String[] downloadColumns = { "id", "file_name", "thread_num", "file_size", "save_path", "download_url", "block", "md5" };
    private static final String[] threadColumns = { "thread_id", "length", "download_url" };
    /**
     * Created by the first instance and reused by every later one, so all instances share one lock
     * and one database file.
     */
    private static DownloadDbHelper dbHelper = null;
    private Context context;

    public SqliteDownloadStore(Context ctx) {
        this.context = ctx;
        if (dbHelper == null)
            dbHelper = new DownloadDbHelper(this, this.context);
    }

    /**
     * Reads the thread_id to length rows for one URL into a map; an empty map means no thread rows
     * exist for it.
     */
    private static ConcurrentHashMap queryThreads(String downloadUrl) {
        ConcurrentHashMap result;
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.query("t_threads_info", threadColumns, "download_url=?", new String[] { String.valueOf(downloadUrl) }, null, null, null);
            result = new ConcurrentHashMap();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int threadId = cursor.getInt(cursor.getColumnIndex("thread_id"));
                    int threadLength = cursor.getInt(cursor.getColumnIndex("length"));
                    result.put(Integer.valueOf(threadId), Integer.valueOf(threadLength));
                }
                cursor.close();
            }
            db.close();
        }
        return result;
    }

    @Override
    public final DownloadProgress getDownload(String downloadUrl) {
        DownloadProgress progress;
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.query("t_download_info", downloadColumns, "download_url=?", new String[] { String.valueOf(downloadUrl) }, null, null, null);
            if (cursor != null) {
                // Only the first matching row is used.
                if (cursor.moveToNext()) {
                    progress = new DownloadProgress();
                    progress.id = cursor.getInt(cursor.getColumnIndex("id"));
                    progress.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
                    progress.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                    progress.savePath = cursor.getString(cursor.getColumnIndex("save_path"));
                    progress.threadNum = cursor.getInt(cursor.getColumnIndex("thread_num"));
                    progress.fileSize = cursor.getInt(cursor.getColumnIndex("file_size"));
                    progress.block = cursor.getInt(cursor.getColumnIndex("block"));
                    progress.md5 = cursor.getString(cursor.getColumnIndex("md5"));
                    cursor.close();
                    db.close();

                    // queryThreads takes the same lock again, which does not block because Java
                    // monitors are reentrant; the handle above is closed before it opens its own.
                    progress.threadMap = queryThreads(progress.downloadUrl);
                    // downloaded is the sum of every thread's length; for example lengths 300,
                    // 1000 and 0 give 1300.
                    int downloaded = 0;
                    if (progress.threadMap != null) {
                        for (Map.Entry entry : (Set<Map.Entry>)progress.threadMap.entrySet()) {
                            downloaded += ((Integer)entry.getValue()).intValue();
                        }
                    }
                    progress.downloaded = downloaded;
                } else {
                    // null tells the caller that no record exists for this URL.
                    progress = null;
                }
            } else {
                db.close();
                progress = null;
            }
        }
        return progress;
    }

    @Override
    public final void saveDownload(DownloadProgress progress) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The id column is left out so SQLite assigns it through autoincrement.
            ContentValues values = new ContentValues();
            values.put("file_size", Integer.valueOf(progress.fileSize));
            values.put("file_name", progress.fileName);
            values.put("save_path", progress.savePath);
            values.put("thread_num", Integer.valueOf(progress.threadNum));
            values.put("download_url", progress.downloadUrl);
            values.put("block", Integer.valueOf(progress.block));
            values.put("md5", progress.md5);
            // Each call inserts a new row rather than replacing an existing one for the same URL.
            db.insert("t_download_info", null, values);
            db.close();

            // Seeds each thread from 1 to threadNum with length 0, matching the 1-based indexes
            // DownloadThread uses for its byte ranges.
            ConcurrentHashMap threadMap = new ConcurrentHashMap();
            for (int i = 1; i <= progress.threadNum; i++) {
                threadMap.put(Integer.valueOf(i), Integer.valueOf(0));
            }
            // saveThreads re-enters the same lock and opens its own database handle after the one
            // above is closed.
            saveThreads(progress.downloadUrl, threadMap);
        }
    }

    @Override
    public final void saveThreads(String downloadUrl, Map threadMap) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // All row writes for the map commit together; if an exception occurs it is logged and
            // the transaction ends without setTransactionSuccessful, so none of this call's writes
            // are kept.
            db.beginTransaction();
            try {
                for (Map.Entry entry : (Set<Map.Entry>)threadMap.entrySet()) {
                    ContentValues values = new ContentValues();
                    values.put("length", (Integer)entry.getValue());
                    // Updating first and inserting only when no row matched makes repeated saves
                    // for a thread change its existing row instead of adding another.
                    int rows = db.update("t_threads_info", values, "download_url=? and thread_id=?", new String[] { String.valueOf(downloadUrl), String.valueOf(entry.getKey()) });
                    if (rows <= 0) {
                        // The update values are reused, and the key columns needed for a new row
                        // are added to them.
                        values.put("thread_id", (Integer)entry.getKey());
                        values.put("length", (Integer)entry.getValue());
                        values.put("download_url", downloadUrl);
                        db.insert("t_threads_info", null, values);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception ex) {
                Log.i("debug", "database error " + ex.toString());
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    @Override
    public final void deleteDownload(String downloadUrl) {
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Removing the rows from both tables lets a later saveDownload start this URL again
            // from length zero.
            db.delete("t_download_info", "download_url=?", new String[] { String.valueOf(downloadUrl) });
            db.delete("t_threads_info", "download_url=?", new String[] { String.valueOf(downloadUrl) });
            db.close();
        }
    }
}
