/*
 * Hashes a string with MD5 and writes the 16 digest bytes as 32 lowercase hex characters; any
 * failure returns null.
 */
package im.fir.sdk.util;

import java.security.MessageDigest;

/**
 * BugHD MD5 builder
 */
public final class Md5Util {
    /**
     *
     * @param str to md5 string
     * @return md5 str
     */
    public static String md5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");

            md5.update(str.getBytes());
            byte[] byteArray = md5.digest();
            if (byteArray != null) {
                StringBuilder sb = new StringBuilder(byteArray.length * 2);
                for (byte b : byteArray) {
                    // High nibble first: byte 0xAF gives (b & 240) >> 4 = 10, so 'a', then b & 15
                    // = 15, so 'f'.
                    sb.append("0123456789abcdef".charAt((b & 240) >> 4));
                    sb.append("0123456789abcdef".charAt(b & 15));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
