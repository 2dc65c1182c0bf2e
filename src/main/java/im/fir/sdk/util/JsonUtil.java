package im.fir.sdk.util;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bundle / Map to JSON
 */
public final class JsonUtil {

    public static JSONObject fromBundle(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                json.put(key, bundle.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject fromMap(Map map) {
        return new JSONObject(map);
    }
}
