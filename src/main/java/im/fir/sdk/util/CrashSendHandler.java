/*
 * Decides from the collector's reply whether a posted crash file can be deleted. It is removed
 * after status ok, after an errors value of request_id repeated since the server already holds
 * that id, or after a failure with status 1 to 499; a 5xx, a status of 0 or a body that is not
 * JSON keeps it for the next sendCrashes. Deletion runs on a new thread through CrashFileDeleter.
 */
package im.fir.sdk.util;

import android.content.Context;

import im.fir.sdk.handler.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class CrashSendHandler extends BaseResponseHandler {
    final Context context;
    final String fileName;

    CrashSendHandler(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void onRequestSuccess(String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            Logger.logDebug("send crash success" + responseString);
            if (json.has("status") && json.getString("status").equals("ok")) {
                new Thread(new CrashFileDeleter(context, fileName)).start();
            } else if (json.has("errors") && json.getString("errors").equals("request_id repeated")) {
                new Thread(new CrashFileDeleter(context, fileName)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onRequestFailure(String responseString, int statusCode) {
        if(statusCode > 0 && statusCode < 500)
        {
            new Thread(new CrashFileDeleter(context, fileName)).start();
        }
    }

    @Override
    public final void onRequestFinish() {
    }
}
