// Stand-in for the xUtils library (com.lidroid.xutils): headers and body of a request sent by
// HttpUtils. The body is either an HttpEntity given with setBodyEntity (sent as it is, with
// its content type unless a content-type header was set) or the body parameters, sent as
// application/x-www-form-urlencoded in UTF-8.
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final List<String[]> bodyParams = new ArrayList<String[]>();
	private HttpEntity bodyEntity = null;

	// 同名头(不分大小写)只保留最后一次设置的值
	public void setHeader(String name, String value) {
		for (String key : new ArrayList<String>(headers.keySet())) {
			if (key.equalsIgnoreCase(name)) {
				headers.remove(key);
			}
		}
		headers.put(name, value);
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	Map<String, String> getHeaders() {
		return headers;
	}

	boolean hasBody() {
		return bodyEntity != null || !bodyParams.isEmpty();
	}

	// content type of the body, null when a header already names it
	String getBodyContentType() {
		for (String key : headers.keySet()) {
			if (key.equalsIgnoreCase("Content-Type")) {
				return null;
			}
		}
		if (bodyEntity != null) {
			Header type = bodyEntity.getContentType();
			return type == null ? null : type.getValue();
		}
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	byte[] getBodyBytes() throws IOException {
		if (bodyEntity != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bodyEntity.writeTo(out);
			return out.toByteArray();
		}
		return encodeForm().getBytes("UTF-8");
	}

	private String encodeForm() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (String[] param : bodyParams) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(URLEncoder.encode(param[0], "UTF-8")).append('=');
			if (param[1] != null) {
				builder.append(URLEncoder.encode(param[1], "UTF-8"));
			}
		}
		return builder.toString();
	}
}
