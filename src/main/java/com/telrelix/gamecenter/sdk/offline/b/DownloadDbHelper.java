/*
 * Opens the down_record.db SQLite database that SqliteDownloadStore uses to persist downloads. It
 * holds one row per download in t_download_info and one row per worker thread's progress in
 * t_threads_info, and the two are joined by download_url.
 */
package com.telrelix.gamecenter.sdk.offline.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DownloadDbHelper extends SQLiteOpenHelper {
    final SqliteDownloadStore owner;

    public DownloadDbHelper(SqliteDownloadStore store, Context ctx) {
        // Schema version 1; raising this number makes SQLiteOpenHelper call onUpgrade on existing
        // databases.
        super(ctx, "down_record.db", null, 1);
        this.owner = store;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String createDownloadTable= "create table t_download_info(id INTEGER PRIMARY KEY autoincrement,"+
                "file_name varchar(100),thread_num INTEGER,file_size INTEGER,block INTEGER,save_path varchar(100)," +
                "download_url varchar(256),md5 varchar(256))";
        db.execSQL(createDownloadTable);
        String createThreadTable ="create table t_threads_info(thread_id INTEGER,length INTEGER,download_url VARCHAR(256))";
        db.execSQL(createThreadTable);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
        // Any version change drops both tables and recreates them, so all saved download progress
        // is discarded.
        db.execSQL("drop table if exists t_threads_info");
        db.execSQL("drop table if exists t_download_info");
        onCreate(db);
    }
}
