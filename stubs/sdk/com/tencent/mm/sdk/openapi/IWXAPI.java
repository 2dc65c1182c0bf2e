package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

// Stand-in for the WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI), written from CLWeiChat:
// sendReq hands a request to WeChat; WeChat answers by starting the app's wxapi entry screen, which
// passes its intent to handleIntent to get the answer as an onResp call.
public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
