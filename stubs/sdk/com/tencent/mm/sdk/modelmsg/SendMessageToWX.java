package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

// Stand-in for the WeChat SDK's share messages (com.tencent.mm.sdk.modelmsg.SendMessageToWX), written from
// CLWeiChat.shareWebpage: a message sent to a chat (WXSceneSession) or to the moments (WXSceneTimeline).
public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		public static final int WXSceneSession = 0;

		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;

		public int scene;
	}

	public static class Resp extends BaseResp {
	}
}
