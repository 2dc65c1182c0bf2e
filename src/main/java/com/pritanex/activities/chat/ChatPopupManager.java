package com.pritanex.activities.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritanex.busEvent.EventBusManager;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.chat.event.CLChatNewsRemoveEvent;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.ImageUtil;

/**
 * @className ChatPopupManager
 * @description 聊天消息的长按菜单：按住消息超过长按时间后，在消息上方弹出 复制/保存/删除 菜单
 */
public class ChatPopupManager {
	private static ChatPopupManager instance = null;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PopupWindow popupWindow = null;
	private Runnable pendingPopup = null;
	private boolean longPressed = false;
	private boolean keyboardShown = false;

	protected ChatPopupManager() {

	}

	public static ChatPopupManager getInstance() {
		if (instance == null) {
			instance = new ChatPopupManager();
		}
		return instance;
	}

	/**
	 * 按下消息时调用，到达长按时间后弹出菜单
	 * @param bitmap 图片消息的图片（可保存），其他消息为 null
	 * @param x 按下位置的屏幕横坐标
	 * @param y 消息气泡顶部的屏幕纵坐标
	 */
	public void startLongPress(final Context context, final CLChatDataResponseModel chatData,
			final Bitmap bitmap, final int x, final int y) {
		dismiss();
		cancelLongPress();
		longPressed = false;
		pendingPopup = new Runnable() {
			@Override
			public void run() {
				pendingPopup = null;
				longPressed = true;
				showMenu(context, chatData, bitmap, x, y);
			}
		};
		handler.postDelayed(pendingPopup, ViewConfiguration.getLongPressTimeout());
	}

	/**
	 * 抬起或移动手指时调用，取消尚未弹出的菜单
	 */
	public void cancelLongPress() {
		if (pendingPopup != null) {
			handler.removeCallbacks(pendingPopup);
			pendingPopup = null;
		}
	}

	/**
	 * 本次按下是否已触发长按（已触发时抬起手指不再当作点击）
	 */
	public boolean isLongPressed() {
		return longPressed;
	}

	/**
	 * 关闭菜单（列表滚动时）
	 */
	public void dismiss() {
		cancelLongPress();
		if (popupWindow != null && popupWindow.isShowing()) {
			try {
				popupWindow.dismiss();
			} catch (Exception e) {
			}
		}
		popupWindow = null;
	}

	/**
	 * 键盘弹出或隐藏后界面位置改变，已弹出的菜单随之关闭
	 */
	public void setKeyboardShown(boolean shown) {
		if (keyboardShown != shown) {
			dismiss();
		}
		keyboardShown = shown;
	}

	private void showMenu(final Context context, final CLChatDataResponseModel chatData, final Bitmap bitmap,
			int x, int y) {
		if (!(context instanceof Activity) || chatData == null || ((Activity) context).isFinishing()) {
			return;
		}
		LinearLayout menu = new LinearLayout(context);
		menu.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xEE333333);
		background.setCornerRadius(dp(context, 6));
		menu.setBackgroundDrawable(background);

		if (chatData.getType() == 0) {
			addItem(menu, "复制", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String text = chatData.getMsg() == null ? "" : chatData.getMsg();
					// 客服消息附带的信息不复制
					int extra = text.indexOf("&#&#&");
					if (extra != -1) {
						text = text.substring(0, extra);
					}
					ClipboardManager clipboard = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setPrimaryClip(ClipData.newPlainText("chat", text));
					dismiss();
				}
			});
		}
		if (bitmap != null) {
			addItem(menu, "保存", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageUtil.saveBitmapToFile(bitmap, "", AppConfig.getWidthPixels());
					dismiss();
				}
			});
		}
		addItem(menu, "删除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// 由聊天管理删除本地记录并通知聊天界面
				CLChatNewsRemoveEvent event = new CLChatNewsRemoveEvent();
				event.setTarget(chatData);
				EventBusManager.register(CLChatHandleManage.getInstance());
				EventBusManager.post(event);
			}
		});

		menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width = menu.getMeasuredWidth();
		int height = menu.getMeasuredHeight();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int left = Math.max(0, Math.min(x - width / 2, screenWidth - width));
		int top = Math.max(0, y - height);

		popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		try {
			popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP,
					left, top);
		} catch (Exception e) {
			popupWindow = null;
		}
	}

	private void addItem(LinearLayout menu, String text, View.OnClickListener listener) {
		Context context = menu.getContext();
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextColor(Color.WHITE);
		item.setTextSize(15);
		item.setPadding(dp(context, 14), dp(context, 8), dp(context, 14), dp(context, 8));
		item.setOnClickListener(listener);
		menu.addView(item);
	}

	private static int dp(Context context, float value) {
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
