package com.skyours.tourguide.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynevik.CLWeiChat;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调界面：微信登录、分享的结果交给CLWeiChat处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CLWeiChat.getInstance().handleIntent(getIntent(), this);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		CLWeiChat.getInstance().handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq req)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		if (resp instanceof SendAuth.Resp)
		{
			// 微信登录
			CLWeiChat.getInstance().onAuthResult(resp.errCode, ((SendAuth.Resp) resp).code);
		}
		else
		{
			// 分享
			CLWeiChat.getInstance().handleErrorCode(resp.errCode);
		}
	}
}
