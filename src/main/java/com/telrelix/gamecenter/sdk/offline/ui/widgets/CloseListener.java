package com.telrelix.gamecenter.sdk.offline.ui.widgets;

/**
 * 外部对话框关闭通知器。</br>
 */
public abstract interface CloseListener {
	/**
	 * 在对话框关闭时回调
	 */
	public abstract void onClose();
}
