package com.skyours.tourguide.wxapi;

import com.cynevik.CLWeiChat;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信支付回调界面：支付结果交给CLWeiChat处理
 */
public class WXPayEntryActivity extends WXEntryActivity
{
	@Override
	public void onResp(BaseResp resp)
	{
		CLWeiChat.getInstance().handleBusinessResult(resp.errCode);
	}
}
