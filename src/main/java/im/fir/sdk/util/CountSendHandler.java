/*
 * Decides from the collector's reply whether a sent count file can be deleted. It goes after
 * status ok, after an errors value of request_id repeated, or after a failure with status 1 to
 * 499; a 5xx, a status of 0 or a body that is not JSON keeps it for the next sendCounts. Deletion
 * runs on its own thread through CountFileDeleter with the ResendTask's context.
 */
package im.fir.sdk.util;

import im.fir.sdk.handler.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class CountSendHandler extends BaseResponseHandler {
    final ResendTask resendTask;
    final String fileName;

    CountSendHandler(ResendTask task, String fileName) {
        this.resendTask = task;
        this.fileName = fileName;
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void onRequestSuccess(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            Logger.logDebug("send crash success" + responseString);
            if (jsonObject.has("status") && jsonObject.getString("status").equals("ok")) {
                new Thread(new CountFileDeleter(resendTask.context, fileName)).start();
            } else if (jsonObject.has("errors") && jsonObject.getString("errors").equals("request_id repeated")) {
                new Thread(new CountFileDeleter(resendTask.context, fileName)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onRequestFailure(String responseString, int statusCode) {
        if(statusCode > 0 && statusCode < 500)
        {
            new Thread(new CountFileDeleter(resendTask.context, fileName)).start();
        }
    }

    @Override
    public final void onRequestFinish() {
    }
}
