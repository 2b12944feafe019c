/*
 * Writes error reports to .log files in one directory and later uploads them. saveErrorLog names
 * each file from appId, the channel id, the version code and a timestamp to the second.
 * uploadPendingLogs lists that directory, reads each file whose name splits on "_" into at least
 * three parts, and hands it to an ErrorLogUploadThread, which deletes the file once the upload
 * succeeds. Both methods use external storage when an SD card is mounted and a fixed path under
 * /data/data/ otherwise, so a saved file is found again only if the mount state matches.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 错误日志处理类
 * 
 * 
 */
public final class ErrorLogManager {

	private static ErrorLogManager instance = null;

	/**
	 * This one SimpleDateFormat is shared by every saveErrorLog call, and SimpleDateFormat is not
	 * thread-safe, so calls must not overlap.
	 */
	private DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	/**
	 * 私有化构造函数
	 */
	private ErrorLogManager() {
		return;
	}

	public static ErrorLogManager getInstance() {
		if (ErrorLogManager.instance == null) {
			ErrorLogManager.instance = new ErrorLogManager();
		}

		return ErrorLogManager.instance;
	}

	/**
	 * 将错误信息写入文件中
	 * 
	 * @param content
	 */
	public final void saveErrorLog(Context context, String content) {
		try {
			// Two logs saved within the same second get the same name, and the second overwrites
			// the first.
			String nowTime = dateFormat.format(new Date());

			// The name is appId_channel_versionCode_time.log. The upload later splits on
			// "_" and uses the first three parts, so none of these values may contain "_".
			String fileName = SdkGlobals.appId + "_"
					+ SdkAPI.getChannelId() + "_"
					+ AppEnvironment.getVersionCode(context) + "_" + nowTime
					+ ".log";

			// 文件保存路径
			String savePath = "";

			if (AppUtils.isSdCardMounted()) {
				savePath = Environment.getExternalStorageDirectory().getPath()
						+ "/" + ".telrelix/error/log/";
			} else {
				savePath = "/data/data/" + ".telrelix/error/log/";
			}

			File file = new File(savePath);

			// 创建目录
			if (!file.exists()) {
				// mkdirs also creates any missing parent directories. Its result is not checked,
				// so a failure shows up as an exception from FileOutputStream.
				file.mkdirs();
			}

			// 按约定的文件名保存日志
			FileOutputStream fileos = new FileOutputStream(savePath + fileName);
			// getBytes encodes with the platform default charset.
			fileos.write(content.getBytes());
			fileos.close();

		} catch (Exception e) {
			Log.e("ErrorLogBiz", "an error occured while writing file...", e);
		}
	}

	/**
	 * 上传尚未成功上传的错误日志
	 */
	public final void uploadPendingLogs(Context context) {
		File dir = null;

		// 文件保存路径
		String savePath = "";

		try {
			// 如果没有插入SD卡则默认保存到手机
			if (AppUtils.isSdCardMounted()) {
				savePath = Environment.getExternalStorageDirectory().getPath()
						+ "/" + ".telrelix/error/log/";
			} else {
				savePath = "/data/data/" + ".telrelix/error/log/";
			}

			dir = new File(savePath);

			if (dir.exists()) {
				File[] files = dir.listFiles();
				File file = null;
				String fileName = "";
				String[] fileNameParts = null;
				String content = "";

				for (int i = 0; i < files.length; i++) {
					if (!files[i].isDirectory()) {
						// 读取错误内容和文件，并上传
						file = files[i];
						fileName = FileUtil.getFileName(file.getPath());

						// 文件名必须符合约定才允许上传
						fileNameParts = fileName.split("_");
						// Names with fewer than three parts are deleted without upload. For
						// example, 12_7_3_x.log splits into 12, 7, 3 and x.log, and only the first
						// three parts are sent.
						if (fileNameParts.length >= 3) {
							content = readFileContent(savePath + fileName);
							// One thread is started per file, and all of them run at the same
							// time.
							new ErrorLogUploadThread(this, context,
									fileNameParts, content, file).start();
						} else {
							file.delete();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取文件内容并返回
	 * 
	 * @param fileName
	 *            文件路径
	 * @return 文件内容
	 */
	private static String readFileContent(String fileName) {
		// readLine strips line breaks, so a multi-line log comes back as one string with its lines
		// joined. An IOException returns an empty string.
		File file = new File(fileName);
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				sb.append(tempString);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (reader != null) {
				try {
					// This runs even after the close in the try block; closing a BufferedReader a
					// second time has no effect.
					reader.close();
				} catch (IOException e1) {
				}
			}
		}

		return sb.toString();
	}
}
