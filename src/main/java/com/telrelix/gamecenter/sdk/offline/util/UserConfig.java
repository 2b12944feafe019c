/*
 * Lazily loaded singleton that reads string settings from usermsg.properties through the class
 * loader of MessageAdapter, and exposes each one through a getter. The file is read once, on the
 * first getInstance call. If loading throws, every field keeps its empty-string default.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import com.telrelix.gamecenter.sdk.offline.ui.message.MessageAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class UserConfig {
	private static UserConfig instance = null;
	private String className = "";
	private String reward = "";
	private String pk = "";
	private String gameFight = "";
	private String showUser = "";
	private String addUserItem = "";
	private String discount = "";
	private String jumpIntoGameType = "";
	private String neverReadMailNum = "";
	private String reduceUserItems = "";

	private UserConfig() {
		Properties properties = null;
		try {
			// The path is resolved as a class-loader resource, not through the Android
			// AssetManager.
			properties = loadProperties("assets/usermsg.properties");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (properties != null) {
			// getProperty returns null for an absent key, which replaces the empty default with
			// null. Key names are case-sensitive, for example JumpIntoGameType and
			// GetNeverReadMailNum.
			this.className = properties.getProperty("class");
			this.reward = properties.getProperty("reward");
			this.pk = properties.getProperty("pk");
			this.gameFight = properties.getProperty("gamefight");
			this.showUser = properties.getProperty("showUser");
			this.addUserItem = properties.getProperty("addUserItem");
			this.discount = properties.getProperty("discount");
			this.jumpIntoGameType = properties.getProperty("JumpIntoGameType");
			this.neverReadMailNum = properties
					.getProperty("GetNeverReadMailNum");
			this.reduceUserItems = properties.getProperty("reduceUserItems");
		}
	}

	public static UserConfig getInstance() {
		if (instance == null) {
			instance = new UserConfig();
		}
		return instance;
	}

	private static Properties loadProperties(String paramString) {
		InputStream localInputStream = MessageAdapter.class
				.getClassLoader().getResourceAsStream(paramString);
		Properties localProperties = new Properties();
		try {
			if (localInputStream == null)
			{
				localInputStream.close();
				return localProperties;
			} else {

				// Properties.load reads ISO 8859-1 text, so non-Latin characters in the file must
				// be written as unicode escapes.
				localProperties.load(localInputStream);
				localInputStream.close();
				return localProperties;
			}
		} catch (IOException localIOException1) {
			localIOException1.printStackTrace();

		} finally {
			try {
				localInputStream.close();

			} catch (IOException localIOException2) {
				localIOException2.printStackTrace();
			}
		}
		// Reached only after an IOException, returning whatever was loaded before it.
		return localProperties;
	}

	public final String getClassName() {
		return this.className;
	}

	public final String getReward() {
		return this.reward;
	}

	public final String getPk() {
		return this.pk;
	}

	public final String getGameFight() {
		return this.gameFight;
	}

	public final String getShowUser() {
		return this.showUser;
	}

	public final String getAddUserItem() {
		return this.addUserItem;
	}

	public final String getDiscount() {
		return this.discount;
	}

	public final String getJumpIntoGameType() {
		return this.jumpIntoGameType;
	}

	public final String getNeverReadMailNum() {
		return this.neverReadMailNum;
	}

	public final String getReduceUserItems() {
		return this.reduceUserItems;
	}
}
