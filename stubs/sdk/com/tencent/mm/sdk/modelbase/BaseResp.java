package com.tencent.mm.sdk.modelbase;

// Stand-in for the WeChat SDK's answer base (com.tencent.mm.sdk.modelbase.BaseResp): what
// IWXAPIEventHandler.onResp receives. errCode 0 is success, -2 the user cancelled, -4 denied
// (the codes CLWeiChat.onAuthResult / handleErrorCode / handleBusinessResult read).
public abstract class BaseResp {

	public int errCode;

	public String errStr;

	public String transaction;
}
