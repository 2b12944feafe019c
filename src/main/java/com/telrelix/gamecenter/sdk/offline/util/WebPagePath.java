/*
 * Builds the web page directory path under external storage when the SD card is mounted, and under
 * this app's private data directory otherwise.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

public final class WebPagePath {
	public static String getWebPagePath(Context context) {
		// 是否挂载SD 卡，正常时任何状态都有返回
		String fileName = Constants.PATH_WEB_PAGE;
		return AppUtils.isSdCardMounted() ? (Environment
				.getExternalStorageDirectory().getPath() + "/" + fileName)
				: ("/data/data/" + context.getPackageName() + "/" + fileName);
	}
}
