package com.pritanex.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.pritanex.network.ErrorMessages;
import com.skyours.tourguide.R;

/**
 * 错误提示对话框：按服务器返回的错误码显示提示文字和确定按钮
 */
public class ErrorDialog extends CommonDialog {

	public ErrorDialog(Context context, int errorCode) {
		super(context);
		setTitle(context.getString(R.string.noticetwo));
		setMessage(getErrorMessage(context, errorCode));
		setButton(BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	private static String getErrorMessage(Context context, int errorCode) {
		String message = ErrorMessages.getErrorMessage(errorCode);
		return message != null ? message : context.getString(R.string.error_dialog_unknown, errorCode);
	}
}
