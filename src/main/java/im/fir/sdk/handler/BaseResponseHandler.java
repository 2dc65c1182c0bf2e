/*
 * Adapts the HTTP client's response callbacks to four abstract hooks that subclasses implement:
 * start, success with a text body, failure with a text body and status, and finish. Each override
 * calls the superclass first and then the hook. The success variants for plain text, JSON array
 * and JSON object all reduce to one string via toString; the failure variants pass the body or
 * error JSON as text, or an empty string when it is null, with the status code.
 */
package im.fir.sdk.handler;

import im.fir.sdk.http.AsyncResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseResponseHandler extends AsyncResponseHandler {

    public abstract void onRequestStart();

    public abstract void onRequestSuccess(String s);

    public abstract void onRequestFinish();

    /**
     * statusCode is passed on as received; the send handlers here treat 1 to 499 as final and
     * other values as worth a retry.
     */
    public abstract void onRequestFailure(String s, int statusCode);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        onRequestSuccess(responseBody.toString());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        super.onFailure(statusCode, headers, body, error);
        if (body != null) {
            onRequestFailure(body.toString(), statusCode);
        } else {
            onRequestFailure("", statusCode);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                  JSONArray errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        if (errorResponse != null) {
            onRequestFailure(errorResponse.toString(), statusCode);
        } else {
            onRequestFailure("", statusCode);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                  JSONObject errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        if (errorResponse != null) {
            onRequestFailure(errorResponse.toString(), statusCode);
        } else {
            onRequestFailure("", statusCode);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                  JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        onRequestSuccess(response.toString());

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                  JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        onRequestSuccess(response.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        onRequestStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        onRequestFinish();
    }
}
