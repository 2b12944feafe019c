package com.garrilio.lib.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Opens file streams by name. Implementations decide where a name resolves.
 */
public interface FileAccessor {
	/**
	 * 打开写文件流
	 * @param filename 文件名
	 * @return 输出流
	 */
	FileOutputStream openOutput(String filename);

	/**
	 * 打开读文件流
	 * @param filename 文件名
	 * @return 输入流
	 */
	FileInputStream openInput(String filename);
}
