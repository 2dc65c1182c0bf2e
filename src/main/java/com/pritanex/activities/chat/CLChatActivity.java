/*
 * Drives a one-to-one chat screen. It takes the partner's id, name and avatar either from a
 * notification JSON payload or from intent extras, registers with the shared CLChatHandleManage
 * singleton, and loads stored messages into a ChatAdapter-backed list. Text, emoji, picture,
 * location-result and held-voice input become send calls on the manager, and each returned model
 * is appended to the adapter; incoming, sent, removed and reloaded callbacks update the same
 * adapter. All list scrolling goes through scrollHandler, which reads the shared scrollTarget, and
 * keyboard visibility is inferred from changes to the root layout's bottom edge.
 */
package com.pritanex.activities.chat;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chatstore.ChatDataStore;
import com.pritanex.activities.chat.adapter.ChatAdapter;
import com.pritanex.activities.chat.base.CLExpressionSelector;
import com.pritanex.activities.chat.base.CLMoreFunctionControl;
import com.pritanex.activities.chat.base.CLMyChatNewsView;
import com.pritanex.activities.chat.base.CLSpeechAnimationView;
import com.pritanex.base.CLEditText;
import com.pritanex.base.list.CLChatListView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.network.NetworkConfig;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.network.socket.SocketServerConfig;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.google.gson.Gson;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;
import com.almefen.VoiceRecorder;
import com.xinge.vo.EBOXGServerMsgVO;

import java.util.List;

/**
 * @ClassName CLChatActivity.java
 * @Description 导游聊天界面
 */
public class CLChatActivity extends CLBaseActivity implements CLExpressionSelector.OnExpressionClickListener,CLSpeechAnimationView.OnLimitTimerArriveListener,
	View.OnLayoutChangeListener,PictureSelector.PictureSelectionCallBack,CLEditText.FocusAcquisitionListener,CLEditText.ChangeListener,CLChatListView.PageRequestListener,
	CLChatHandleManage.ChatListener,CLChatHandleManage.RemoveListener,CLChatHandleManage.NewsSentListener,CLChatHandleManage.DownloadListener,
	CLChatHandleManage.OfflineListener{
	private ChatAdapter chatAdapter = null;
	private CLEditText inputEdit = null;
	private TextView speechButton = null;
	private ImageView speechIcon = null;
	private TextView sendButton = null;
	private ImageView keyboardIcon = null;
	private CLSpeechAnimationView speechAnimView = null;
	private CLExpressionSelector expressionSelector = null;
	private CLMoreFunctionControl moreFunctionControl = null;
	private CLChatListView chatListView = null;
	/**
	 * Default partner id. The id "100" is handled specially: it gets the localized custom-service
	 * name, a default avatar when none is passed, and a requestServiceStart call on first resume.
	 */
	private String toId = "100";
	private String toName = "";
	private String toHead = "";
	/**
	 * Unread count from the manager; it is also passed as the page argument to getMessages and as
	 * the second argument to setPageInfo.
	 */
	private int unreadIndex = 0;
	/**
	 * Index read by scrollHandler case 2 when the message is handled, so the value set last before
	 * handling wins; it is written by the load, append, paging and scroll helpers.
	 */
	private int scrollTarget = 0;
	/**
	 * Set once a recording has been finished, so a second call to onLimitTimerArrive (time limit
	 * and finger release) does nothing; ACTION_DOWN clears it.
	 */
	private Boolean speechCancelled = false;
	/**
	 * One third of the screen height in pixels, set in setupTitle; with a 1920 px screen it is
	 * 640, so the root bottom must move by more than 640 px to count as the keyboard opening or
	 * closing.
	 */
	private int keyboardHeightThreshold = 0;
	/**
	 * Number of list rows shown when the input was clicked or focused; updateScrollState compares
	 * it with the adapter count after the keyboard opens.
	 */
	private int visibleItemCount = 0;
	private Boolean keyboardShown = false;
	/**
	 * Every exit path calls super.onCreate, as Android requires. The JSON failure path also
	 * finishes the activity before any listener is registered.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//启用链接
		SocketServerConfig.getInstance().connect(NetworkConfig.socketServer);
		CLChatHandleManage.getInstance().startChatSession();
		// When a notification payload is present, the partner id is its bid. Name and avatar come
		// from ChatDataStore when it has an entry for that id and otherwise stay empty.
		String notificationClick = this.getNotificationClick(); 
		if (!TextUtils.isEmpty(notificationClick)) {
			Gson gson = new Gson();
			EBOXGServerMsgVO eboxgServerMsgVO;
			try {
				 eboxgServerMsgVO = gson.fromJson(notificationClick, EBOXGServerMsgVO.class);
			} catch (Exception e) {
				TourLog.logInfo("服务器推送数据异常，无法转换json");
				super.onCreate(savedInstanceState);
				finish();
				return;
			}
			toId = eboxgServerMsgVO.getBid()+"";
			CLChatDataResponseModel chatData = ChatDataStore.getInstance().getChatData(toId);
			if (chatData != null) {
				toHead = chatData.getFromhead();
				toName = chatData.getFromname();
			}
		} else {
			// Each intent extra overrides its default only when present; with no fromid extra the
			// partner stays "100".
			Bundle data = this.getIntentParams();
			if (data != null && data.containsKey("fromid")) {
				toId = data.getString("fromid");
			}
			if (data != null && data.containsKey("fromhead")) {
				toHead = data.getString("fromhead");
			} else {
				// The default avatar applies only to partner "100" and only when no fromhead extra
				// was given.
				if (toId.equals("100")) {
					toHead = "http://img.example/upload/companylogo/201212/11/229693.jpg";
				}
			}
			if (data != null && data.containsKey("fromname")) {
				toName = data.getString("fromname");
			}
			// For partner "100" the localized custom-service name replaces any fromname extra.
			if (toId.equals("100")) {
				toName = this.getString(R.string.custom_service);
			}
		}

		// These three listeners are cleared again in onDestroy; the chat listener is registered
		// later, in onFirstResume.
		CLChatHandleManage.getInstance().setNewsSentListener(this);
		CLChatHandleManage.getInstance().setRemoveListener(this);
		CLChatHandleManage.getInstance().setOfflineListener(this);
		CLChatHandleManage.getInstance().setCurrentGroupId(toId);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onFirstResume() {
		// The unread count is read first and then used as the page argument to getMessages, so the
		// initial load and the list's page info share one value.
		super.onFirstResume();
		CLChatHandleManage.getInstance().deleteGroup(toId);
		//监听信息
		CLChatHandleManage.getInstance().setChatListener(this);
		//获取本地新消息
		unreadIndex = CLChatHandleManage.getInstance().getUnreadCount(toId);
		//获取所有消息
		loadMessages(CLChatHandleManage.getInstance().getMessages(toId,unreadIndex),unreadIndex);
		
		//请求焦点
		focusView(this.titleLayout);
		if (toId.equals("100")) {
			CLChatHandleManage.getInstance().requestServiceStart();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		//更新已读
		CLChatHandleManage.getInstance().deleteGroup(toId);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Detaches from the picture selector and the manager before super.onDestroy. Afterwards
		// the views and partner fields are nulled, so callbacks that check chatAdapter for null do
		// nothing.
		PictureSelector.getInstance().release(this);
		CLChatHandleManage.getInstance().setNewsSentListener(null);
		CLChatHandleManage.getInstance().setRemoveListener(null);
		CLChatHandleManage.getInstance().setOfflineListener(null);
		CLChatHandleManage.getInstance().resetChat();
		super.onDestroy();
		//回收资源
		this.chatAdapter = null;
		this.inputEdit = null;
		this.speechButton = null;
		this.speechIcon = null;
		this.sendButton = null;
		this.keyboardIcon = null;
		this.speechAnimView = null;
		this.expressionSelector = null;
		this.moreFunctionControl = null;
		this.chatListView = null;
		this.toId = null;
		this.toName = null;
		this.toHead = null;
	}
	
	/**
     * 设置标题栏与根布局，并初始化聊天界面的控件
     * @param titleId 标题（未使用，以聊天对象名称作为标题）
     * @param showTitleBar 是否显示标题栏
     * @param layoutResID 根布局的资源Id
     * @param bgResource 根布局背景
     */
	@Override
	protected void setupTitle(String titleId, Boolean showTitleBar,
			int layoutResID, int bgResource) {
		// titleId and showTitleBar are ignored: the title is always toName, the bar is always
		// shown and the layout is always chat_activity, so toName and toHead must already be set.
		super.setupTitle(toName, true, R.layout.chat_activity, bgResource);
		//聊天列表
		this.chatAdapter = new ChatAdapter(this,toName,toHead);
		chatListView = (CLChatListView) this.findViewById(R.id.id_chat_activity_chatlistview);
		chatListView.setAdapter(chatAdapter);
		//设置不显示黑线
		chatListView.setDivider(getResources().getDrawable(R.drawable.dividers_style_1_00ffffff));
		// A ColorDrawable with color 0 is fully transparent, so pressed rows show no highlight.
		chatListView.setSelector(new ColorDrawable(0));
		// The list calls back onPageRequested when older history is wanted.
		chatListView.setonRefreshListener(this);
		//输入框
		this.inputEdit = (CLEditText) this.findViewById(R.id.id_chat_activity_textview);
		this.inputEdit.setOnClickListener(this);
		this.inputEdit.setOnChangeCallBack(this);
		this.inputEdit.setOnFocusAcquisitionListener(this);
		//发送按钮
		this.sendButton = (TextView) this.findViewById(R.id.id_chat_activity_send_btn);
		this.sendButton.setOnClickListener(this);
		//多功能按钮
		ImageView othersButton = (ImageView) this.findViewById(R.id.id_chat_activity_more_btn);
		othersButton.setOnClickListener(this);
		//表情按钮
		ImageView lookButton = (ImageView) this.findViewById(R.id.id_chat_activity_look_btn);
		lookButton.setOnClickListener(this);
		this.speechIcon = (ImageView) this.findViewById(R.id.id_chat_activity_speech_icon);
		this.speechIcon.setOnClickListener(this);
		//语音按钮
		this.speechButton = (TextView) this.findViewById(R.id.id_chat_activity_on_speech);
		// Uses a touch listener rather than a click so that press, slide and release can each
		// drive the recorder.
		this.speechButton.setOnTouchListener(new SpeechTouchListener());
		//键盘按钮
		this.keyboardIcon = (ImageView) this.findViewById(R.id.id_chat_activity_keyboard_icon);
		this.keyboardIcon.setOnClickListener(this);
		this.speechAnimView = (CLSpeechAnimationView) this.findViewById(R.id.id_chat_activity_speechanimationview);
		this.speechAnimView.setOnLimitTimerArriveListener(this);
		//表情选则器
		this.expressionSelector = (CLExpressionSelector) this.findViewById(R.id.id_chat_activity_expressionselector);
		this.expressionSelector.setOnClickExpressionListener(this);
		//更多功能选择器
		this.moreFunctionControl = (CLMoreFunctionControl) this.findViewById(R.id.id_chat_activity_morefunctioncontrol);
		this.moreFunctionControl.setOnPictureSelectionCallBack(this);
		//监听键盘弹出与隐藏
		keyboardHeightThreshold = AppConfig.getHeightPixels() / 3;
		// Root layout changes feed onLayoutChange, which detects the keyboard against
		// keyboardHeightThreshold.
		this.rootView.addOnLayoutChangeListener(this);
		//点击空白区域
		this.chatListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Tapping the list while the keyboard is up moves focus to the title. Returning
				// false lets the list still handle the touch and scroll.
				if (keyboardShown) {
					focusView(titleLayout);
				}
				return false;
			}
		});
	}
	
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Both bottoms must be non-zero, which skips the first layout pass. Example: threshold
		// 640, oldBottom 1800, bottom 1000 gives a shrink of 800, so the keyboard counts as shown;
		// the reverse change counts as hidden. Smaller changes keep the flag, but it is still
		// pushed to ChatPopupManager on every call.
		if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyboardHeightThreshold)){
			//键盘弹出
			this.keyboardShown = true;
			this.updateScrollState();
		}else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyboardHeightThreshold)){
			//键盘隐藏
			this.keyboardShown = false;
		}
		ChatPopupManager.getInstance().setKeyboardShown(keyboardShown); 
	}
	
	/**
	 * Clears keyboardShown right away instead of waiting for the layout change that follows the
	 * focus move.
	 */
	private void focusView(View view) {
		this.keyboardShown = false;
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
        view.requestFocusFromTouch();
	}
	
	/**
	 * 列表滚动处理Handler
	 */
	protected Handler scrollHandler =  new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		// Cases 0 and 1 both call smoothScrollToPosition with the list view's getBottom()
    		// value; case 2 jumps straight to scrollTarget with setSelection.
    		switch (msg.what) {
    		case 0:
    			chatListView.smoothScrollToPosition(chatListView.getBottom());
    			break;
    		case 1:
    			chatListView.smoothScrollToPosition(chatListView.getBottom());
    			break;
    		case 2:
    			chatListView.setSelection(scrollTarget);
    			break;
    		}
    	} 
    };
	/**
	 * 发送选择返回的位置信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result is treated as a location pick, whatever the request or result code.
		// The three strings go to sendPhotoMessage, and appendMessage ignores a null return.
		if (data != null) {
			Bundle bundle = this.getReturnData(data);
			String coordinate = bundle.getString("coordinate");
			String addressString = bundle.getString("address");
			String photograph = bundle.getString("photograph");
			this.appendMessage(CLChatHandleManage.getInstance().sendPhotoMessage(toId, photograph, coordinate, addressString,toHead,toName));
		}
	}
	/**
	 * 这是一个点击监听
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// super.onClick runs first, so base-class handling happens before the chat-specific cases.
		super.onClick(view);
		switch (view.getId()) {
		//点击输入按钮
		case R.id.id_chat_activity_textview:
			//获取当前可视情况以便设置滚动条的位置
			visibleItemCount = chatListView.getDisplayItemNum();
			break;
		//发送文本
		case R.id.id_chat_activity_send_btn:
			// The send button is visible only while the text is non-empty (see onTextChanged2), so
			// this path normally sends non-empty text.
			String content = this.inputEdit.getEditableText().toString();
			this.appendMessage(CLChatHandleManage.getInstance().sendTextMessage(toId,content,toHead,toName));
			this.inputEdit.setText("");
			break;
		//更多
		case R.id.id_chat_activity_more_btn:
			// Toggles the more-functions panel, always hides the emoji panel, and moves focus onto
			// the panel; the delayed scroll happens only when every message fits on screen.
			if (this.moreFunctionControl.getVisibility() == View.GONE) {
				this.moreFunctionControl.setVisibility(View.VISIBLE);
			} else {
				this.moreFunctionControl.setVisibility(View.GONE);
			}
			this.expressionSelector.setVisibility(View.GONE);
			focusView(moreFunctionControl);
			scrollToLastDelayed(10);
			break;
		//表情图标
		case R.id.id_chat_activity_look_btn:
			// Besides toggling the emoji panel, this switches the bar back to text mode and hides
			// the more-functions panel.
			if (this.expressionSelector.getVisibility() == View.GONE) {
				this.expressionSelector.setVisibility(View.VISIBLE);
			} else {
				this.expressionSelector.setVisibility(View.GONE);
			}
			//其他控件
			this.moreFunctionControl.setVisibility(View.GONE);
			this.inputEdit.setVisibility(View.VISIBLE);
			this.speechButton.setVisibility(View.GONE);
			this.speechIcon.setVisibility(View.VISIBLE);
			this.keyboardIcon.setVisibility(View.GONE);
			focusView(expressionSelector);
			scrollToLastDelayed(10);
			break;
		//键盘按钮
		case R.id.id_chat_activity_keyboard_icon:
			this.inputEdit.setVisibility(View.VISIBLE);
			this.speechButton.setVisibility(View.GONE);
			this.speechIcon.setVisibility(View.VISIBLE);
			this.keyboardIcon.setVisibility(View.GONE);
			break;
		//语音按钮
		case R.id.id_chat_activity_speech_icon:
			// Voice mode hides both panels and the text field and shows the hold-to-talk button
			// with a keyboard icon for switching back.
			this.moreFunctionControl.setVisibility(View.GONE);
			this.expressionSelector.setVisibility(View.GONE);
			this.inputEdit.setVisibility(View.GONE);
			this.speechButton.setVisibility(View.VISIBLE);
			this.speechIcon.setVisibility(View.GONE);
			this.keyboardIcon.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * 收到新的聊天消息
	 */
	@Override
	public void onChatMessage(CLChatDataResponseModel model) {
		// The delayed scroll is scheduled before addMessage, so its fit check uses the count
		// without the new message, but the handler runs after the add.
		if (this.chatAdapter != null) {
			this.scrollToLastDelayed(10);
			this.chatAdapter.addMessage(model);
		}
	}
	
	/**
	 * 删除指定消息并刷新列表
	 */
	@Override
	public void onNewsRemoved(long id) {
		if (this.chatAdapter != null) {
    		List<CLChatDataResponseModel> newsList = this.chatAdapter.getMessages();
    		// Linear search by id. Only the first match is removed, and the loop breaks at once so
    		// it never indexes past the shortened list; the adapter is notified even when nothing
    		// matched.
    		if (newsList != null && newsList.size() > 0) {
    			int size = newsList.size();
    			for (int i = 0; i < size; i++) {
    				CLChatDataResponseModel model = newsList.get(i);
					if (model != null && model.getId() == id) {
						//删除
						newsList.remove(i);
						break;
					}
				}
    			this.chatAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * 用于消息发送状态处理
	 */
	@Override
	public void onNewsSent(long messageId) {
		if (this.chatAdapter != null) {
			// Marks the model sent (send = 1), then refreshes only the visible row whose
			// CLMyChatNewsView carries that id instead of notifying the whole adapter. Each
			// visible child is cast to LinearLayout.
			CLChatDataResponseModel messageById = this.chatAdapter.getMessageById(messageId);
			if (messageById != null) {
				messageById.setSend(1);
				if (this.chatListView != null && this.chatListView.getChildCount() > 0) {
					int count = this.chatListView.getChildCount(); 
					for (int i = 0; i < count; i++) {
						LinearLayout childView = (LinearLayout) this.chatListView.getChildAt(i);
						CLMyChatNewsView chatNewsView = (CLMyChatNewsView) childView.findViewById(R.id.id_chat_news_item_mychatnewsview);
						if (chatNewsView != null && chatNewsView.getVisibility() == View.VISIBLE && chatNewsView.getNewsId() == messageId) {
							chatNewsView.setChatNewsData(messageById);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 重新加载聊天对象信息与消息列表
	 */
	@Override
	public void onOfflineLoaded() {
		// Refreshes the partner's name, avatar and title from ChatDataStore, then clears and
		// reloads messages the same way onFirstResume does.
		if (this.chatAdapter != null) {
			CLChatDataResponseModel chatData = ChatDataStore.getInstance().getChatData(toId);
			if (chatData != null) {
				toHead = chatData.getFromhead();
				toName = chatData.getFromname();
				this.titleView.setText(toName);
			}
			this.chatAdapter.clearMessages();
			unreadIndex = CLChatHandleManage.getInstance().getUnreadCount(toId);
			this.loadMessages(CLChatHandleManage.getInstance().getMessages(toId,unreadIndex),unreadIndex);
		}
	}
	
	@Override
	public void onDownloaded(long downloadId) {
		
	}
	
	/**
	 * 加载页回调
	 */
	@Override
	public void onPageRequested(int nextPage) {
		// Older messages go in front. Selecting messages.size() keeps the previously first row in
		// place: with 20 prepended, the old top row is now at index 20.
		List<CLChatDataResponseModel> messages = CLChatHandleManage.getInstance().getMessages(toId,nextPage);
		if (this.chatAdapter != null) {
			scrollTarget = messages.size();
			this.chatAdapter.prependMessages(messages);
			this.chatListView.setSelection(scrollTarget);
			this.chatListView.setPageInfo(nextPage, unreadIndex);
		}
	}
	/**
	 * 获取焦点回调
	 */
	@Override
	public void onFocusAcquired(View view, boolean hasFocus) {
		//获取当前可视情况以便设置滚动条的位置
		visibleItemCount = chatListView.getDisplayItemNum();
		// When the input gains focus, both panels are hidden so the keyboard takes their place.
		if (hasFocus) {
			this.expressionSelector.setVisibility(View.GONE);
			this.moreFunctionControl.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 输入变化回调 
	 */
	@Override
	public void onTextChanged2(CLEditText editText) {
		String content = editText.getEditableText().toString();
		// Empty text shows the voice icon and hides send; any text does the reverse.
		if (TextUtils.isEmpty(content)) {
			this.speechIcon.setVisibility(View.VISIBLE);
			this.sendButton.setVisibility(View.GONE);
		} else {
			this.sendButton.setVisibility(View.VISIBLE);
			this.speechIcon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 图片选择回调
	 */
	@Override
	public void setOnPictureSelectionCallBack(List<String> photoList) {
		// Only the first selected photo is sent; an empty list sends nothing.
		if (photoList.size() > 0) {
			this.appendMessage(CLChatHandleManage.getInstance().sendImage(toId, photoList.get(0),toHead,toName));
		}
	}
	
	@Override
	public void onExpressionClick(String data) {
		// Non-delete keys append the smiley text at the end of the input, not at the cursor.
		if (!data.equals("delete_expression")){ // 不是删除键，显示表情
			this.inputEdit.append(CLChatEmojiUtils.getSmiledText(this, data));
		} else {
			if (!TextUtils.isEmpty(this.inputEdit.getText())){
				int selectionStart = this.inputEdit.getSelectionStart();// 获取光标的位置
				// At cursor position 0 nothing is deleted. Example: with "hi[smile]" and the
				// cursor at 9, the last character is ']', the last '[' is at 2, and if "[smile]"
				// is a known key the range 2..9 is removed, leaving "hi"; otherwise only ']' is
				// deleted.
				if (selectionStart > 0) {
					String body = this.inputEdit.getText().toString();
					String tempStr = body.substring(0, selectionStart);
					if (!tempStr.substring(selectionStart - 1, selectionStart).equals("]")) {
						// 光标前不是表情结尾，只删除一个字符
						this.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
					} else {
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
						if (i != -1) {
							CharSequence cs = tempStr.substring(i, selectionStart);
							if (CLChatEmojiUtils.containsKey(cs.toString())) {
								//根据表情选择器分割字符串
								this.inputEdit.getEditableText().delete(i,selectionStart);
							} else {
								this.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
							}
						} else {
							this.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
						}
					}
				}
			}
		}
	}
	/**
	 * 引导器时间到达回调
	 */
	@Override
	public Boolean onLimitTimerArrive() {
		// Reached from both the time-limit listener and finger release; only the first call after
		// ACTION_DOWN ends the recording. A slid-up tape state cancels the recording; otherwise it
		// stops and is sent, unless its duration is zero or less, which shows a toast and sends
		// nothing. The result is always true.
		Boolean flag = true;
		if (speechCancelled) {
			flag = true;
		} else {
			speechCancelled = true;
			this.speechButton.setBackgroundResource(R.drawable.rectangle_frame_ffffff_969696);
			this.speechButton.setText(R.string.marked_words126);
			Boolean tapeCancelled = this.speechAnimView.getTapeState();
			this.speechAnimView.setVisibility(View.GONE);
			if (tapeCancelled) {
				VoiceRecorder.getInstance().cancelRecording();
			} else {
				VoiceRecorder.getInstance().stopRecording();
				long audioDuration = VoiceRecorder.getAudioDuration(VoiceRecorder.getInstance().getFilePath());
	            if(audioDuration<=0){
					ToastUtils.show(R.string.marked_words129);
					return true;
				}
	            this.appendMessage(CLChatHandleManage.getInstance().sendVoice(toId, VoiceRecorder.getInstance().getFilePath(),toHead,toName));
			}
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 手指触碰屏幕处理类
	 */
	class SpeechTouchListener implements View.OnTouchListener {
        
		@Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN clears speechCancelled and starts recording with the animation view's
            // handler. During a move, a negative y means the finger is above the button, which
            // marks the recording for cancel. Release finishes through onLimitTimerArrive; any
            // other action returns false.
            boolean flag = true;
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:       // 发生触屏动作
            	speechCancelled = false;
            	speechButton.setBackgroundResource(R.drawable.rectangle_frame_cccccc_969696);
            	speechButton.setText(R.string.marked_words127);
            	speechAnimView.setVisibility(View.VISIBLE);
            	speechAnimView.setTapeState(false);
            	VoiceRecorder.getInstance().startRecording(speechAnimView.getHandler());
            	break;
            case MotionEvent.ACTION_UP:         // 手指离屏动作  
            	//把flag和限时器接受的消息重合使用，都当做Boolean处理
            	flag = onLimitTimerArrive();
            	break;
            case MotionEvent.ACTION_MOVE:      // 触屏后滑动动作  
        		if (event.getY() < 0) {
        			speechAnimView.setTapeState(true);
        			speechButton.setText(R.string.release_to_cancel);
        		} else {
        			speechAnimView.setTapeState(false);
        			speechButton.setText(R.string.marked_words127);
        		}
            	break;
            default:
                flag = false;
            	break;
            }
            return flag;
        }
    	
    }
	
	/**
	 * 刷新界面
	 */
	private void loadMessages(List<CLChatDataResponseModel> messages,int selectPage) {
		// Replaces the adapter contents and jumps immediately (case 2) to the last index; with no
		// messages scrollTarget becomes -1.
		if (this.chatAdapter != null) {
			this.chatAdapter.replaceMessages(messages);
		}
		this.chatListView.setPageInfo(selectPage, unreadIndex);
		scrollTarget = this.chatAdapter.getCount() - 1;
		scrollHandler.sendMessage(scrollHandler.obtainMessage(2));
	}
	/**
	 *  更新滑动状态
	 */
	private void updateScrollState() {
		// Sets scrollTarget to the full count, not count - 1, and scrolls (case 1) only if the
		// rows visible before the keyboard opened covered every message.
		if (this.chatAdapter == null) {
			return;
		}
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				scrollTarget = chatAdapter.getCount();
				if (visibleItemCount >= scrollTarget) {
					//滑动到底部
					scrollHandler.sendMessage(scrollHandler.obtainMessage(1));
				}
			}
		});
	
	}
	/**
	 * 信息滑动处理
	 */
	protected void appendMessage(CLChatDataResponseModel model) {
		// A null model from a send call is ignored; otherwise the new row is added and case 0
		// scrolls toward the bottom.
		if (this.chatAdapter != null && model != null) {
			this.chatAdapter.addMessage(model);
			scrollTarget = this.chatAdapter.getCount() -1;
			scrollHandler.sendMessage(scrollHandler.obtainMessage(0));
		}
	}
	protected void scrollToLastDelayed(int delayMillis) {
		// Scrolls only when every item fits on screen. Example: 5 rows shown and 3 messages
		// scrolls; 5 shown and 30 messages leaves the position alone.
		int displayNum = chatListView.getDisplayItemNum();
		int count = this.chatAdapter.getCount();
		if (displayNum >= count) {
			scrollTarget = this.chatAdapter.getCount()-1;
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(0), delayMillis);
		}
	}
}
