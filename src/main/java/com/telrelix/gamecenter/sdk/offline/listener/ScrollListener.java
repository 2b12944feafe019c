/*
 * FlingController calls onStart first, ScrollHandler calls onScroll, then onFinish, then onEnd.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

public interface ScrollListener {
	
	public void onStart();
	
	public void onScroll(int offset);
	
	public void onEnd();
	
	public void onFinish();

}
