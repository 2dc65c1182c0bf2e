// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): puts objects to the
// storage endpoint over HTTP (HttpURLConnection), path style:
//   PUT <endpoint>/<bucket>/<objectKey>          (endpoint without scheme: http:// is added)
//   Date: <RFC 1123, GMT>
//   Content-Type: application/octet-stream
//   x-oss-security-token: <token>                (when the credential has one)
//   Authorization: OSS <accessKeyId>:<signature>
//   body: the request's bytes (PutObjectRequest) or the file's bytes (ResumableUploadRequest)
// signature = Base64(HmacSHA1(accessKeySecret, "PUT\n" + "\n" + "application/octet-stream\n"
//   + <Date> + "\n" + ["x-oss-security-token:" + <token> + "\n"] + "/" + bucket + "/" + objectKey)),
// with the credential the provider's getFederationToken() returns for each upload.
// Uploads run on the client's background threads (at most ClientConfiguration's concurrent
// request count at once); progress goes to the request's OSSProgressCallback as the body is
// written, the end to the OSSCompletedCallback, both on that background thread: onSuccess on a
// 2xx answer, onFailure with a ServiceException on any other status, with a ClientException
// when no connection can be made (tried again up to the configured retry count), the file
// can't be read or there is no credential.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient implements OSS {

	private static final String CONTENT_TYPE = "application/octet-stream";
	private static final int CHUNK_SIZE = 8 * 1024;
	private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

	private final String endpoint;
	private final OSSFederationCredentialProvider credentialProvider;
	private final ClientConfiguration conf;
	private final ThreadPoolExecutor executor;

	/**
	 * 上传内容
	 */
	private interface Body {
		long length();

		InputStream open() throws IOException;
	}

	public OSSClient(Context context, String endpoint,
			OSSFederationCredentialProvider credentialProvider, ClientConfiguration conf) {
		this.endpoint = normalizeEndpoint(endpoint);
		this.credentialProvider = credentialProvider;
		this.conf = conf != null ? conf : new ClientConfiguration();

		int threads = Math.max(1, this.conf.getMaxConcurrentRequest());
		executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

					@Override
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "oss-upload-" + THREAD_COUNT.incrementAndGet());
						thread.setDaemon(true);
						return thread;
					}
				});
		// 空闲时线程退出
		executor.allowCoreThreadTimeOut(true);
	}

	@Override
	public OSSAsyncTask asyncPutObject(final PutObjectRequest request,
			final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
		return new OSSAsyncTask(executor.submit(new Runnable() {

			@Override
			public void run() {
				final byte[] data = request.getUploadData() != null ? request.getUploadData() : new byte[0];
				Body body = new Body() {

					@Override
					public long length() {
						return data.length;
					}

					@Override
					public InputStream open() {
						return new ByteArrayInputStream(data);
					}
				};
				putAndAnswer(request, request.getBucketName(), request.getObjectKey(), body,
						request.getProgressCallback(), completedCallback, new PutObjectResult());
			}
		}));
	}

	@Override
	public OSSAsyncTask asyncResumableUpload(final ResumableUploadRequest request,
			final OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completedCallback) {
		return new OSSAsyncTask(executor.submit(new Runnable() {

			@Override
			public void run() {
				final File file = request.getUploadFilePath() != null ? new File(request.getUploadFilePath()) : null;
				if (file == null || !file.isFile() || !file.canRead()) {
					fail(completedCallback, request, new ClientException("File can't be read: "
							+ request.getUploadFilePath(), null), null);
					return;
				}
				Body body = new Body() {

					@Override
					public long length() {
						return file.length();
					}

					@Override
					public InputStream open() throws IOException {
						return new FileInputStream(file);
					}
				};
				putAndAnswer(request, request.getBucketName(), request.getObjectKey(), body,
						request.getProgressCallback(), completedCallback, new ResumableUploadResult());
			}
		}));
	}

	/** Puts the object, then answers the callback with the result or the failure. */
	private <R, T> void putAndAnswer(R request, String bucket, String objectKey, Body body,
			OSSProgressCallback<R> progressCallback, OSSCompletedCallback<R, T> completedCallback, T result) {
		try {
			put(request, bucket, objectKey, body, progressCallback);
		} catch (ClientException e) {
			fail(completedCallback, request, e, null);
			return;
		} catch (ServiceException e) {
			fail(completedCallback, request, null, e);
			return;
		}
		if (completedCallback != null) {
			completedCallback.onSuccess(request, result);
		}
	}

	private static <R> void fail(OSSCompletedCallback<R, ?> callback, R request,
			ClientException clientException, ServiceException serviceException) {
		OSSLog.logDebug("upload failed: "
				+ (clientException != null ? clientException : serviceException));
		if (callback != null) {
			callback.onFailure(request, clientException, serviceException);
		}
	}

	/**
	 * 上传一个对象，连接失败时按配置重试
	 */
	private <R> void put(R request, String bucket, String objectKey, Body body,
			OSSProgressCallback<R> progressCallback) throws ClientException, ServiceException {
		if (endpoint == null) {
			throw new ClientException("No endpoint", null);
		}
		if (bucket == null || objectKey == null) {
			throw new ClientException("No bucket or object key", null);
		}
		OSSFederationToken token = credentialProvider != null ? credentialProvider.getFederationToken() : null;
		if (token == null || isEmpty(token.getTempAK()) || isEmpty(token.getTempSK())) {
			throw new ClientException("No federation token", null);
		}

		int retries = Math.max(0, conf.getMaxErrorRetry());
		for (int attempt = 0;; attempt++) {
			try {
				putOnce(request, bucket, objectKey, body, progressCallback, token);
				return;
			} catch (ClientException e) {
				if (attempt >= retries) {
					throw e;
				}
				OSSLog.logDebug("retry " + (attempt + 1) + " after: " + e.getMessage());
			}
		}
	}

	private <R> void putOnce(R request, String bucket, String objectKey, Body body,
			OSSProgressCallback<R> progressCallback, OSSFederationToken token)
			throws ClientException, ServiceException {
		String url = endpoint + "/" + encodePath(bucket) + "/" + encodePath(objectKey);
		String date = httpDate();
		String securityToken = token.getSecurityToken();
		StringBuilder toSign = new StringBuilder().append("PUT\n").append("\n")
				.append(CONTENT_TYPE).append("\n").append(date).append("\n");
		if (!isEmpty(securityToken)) {
			toSign.append("x-oss-security-token:").append(securityToken).append("\n");
		}
		toSign.append("/").append(bucket).append("/").append(objectKey);
		String authorization = "OSS " + token.getTempAK() + ":" + sign(token.getTempSK(), toSign.toString());

		OSSLog.logDebug("PUT " + url);
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			long total = body.length();
			in = body.open();
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("PUT");
			connection.setDoOutput(true);
			connection.setConnectTimeout(conf.getConnectionTimeout());
			connection.setReadTimeout(conf.getSocketTimeout());
			connection.setFixedLengthStreamingMode(total);
			connection.setRequestProperty("Date", date);
			connection.setRequestProperty("Content-Type", CONTENT_TYPE);
			connection.setRequestProperty("Authorization", authorization);
			if (!isEmpty(securityToken)) {
				connection.setRequestProperty("x-oss-security-token", securityToken);
			}

			OutputStream out = connection.getOutputStream();
			byte[] buffer = new byte[CHUNK_SIZE];
			long sent = 0;
			int read;
			if (total == 0 && progressCallback != null) {
				progressCallback.onProgress(request, 0, 0);
			}
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				sent += read;
				if (progressCallback != null) {
					progressCallback.onProgress(request, sent, total);
				}
			}
			out.close();

			int status = connection.getResponseCode();
			OSSLog.logDebug("PUT " + url + " -> " + status);
			if (status >= 200 && status < 300) {
				readFully(connection.getInputStream());
				return;
			}
			String raw = readFully(connection.getErrorStream());
			String errorCode = xmlValue(raw, "Code");
			String requestId = connection.getHeaderField("x-oss-request-id");
			if (requestId == null) {
				requestId = xmlValue(raw, "RequestId");
			}
			String hostId = xmlValue(raw, "HostId");
			throw new ServiceException(status, errorCode != null ? errorCode : String.valueOf(status),
					requestId, hostId != null ? hostId : connection.getURL().getHost(), raw);
		} catch (IOException e) {
			throw new ClientException("Upload to " + url + " failed: " + e.getMessage(), e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// 已读完，忽略
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String normalizeEndpoint(String endpoint) {
		if (endpoint == null || endpoint.trim().length() == 0) {
			return null;
		}
		String result = endpoint.trim();
		if (!result.contains("://")) {
			result = "http://" + result;
		}
		while (result.endsWith("/")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	// 逐段编码路径，保留"/"
	private static String encodePath(String path) throws ClientException {
		try {
			StringBuilder builder = new StringBuilder();
			String[] segments = path.split("/", -1);
			for (int i = 0; i < segments.length; i++) {
				if (i > 0) {
					builder.append('/');
				}
				builder.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
			}
			return builder.toString();
		} catch (UnsupportedEncodingException e) {
			throw new ClientException("UTF-8 not supported", e);
		}
	}

	private static String httpDate() {
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date());
	}

	private static String sign(String secret, String data) throws ClientException {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
			return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new ClientException("Signing failed", e);
		}
	}

	private static String readFully(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[CHUNK_SIZE];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	// 取OSS错误XML中某个元素的文本
	private static String xmlValue(String xml, String name) {
		Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return matcher.find() ? matcher.group(1) : null;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
