/*
 * Coordinates chat for the whole process: it stores messages through ChatDataStore, sends them
 * over the WebSocket as command 1003, and turns socket, HTTP and download replies into events that
 * its @Subscribe handlers consume. Each send method bumps messageIdSeed and writes a local record
 * through createChatMessage. Image and voice sends first upload the file, packing the group id,
 * extra fields and message id into a flag string that the upload callback splits to build the
 * outgoing payload. startChatSession must run before requestOfflineMessages can do anything, since
 * it sets the 1803 listener that the offline request checks. getBaseEvent maps each command code,
 * download tag or offline URL to the event type the handlers below subscribe to.
 */
package com.pritanex.chat;

import android.content.Context;
import android.text.TextUtils;

import com.chatstore.ChatDataStore;
import com.pritanex.account.login.UserSession;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.chat.event.CLChatMessageEvent;
import com.pritanex.chat.event.CLChatNewsRemoveEvent;
import com.pritanex.chat.event.CLChatSendEvent;
import com.pritanex.chat.event.CLContactCustomerServiceEvent;
import com.pritanex.chat.event.CLEndServiceEvent;
import com.pritanex.chat.event.CLOfflineMessageEvent;
import com.pritanex.chat.event.CLStartServiceEvent;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.network.netdata.chat.CLChatSenadNewsRequestModel;
import com.pritanex.network.netdata.chat.CLChatSenadNewsResponseModel;
import com.pritanex.network.netdata.chat.CLEndServiceResponseModel;
import com.pritanex.network.netdata.chat.CLOffLineChatNewsRequestModel;
import com.pritanex.network.netdata.chat.CLOffLineChatNewsResponseModel;
import com.pritanex.network.netdata.chat.CLStartServiceResponseModel;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.response.SingleResponse;
import com.pritanex.network.socket.connection.WebSocketManager;
import com.pritanex.network.socket.request.SocketRequestPackage;
import com.pritanex.network.socket.response.SocketResponsePackage;
import com.pritanex.network.upload.CLNewGeneralUploadFile;
import com.pritanex.network.upload.SingleImageUploadListener;
import com.pritanex.utils.CLDateUtil;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.DraftStore;
import com.pritanex.utils.ImageUtil;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.filedownload.CLFileDownloadEvent;
import com.pritanex.utils.filedownload.FileDownloader;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.google.gson.Gson;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;
import com.almefen.VoiceRecorder;
import com.xinge.NotificationManager2;
import com.xinge.vo.EBOXGNotificationParamsVO;
import com.xinge.vo.EBOXGServerMsgVO;

import java.util.List;

/**
 * Acts as the EventProducer for every response wrapper it creates, so getBaseEvent decides which
 * event type each reply is delivered as.
 */
public class CLChatHandleManage implements EventProducer {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static CLChatHandleManage instance = null;

	/**
	 * Local message id counter, incremented before each locally built message; resetChat sets it
	 * to 0 and getUnreadCount overwrites it with the store's last id for a group.
	 */
	private long messageIdSeed = 0;
	/**
	 * Group shown in the open chat screen; empty means none, and incoming messages get a seed id
	 * and a chatListener callback only when their group matches it.
	 */
	private String currentGroupId = "";

	/**
	 * Non-null only between startChatSession and stopChatSession, and used as the "session
	 * started" flag by both startChatSession and requestOfflineMessages.
	 */
	private SocketResponsePackage newsResponseListener = null;
	/**
	 * Kept so resetChat can unregister the 2002 and 2003 listeners added by requestServiceStart.
	 */
	private SocketResponsePackage startServiceResponse = null;
	private SocketResponsePackage endServiceResponse = null;

	private ChatListener chatListener = null;
	private NewsSentListener newsSentListener = null;
	private MessageListener messageListener = null;
	private RemoveListener removeListener = null;
	private DownloadListener downloadListener = null;
	private OfflineListener offlineListener = null;

	/**
	 * Set after the first non-empty offline batch; offlineMessageHandle ignores any later replies
	 * while it is true, and stopChatSession does not clear it.
	 */
	private Boolean offlineLoaded = false;
	/**
	 * Limits the offline fetch to one request per session; stopChatSession clears it so the next
	 * session fetches again.
	 */
	private Boolean offlineRequested = false;

	protected CLChatHandleManage() {

	}

	public static CLChatHandleManage getInstance() {
		if (instance == null) {
			instance = new CLChatHandleManage();
		}
		return instance;
	}

	// 保存聊天信息
	public long saveMessageWithCount(CLChatDataResponseModel chatData,
			int pageCount) {
		// The offline handler passes the batch size as pageCount, together with the batch's last
		// message.
		return ChatDataStore.getInstance().saveWithCount(chatData, pageCount);
	}

	public List<CLChatDataResponseModel> getAllMessages() {
		return ChatDataStore.getInstance().getAllLatest();
	}

	// 创建本地聊天信息
	protected CLChatDataResponseModel createChatMessage(long newsId,
			String groupId, int type, String content, String headUrl,
			String name, int newsStatus) {
		TourLog.logDebug("BBBBB", content + "<<<<<<>>>>>>");
		// With no logged-in user nothing is stored and null is returned.
		CLUserEntity user = UserSession.getInstance().getUser();
		CLChatDataResponseModel chatData = null;
		if (user != null) {

			chatData = new CLChatDataResponseModel();
			chatData.setId(newsId);
			chatData.setFrom(user.getId() + "");
			chatData.setTo(groupId);
			chatData.setTime(CLDateUtil.getCurrentTime());
			chatData.setMsg(content);
			chatData.setType(type);
			chatData.setGroupId(groupId);
			chatData.setFromhead(headUrl);// 对方头像
			chatData.setFromname(name);// 对方名

			// The first insert carries the peer's head and name; the update that follows replaces
			// them with the current user's photo and nickname and sets the send status. Text sends
			// pass status 0, uploads pass 2, and a 1003 acknowledgement later sets it to 1.
			insertMessage(chatData);

			chatData.setFromhead(user.getPhoto());// 我的头像
			chatData.setFromname(user.getNickName());// 我的名字
			chatData.setSend(newsStatus);

			updateMessage(chatData);
		}

		return chatData;
	}

	// 获取聊天信息列表
	public List<CLChatDataResponseModel> getMessages(String groupId, int type) {
		return ChatDataStore.getInstance().queryMessages(groupId, type);
	}

	// 更新聊天信息记录
	public long updateMessage(CLChatDataResponseModel chatData) {
		return ChatDataStore.getInstance().update(chatData);
	}

	public void updateMessageContent(String flag, long newsId, int type,
			String content) {
		ChatDataStore.getInstance().updateContent(flag, newsId, type, content);
	}

	// 更新消息状态
	public void updateMessageStatus(String groupId, long newsId, int newsStatus) {
		ChatDataStore.getInstance().updateStatus(groupId, newsId, newsStatus);
	}

	// 插入聊天新信息
	public long insertMessage(CLChatDataResponseModel chatData) {
		return ChatDataStore.getInstance().insert(chatData);
	}

	// 删除某组聊天记录
	public void clearGroup(String groupId) {
		ChatDataStore.getInstance().clearGroup(groupId);
	}

	// 删除某组聊天记录
	public void deleteGroup(String groupId) {
		ChatDataStore.getInstance().deleteGroup(groupId);
	}

	// 获取未读信息数量
	public int getUnreadCount(String groupId) {
		// Side effect: the seed jumps to the store's last id for this group, so ids created
		// afterwards continue from that value.
		messageIdSeed = ChatDataStore.getInstance().getLastMessageId(groupId);
		return ChatDataStore.getInstance().getUnreadCount(groupId);
	}

	// 设置聊天监听器
	public void setChatListener(ChatListener listener) {
		chatListener = listener;
	}

	// 设置消息监听器
	public void setMessageListener(MessageListener listener) {
		messageListener = listener;
	}

	// 设置删除监听器
	public void setRemoveListener(RemoveListener listener) {
		removeListener = listener;
	}

	// 设置新聊天监听器
	public void setNewsSentListener(NewsSentListener listener) {
		newsSentListener = listener;
	}

	// 下载文件
	public String downloadFile(String flag, String url) {

		// Returns a local path when the file is already present, otherwise "" after starting an
		// asynchronous download whose completion arrives as a CLFileDownloadEvent tagged with
		// flag.
		String path = "";

		if (url.indexOf("http://") != -1) {
			int lastSlash = url.lastIndexOf("/");
			String name = "";
			if (lastSlash != -1) {
				name = url.substring(lastSlash + 1, url.length());
			}
			path = FileDownloader.getFilePath(name);
			if (!TextUtils.isEmpty(path))
				return path;
		} else {
			if (FileDownloader.fileExistsAt(url))
				return FileDownloader.getExistingAbsolutePath(url);
		}

		// The "file_download_event" key makes getBaseEvent supply a CLFileDownloadEvent, which
		// onFileDownloadSuccessHandle receives.
		SingleResponse downloadListener = SingleResponse.create(this,
				getBaseEvent("file_download_event"));
		FileDownloader.getInstance().downloadFile(flag, url, downloadListener);
		return "";
	}

	public void setOfflineListener(OfflineListener listener) {
		offlineListener = listener;
	}

	// 发送聊天信息
	protected void sendChatNews(long newsId, String groupId, int newsType,
			String content) {

		TourLog.logDebug("BBBBB", content);

		CLUserEntity user = UserSession.getInstance().getUser();
		if (user != null) {

			CLChatSenadNewsRequestModel model = new CLChatSenadNewsRequestModel();
			model.setId(newsId);
			model.setFrom(user.getId() + "");// 我的id
			model.setTo(groupId);// 对方id
			model.setMsg(content);// content
			model.setType(newsType);// type
			model.setFromhead(user.getPhoto());
			model.setFromname(user.getNickName());

			// A new 1003 listener is registered before each send so the server's reply becomes a
			// CLChatMessageEvent for onChatNewsSendHandle, which marks the message as sent.
			SocketResponsePackage newsResponse = SocketResponsePackage
					.createWithModel(this, false,
							CLChatSenadNewsResponseModel.class,
							getBaseEvent("1003"));

			WebSocketManager.getInstance().addResponseListener(1003,
					newsResponse);
			WebSocketManager.getInstance().send(
					SocketRequestPackage.create(1003, model));
		}
	}

	/**
	 * Resends text under an existing id without writing a new local record.
	 */
	public void sendMessage(long newsId, String groupId, String content) {
		sendChatNews(newsId, groupId, 0, content);
	}

	// 创建并发送文字消息
	public CLChatDataResponseModel sendTextMessage(String groupId,
			String content, String headUrl, String name) {
		// The seed is incremented first so the local record and the socket message carry the same
		// id.
		messageIdSeed++;
		CLChatDataResponseModel chatData = createChatMessage(
				getMessageIdSeed(), groupId, 0, content, headUrl, name, 0);
		sendChatNews(getMessageIdSeed(), groupId, 0, content);
		return chatData;
	}

	/**
	 * Resend path for voice: nothing happens when the recorded duration is not positive, and no
	 * local record is written.
	 */
	public void sendVoiceMessage(long newsId, String groupId, String path) {
		int recordTime = VoiceRecorder.getAudioDuration(path);

		if (recordTime > 0) {
			// For group "g7", 12 seconds and id 5 the flag is "g7#12#5"; the callback splits it
			// into ["g7","12","5"] and sends type 2 with "uploadedUrl&#!12".
			String flag = groupId + "#" + recordTime + "#" + newsId;

			SingleImageUploadListener listener = new SingleImageUploadListener(
					flag, new SingleImageUploadListener.SingleUploadCallback() {

						@Override
						public void onUploaded(Object target, String path) {
							String groupIdFlag = target + "";

							String[] groups = groupIdFlag.split("#", 3);

							long newsId = NumberUtils.parseLong(groups[2]);

							sendChatNews(newsId, groups[0], 2, path + "&#!"
									+ groups[1]);
						}
					});

			CLNewGeneralUploadFile.uploadVoiceFile(path, 1, listener);
		}
	}

	// 发送相册上传图片的聊天消息
	public void sendSingleImageMessage(long newsId, String groupId,
			String path, String newsName, String newsHead) {

		if (!TextUtils.isEmpty(path)) {
			// Flag layout is group#name#head#id; the callback sends type 4 with
			// "uploadedUrl&#!name&#!head" under the parsed id.
			String flag = groupId + "#" + newsName + "#" + newsHead + "#"
					+ newsId;

			SingleImageUploadListener listener = new SingleImageUploadListener(
					flag, new SingleImageUploadListener.SingleUploadCallback() {

						@Override
						public void onUploaded(Object target, String path) {
							String groupIdFlag = target + "";

							String[] groups = groupIdFlag.split("#", 4);

							long newsId = NumberUtils.parseLong(groups[3]);

							sendChatNews(newsId, groups[0], 4, path + "&#!"
									+ groups[1] + "&#!" + groups[2]);
						}
					});

			CLNewGeneralUploadFile.uploadSingleImage(path, 70, 1, listener);
		}

	}

	// 发送聊天消息
	public void sendImageMessage(long newsId, String groupId, String path) {
		// An empty result from readScaledImageSize shows a toast and skips the upload.
		String newPath = ImageUtil.readScaledImageSize(path);
		if (TextUtils.isEmpty(newPath)) {
			ToastUtils.show(R.string.marked_words135);
		} else {
			// Uses "!#!" as the separator. For group "g7", result "r" and id 5 the callback gets
			// ["g7","r","5"] and sends type 1 with "uploadedUrl&#!r".
			String flag = groupId + "!#!" + newPath + "!#!" + newsId;

			SingleImageUploadListener listener = new SingleImageUploadListener(
					flag, new SingleImageUploadListener.SingleUploadCallback() {

						@Override
						public void onUploaded(Object target, String path) {
							String groupIdFlag = target + "";

							String[] groups = groupIdFlag.split("!#!", 3);

							long newsId = NumberUtils.parseLong(groups[2]);

							sendChatNews(newsId, groups[0], 1, path + "&#!"
									+ groups[1]);
						}
					});

			CLNewGeneralUploadFile.uploadSingleImage(path, 70, 1, listener);
		}
	}

	// 发送照片上传的聊天消息
	public CLChatDataResponseModel sendImage(String groupId, String path,
			String headUrl, String name) {
		// The seed is consumed even when the image check below fails and null is returned.
		messageIdSeed++;
		String newPath = ImageUtil.readScaledImageSize(path);
		if (TextUtils.isEmpty(newPath)) {
			ToastUtils.show(R.string.marked_words135);
			return null;
		}

		String flag = groupId + "!#!" + newPath + "!#!" + getMessageIdSeed();

		SingleImageUploadListener listener = new SingleImageUploadListener(
				flag, new SingleImageUploadListener.SingleUploadCallback() {

					@Override
					public void onUploaded(Object target, String path) {
						String groupIdFlag = target + "";
						String[] groups = groupIdFlag.split("!#!", 3);

						long newsId = NumberUtils.parseLong(groups[2]);

						sendChatNews(newsId, groups[0], 1, path + "&#!"
								+ groups[1]);
					}
				});

		// The local record holds the local path, "path&#!newPath", with status 2, while the socket
		// message built in the callback carries the uploaded URL in its place.
		CLChatDataResponseModel chatData = createChatMessage(getMessageIdSeed(),
				groupId, 1, path + "&#!" + newPath, headUrl, name, 2);

		CLNewGeneralUploadFile.uploadSingleImage(path, 70, 1, listener);

		return chatData;
	}

	public CLChatDataResponseModel sendVoice(String groupId, String path,
			String headUrl, String name) {
		// As in sendImage, the seed is incremented before the duration check, so a rejected
		// recording still uses up an id.
		messageIdSeed++;

		int recordTime = VoiceRecorder.getAudioDuration(path);

		if (recordTime <= 0) {
			return null;
		}

		String flag = groupId + "#" + recordTime + "#" + getMessageIdSeed();

		SingleImageUploadListener listener = new SingleImageUploadListener(
				flag, new SingleImageUploadListener.SingleUploadCallback() {

					@Override
					public void onUploaded(Object target, String path) {
						String groupIdFlag = target + "";

						String[] groups = groupIdFlag.split("#", 3);

						long newsId = NumberUtils.parseLong(groups[2]);

						sendChatNews(newsId, groups[0], 2, path + "&#!"
								+ groups[1]);
					}
				});

		// The local content is "path&#!seconds"; the upload callback replaces the path with the
		// uploaded URL before sending.
		CLChatDataResponseModel chatData = createChatMessage(getMessageIdSeed(),
				groupId, 2, path + "&#!" + recordTime, headUrl, name, 2);

		CLNewGeneralUploadFile.uploadVoiceFile(path, 1, listener);

		return chatData;
	}

	// 发送带照片的消息
	public CLChatDataResponseModel sendPhotoMessage(String groupId,
			String path, String clientName, String clientHead, String newsName,
			String newsHead) {
		// Returns null without uploading when path is empty, though the seed has already advanced.
		messageIdSeed++;
		CLChatDataResponseModel chatData = null;

		if (!TextUtils.isEmpty(path)) {
			String flag = groupId + "#" + clientName + "#" + clientHead + "#"
					+ getMessageIdSeed();

			SingleImageUploadListener listener = new SingleImageUploadListener(
					flag, new SingleImageUploadListener.SingleUploadCallback() {

						@Override
						public void onUploaded(Object target, String path) {
							String groupIdFlag = target + "";
							String[] groups = groupIdFlag.split("#", 4);

							long newsId = NumberUtils.parseLong(groups[3]);

							sendChatNews(newsId, groups[0], 4, path + "&#!"
									+ groups[1] + "&#!" + groups[2]);
						}
					});

			// The local type 4 content mirrors the sent one, "path&#!clientName&#!clientHead",
			// with the local path where the upload URL will later go.
			chatData = createChatMessage(getMessageIdSeed(), groupId, 4, path
					+ "&#!" + clientName + "&#!" + clientHead, newsName,
					newsHead, 2);

			CLNewGeneralUploadFile.uploadSingleImage(path, 70, 1, listener);
		}

		return chatData;
	}

	// 开启聊天会话：监听新消息，拉取离线消息并发送欢迎消息
	public void startChatSession() {
		// Runs once per login session; later calls do nothing until stopChatSession clears the
		// listener.
		if (newsResponseListener == null
				&& UserSession.getInstance().isLoggedIn()) {
			// The store is initialised before any listener can deliver messages into it.
			ChatDataStore.getInstance().init(AppConfig.appContext);
			newsResponseListener = SocketResponsePackage.createWithModel(this,
					false, CLChatDataResponseModel.class,
					getBaseEvent("1803"));
			WebSocketManager.getInstance().addResponseListener(1803,
					newsResponseListener);
			// Must follow the listener assignment above, because requestOfflineMessages returns
			// early while newsResponseListener is null.
			requestOfflineMessages();
			sendWelcomeMessage();
		}
	}

	// 关闭聊天会话
	public void stopChatSession() {

		if (newsResponseListener != null) {
			WebSocketManager.getInstance().removeResponseListener(1803,
					newsResponseListener);
			newsResponseListener = null;
		}
		// offlineRequested is cleared but offlineLoaded is left unchanged.
		offlineRequested = false;

	}

	public void setCurrentGroupId(String groupId) {
		currentGroupId = groupId;
	}

	// 重置聊天
	public void resetChat() {
		// The 1803 session listener is untouched here; the service listener fields keep their
		// values after removal.
		messageIdSeed = 0;
		currentGroupId = "";
		if (startServiceResponse != null) {
			WebSocketManager.getInstance().removeResponseListener(2002,
					startServiceResponse);
		}
		if (endServiceResponse != null) {
			WebSocketManager.getInstance().removeResponseListener(2003,
					endServiceResponse);
		}
	}

	// 结束服务
	@Subscribe
	public void endServiceHandle(CLEndServiceEvent event) {
		// Writes the server's end-of-service notice into the chat as a message from group "100".
		CLEndServiceResponseModel responseModel = (CLEndServiceResponseModel) event
				.getTarget();

		if (responseModel != null) {
			CLUserEntity user = UserSession.getInstance().getUser();
			if (user != null) {
				CLChatDataResponseModel model = new CLChatDataResponseModel();
				model.setFrom("100");
				model.setFromname("客服");
				model.setFromhead("http://img.example/upload/companylogo/201212/11/229693.jpg");
				model.setTo(user.getId() + "");
				model.setType(0);
				model.setGroupId("100");
				// The seed id is assigned only when group "100" is open; otherwise the model keeps
				// its default id.
				if (!TextUtils.isEmpty(currentGroupId)
						&& currentGroupId.equals(model.getGroupId())) {
					messageIdSeed++;
					model.setId(messageIdSeed);
				}
				// Content is "overTitle&#&#&uid", e.g. "Done&#&#&42".
				model.setMsg(responseModel.getOverTitle() + "&#&#&"
						+ responseModel.getUid());
				model.setGroupId("100");
				model.setTime(CLDateUtil.getCurrentTime());

				insertMessage(model);
				updateMessage(model);

				// chatListener hears only messages from the open group, while messageListener
				// hears every stored message.
				if (chatListener != null
						&& model.getFrom().equals(currentGroupId)) {

					chatListener.onChatMessage(model);
				}

				if (messageListener != null) {
					messageListener.onMessage(model);
				}
			}
		}

	}

	// 启动服务
	public void requestServiceStart() {
		// 开始服务
		startServiceResponse = SocketResponsePackage.createWithModel(this,
				false, CLStartServiceResponseModel.class,
				getBaseEvent("2002"));

		// Both reply listeners are registered before the 2001 request is sent, so an early reply
		// still has a listener to reach.
		WebSocketManager.getInstance().addResponseListener(2002,
				startServiceResponse);

		// 结束服务
		endServiceResponse = SocketResponsePackage.createWithModel(this, false,
				CLEndServiceResponseModel.class, getBaseEvent("2003"));

		WebSocketManager.getInstance().addResponseListener(2003,
				endServiceResponse);

		// 发送启动服务请求
		WebSocketManager.getInstance().send(
				SocketRequestPackage.create(2001, null));
	}

	public void requestOfflineMessages() {
		// Three guards: no session listener, no login, or a request already made in this session
		// each return without sending.
		if (newsResponseListener == null
				|| !UserSession.getInstance().isLoggedIn() || offlineRequested) {
			return;
		} else {
			offlineRequested = true;
		}

		CLOffLineChatNewsRequestModel model = new CLOffLineChatNewsRequestModel();

		// Only page 0 is requested; the reply arrives as a CLOfflineMessageEvent.
		model.setPageIndex(0);

		ResponseWrapper responseWrapper = ResponseWrapper.create(this, false,
				CLOffLineChatNewsResponseModel.class,
				getBaseEvent(ApiUrls.getOfflineMessageInfoUrl()));

		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.createWithToken(
						ApiUrls.getOfflineMessageInfoUrl(), model),
				responseWrapper);
	}

	// 发送欢迎消息
	protected void sendWelcomeMessage() {
		int uid = UserSession.getInstance().getUserId();
		// Runs once per user id: the "first_entry_<uid>" key is written before the message is
		// built, and any non-empty stored value skips it afterwards.
		if (TextUtils.isEmpty(DraftStore.getString("first_entry_" + uid))) {
			DraftStore.putString("first_entry_" + uid, "示例应用");
			Context context = ActivityNavigator.getCurrentActivity();
			CLChatDataResponseModel model = new CLChatDataResponseModel();
			model.setFrom("1000");
			model.setFromhead("1000");
			model.setTo("");
			model.setType(0);
			messageIdSeed++;
			model.setId(messageIdSeed);
			{
				// With no current activity the message is stored without text or sender name.
				if (context != null) {
					model.setMsg(context.getString(R.string.marked_words148));
					model.setFromname(context
							.getString(R.string.Official_system));
				}
			}
			model.setGroupId("1000");
			model.setTime(CLDateUtil.getCurrentTime());
			insertMessage(model);
			updateMessage(model);
			if (messageListener != null) {
				messageListener.onMessage(model);
			}
		}
	}

	public long getMessageIdSeed() {
		return messageIdSeed;
	}

	public void saveMessage(CLChatDataResponseModel chat) {
		// Saves only group, text and type as that group's latest entry.
		ChatDataStore.getInstance().saveLatest(chat.getGroupId(),
				chat.getMsg(), chat.getType());
	}

	public Boolean isOfflineLoaded() {
		return offlineLoaded;
	}

	public void setOfflineLoaded(Boolean offlineLoaded) {
		this.offlineLoaded = offlineLoaded;
	}

	@Subscribe
	public void offlineMessageHandle(CLOfflineMessageEvent event) {
		CLOffLineChatNewsResponseModel responseModel = (CLOffLineChatNewsResponseModel) event
				.getTarget();

		// A reply is ignored once an earlier non-empty batch was loaded.
		if (responseModel != null && !offlineLoaded) {
			List<CLChatDataResponseModel> chatList = responseModel
					.getMessageList();

			// Each offline message is filed under its sender's group, since these replies come
			// without one set.
			for (CLChatDataResponseModel contact : chatList) {
				contact.setGroupId(contact.getFrom() + "");
				updateMessage(contact);
			}

			int sum = chatList.size();

			// For a batch of three, all three are updated, the third is saved with count 3, and
			// messageListener receives the first. An empty batch leaves offlineLoaded false.
			if (sum > 0) {
				CLChatDataResponseModel last = chatList.get(sum - 1);
				last.setGroupId(last.getFrom() + "");
				saveMessageWithCount(last, sum);
				setOfflineLoaded(true);
				if (offlineListener != null) {
					offlineListener.onOfflineLoaded();
				}
				if (messageListener != null) {
					messageListener.onMessage(chatList.get(0));
				}
			}

		}
	}

	// 聊天消息处理
	@SuppressWarnings("unused")
	@Subscribe
	public void onChatMessageHandle(CLChatSendEvent event) {
		CLChatDataResponseModel responseModel = (CLChatDataResponseModel) event
				.getTarget();
		if (responseModel != null) {
			// 保存到本地
			responseModel.setGroupId(responseModel.getFrom());
			responseModel.setSend(1);
			if (!TextUtils.isEmpty(currentGroupId)
					&& currentGroupId.equals(responseModel.getGroupId())) {
				messageIdSeed++;
				responseModel.setId(messageIdSeed);
			}

			// Voice content is "url&#!seconds"; the file is downloaded under the message's id as
			// tag, which comes back through onFileDownloadSuccessHandle.
			if (responseModel.getType() == 2) {
				String msg = responseModel.getMsg();
				String[] msgs = msg.split("&#!", 2);
				
				String fileName = responseModel.getId() + "";
				String url = msgs[0];
				// 异步下载
				downloadFile(fileName, url);
			}

			insertMessage(responseModel);
			updateMessage(responseModel);
			if (chatListener != null
					&& responseModel.getFrom().equals(currentGroupId)) {

				chatListener.onChatMessage(responseModel);
			}

			if (messageListener != null) {
				messageListener.onMessage(responseModel);
			}

			// Called last, after the message is stored and the listeners have run.
			showNotification(responseModel);
		}
	}

	private void showNotification(CLChatDataResponseModel response) {
		// Notifications are shown only while the app is not in the foreground.
		if (!CardTypeUtil
				.isAppInForeground(ActivityNavigator.getCurrentActivity())) {

			String msg = response.getMsg();

			// The sender id is used both as the notification id and in the JSON params that open
			// the chat activity.
			int uid = NumberUtils.parseInt(response.getFrom());
			Gson gson = new Gson();
			EBOXGServerMsgVO serverMsgVO = new EBOXGServerMsgVO();
			serverMsgVO.setBid(uid);
			serverMsgVO.setT(100);
			String params = gson.toJson(serverMsgVO);

			EBOXGNotificationParamsVO paramsVO = new EBOXGNotificationParamsVO();
			paramsVO.paramObject = params;
			paramsVO.activityID = CLActivityNames.CHAT_ACTIVITY.activityID;
			String title = AppConfig.appContext
					.getString(R.string.cloud_heart_travel);
			// Types 201 to 206 show the text after the first '#', e.g. "x#Hello" gives "Hello";
			// other types show the sender's name followed by a fixed string resource.
			if (response.getType() >= 201 && response.getType() <= 206) { // ChatNewsType
				String[] msgs = msg.split("#", 2);
				if (msgs.length >= 2) {
					msg = msgs[1] + "";
				}
			} else {
				msg = response.getFromname()
						+ AppConfig.appContext.getString(R.string.marked_words225);
			}

			NotificationManager2.getInstance().showNotification(
					ActivityNavigator.getCurrentActivity(), uid, title, msg,
					paramsVO, false, true, true, null);
		}
	}

	@Subscribe
	public void onChatNewsRemoveHandle(CLChatNewsRemoveEvent event) {
		CLChatDataResponseModel responseModel = (CLChatDataResponseModel) event
				.getTarget();
		if (responseModel != null) {

			// The listener is told before the row is deleted, so it still receives the id while
			// the stored message exists.
			if (removeListener != null) {
				removeListener.onNewsRemoved(responseModel.getId());
			}

			ChatDataStore.getInstance().deleteMessage(
					responseModel.getGroupId(), responseModel.getId());

		}
	}

	// 聊天信息发送处理
	@SuppressWarnings("unused")
	@Subscribe
	public void onChatNewsSendHandle(CLChatMessageEvent event) {
		CLChatSenadNewsResponseModel senadNewsResponseModel = (CLChatSenadNewsResponseModel) event
				.getTarget();
		if (senadNewsResponseModel != null) {
			// 保存到本地
			updateMessageStatus(senadNewsResponseModel.getTo(),
					senadNewsResponseModel.getId(), 1);

			if (newsSentListener != null) {
				newsSentListener.onNewsSent(senadNewsResponseModel.getId());
			}
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onFileDownloadSuccessHandle(CLFileDownloadEvent event) {
		// The tag is the flag given to downloadFile; onChatMessageHandle uses the message id, so
		// parsing yields that id.
		String tag = "" + event.getTarget();
		if (!TextUtils.isEmpty(tag)) {
			if (downloadListener != null) {
				downloadListener.onDownloaded(NumberUtils.parseLong(tag));
			}
		}

	}

	// 启动服务请求返回
	@SuppressWarnings("unused")
	@Subscribe
	public void startServiceHandle(CLStartServiceEvent event) {
		CLStartServiceResponseModel responseModel = (CLStartServiceResponseModel) event
				.getTarget();
		if (responseModel != null) {
			CLUserEntity user = UserSession.getInstance().getUser();
			if (user != null) {
				CLChatDataResponseModel model = new CLChatDataResponseModel();
				model.setFrom("100");
				model.setFromname("客服");
				model.setFromhead("http://img.example/upload/companylogo/201212/11/229693.jpg");
				model.setTo(user.getId() + "");
				model.setType(0);
				model.setGroupId("100");
				if (!TextUtils.isEmpty(currentGroupId)
						&& currentGroupId.equals(model.getGroupId())) {
					messageIdSeed++;
					model.setId(messageIdSeed);
				}
				model.setMsg(responseModel.getStartTitle() + "&#&#&"
						+ responseModel.getUid());
				model.setTime(CLDateUtil.getCurrentTime());
				insertMessage(model);
				updateMessage(model);
				if (chatListener != null
						&& model.getFrom().equals(currentGroupId)) {
					chatListener.onChatMessage(model);
				}
			}
		}
	}

	@Override
	public CLBaseEvent getBaseEvent(String type) {
		if (type.equals("2001")) {
			return new CLContactCustomerServiceEvent();
		} else if (type.equals("2002")) {
			return new CLStartServiceEvent();
		} else if (type.equals("2003")) {
			return new CLEndServiceEvent();
		} else if (type.equals("1803")) {
			return new CLChatSendEvent();
		} else if (type.equals("1003")) {
			return new CLChatMessageEvent();
		} else if (type.equals("file_download_event")) {
			return new CLFileDownloadEvent();
		} else if (type.equals(ApiUrls.getOfflineMessageInfoUrl())) {
			return new CLOfflineMessageEvent();
		} else {
			return null;
		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {

		return null;
	}

	/**
	 * Receives messages for the open group only.
	 */
	public interface ChatListener {
		public void onChatMessage(CLChatDataResponseModel chatData);
	}

	/**
	 * Receives every stored incoming, offline, end-of-service and welcome message.
	 */
	public interface MessageListener {
		public void onMessage(CLChatDataResponseModel chatData);
	}

	/**
	 * Called with the removed message's id before the store deletes it.
	 */
	public interface RemoveListener {
		public void onNewsRemoved(long id);
	}

	/**
	 * Called with the id of a message the server acknowledged.
	 */
	public interface NewsSentListener {
		public void onNewsSent(long id);
	}

	/**
	 * Called with the id parsed from a finished download's tag.
	 */
	public interface DownloadListener {
		public void onDownloaded(long id);
	}

	/**
	 * Called once a non-empty offline batch has been stored.
	 */
	public interface OfflineListener {
		public void onOfflineLoaded();
	}
}
