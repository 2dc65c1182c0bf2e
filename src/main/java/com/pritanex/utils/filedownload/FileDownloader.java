/*
 * Singleton around one HttpUtils that fetches files into the /TourGuide/ directory resolved by
 * FileUtils. downloadFile registers the response's subscriber and takes the local name from the
 * last URL segment. If that file already exists it returns true at once; otherwise it starts an
 * asynchronous, resumable download into that name plus PARTIAL_SUFFIX and returns false, and
 * FileDownloadCallback later renames the file and posts the event. The static helpers only test or
 * resolve local paths.
 */
package com.pritanex.utils.filedownload;

import com.pritanex.busEvent.EventBusManager;
import com.pritanex.network.response.SingleResponse;
import com.pritanex.utils.FileUtils;
import com.lidroid.xutils.HttpUtils;

import java.io.File;

public class FileDownloader 
{

	private HttpUtils http = null; //Http文件下载工具
	public static final String PARTIAL_SUFFIX = ".tmp"; //下载完成前文件名的后缀
	private static FileDownloader instance = null; //文件下载管理器
	
	private FileDownloader()
	{
		this.http = new HttpUtils();
	}
	
	/**
	 * Created on the first call and reused after that, so all downloads share one HttpUtils.
	 */
	public static FileDownloader getInstance()
	{
		if (FileDownloader.instance == null)
		{
			FileDownloader.instance = new FileDownloader();
		}
		return FileDownloader.instance;
	}
	
	//检查文件名fileName的文件是否已经存在
	public static Boolean fileExists(String fileName)
	{
		File tFile = FileUtils.getFile("/TourGuide/", "" + fileName);
		return tFile.exists();
	}

	//获取文件路径
	public static String getFilePath(String fileName)
	{
		String tPath = "";
		File tFile = FileUtils.getFile("/TourGuide/", "" + fileName);
		if (tFile != null && tFile.exists())
		{
			tPath = tFile.getAbsolutePath();
		}
		return tPath;
	}

	//获取文件已存在时，真实的绝对路径
	public static String getExistingAbsolutePath(String filePath)
	{
		String tPath = "";
		File tFile = new File(filePath);
		if (tFile != null && tFile.exists())
		{
			tPath = tFile.getAbsolutePath();
		}
		return tPath;
	}
		
	//检查fileName是否存在
	public static Boolean fileExistsAt(String fileName)
	{
		File tFile = new File(fileName);
		return tFile.exists();
	}
	
	//下载文件
	//下载成功后通过传入的response中的事件回调，事件的target为传入的fileName
	public Boolean downloadFile(String fileName, String remoteURL, SingleResponse response)
	{
		// Registration happens before the existence check, so the subscriber is registered even
		// when the method returns true and no event follows.
		if (response != null && response.subscriber != null)
		{
			EventBusManager.register(response.subscriber);
		}
		String fileToDownload = remoteURL;
		int idx = fileToDownload.lastIndexOf("/") + 1;
		if (idx != -1)
		{
			fileToDownload = fileToDownload.substring(idx, fileToDownload.length());
		}
		
		//如果已经存在，直接返回true
		if (fileExists(fileToDownload))
		{	
			return true;
		}
		// The event target is the caller's fileName, which may differ from the local name taken
		// from the URL.
		FileDownloadCallback callback = new FileDownloadCallback(response,fileName);
		File callBackFile = FileUtils.getFile("/TourGuide/", "" + fileToDownload);
		//支持断点续传，不自动重命名；下载完成前写入带后缀的文件，完成后由回调改回原名
		this.http.download(remoteURL, callBackFile.getAbsolutePath() + PARTIAL_SUFFIX, true, false, callback);
		// False only means the download was started; its completion is reported later through the
		// event.
		return false;
	}
	
}
