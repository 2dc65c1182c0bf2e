/*
 * Relays a file download's progress and result to the Handler it is given: message what 1 carries
 * a percentage and what 2 the downloaded file's Uri. A failure only shows a toast and sends
 * nothing.
 */
package com.jalsatro.update;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.pritanex.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skyours.tourguide.R;

import java.io.File;

public class UpdateDownloadCallback extends RequestCallBack<File> {
	
	private Handler handler = null;

	public UpdateDownloadCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Message message = new Message();
		message.what = 1;
		// The cast applies to current alone, and float maths then gives a Float percentage; 512 of
		// 2048 bytes gives 25.0.
		message.obj = (int) current * 100f / total;
		handler.sendMessage(message);
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// 提示升级失败
		ToastUtils.show(R.string.marked_words62);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {

		File result = responseInfo.result;
		Message message = new Message();
		message.what = 2;
		message.obj = Uri.fromFile(result);
		handler.sendMessage(message);
	}
}
