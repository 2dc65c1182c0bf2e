package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

// Stand-in for the WeChat SDK's answer handler (com.tencent.mm.sdk.openapi.IWXAPIEventHandler): what
// IWXAPI.handleIntent hands WeChat's request or answer to (the app's wxapi entry screens implement it).
public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
