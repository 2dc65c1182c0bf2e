package com.pritanex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skyours.tourguide.R;

import java.util.List;

/**
 * 底部弹出的选项菜单(如"拍照"、"从相册选择")，选中的选项文字通过OnOptionSelectedListener回调
 */
public class ActionSheetDialog extends Dialog {

	protected ActionSheetDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context = null;
		private List<String> options = null;
		private boolean showCancel = true;
		private OnOptionSelectedListener optionListener = null;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setOnOptionSelectedListener(OnOptionSelectedListener listener) {
			this.optionListener = listener;
			return this;
		}

		/**
		 * 设置选项
		 * @param showCancel 是否在底部显示"取消"按钮
		 */
		public Builder setOptions(List<String> options, boolean showCancel) {
			this.options = options;
			this.showCancel = showCancel;
			return this;
		}

		public ActionSheetDialog create() {
			final ActionSheetDialog dialog = new ActionSheetDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);

			if (options != null) {
				for (final String option : options) {
					TextView item = createItem(option);
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (optionListener != null) {
								optionListener.onPhotoOptionSelected(option);
							}
						}
					});
					layout.addView(item);
				}
			}
			if (showCancel) {
				TextView cancel = createItem(context.getString(R.string.cancel));
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				layout.addView(cancel);
			}

			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			return dialog;
		}

		private TextView createItem(String text) {
			int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
			TextView item = new TextView(context);
			item.setText(text);
			item.setGravity(Gravity.CENTER);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			item.setTextColor(context.getResources().getColor(R.color.pure_333333));
			item.setPadding(padding, padding, padding, padding);
			return item;
		}

		/**
		 * 选项选中回调，参数为选中的选项文字
		 */
		public interface OnOptionSelectedListener {
			void onPhotoOptionSelected(String option);
		}
	}
}
