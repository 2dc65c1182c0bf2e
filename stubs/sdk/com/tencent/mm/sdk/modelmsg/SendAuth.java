package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

// Stand-in for the WeChat SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth), written from
// CLWeiChat.sendAuthRequest: the request names scope and state; the answer carries the auth code
// (passed to CLWeiChat.onAuthResult) and the request's state.
public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {

		public String scope;

		public String state;
	}

	public static class Resp extends BaseResp {

		public String code;

		public String state;
	}
}
