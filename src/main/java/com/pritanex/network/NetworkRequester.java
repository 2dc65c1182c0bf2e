/*
 * Sends POST requests built from a CLBaseRequest and connects their replies to the event bus
 * through NetworkCallback. A request that needs a location while AnalyticsManager has none is held
 * until a location arrives and is then sent again. Otherwise the wrapper's subscriber is
 * registered before the send, so it is already listening when the callback posts the event. The
 * Java and PHP entry points do the same work and differ only in their debug log line.
 */
package com.pritanex.network;

import com.analytics.AnalyticsManager;
import com.analytics.LocationInfo;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class NetworkRequester {

    protected static NetworkRequester instance = null;

    /**
     * Created on the first call and shared afterwards.
     */
    public static NetworkRequester getInstance() {
        if (instance == null) {
            instance = new NetworkRequester();
        }
        return instance;
    }

    public void sendJavaRequest(final CLBaseRequest request,
            final ResponseWrapper response) {
        if (request == null) {
            return;
        }

        final HttpUtils httpUtils = new HttpUtils();

        // The deferred path returns at once. No callback exists yet, and the subscriber is
        // registered only when the resend happens.
        if (request.getNeedsLocation() && AnalyticsManager.getInstance().getLocation() == null) {	// 还未登录就要发请求
            waitForLoginThenSend(request, response);
        } else {
            RequestParams params = request.buildParams();
            // When buildParams returns null, nothing is sent, no subscriber is registered and no
            // callback will ever run.
            if (params != null) {
                if (null != response && null != response.subscriber) {
                    EventBusManager.register(response.subscriber);
                }

                NetworkCallback callback = new NetworkCallback(request, response);

                TourLog.logDebug("前台请求Java的路径："+request.getUrl());
                // 发送网络请求
                httpUtils.send(HttpRequest.HttpMethod.POST, request.getUrl(), params,
                        callback);
            }
        }
    }

    public void sendPhpRequest(final CLBaseRequest request,
            final ResponseWrapper response) {
        if (request == null) {
            return;
        }

        final HttpUtils httpUtils = new HttpUtils();

        if (request.getNeedsLocation() && AnalyticsManager.getInstance().getLocation() == null) {	// 还未登录就要发请求
            waitForLoginThenSend(request, response);
        } else {
            RequestParams params = request.buildParams();
            if (params != null) {
                if (null != response && null != response.subscriber) {
                    EventBusManager.register(response.subscriber);
                }

                NetworkCallback callback = new NetworkCallback(request, response);

                TourLog.logDebug("前台请求PHP的路径："+request.getUrl());
                // 发送网络请求
                httpUtils.send(HttpRequest.HttpMethod.POST, request.getUrl(), params,
                        callback);
            }
        }
    }

    /**
     * Whichever entry point deferred the request, the resend after a location arrives always goes
     * through sendJavaRequest. That method checks the location again before sending.
     */
    protected void waitForLoginThenSend(final CLBaseRequest request,
            final ResponseWrapper response) {
        AnalyticsManager.getInstance().requestLocation(
                AppConfig.appContext,
                new AnalyticsManager.SessionListener() {

                    @Override
                    public void onLocation(LocationInfo locationInfo) {
                        sendJavaRequest(request, response);
                    }
                });
    }
}
