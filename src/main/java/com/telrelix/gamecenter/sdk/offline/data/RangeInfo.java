/*
 * Mutable holder for a titled range with a start index, an end index, a subtitle and a priority.
 * Values are stored as given, with no check between startIndex and endIndex. title can be set but
 * has no getter.
 */
package com.telrelix.gamecenter.sdk.offline.data;

public final class RangeInfo {
	private int priority;
	
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	private String title;
	private int startIndex;
	private String subtitle;
	private int endIndex;
	
	public void setTitle(String title) {
		this.title = title;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public int getEndIndex() {
		return endIndex;
	}
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
	public String getSubtitle() {
		return subtitle;
	}

	
	
}
