package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Receives an integer code describing how something was closed.
 */
public interface CloseListener {
    /**
     * 关闭
     * 
     * @param code
     *            关闭方式
     */
    public void onClose(int code);

}
