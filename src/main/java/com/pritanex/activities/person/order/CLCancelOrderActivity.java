package com.pritanex.activities.person.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

/**
 * 取消订单：说明取消须由客服办理，可在线联系客服(聊天)或拨打客服电话
 * 参数 orderId(int): 要取消的订单ID
 */
public class CLCancelOrderActivity extends CLBaseActivity
{
	/**
	 * 客服的聊天ID
	 */
	private static final String SERVICE_CHAT_ID = "100";

	private int orderId = 0;

	@Override
	protected void setupTitle(String title, Boolean showBack, int viewId, int titleGroupResourceId)
	{
		super.setupTitle(getString(R.string.own_cancel_order_title), true, R.layout.cancel_order_apply_activity,
				R.layout.base_title);

		Bundle params = getIntentParams();
		if (params != null)
		{
			orderId = params.getInt("orderId");
		}

		TextView orderText = (TextView) findViewById(R.id.id_cancel_order_apply_order_no);
		if (orderId > 0)
		{
			orderText.setText(getString(R.string.own_cancel_order_no, orderId));
			orderText.setVisibility(View.VISIBLE);
		}
		else
		{
			orderText.setVisibility(View.GONE);
		}

		findViewById(R.id.id_cancel_order_apply_contact).setOnClickListener(this);
		findViewById(R.id.id_cancel_order_apply_call).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.id_cancel_order_apply_contact:
			// 在线联系客服
			if (!UserSession.getInstance().requireLogin())
			{
				Bundle bundle = new Bundle();
				bundle.putString("fromid", SERVICE_CHAT_ID);
				ActivityNavigator.startActivity(CLActivityNames.CHAT_ACTIVITY, bundle);
			}
			break;
		case R.id.id_cancel_order_apply_call:
			// 拨打客服电话
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" + getString(R.string.phone_number)));
			startActivity(callIntent);
			break;
		default:
			break;
		}
	}
}
