package im.fir.sdk;

import android.content.Context;

import im.fir.sdk.crash.CrashHandler;
import im.fir.sdk.util.CrashUtil;

import java.util.UUID;

/**
 * SDK entry: init with the application context, add custom params to crash reports
 */
public final class a_2 {

    /**
     * Init: install the crash handler (it sends the saved crashes), record this opening and send the saved openings
     */
    public static void a(Context context) {
        new CrashHandler(context);
        String requestId = UUID.randomUUID().toString();
        String report = CrashUtil.buildCountReport(context, requestId);
        if (report != null) {
            CrashUtil.writeFile(context.getFilesDir() + "/count/", requestId, report);
        }
        CrashUtil.sendCounts(context);
    }

    /**
     * Custom param sent with the crash reports
     */
    public static void a(String key, String value) {
        SdkConfig.getCustomParams().put(key, value);
    }
}
