/*
 * Variant of CLBaseRequest that sends everything as form body parameters instead of a JSON body
 * with headers. The serialized model goes under text_json, and location fields also become body
 * parameters. When a token is needed, it adds the token, a signature that RequestSigner computes
 * from the JSON and token, and the device id. This override never reads the encryption setting, so
 * the body is always plain JSON.
 */
package com.pritanex.network.request;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.RequestSigner;
import com.pritanex.utils.TourLog;
import com.lidroid.xutils.http.RequestParams;
import com.analytics.AnalyticsManager;
import com.analytics.LocationInfo;

/**
 * Request that sends the model as form body parameters.
 */
public class CLBodyRequest extends CLBaseRequest {

	public CLBodyRequest(String url, CLBaseRequestModel model) {
		super(url, model);
	}

	/**
	 * The declared return type is the base class, so callers still reach this class's buildParams
	 * through overriding.
	 */
	public static CLBaseRequest create2(final String url,
			CLBaseRequestModel model) {
		return new CLBodyRequest(url, model);
	}

	public static CLBaseRequest createWithToken2(final String url,
			CLBaseRequestModel model) {
		CLBaseRequest request = new CLBodyRequest(url, model);
		request.setNeedsToken(true);
		return request;
	}

	@Override
	public RequestParams buildParams() {
		RequestParams params = new RequestParams();

		if (getNeedsLocation()) {
			LocationInfo info = AnalyticsManager.getInstance().getLocation();
			if (info != null) {
					params.addBodyParameter("ll",
							info.latitude + "#" + info.longitude);
					params.addBodyParameter("area",
							info.province + "#" + info.city + "#" + info.district);
			}
		}

		// The signature below is computed over this exact string, so the JSON signed and the JSON
		// sent are identical.
		String json = serializeModel();
		params.addBodyParameter("text_json", json);
		if (getNeedsToken()) {
			String token = CLLoginManager.getInstance().getToken();
			params.addBodyParameter("token", token);
			String sign = RequestSigner.signRequest(json, token);
			params.addBodyParameter("sign", sign);
			params.addBodyParameter("did", AppConfig.getDeviceId());
		}

		TourLog.logDebug("PHP前端发送：" + json);

		return params;
	}

}
