/*
 * Receives the outcome of one HTTP POST sent by NetworkRequester and turns it into an event-bus
 * post. On success, the body is parsed either into the wrapper's model class with Gson or into a
 * plain JSONObject. The status is then checked when the wrapper asks for it, and the wrapper's
 * event is posted carrying the parsed result. Failures, and empty or unparseable model responses,
 * end in a generic toast, and failures also send a "request_failure" broadcast. When the request
 * carries an extra value, each lifecycle callback also reports it to AppInitializer.
 */
package com.pritanex.network;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.CLBaseResponseModel;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppInitializer;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skyours.tourguide.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkCallback extends RequestCallBack<String> {

    /**
     * Both references are cleared after a successful, non-empty response, so a later onSuccess on
     * the same callback does nothing.
     */
    private CLBaseRequest request;
    private ResponseWrapper response;

    public NetworkCallback(CLBaseRequest request, ResponseWrapper response) {
        super();
        this.request = request;
        this.response = response;
    }

    private void postEvent(Object object) {
        // Reuses the wrapper's own event instance. It sets the parsed result as the target and
        // copies the wrapper's package mark before posting. With no event, nothing is posted. Only
        // called while response is non-null.
        CLBaseEvent event = response.event;
        if (event != null) {
            event.setTarget(object);
            event.setPackageMark(response.packageMark);
            EventBusManager.post(event);
        }
    }

    private void showRequestError() {
        ToastUtils.show(R.string.marked_words117, Toast.LENGTH_LONG);
    }

    /**
     * Shows the same string resource as showRequestError, so the user cannot tell an empty reply
     * from a failed request.
     */
    private void showEmptyResponseError() {
        ToastUtils.show(R.string.marked_words117, Toast.LENGTH_LONG);
    }

    protected void sendFailureBroadcast() {
        // Sends an implicit broadcast with action "request_failure" through the current activity.
        // The broadcast is skipped when there is no current activity.
        Context context = ActivityNavigator.getCurrentActivity();
        if (context != null) {
            Intent intent = new Intent("request_failure");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        TourLog.logInfo("失败:" + (response != null ? response.event : null));
        TourLog.logException("失败:" + error.getExceptionCode() + ">>>>" + request.getUrl(),
                error);

        sendFailureBroadcast();

        // Reports the finished request through startRequest, the same call made on success.
        // onStart had reported it earlier with a value of 20 and the request's retry limit.
        if (request != null && request.getExtra() != null) {
            AppInitializer.startRequest(request.getExtra());
        }
        showRequestError();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onStart() {
        if (request != null && request.getExtra() != null) {
            AppInitializer.startRequestWithTimeout(request.getExtra(), 20, request.getMaxRetries());
        }

        TourLog.logDebug("开始请求");
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        if (request != null && request.getExtra() != null) {
            AppInitializer.startRequest(request.getExtra());
        }
        if (response != null) {
            String result = info.result;
            TourLog.logDebug("http返回的数据：：：：："+result);
            TourLog.logDebug(result);

            // A blank body shows the generic toast and skips parsing, posting and cleanup.
            if (result.equals("")) {
                showEmptyResponseError();
            } else {
                // status stays 0 when the JSON has no status field, and checkStatus treats 0 as
                // success.
                int status = 0;
                Object target = null;
                if (response.modelClass != null) {
                    Gson gson = new Gson();
                    CLBaseResponseModel object = null;
                    try {
                        object = (CLBaseResponseModel) gson.fromJson(result, response.modelClass);
                    } catch (JsonParseException exception) {
                        TourLog.logException("解析返回JSON失败", exception);
                    }
                    // Covers both a parse exception and a body that Gson maps to null. The early
                    // return skips posting, unsubscribing and clearing the fields.
                    if (object == null) {
                        showEmptyResponseError();
                        return;
                    }
                    status = object.getStatus();
                    target = object;
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.has("status")) {
                            status = object.getInt("status");
                        }
                        target = object;
                    } catch (JSONException exception) {
                        TourLog.logException("解析返回JSON失败", exception);
                        // A body that is not a JSON object is posted as an empty string with
                        // status 0, so it still reaches subscribers.
                        target = "";
                    }
                }
                
                TourLog.logDebug("http监听事件：：：："+response.event);
                
                if (response.checkStatus) {
                    // Passing true for isCheckJavaStatus lets codes 7 and 17 through as success.
                    // For any other failing code, checkStatus shows its message and nothing is
                    // posted.
                    if (ErrorMessages.checkStatus(status, true, true)) {
                        postEvent(target);
                    }
                } else {
                    postEvent(target);
                }
                // For a persistent wrapper, the subscriber that NetworkRequester registered before
                // sending is unregistered after this one delivery.
                if (response.persistent) {
                    EventBusManager.unregister(response.subscriber);
                }
                response = null;
                request = null;
            }
        }
    }

}
