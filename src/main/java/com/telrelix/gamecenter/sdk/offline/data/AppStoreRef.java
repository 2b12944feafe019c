/*
 * Reads an app-store entry (app id, store flag, store package name, image and the small value)
 * from a JSON object, taking each key only when it is present. A value of the wrong type ends the
 * parse in the catch and leaves the later keys unset. state is never read from JSON; callers set
 * it with setState.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import org.json.JSONObject;

public final class AppStoreRef {
	
	/**
	 * 应用id
	 */
	private int appId;
	
	/**
	 * 应用商店标志位
	 */
	private String appstore;
	
	/**
	 * 应用商店包名
	 */
	private String pkname;
	
	private String image;
	
	private int small;

	private int state;

	
	public AppStoreRef(JSONObject obj) {
		try {
			if (obj.has("app_id")) {
				this.appId = obj.getInt("app_id");
			}
			if (obj.has("appstore")) {
				this.appstore = obj.getString("appstore");
			}
			if (obj.has("pkname")) {
				this.pkname = obj.getString("pkname");
			}
			if (obj.has("image")) {
				this.image = obj.getString("image");
			}
			if (obj.has("small")) {
				this.small = obj.getInt("small");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public String getPkname() {
		return pkname;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getImage() {
		return image;
	}

	public int getSmall() {
		return small;
	}

	public int getState() {
		return state;
	}

	public String getAppstore() {
		return appstore;
	}

	public int getAppId() {
		return appId;
	}
}
