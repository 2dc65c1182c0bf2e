/*
 * Sends SDK reports as JSON POST requests to the collector, whose base URL comes from the
 * crash_collector_url string resource. One shared HttpClient is set up in the private constructor
 * with retries, a timeout, the SDK version header and logging off. The posting methods are static
 * and use that client, so getInstance must have run once before any of them, or httpClient is
 * still null.
 */
package im.fir.sdk.api;

import android.content.Context;

import com.skyours.tourguide.R;

import im.fir.sdk.SdkConfig;
import im.fir.sdk.handler.BaseResponseHandler;
import im.fir.sdk.http.HttpClient;

import org.apache.http.entity.StringEntity;

public final class CollectorClient {
    private static CollectorClient client;
    private static HttpClient httpClient;

    private CollectorClient() {
        httpClient = new HttpClient();
        httpClient.setMaxRetriesAndTimeout(5, 10000);
        httpClient.addHeader("HTTP_FIR_SDK_VERSION", SdkConfig.sdkVersion);
        httpClient.setLoggingEnabled(false);
    }

    /**
     * Creates the instance on the first call; later calls return the same one.
     */
    public static CollectorClient getInstance() {
        if (client == null) {
            client = new CollectorClient();
        }
        return client;
    }

    private static void post(Context context, String url, StringEntity entity, BaseResponseHandler handler) {
        httpClient.post(context, url, entity, "application/json", handler);
    }

    public static void postCrash(Context context, StringEntity entity, BaseResponseHandler handler) {
        post(context, context.getString(R.string.crash_collector_url) + "/crashes", entity, handler);
    }

    public static void postActived(Context context, StringEntity entity, BaseResponseHandler handler) {
        post(context, context.getString(R.string.crash_collector_url) + "/android_actived", entity, handler);
    }

    public static void postOpening(Context context, StringEntity entity, BaseResponseHandler handler) {
        post(context, context.getString(R.string.crash_collector_url) + "/android_opening", entity, handler);
    }

}
