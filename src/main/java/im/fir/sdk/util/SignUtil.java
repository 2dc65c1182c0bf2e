package im.fir.sdk.util;

/**
 * Signature for collector requests: four hex characters (16 bits) of an MD5 string
 * SignUtil.sign() generates it
 */
public final class SignUtil {
    /**
     * sign method
     * @param timestamp UnixDate timestamp
     * @param apiKey developer api key
     * @return signature
     */
    public static String sign(String timestamp, String apiKey) {
        // The secret depends only on apiKey.
        String secret = Md5Util.md5(apiKey + "block");
        // md5 returns 32 hex characters, and characters 8 to 11 form the four-character signature.
        return Md5Util.md5(timestamp + secret).substring(8, 12);
    }
}
