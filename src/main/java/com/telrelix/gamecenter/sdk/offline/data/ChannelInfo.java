/*
 * Mutable holder for a channel's id, name, URL, icon and description, filled and read through its
 * setters and getters. Fields start as 0 or null until a setter runs, and no value is checked.
 */
package com.telrelix.gamecenter.sdk.offline.data;

public final class ChannelInfo {
	
	/**
	 * id
	 */
	private int id;
	
	/**
	 * 名称
	 */
	private String name;
	
	/**
	 * 地址
	 */
	private String url;
	
	/**
	 * 图标
	 */
	private String icon;

	/**
	 * 描述
	 */
	private String desc;

	
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

}
