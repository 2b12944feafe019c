/*
 * Static wrapper that encrypts with a fixed key, logs the input and result, and returns null
 * instead of throwing when encryption fails.
 */
package com.telrelix.gamecenter.sdk.offline.util;

public final class DesUtil {
    /**
     * des加密
     *
     * @param paramString
     * @return
     */
    public static String encrypt(String paramString) {
        String str = null;
        DesEncryptor localDESEncryptor = new DesEncryptor("DES_KEY_PLACEHOLDER");
        try {
            // The input is encrypted twice, once for the log line and once for the result. An
            // exception in either call leaves str null.
            Logger.info("score", paramString + "==" + localDESEncryptor.encrypt(paramString));    //debug
            str = localDESEncryptor.encrypt(paramString);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
    }
}
