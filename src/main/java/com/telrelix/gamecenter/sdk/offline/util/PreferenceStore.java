/*
 * Key-value storage that mirrors each named SharedPreferences set into a Java properties file on
 * external storage. Reads try the file first and fall back to SharedPreferences when the value or
 * map is missing or empty. Writes and removals go to SharedPreferences first, then to the file
 * when one can be obtained. getRecordFile creates the directory and an empty file as a side
 * effect, so even a read leaves a file behind when storage is mounted. File errors are logged and
 * swallowed.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

public final class PreferenceStore {

	public static String getString2(Context context, String name, String key) {
		String sValue = readProperty(name, key);

		// Example: a file entry "k=" reads as "", so the SharedPreferences value for k is returned
		// instead. With no card mounted there is no file, and only SharedPreferences is read.
		if (sValue == null || sValue.equals("")) {
			sValue = getSp(context, name).getString(key, null);
		}
		return sValue;
	}

	private static String readProperty(String name, String key) {
		try {
			File file = getRecordFile(name);

			if (file != null && file.exists()) {
				Properties properties = loadProperties(file);

				return properties.getProperty(key);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	public static HashMap getAll2(Context context, String name) {
		HashMap hmValue = readAllProperties(name);

		if (hmValue == null || hmValue.size() <= 0) {
			hmValue = getAllFromPrefs(context, name);
		}
		return hmValue;
	}

	/**
	 * Returns null rather than an empty map when the file has no entries or cannot be read;
	 * getAll2 treats both cases as empty. Keys and values are cast to String.
	 */
	private static HashMap readAllProperties(String name) {
		try {
			File file = getRecordFile(name);

			Properties properties = loadProperties(file);

			Set<Entry<Object, Object>> keySet = properties.entrySet();

			Iterator<Entry<Object, Object>> it = keySet.iterator();

			if (it.hasNext()) {
				HashMap hashMap = new HashMap();

				Entry<Object, Object> entry = null;

				while (it.hasNext()) {
					entry = it.next();

					hashMap.put((String) entry.getKey(),
							(String) entry.getValue());
				}
				return hashMap;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	private static HashMap getAllFromPrefs(Context context, String name) {
		try {
			SharedPreferences sp = getSp(context, name);

			HashMap hmValue = (HashMap) sp.getAll();

			return hmValue;
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	/**
	 * Returns null when the file is null or absent, so callers must check the result before use.
	 */
	private static Properties loadProperties(File file) {
		try {
			if (file != null && file.exists()) {
				FileInputStream fileInputStream = new FileInputStream(file);

				Properties properties = new Properties();

				properties.load(fileInputStream);

				fileInputStream.close();

				return properties;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	public static void remove(Context context, String name, String key) {
		SharedPreferences sp = getSp(context, name);

		SharedPreferences.Editor editor = sp.edit();

		editor.remove(key);

		// commit writes synchronously. The properties file is then rewritten in full without the
		// key, so the two stores match only if both steps succeed.
		editor.commit();
		try {
			File file = getRecordFile(name);

			if (file != null && file.exists()) {
				Properties properties = loadProperties(file);

				properties.remove(key);

				saveProperties(properties, file);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public static void clear(Context context, String name) {
		SharedPreferences sp = getSp(context, name);

		SharedPreferences.Editor editor = sp.edit();

		editor.clear();

		editor.commit();
		try {
			File file = getRecordFile(name);

			// The whole record file is deleted rather than emptied; the next getRecordFile call
			// recreates it empty.
			file.delete();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public static void putString(Context context, String name, String key,
			String value) {
		SharedPreferences sp = getSp(context, name);

		SharedPreferences.Editor editor = sp.edit();

		editor.putString(key, value);

		editor.commit();
		try {
			File file = getRecordFile(name);

			// This check normally passes, because getRecordFile has just created the file if it
			// was missing.
			if (file != null && file.exists()) {
				Properties properties = loadProperties(file);

				properties.setProperty((String) key, (String) value);

				saveProperties(properties, file);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	private static void saveProperties(Properties properties, File file) {
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file);

			// store writes every entry with no header comment and replaces the previous file
			// contents.
			properties.store(fileOutputStream, null);

			fileOutputStream.close();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	private static SharedPreferences getSp(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * The file path is the external storage root, "/", Constants.PATH_RECORD, then name and ".rd",
	 * joined directly. Returns null when external storage is not mounted or when creating the
	 * directory or file throws.
	 */
	private static File getRecordFile(String name) {
		try {
			if (AppUtils.isSdCardMounted()) {
				String path = Environment.getExternalStorageDirectory() + "/"
						+ Constants.PATH_RECORD;
				String fName = path + name + ".rd";

				File pathFile = new File(path);
				if (!pathFile.exists()) {
					pathFile.mkdirs();
				}

				File file = new File(fName);
				if (!file.exists()) {
					file.createNewFile();
				}
				return file;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}
}
