package im.fir.sdk.util;

import android.util.Log;

/**
 * SDK log print
 */
public final class Logger {
    /**
     * SdkDebugLevel, default is false, true for debug mode
     */
    public static boolean debug = false;

    /**
     * debug log print
     * @param text debug log content
     */
    public static void logDebug(String text) {
        // Output only when debug is true.
        if(debug) {
            Log.d("FIR_SDK", text);
        }
    }

    /**
     * Error log print
     * @param tag log tag
     * @param text error log content
     */
    public static void logErrorWithTag(String tag, String text) {
        // Errors are always logged, whatever debug is set to.
        Log.e(tag, text);
    }

    /**
     * general log print
     * @param text log content
     */
    public static void logInfo(String text) {
        // Info goes to the debug level and is also gated by debug, so nothing appears unless debug
        // is enabled.
        if(debug) {
            Log.d("FIR_SDK", text);
        }
    }

    /**
     * Error log print
     * @param text Error log content
     */
    public static void logError(String text) {
        Log.e("FIR_SDK", text);
    }
}
