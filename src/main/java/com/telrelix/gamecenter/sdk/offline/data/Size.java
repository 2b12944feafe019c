/*
 * Mutable width and height pair; both start at 0 and are stored without validation.
 */
package com.telrelix.gamecenter.sdk.offline.data;

public final class Size {
	
	private int width;
	
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	
}
