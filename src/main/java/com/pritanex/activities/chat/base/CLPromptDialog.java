package com.pritanex.activities.chat.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.chat.event.CLChatNewsRemoveEvent;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.utils.ImageUtil;
import com.skyours.tourguide.R;

public class CLPromptDialog extends Dialog {

	/**
	 * 支持设置主题
	 * 
	 * @param context
	 * @param theme
	 */
	public CLPromptDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Builds the long-press popup with save and delete actions. It registers on the event bus when
	 * built and unregisters in release(), which runs after every click on the popup.
	 */
	public static class Builder implements View.OnClickListener, EventProducer {
		// 父活动上下文
		private Context context = null;
		// 弹窗对象
		private CLPromptDialog dialog = null;

		// 位置
		private int posX = 0;
		private int posY = 0;

		// 视图控件
		private View anchorView = null;
		private TextView conserveView;
		private TextView deleteView;

		// 对应的实体
		private CLChatDataResponseModel chatData = null;
		private Bitmap bitmap = null;

		public Builder(Context context) {
			this.context = context;
			EventBusManager.register(this);
		}

		/**
		 * 设置显示位置
		 * 
		 * @param posX
		 * @param posY
		 * @return
		 */
		public Builder setPosition(int posX, int posY) {
			this.posX = posX;
			this.posY = posY;

			return this;
		}

		/**
		 * 设置绑定的数据
		 * 
		 * @param atom
		 * @return
		 */
		public Builder setData(CLChatDataResponseModel atom, Bitmap mapBitmap) {
			this.chatData = atom;
			this.bitmap = mapBitmap;
			return this;
		}

		/**
		 * 创建
		 * 
		 * @return
		 */
		@SuppressLint("InflateParams")
		public CLPromptDialog create() {
			// setData must be called first; chatData.getType() is read below.
			dialog = new CLPromptDialog(context, R.style.jtseasondialog);
			anchorView = LayoutInflater.from(context).inflate(
					R.layout.prompt_control, null, false);

			conserveView = (TextView) anchorView
					.findViewById(R.id.id_prompt_control_conserve);
			conserveView.setOnClickListener(this);
			deleteView = (TextView) anchorView
					.findViewById(R.id.id_prompt_control_delete);
			deleteView.setOnClickListener(this);
			conserveView.setVisibility(View.GONE);
			// Save is offered only for images, the one type the caller sends a bitmap for.
			if (chatData.getType() == 1) {
				// 图片
				conserveView.setVisibility(View.VISIBLE);
			}

			dialog.addContentView(anchorView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));

			// 点击外部可以消失
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();

			// 添加视图监听事件
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(outMetrics);

			// Before layout the anchor's width and height are 0, so the placement below is only a
			// first guess. Once measured, this listener moves the popup. Example: posX 500, width
			// 200 gives x 400; posY 700, height 60 gives y 580. It removes itself first so it runs
			// only once.
			anchorView.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							anchorView.getViewTreeObserver()
									.removeOnPreDrawListener(this);
							Window popupWindow = dialog.getWindow();
							android.view.WindowManager.LayoutParams layoutParams = popupWindow.getAttributes();

							layoutParams.x = posX
									- anchorView.getWidth()
									/ 2;
							layoutParams.y = posY
									- anchorView.getHeight()
									* 2;

							popupWindow.setAttributes(layoutParams);
							return true;
						}
					});

			// 位置
			android.view.WindowManager.LayoutParams layoutParams = window
					.getAttributes();
			layoutParams.x = posX - anchorView.getWidth() / 2;
			layoutParams.y = posY
					- anchorView.getHeight();
			layoutParams.dimAmount = 0.1f;

			// TOP|LEFT makes x and y offsets from the screen's top-left corner.
			window.setGravity(Gravity.TOP | Gravity.LEFT);
			window.setAttributes(layoutParams);

			return dialog;
		}

		/**
		 * 释放资源
		 */
		public void release() {
			EventBusManager.unregister(this);
			if (null != dialog && dialog.isShowing()) {
				dialog.cancel();
				dialog.dismiss();
			}

			dialog = null;
			conserveView = null;
			deleteView = null;
			chatData = null;
			anchorView = null;
		}

		@Override
		public CLBaseEvent getBaseEvent() {
			return new CLChatNewsRemoveEvent();
		}

		@Override
		public CLBaseEvent getBaseEvent(String eventName) {
			return null;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_prompt_control_conserve:
				if (null != bitmap) {
					// 格式：图片url&#!宽;高
					String value = chatData.getMsg();
					String[] imageValues = value.split("&#!", 2);

					String pictureName = "";

					int check2 = 0;

					// 查找左斜杠
					check2 = imageValues[0].lastIndexOf("/");

					// 左斜杠之后的部分必为文件名
					if (check2 != -1) {
						// The file name is everything after the last '/' of the URL. With no '/',
						// the name stays empty.
						pictureName = imageValues[0].substring(check2 + 1,
								imageValues[0].length());
					}

					ImageUtil.saveBitmapToFile(bitmap, pictureName, 100);
				}

				break;
			case R.id.id_prompt_control_delete:
				CLBaseEvent event = getBaseEvent();
				if (event != null) {
					// The delete event carries the message as its target.
					event.setTarget(chatData);
					EventBusManager.post(event);
				}
				break;
			default:
				break;
			}

			// Any click closes the popup and drops its references and bus registration.
			release();
		}

	}
}
