package im.fir.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK configuration: version, developer api key and the custom params sent with crashes
 */
public final class SdkConfig {
    public static final String sdkVersion = "1.0";
    public static String apiKey = "";
    private static final Map<String, String> customParams = new HashMap<String, String>();

    public static Map<String, String> getCustomParams() {
        return customParams;
    }
}
