package im.fir.sdk.http;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response callbacks of HttpClient, called on the main thread.
 * A JSON object or array body goes to the JSON form of onSuccess, any other body to the String form.
 */
public abstract class AsyncResponseHandler {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    }

    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
    }
}
