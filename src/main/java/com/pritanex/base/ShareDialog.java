/*
 * Builds a sharing dialog anchored to the bottom of the screen. The builder inflates the share
 * layout, routes the cancel button and six share icons to one click handler, and sets the content
 * width from a dimension resource. Each share icon calls CLShare.share with its own ShareTo target
 * and the same "0" argument; the cancel button closes the dialog.
 */
package com.pritanex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsatro.CLShare;
import com.jalsatro.CLShare.ShareTo;
import com.skyours.tourguide.R;

public class ShareDialog extends Dialog
{
	public ShareDialog(Context context, int theme)
	{

		super(context, theme);
	}

	/**
	 * Holds the created dialog so that the cancel click can close it; before create runs, the
	 * cancel branch does nothing.
	 */
	public static class ShareDialogBuilder implements View.OnClickListener
	{
		private Context context = null;
		private Resources resources = null;
		private ShareDialog dialog = null;

		public ShareDialogBuilder(Context context)
		{
			this.context = context;
		}

		@SuppressLint("InflateParams")
		public ShareDialog create()
		{
			resources = context.getResources();
			// Each create makes a new dialog with this theme and replaces the one the builder
			// holds.
			dialog = new ShareDialog(context, R.style.CustomAlertDialog2);
			View layout = LayoutInflater.from(context).inflate(
					R.layout.dialog_share, null, false);
			Button btnCancle = (Button) layout
					.findViewById(R.id.btn_share_cancel);
			ImageView share_qq = (ImageView) layout
					.findViewById(R.id.share_qq);
			ImageView share_wx = (ImageView) layout
					.findViewById(R.id.share_wx);
			ImageView share_pyq = (ImageView) layout
					.findViewById(R.id.share_pyq);
			ImageView share_kj = (ImageView) layout
					.findViewById(R.id.share_kj);
			ImageView share_msg = (ImageView) layout
					.findViewById(R.id.share_msg);
			ImageView share_xlwb = (ImageView) layout
					.findViewById(R.id.share_xlwb);
			btnCancle.setOnClickListener(this);
			share_qq.setOnClickListener(this);
			share_wx.setOnClickListener(this);
			share_pyq.setOnClickListener(this);
			share_kj.setOnClickListener(this);
			share_msg.setOnClickListener(this);
			share_xlwb.setOnClickListener(this);
			// The width is the ratio_720px dimension in pixels; the height wraps the content.
			dialog.addContentView(
					layout,
					new LinearLayout.LayoutParams((int) resources
							.getDimension(R.dimen.ratio_720px),
							LinearLayout.LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			// 设置可以用“返回键”关闭Dialog
			dialog.setCancelable(true);
			return dialog;
		}

		@Override
		public void onClick(View v)
		{

			switch (v.getId())
			{
			case R.id.share_qq:
				// Every share branch casts the builder's context to Activity, so the builder must
				// be constructed with an Activity.
				CLShare.share((Activity)context, ShareTo.shareToQQ, "0");
				break;
			case R.id.share_wx:
				CLShare.share((Activity)context, ShareTo.shareToWeiChat, "0");
				break;
			case R.id.share_pyq:
				CLShare.share((Activity)context, ShareTo.shareToWeiChatTimeLine, "0");
				break;
			case R.id.share_kj:
				CLShare.share((Activity)context, ShareTo.shareToQZone, "0");
				break;
			case R.id.share_msg:
				CLShare.share((Activity)context, ShareTo.shareToSMS, "0");

				break;
			case R.id.share_xlwb:
				CLShare.share((Activity)context, ShareTo.shareToSinaWB, "0");

				break;
			case R.id.btn_share_cancel:
				// Runs only while the dialog is showing; cancel reports the close as a
				// cancellation to any cancel listener.
				if (dialog != null && dialog.isShowing())
				{
					dialog.cancel();
					dialog.dismiss();
				}
				break;

			}

		}

	}

}
