/*
 * Uploads one error log on its own thread. The three file-name parts and the file text go to
 * ErrorReportRequest.reportError, and the file is deleted only when the reply has status 1. Any
 * other reply, or no reply, keeps the file for the next uploadPendingLogs pass.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.network.ErrorReportRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误日志上传线程
 * 
 */
final class ErrorLogUploadThread extends Thread {

	final ErrorLogManager manager;

	private final Context context;

	private final String[] logParts;

	private final String logContent;

	private final File logFile;

	ErrorLogUploadThread(ErrorLogManager paramErrorLogManager, Context context,
			String[] paramArrayOfString, String paramString, File paramFile) {
		super();
		manager = paramErrorLogManager;
		this.context = context;
		this.logParts = paramArrayOfString;
		this.logContent = paramString;
		this.logFile = paramFile;
	}

	@Override
	public final void run() {
		ErrorReportRequest uploader = new ErrorReportRequest(context);
		// logParts must have at least three elements; uploadPendingLogs checks this before
		// starting the thread.
		JSONObject result = uploader.reportError(logParts[0], logParts[1],
				logParts[2], logContent);

		if (result != null && result.has("status")) {
			try {
				int status = result.getInt("status");

				if (status == 1) {
					// 上传成功则删除文件
					logFile.delete();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
