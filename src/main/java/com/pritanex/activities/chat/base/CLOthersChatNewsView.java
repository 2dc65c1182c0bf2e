package com.pritanex.activities.chat.base;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritanex.activities.chat.CLChatEmojiUtils;
import com.pritanex.activities.chat.ChatPopupManager;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ViewUtils;
import com.pritanex.windows.CLActivityNames;
import com.pritanex.windows.ActivityNavigator;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;

/**
 * 他人对话内容视图
 */
public class CLOthersChatNewsView extends FrameLayout implements
		View.OnClickListener {

	/**
	 * Shows one message from the other party: avatar plus one content view chosen by message type.
	 * Touching the content frame opens a long-press popup, or acts as a tap on that message type.
	 */
	private Context context = null;

	// 头像
	private CLGlideHeadImageView headIcon = null;

	// 对话文本控件
	private TextView textView = null;

	// 对话图像控件
	private CLGlideImageView imageView = null;

	// 对话实体
	private CLChatDataResponseModel chatData = null;

	// 语音播放动画控件
	private CLVoicePlayAnimationView voicePlayView = null;

	private int bigPadding = 0;
	private int smallPadding = 0;
	/**
	 * 图片最大的边长
	 */
	private final double maxImageSize = ViewUtils.dpToPx(getContext(), 300);

	private FrameLayout contentFrame = null;

	public CLOthersChatNewsView(Context context) {
		super(context);

		initViews(context);
	}

	public CLOthersChatNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public CLOthersChatNewsView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}

	private float downX = 0;
	private float downY = 0;
	private float touchOffsetY = 0;

	private CLPlaceControl placeControl = null;
	private String imageUrl = "";
	private String extraText = "";

	private int orderId = 0;

	class NewsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean handled = false;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				// Raw Y minus local Y is the frame's top edge on screen, plus bigPadding. For
				// example, raw 800, local 50 and padding 20 give 770, which is passed to the popup
				// as its Y.
				touchOffsetY = downY - event.getY() + bigPadding;

				// Only image messages (type 1) pass the loaded bitmap, so the popup can save it.
				// Other types pass null.
				if (chatData.getType() != 1) {
					ChatPopupManager.getInstance().startLongPress(context, chatData, null,
							(int) downX, (int) touchOffsetY);
				} else {
					ChatPopupManager.getInstance().startLongPress(context, chatData,
							imageView.getBitmap(), (int) downX,
							(int) touchOffsetY);
				}

				handled = true;
				break;
			case MotionEvent.ACTION_UP:
				// Cancel the pending long press before checking it, so it cannot fire after the
				// finger lifts.
				ChatPopupManager.getInstance().cancelLongPress();

				// 未触发长按时按点击处理
				if (!ChatPopupManager.getInstance().isLongPressed()) {
					if (chatData.getType() == 2) {
						if (!voicePlayView.getIsPlayBack()) {
							voicePlayView.startPlayback();
						} else {
							voicePlayView.stopPlayback();
						}

					} else if (chatData.getType() == 4 && null != placeControl) {
						Bundle bundle = new Bundle();
						bundle.putDouble("longitude",
								placeControl.getLongitude());
						bundle.putDouble("latitude",
								placeControl.getLatitude());
						bundle.putString("address",
								placeControl.getAddress());

						ActivityNavigator.startActivity(
								CLActivityNames.BAIDUMAPSACTIVITY,
								bundle);

					} else if (chatData.getType() == 1
							&& !TextUtils.isEmpty(imageUrl)) {
						ArrayList<String> list = new ArrayList<String>();
						list.add(imageUrl);
						PictureSelector.getInstance().preview(list, 0);
					} else {
						openOrderPage();
					}
				}
				handled = true;
				break;
			case MotionEvent.ACTION_MOVE:
				float touchX = Math.abs(event.getRawX() - downX);
				float touchY = Math.abs(event.getRawY() - downY);

				TourLog.logDebug("HHHHH", touchX + ">>>>>>>>>>>>>>"
						+ touchY);

				// Moving 15 px or more on either axis, in raw screen coordinates, turns the
				// gesture from a press into a drag.
				if (touchX >= 15 || touchY >= 15) {
					ChatPopupManager.getInstance().cancelLongPress();
				}

				handled = true;
				break;
			}

			// Only DOWN, UP and MOVE return true; that keeps the rest of the gesture coming to
			// this frame. Other actions return false.
			return handled;
		}

	}

	/**
	 * orderId is only set in setChatNewsData, when the message has an "id#text" form.
	 */
	private void openOrderPage() {
		Bundle bundle = new Bundle();

		switch (chatData.getType()) {
		case 201:
			bundle.putInt("orderId", orderId);
			ActivityNavigator.startActivity(CLActivityNames.CLORDERDETAILACTIVITY, bundle);
			break;
		case 202:
			bundle.putInt("orderId", orderId);
			ActivityNavigator.startActivity(CLActivityNames.CLORDERDETAILACTIVITY, bundle);
			break;
		case 203:// 投诉
			bundle.putInt("orderId", orderId);
			ActivityNavigator.startActivity(CLActivityNames.CLCOMPLAINTACTIVITY, bundle);
			break;
		case 204:
			break;
		case 205:
			break;
		case 206:
			break;
		case 207:
			break;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews(Context context) {
		this.context = context;

		FrameLayout.LayoutParams viewParam = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(context).inflate(
				R.layout.others_chat_news_item, null, false);
		// Inflated without a root, so the layout's own root params are dropped; these MATCH_PARENT
		// params take their place.
		addView(view, viewParam);

		// 头像
		headIcon = (CLGlideHeadImageView) view
				.findViewById(R.id.id_others_chat_news_item_head_icon);

		// 对话IM文字框
		textView = (TextView) view
				.findViewById(R.id.id_others_chat_news_item_textview);

		// 对话IM图像框
		imageView = (CLGlideImageView) view
				.findViewById(R.id.id_others_chat_news_item_imageview);
		// Found through this view, not the inflated one. This works only because the inflated tree
		// was added just above.
		placeControl = (CLPlaceControl) findViewById(R.id.id_others_chat_news_item_placecontrol);

		contentFrame = (FrameLayout) view
				.findViewById(R.id.id_others_chat_news_item_framelayout);
		// The listener is on the content frame only, so touching the avatar starts no popup.
		contentFrame.setOnTouchListener(new NewsTouchListener());

		// 语音IM框
		voicePlayView = (CLVoicePlayAnimationView) view
				.findViewById(R.id.id_others_chat_news_item_voiceplayanimationview);

		bigPadding = (int) context.getResources().getDimension(
				R.dimen.ratio_20px);
		smallPadding = (int) context.getResources().getDimension(
				R.dimen.ratio_8px);
	}

	/**
	 * 设置图片类型的数据
	 * 
	 * @param values
	 */
	private void setImage(String values) {
		contentFrame.setPadding(smallPadding, smallPadding, smallPadding,
				smallPadding);

		imageView.setVisibility(View.VISIBLE);

		// url&#!300;150
		String[] imageValues = values.split("&#!", 2);
		// The message must look like "url&#!width;height", e.g. "url&#!300;150". Without "&#!" or
		// ";", index [1] throws.
		String[] sizes = imageValues[1].split(";", 2);
		int imageWidth = (int) NumberUtils.parseDouble(sizes[0]);
		int imageHeight = (int) NumberUtils.parseDouble(sizes[1]);

		// 缩小比例
		double scale = 1;

		// 只要宽度或高度中有一个超出控件最大值，则进行缩小
		if (imageWidth >= imageHeight && imageWidth > maxImageSize) {
			scale = maxImageSize / imageWidth;
		} else if (imageHeight > maxImageSize) {
			scale = maxImageSize / imageHeight;
		}

		if (scale <= 0) {
			scale = 1;
		}

		// 初始化
		imageView.resetLoading();

		// 设置大小
		imageView.setSize((int) (imageWidth * scale),
				(int) (imageHeight * scale));

		// Kept so a tap can open the preview.
		imageUrl = imageValues[0];
		// 设置图片
		imageView.setBitmapSource(imageValues[0]);
	}

	private void setPlaceNews(String values) {
		contentFrame.setPadding(smallPadding, smallPadding, smallPadding,
				smallPadding);
		placeControl.setVisibility(View.VISIBLE);
		placeControl.setPlaceData(values);
	}

	private void setText(String values) {
		contentFrame.setPadding(bigPadding, bigPadding, bigPadding, bigPadding);
		textView.setVisibility(View.VISIBLE);

		// Text after "&#&#&" is not shown and is kept in extraText. The split limit of 2 leaves
		// any later separator in that part.
		if (values.indexOf("&#&#&") != -1) {
			String[] valueStrings = values.split("&#&#&", 2);
			extraText = valueStrings[1];
			Spannable text = CLChatEmojiUtils.getSmiledText(context,
					valueStrings[0]);
			textView.setText(text, TextView.BufferType.SPANNABLE);
		} else {

			Spannable text = CLChatEmojiUtils.getSmiledText(context, values);
			textView.setText(text, TextView.BufferType.SPANNABLE);
		}

	}

	/**
	 * 显示语音
	 * 
	 * @param duration
	 * @param voiceUrl
	 */
	public void playVoice(long duration, String voiceUrl) {
		// Text and voice get bigPadding; image and place get smallPadding.
		contentFrame.setPadding(bigPadding, bigPadding, bigPadding, bigPadding);
		voicePlayView.setVisibility(View.VISIBLE);

		voicePlayView.setVoiceData(duration, 1, voiceUrl);
	}

	@Override
	public void onClick(View v) {

		if (v.equals(voicePlayView)) {
			if (!voicePlayView.getIsPlayBack()) {
				voicePlayView.startPlayback();
			} else {
				voicePlayView.stopPlayback();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// After detach every view reference is null, so this instance must not be bound or touched
		// again.
		context = null;
		headIcon = null;
		textView = null;
		imageView = null;
		chatData = null;
		voicePlayView = null;
		contentFrame = null;
		placeControl = null;
		imageUrl = null;
		extraText = null;
	}

	/**
	 * 设置数据
	 * 
	 * @param data
	 */
	public void setChatNewsData(CLChatDataResponseModel data) {
		chatData = data;

		headIcon.resetLoading();

		// getFromhead() must be non-null. The values "100" and "1000" show the default drawable
		// instead of loading a URL.
		if (chatData.getFromhead().equals("100")) {
			headIcon.setBitmapSource(R.drawable.person_head);
		} else if (chatData.getFromhead().equals("1000")) {
			headIcon.setBitmapSource(R.drawable.person_head);
		} else {
			headIcon.setBitmapSource(chatData.getFromhead());
		}
		// 默认全部隐藏
		textView.setVisibility(View.GONE);
		// Hide every content view first, so a rebound view shows only the view for the new type.
		// Unlisted types show no content.
		imageView.setVisibility(View.GONE);
		voicePlayView.setVisibility(View.GONE);
		placeControl.setVisibility(View.GONE);

		// 根据消息类型选择显示的视图
		switch (data.getType()) {
		case 0:
			setText(data.getMsg());
			break;
		case 1:
			setImage(data.getMsg());
			break;
		case 2:
			playVoice(data.getId(), data.getMsg());
			break;
		case 4:// 位置
			setPlaceNews(data.getMsg());
			break;
		case 201:
		case 202:
		case 203:// 投诉
		case 204:
		case 205:
		case 206:
		case 207:
			// 订单号#文本
			String value = data.getMsg();
			// Split limit 2 keeps any '#' inside the text. For example, "1024#Paid" gives orderId
			// 1024 and text "Paid". Without '#', the whole message is shown and orderId keeps its
			// earlier value.
			String[] values = value.split("#", 2);
			if (values.length >= 2) {
				orderId = NumberUtils.parseInt(values[0]);
				setText(values[1]);
			}

			else
				setText(value);
			break;
		}
	}

}
