package com.telrelix.gamecenter.sdk.offline.ui.widgets;

/**
 * 对话框取消时的监听器 @see WaitDialog
 */
public abstract interface DismissListener {
}
