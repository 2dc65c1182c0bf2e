/*
 * Receives the outcome of one asynchronous xUtils file download. On success it renames the file to
 * drop FileDownloader.PARTIAL_SUFFIX. If a file then exists, it posts the event carried by the
 * SingleResponse, marked with the name given at construction and with the response's packageMark.
 * On failure it only shows a toast.
 */
package com.pritanex.utils.filedownload;

import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.network.response.SingleResponse;
import com.pritanex.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skyours.tourguide.R;

import java.io.File;

public class FileDownloadCallback extends RequestCallBack<File>
{
	private SingleResponse response = null;
	private String fileName = "";
	
	public FileDownloadCallback(SingleResponse packetResponse, String name)
	{
		response = packetResponse;
		fileName = name;
	}
	
	@Override
	public void onStart() 
	{
		//开始下载
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) 
	{
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) 
	{
		File path = responseInfo.result;
		// Example: a result named a.mp3.tmp is renamed to a.mp3 in the same directory.
		if (path != null && path.getName().endsWith(FileDownloader.PARTIAL_SUFFIX))
		{
			//下载完成，去掉后缀
			File done = new File(path.getPath().substring(0,
					path.getPath().length() - FileDownloader.PARTIAL_SUFFIX.length()));
			// If renameTo fails, path keeps the .tmp file, which still exists, so the event is
			// posted anyway.
			path = path.renameTo(done) ? done : path;
		}
		if (path != null && path.exists() != false)
		{
			try 
			{
				postEvent(fileName);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}			
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) 
	{	
		// No event is posted here, so subscribers waiting on the target name receive nothing when
		// a download fails.
		ToastUtils.show(R.string.marked_words62);
	}
	
	private void postEvent(Object targetObject)
	{
		if (this.response != null && this.response.event != null)
		{
			CLBaseEvent event = this.response.event;
			if (event != null)
			{
				event.setTarget(targetObject);
				event.setPackageMark(this.response.packageMark);
				EventBusManager.post(event);
			}
		}
	}

	
}
