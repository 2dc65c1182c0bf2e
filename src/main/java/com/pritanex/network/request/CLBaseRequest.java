/*
 * Builds HTTP parameters for a JSON request from a request model. The factories choose the
 * options: create sends plain JSON, createWithToken adds a token header, and createEncrypted also
 * sets encryption type 1. buildParams serializes the model, adds location headers if asked,
 * AES-encrypts the body when encryption is on, wraps it as a UTF-8 entity, then sets content and
 * token headers. Both the key and the token come from the CLLoginManager singleton, so login state
 * must exist before such requests are built.
 */
package com.pritanex.network.request;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.utils.AesEncryptor;
import com.pritanex.utils.TourLog;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.analytics.AnalyticsManager;
import com.analytics.LocationInfo;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.apache.http.entity.StringEntity;

public class CLBaseRequest {

	private String url;
	private CLBaseRequestModel model;
	private boolean needsLocation;
	private boolean needsToken;
	/**
	 * A value of 0 means a plain JSON body, and only the value 1 turns on encryption in
	 * buildParams.
	 */
	private int encryptType;
	private int maxRetries;
	private String extra=null;

	public CLBaseRequest(String url, CLBaseRequestModel model) {
		setUrl(url);
		setModel(model);
	}

	public static CLBaseRequest create(final String url,
			CLBaseRequestModel model) {
		return new CLBaseRequest(url, model);
	}

	public static CLBaseRequest createWithToken(final String url,
			CLBaseRequestModel model) {
		CLBaseRequest request = new CLBaseRequest(url, model);
		request.setNeedsToken(true);
		return request;
	}

	public static CLBaseRequest createEncrypted(final String url,
			CLBaseRequestModel model) {
		CLBaseRequest request = new CLBaseRequest(url, model);
		request.setNeedsToken(true);
		request.setEncryptType(1);
		return request;
	}

	/**
	 * Returns null if UTF-8 is unsupported, so callers must handle a null result.
	 */
	public RequestParams buildParams() {
		RequestParams params = new RequestParams();

		if (getNeedsLocation()) {
			LocationInfo info = AnalyticsManager.getInstance().getLocation();
			// When no location is available, both headers are left out. Values are joined with
			// '#': latitude 31.2 and longitude 121.5 become "31.2#121.5".
			if (info != null) {
					params.setHeader("ll",
							info.latitude + "#" + info.longitude);
					params.setHeader("area",
							info.province + "#" + info.city + "#" + info.district);
			}
		}

		String json = serializeModel();

		TourLog.logDebug("前端发送：" + json);

		if (encryptType == 1) // need encrypt
		{
			params.setHeader("encr", "1");

			try {
				String uuid = "" + UUID.randomUUID();

				TourLog.logDebug("加密的uuid：：：：" + uuid);

				// A fresh random UUID and a comma are put in front of the JSON before encryption,
				// so the plaintext reads "uuid,{...}" and equal models encrypt to different
				// bodies.
				json = uuid + "," + json;
				AesEncryptor e = AesEncryptor.getInstance();
				json = e.encrypt(CLLoginManager.getInstance().getEncryptionKey(),
						json);
			} catch (Exception e) {
				e.printStackTrace();
				TourLog.logDebug(e.getMessage());
			}
		}

		StringEntity stringEntity;
		try {
			// The entity is built after the encryption step, so it carries the ciphertext whenever
			// encryption ran.
			stringEntity = new StringEntity(json, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		params.setBodyEntity(stringEntity);
		params.setHeader("content-type", "application/json");
		params.setHeader("Accept-Encoding", "gzip");

		// The token travels in a header, so it is never part of the encrypted body.
		if (getNeedsToken()) {
			String token = CLLoginManager.getInstance().getToken();
			params.setHeader("token", token);
		}
		TourLog.logDebug("前端发送(加密后)：" + json);
		return params;
	}

	public void setEncryptType(int encryptType) {
		this.encryptType = encryptType;
	}

	public void setModel(CLBaseRequestModel model) {
		this.model = model;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setNeedsToken(boolean needsToken) {
		this.needsToken = needsToken;
	}

	public String getUrl() {
		return url;
	}

	public boolean getNeedsLocation() {
		return needsLocation;
	}

	public boolean getNeedsToken() {
		return needsToken;
	}

	/**
	 * Encode the model data into json format
	 */
	protected String serializeModel() {
		// With no model the body is the empty JSON object "{}"; otherwise Gson maps each non-null
		// field to a key.
		String json = "{}";
		if (model != null) {
			Gson gson = new Gson();
			json = gson.toJson(model);
		}
		return json;
	}
	
	public String getExtra() {
		return extra;
	}
	
	public int getMaxRetries() {
		return maxRetries;
	}
}
