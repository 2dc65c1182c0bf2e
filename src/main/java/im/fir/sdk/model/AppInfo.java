/*
 * Static app identity fields, set by CrashUtil before each report; toJson turns them into a JSON
 * object through a Bundle.
 */
package im.fir.sdk.model;

import android.os.Bundle;

import im.fir.sdk.util.JsonUtil;

import org.json.JSONObject;

public final class AppInfo {
    public static String appId;
    public static String build;
    public static String appName;
    public static String version;

    public static JSONObject toJson() {
        Bundle result = new Bundle();
        result.putString("app_name", appName);
        result.putString("build", build);
        result.putString("version", version);
        result.putString("app_id", appId);
        return JsonUtil.fromBundle(result);
    }
}
