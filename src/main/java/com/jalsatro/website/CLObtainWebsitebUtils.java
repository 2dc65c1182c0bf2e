/*
 * Fetches the site address configuration from R.string.site_config_url, parses it with Gson,
 * stores it through DraftStore and has CardTypeUtil reload it before notifying the listener.
 * initiateAcquisition must run first, because it sets the context and listener that the request
 * and dialogs use. A network failure or an unparseable body falls back to a built-in default
 * configuration, and an empty body offers a retry. A serverState of 1 or 2 shows a dialog that
 * exits or continues. Each completed path ends with close(), so the next getInstance() builds a
 * fresh object.
 */
package com.jalsatro.website;

import android.content.Context;
import android.text.TextUtils;

import com.jalsatro.update.CLUpdateChecker;
import com.pritanex.base.dialog.CommonDialog;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.DraftStore;
import com.pritanex.windows.ActivityNavigator;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.skyours.tourguide.R;

// 获取网址配置列表
public class CLObtainWebsitebUtils {
	
	public interface SuccessListener {
		void onObtained();
	}
	
	/**
	 * Cleared by close(), so one instance serves a single acquisition.
	 */
	private static CLObtainWebsitebUtils INSTANCE = null;
	private Context context = null;
	private SuccessListener successListener = null;
	/**
	 * Held between the response and the state-2 dialog, so that confirming can store it without
	 * fetching again.
	 */
	private CLWebSiteListDataInfo listDataInfo = null;
	
	public static CLObtainWebsitebUtils getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CLObtainWebsitebUtils();
		}
		return INSTANCE;
	}
	
	/**
	 * Called after the listener is notified; from then on context is null, so no dialog or request
	 * may use this instance.
	 */
	protected void close(){
		INSTANCE = null;
		context = null;
		successListener = null;
	}
	
	public void initiateAcquisition(Context context, SuccessListener successListener) {
		this.context = context;
		this.successListener = successListener;
		obtainipAddress();
	}
	
	private void obtainipAddress() {
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		httpUtils.send(HttpRequest.HttpMethod.GET, context.getString(R.string.site_config_url), new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				
				/*
				 * 获取失败时使用默认配置
				 */
				String saveData = "{\"note\":\"示例旅行->游客端->正式服\",\"list\" :[{\"SOCKET_SERVER\": \"203.0.113.10:9230\",\"PHP_ROOT\" : \"http://api.example/\",\"WEB_PAGE_ROOT\": \"http://web.example/\",\"WEB_ROOT\" : \"http://203.0.113.10:9232/\",\"IMG_ROOT\" : \"http://img.example\",\"MATCH_PAPTH\" : \"http://203.0.113.10:9232/\",\"UPLOAD_PAPTH\": \"http://203.0.113.10:9232\",\"OSS_UPLOAD_PAPTH\" : \"http://oss-cn-shenzhen.aliyuncs.com\"}]}";
				Gson gson = new Gson();
				// Follows the same store, reload, notify and close steps as a successful fetch, so
				// the caller proceeds with the default addresses.
				CLWebSiteListDataInfo dataInfoList =gson.fromJson(saveData, CLWebSiteListDataInfo.class);
				DraftStore.saveWebSiteList(dataInfoList);
				CardTypeUtil.loadServerConfig();
				if (successListener != null) {
					successListener.onObtained();
				}
				close();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (TextUtils.isEmpty(responseInfo.result)) {
					// An empty body shows a retry dialog instead of falling back to the defaults.
					showDialog(R.string.marked_words205);
				}else{
					Gson gson = new Gson();
					try {
						listDataInfo = gson.fromJson(responseInfo.result+"",CLWebSiteListDataInfo.class);// 解析配置
					} catch (JsonParseException e) {
						// A malformed body is handled like a network failure, so the default
						// configuration is used.
						onFailure(null, e.getMessage());
						return;
					}
					// 根据服务器返回状态提示
					CLMarkedWordsDataInfo markedWords = listDataInfo.getServerState();
					// serverState stays null unless the server sends that key; null, or any state
					// other than 1 or 2, goes straight on to storing.
					if (markedWords != null) {
						if (markedWords.getState() == 1) {//提示后退出
							showDialog2(markedWords.getState(),markedWords.getTips());
							return;
						} else if (markedWords.getState() == 2) {//提示后可继续
							showDialog(markedWords.getState(),markedWords.getTips());
							return;
						}
					}
					DraftStore.saveWebSiteList(listDataInfo);
					CardTypeUtil.loadServerConfig();
					if (successListener != null) {
						successListener.onObtained();
					}
					close();
				}
			}
		});
	}

	/**
	 * Shows the text of the given string resource with one redo button; confirming repeats the
	 * request, reusing the context and listener still held.
	 */
	private void showDialog(int requestState) {
		CommonDialog.Builder builder = new CommonDialog.Builder(context);
		builder.setTitle(context.getString(R.string.noticetwo));
		String str = context.getString(requestState);
		builder.setMessage(str);
		builder.setPositiveButton(context.getString(R.string.redo));
		builder.setResultListener(new CommonDialog.Builder.ConfirmListener() {

			@Override
			public void onResult(Boolean result) {
				if (result) {
					obtainipAddress();
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * Shows the server's tips with cancel and ensure. Ensure stores the parsed configuration and
	 * continues. Cancel resets the update checker, finishes every activity and ends the process.
	 */
	private void showDialog(int requestState, String messge) {
		CommonDialog.Builder builder = new CommonDialog.Builder(context);
		builder.setTitle(context.getString(R.string.noticetwo));
		builder.setMessage(messge);
		builder.setNegativeButton(context.getString(R.string.cancel));
		builder.setPositiveButton(context.getString(R.string.ensure));

		builder.setResultListener(new CommonDialog.Builder.ConfirmListener() {

			@Override
			public void onResult(Boolean result) {
				if (result) {
					if (listDataInfo != null) {
						DraftStore.saveWebSiteList(listDataInfo);
						CardTypeUtil.loadServerConfig();
						
						if (successListener != null) {
							successListener.onObtained();
						}
						close();
						
					} else {
						obtainipAddress();
					}
				} else {
					CLUpdateChecker.getInstance().reset();
					ActivityNavigator.finishAll();
					System.exit(0);
				}
			}
		});
		builder.create().show();
	}
	
	
	/**
	 * State 1 dialog: its only button ends the app the same way as cancel in the state-2 dialog,
	 * and nothing is stored.
	 */
	private void showDialog2(int requestState, String messge) {
		CommonDialog.Builder builder = new CommonDialog.Builder(context);
		builder.setTitle(context.getString(R.string.noticetwo));
		builder.setMessage(messge);
		builder.setPositiveButton(context.getString(R.string.ensure));

		builder.setResultListener(new CommonDialog.Builder.ConfirmListener() {

			@Override
			public void onResult(Boolean result) {
				if (result) {
					CLUpdateChecker.getInstance().reset();
					ActivityNavigator.finishAll();
					System.exit(0);
				}
			}
		});
		builder.create().show();
	}
}
