/*
 * A travel-note footer row that shows a note's title text, toggles its like state and opens its
 * comment screen. setItemData binds the note and must run before any click, since both click paths
 * read it. A like click updates the note locally, sends the server request without a callback and
 * posts a CLClickLikeChangeEvent on the shared bus. Items registered on the bus, this one
 * included, then ask a hosting CLTravelsDetailsActivity to refresh its likes. Bus registration
 * happens at construction and is undone when the view detaches.
 */
package com.pritanex.activities.travels.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.travels.CLTravelsDetailsActivity;
import com.pritanex.activities.travels.event.CLClickLikeChangeEvent;
import com.pritanex.base.CLPulseEffectButton;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.pritanex.network.netdata.travelogue.CLTravelsPlatformRequestModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

public class CLTravelLikeTimerItem extends FrameLayout implements View.OnClickListener, EventProducer {
	private Context context = null;
	// 计时器
	private TextView timerText = null;
	// 点赞按钮
	private LinearLayout praiseBox = null;
	// 评论按钮
	private LinearLayout commentBox = null;
	// 点赞按钮
	private CLPulseEffectButton praiseImage = null;
	// 评论按钮
	private TextView commentImage = null;
	// 当前项数据
	private CLTravelNoteInfos noteInfo;
	// 天数
	private int day;

	public CLTravelLikeTimerItem(Context context) {
		super(context);
		init(context);
	}

	public CLTravelLikeTimerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CLTravelLikeTimerItem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Registered at construction, so likeChangeHandle receives events even before the view is
		// attached. The matching unregister is in onDetachedFromWindow.
		EventBusManager.register(this);// 注册 EventBus
		View view = LayoutInflater.from(context).inflate(R.layout.travel_notes_project_item_2, null, false);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 计时器
		timerText = (TextView) view.findViewById(R.id.id_travel_notes_project_item_2_timer_textview);
		// 点赞按钮
		praiseBox = (LinearLayout) view.findViewById(R.id.id_travel_notes_project_item_2_praise_box);
		// 评论按钮
		commentBox = (LinearLayout) view.findViewById(R.id.id_travel_notes_project_item_2_comment_box);
		// 点赞按钮
		praiseImage = (CLPulseEffectButton) view.findViewById(R.id.id_travel_notes_project_item_2_praise_image);
		// 评论按钮
		commentImage = (TextView) view.findViewById(R.id.id_travel_notes_project_item_2_comment_image);
		// 设置事件监听
		praiseImage.setOnClickListener(this);
		commentImage.setOnClickListener(this);
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLClickLikeChangeEvent();
	}

	/**
	 * The classified variant yields null; onClick uses only the no-argument form.
	 */
	@Override
	public CLBaseEvent getBaseEvent(String classify) {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_travel_notes_project_item_2_praise_box:
			case R.id.id_travel_notes_project_item_2_praise_image: {
				// 点赞
				if (UserSession.getInstance().requireLogin()) { return; }
				// Reached only when requireLogin() returned false, so a login prompt leaves the
				// like state and the server untouched.
				CLBaseEvent event = getBaseEvent();
				CLTravelsPlatformRequestModel model = new CLTravelsPlatformRequestModel();
				model.setTravelDateId(noteInfo.getId());
				// admUid acts as the liked flag. A value of 0 sends admType 0, marks the note
				// liked and uses the note id string as the event target. Any other value sends
				// admType 1, marks it unliked and clears the target. Example: admUid 0 on note 42
				// gives admType 0, admUid 1 and target "42".
				if (noteInfo.getAdmUid() == 0) {
					model.setAdmType(0);
					noteInfo.setAdmUid(1);// 点赞
					event.setTarget(noteInfo.getId() + "");// 发射目标
				} else {
					model.setAdmType(1);
					noteInfo.setAdmUid(0);// 取消点赞
					event.setTarget(null);// 发射目标
				}
				// The request carries no callback and the event is posted right after it, so the
				// button state follows the local flag rather than the server reply.
				NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getTravelAdmUrl(), model), null);
				EventBusManager.post(event);
			}
				break;
			case R.id.id_travel_notes_project_item_2_comment_box:
			case R.id.id_travel_notes_project_item_2_comment_image: {
				// 评论
				Bundle bundle = new Bundle();
				// The comment screen receives the note id and the day given through setDay; day is
				// 0 if setDay was never called.
				bundle.putInt("travelDateId", noteInfo.getId());
				bundle.putInt("day", day);
				ActivityNavigator.startActivity(CLActivityNames.TRAVELCOMMENTACTIVITY, bundle);
			}
				break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBusManager.unregister(this);// 反注册 EventBus
		super.onDetachedFromWindow();
	}
	
	/**
	 * 点赞状态改变后立即刷新点赞按钮
	 */
	@Subscribe
	public void likeChangeHandle(CLClickLikeChangeEvent event) {
		// Reacts to every like event on the bus, whichever item posted it. Outside
		// CLTravelsDetailsActivity it does nothing.
		if (context instanceof CLTravelsDetailsActivity) {
			((CLTravelsDetailsActivity) context).refreshLikes();
		}
	}

	public void setDay(int day){
		this.day = day;
	}

	/**
	 * 设置当前项数据
	 */
	public void setItemData(CLTravelNoteInfos data) {
		noteInfo = data;
		timerText.setText(data.getInfoTitle() + "");
		// Only admUid 1 checks the button; any other value shows it unchecked.
		if (data.getAdmUid() == 1) {
			praiseImage.setButtonChecked(true);
		} else {
			praiseImage.setButtonChecked(false);
		}
	}
}
