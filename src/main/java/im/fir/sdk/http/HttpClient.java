package im.fir.sdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.fir.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Asynchronous HTTP client: posts on a background thread, retries on connection errors,
 * answers through AsyncResponseHandler on the main thread
 */
public final class HttpClient {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, String> headers = new HashMap<String, String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int maxRetries = 0;
    private int timeout = 10000;
    private boolean loggingEnabled = true;

    public void setMaxRetriesAndTimeout(int retries, int timeout) {
        this.maxRetries = retries;
        this.timeout = timeout;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
    }

    public void post(Context context, final String url, final StringEntity entity, final String contentType,
                     final AsyncResponseHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                IOException lastError = null;
                for (int attempt = 0; attempt <= maxRetries; attempt++) {
                    try {
                        send(url, entity, contentType, handler);
                        return;
                    } catch (IOException e) {
                        lastError = e;
                        if (loggingEnabled) {
                            Logger.logError("post " + url + " failed: " + e);
                        }
                    }
                }
                final IOException error = lastError;
                deliver(handler, new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, new Header[0], null, error);
                    }
                });
            }
        });
    }

    private void send(String url, StringEntity entity, String contentType, final AsyncResponseHandler handler)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        OutputStream out = connection.getOutputStream();
        entity.writeTo(out);
        out.close();

        final int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        final String body = in == null ? "" : readAll(in);
        final List<Header> responseHeaders = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    responseHeaders.add(new BasicHeader(header.getKey(), value));
                }
            }
        }
        connection.disconnect();
        final Header[] headerArray = responseHeaders.toArray(new Header[responseHeaders.size()]);
        deliver(handler, new Runnable() {
            @Override
            public void run() {
                Object json = parseJson(body);
                if (status >= 200 && status < 300) {
                    if (json instanceof JSONObject) {
                        handler.onSuccess(status, headerArray, (JSONObject) json);
                    } else if (json instanceof JSONArray) {
                        handler.onSuccess(status, headerArray, (JSONArray) json);
                    } else {
                        handler.onSuccess(status, headerArray, body);
                    }
                } else {
                    Throwable error = new IOException("HTTP " + status);
                    if (json instanceof JSONObject) {
                        handler.onFailure(status, headerArray, error, (JSONObject) json);
                    } else if (json instanceof JSONArray) {
                        handler.onFailure(status, headerArray, error, (JSONArray) json);
                    } else {
                        handler.onFailure(status, headerArray, body, error);
                    }
                }
            }
        });
    }

    // the result and then onFinish, on the main thread
    private void deliver(final AsyncResponseHandler handler, final Runnable result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                result.run();
                handler.onFinish();
            }
        });
    }

    private static Object parseJson(String body) {
        try {
            return new JSONTokener(body).nextValue();
        } catch (JSONException e) {
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
