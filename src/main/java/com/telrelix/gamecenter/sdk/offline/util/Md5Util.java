package com.telrelix.gamecenter.sdk.offline.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5求取工具类.
 *
 */
public class Md5Util {

    /** The hex digits. */
    protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /** The digest. */
    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
            System.err
                    .println(Md5Util.class.getName()
                            + "初始化失败，MessageDigest不支持MD5Util。");
            nsaex.printStackTrace();
        }
    }

    /**
     * Gets the md5.
     *
     * @param file the file
     * @return the md5
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static synchronized String md5(File file) throws IOException {

        InputStream fis = new FileInputStream(file);

        byte[] buffer = new byte[1024];

        for (int i = 0;;) {

            i = fis.read(buffer);
            // Stops on the first read of 0 or -1; digest() below also resets the digest for the
            // next call.
            if (i > 0) {
                digest.update(buffer, 0, i);
            } else {
                break;
            }
        }
        fis.close();

        return toHex(digest.digest());
    }

    /**
     * Gets the md5.
     *
     * @param s the s
     * @return the md5
     */
    public static synchronized String md5(String s) {
        // Uses the platform default charset, so non-ASCII text can hash differently across
        // devices.
        byte[] bytes = s.getBytes();
        digest.update(bytes);
        return toHex(digest.digest());
    }

    /**
     *
     * To hex.
     *
     * @param buffer the buffer
     * @return the string
     */
    private static String toHex(byte buffer[]) {

        int c = buffer.length;
        StringBuffer sb = new StringBuffer(c * 2);
        for (int i = 0, k = c + 0; i < k; i++) {
            byte byte0 = buffer[i];
            // Each byte becomes two lowercase hex digits, high nibble first; e.g. 0xA5 gives "a5",
            // so MD5's 16 bytes yield 32 characters.
            char c1 = hexDigits[(byte0 & 0xf0) >> 4];
            char c2 = hexDigits[byte0 & 0xf];
            sb.append(c1);
            sb.append(c2);
        }
        return sb.toString();
    }
}
