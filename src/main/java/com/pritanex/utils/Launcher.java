/*
 * Reports the device's screen metrics and build details to a server once, when an instance is
 * constructed with an activity. The constructor builds a URL-encoded form body, stores it as bytes
 * and starts a background thread running reportRunnable. That thread POSTs the bytes to the URL
 * from R.string.device_info_url and logs the reply under the tag "EBO".
 */
package com.pritanex.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.skyours.tourguide.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Launcher {
	/**
	 * Field initializers such as serverUrl and reportRunnable run before this body, so both are
	 * ready when collectDeviceInfo starts the thread; AppConfig.appContext must already be set.
	 */
	public Launcher(Activity context) {
		collectDeviceInfo(context);
	}

	// 记录设备基本信息
	private byte[] deviceInfoBytes;
	// 服务器的地址
	private final String serverUrl = AppConfig.appContext.getString(R.string.device_info_url);

	private void collectDeviceInfo(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);

		StringBuilder sb = new StringBuilder();
		// Numbers are appended as they are, while build strings are URL-encoded, giving a body
		// like width=1080&height=1920&dpi=480&density=3.0&model=...; the last field has no
		// trailing &.
		sb.append("width=" + dm.widthPixels + "&");
		sb.append("height=" + dm.heightPixels + "&");
		sb.append("dpi=" + dm.densityDpi + "&");
		sb.append("density=" + dm.density + "&");
		try {
			sb.append("model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
					+ "&");
			sb.append("device=" + URLEncoder.encode(Build.DEVICE, "UTF-8")
					+ "&");
			sb.append("release="
					+ URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8") + "&");
			sb.append("sdk=" + URLEncoder.encode(Build.VERSION.SDK, "UTF-8"));
			deviceInfoBytes = sb.toString().getBytes("UTF-8");
			new Thread(reportRunnable).start();
		} catch (Exception e) {
			Log.i("EBO", "发送失败 Exception");
			e.printStackTrace();
		}
	}

	Runnable reportRunnable = new Runnable() {
		@Override
		public void run() {
			if (deviceInfoBytes != null) {
				// 发送数据
				try {
					URL url = new URL(serverUrl);
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					OutputStream output = connection.getOutputStream();
					output.write(deviceInfoBytes);

					// 读取服务器端返回的内容
					InputStream input = connection.getInputStream();
					ByteArrayOutputStream bout = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = 0;

					while ((len = input.read(buffer)) != -1) {
						bout.write(buffer, 0, len);

					}
					input.close();
					byte[] data = bout.toByteArray();
					String result = new String(data, "UTF-8");
					if (connection.getResponseCode() == 200) {
						Log.i("EBO", "发送成功：" + result);
					} else {
						Log.i("EBO", "发送失败：" + result);
					}
				} catch (Exception e) {
					Log.i("EBO", "发送失败 Exception");
					e.printStackTrace();
				}
			}
		}
	};
}
