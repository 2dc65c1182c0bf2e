package com.tencent.mm.sdk.modelbase;

// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq), written from CLWeiChat:
// what IWXAPI.sendReq takes; transaction ties the answer to its request.
public abstract class BaseReq {

	public String transaction;
}
