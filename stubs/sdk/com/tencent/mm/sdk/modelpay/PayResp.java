package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

// Stand-in for the WeChat SDK's pay answer (com.tencent.mm.sdk.modelpay.PayResp): errCode 0 means paid
// (CLWeiChat.handleBusinessResult), anything else not paid; prepayId names the order it answers.
public class PayResp extends BaseResp {

	public String prepayId;
}
