package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

// Stand-in for the WeChat SDK's pay request (com.tencent.mm.sdk.modelpay.PayReq), written from
// CLWeiChat.sendPayRequest: the signed prepay order handed to WeChat through IWXAPI.sendReq.
public class PayReq extends BaseReq {

	public String appId;

	public String partnerId;

	public String prepayId;

	public String packageValue;

	public String nonceStr;

	public String timeStamp;

	public String sign;
}
