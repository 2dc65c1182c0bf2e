package com.pritanex.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.skyours.tourguide.R;

/**
 * 通用提示对话框：标题、内容、确定/取消按钮，按钮结果通过ConfirmListener回调
 */
public class CommonDialog extends AlertDialog {

	protected CommonDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context = null;
		private String title = null;
		private String message = null;
		private String positiveText = null;
		private String negativeText = null;
		private ConfirmListener resultListener = null;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 确定按钮文字，点击回调onResult(true)
		 */
		public Builder setPositiveButton(String text) {
			this.positiveText = text;
			return this;
		}

		/**
		 * 取消按钮文字，点击回调onResult(false)
		 */
		public Builder setNegativeButton(String text) {
			this.negativeText = text;
			return this;
		}

		public Builder setResultListener(ConfirmListener listener) {
			this.resultListener = listener;
			return this;
		}

		public CommonDialog create() {
			CommonDialog dialog = new CommonDialog(context);
			if (title != null) {
				dialog.setTitle(title);
			}
			dialog.setMessage(message);
			// 没有设置任何按钮时给一个确定按钮
			if (positiveText == null && negativeText == null) {
				positiveText = context.getString(R.string.ensure);
			}
			if (positiveText != null) {
				dialog.setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						notifyResult(true);
					}
				});
			}
			if (negativeText != null) {
				dialog.setButton(BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						notifyResult(false);
					}
				});
			}
			// 必须通过按钮作出选择
			dialog.setCancelable(false);
			return dialog;
		}

		private void notifyResult(boolean result) {
			if (resultListener != null) {
				resultListener.onResult(result);
			}
		}

		/**
		 * 按钮结果回调：true 确定，false 取消
		 */
		public interface ConfirmListener {
			void onResult(Boolean result);
		}
	}
}
