/*
 * Drives a screen that shares a link through one of six channels. A click on a channel icon stores
 * its code in shareType and, if a user is logged in, requests share information from the server.
 * The reply comes back as a CLGetShareIdEvent to returnDataHandle, which updates the user's coupon
 * count and opens the sharer for the stored code with the returned URL. shareType is the only
 * state linking the click to the reply, so a second click before the reply changes which channel
 * is used.
 */
package com.pritanex.activities.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalsatro.CLShare;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.recommend.event.CLGetShareIdEvent;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.share.CLShareRequest;
import com.pritanex.network.netdata.share.CLShareResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.request.CLBodyRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.sina.e;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

public class CLRecommendActivity extends CLBaseActivity implements View.OnClickListener,EventProducer {
    
	private ImageView weiboImage;
	private ImageView qqImage;
	private ImageView weixinImage;
	private ImageView pyquanImage;
	private ImageView qzoneImage;
	private ImageView emailImage;
	/**
	 * Channel codes follow shareTo: 1 QQ, 2 QZone, 3 WeChat, 4 WeChat timeline, 5 Sina Weibo, 6
	 * email.
	 */
	private int shareType = 1;
	/**
	 * The reply is delivered asynchronously through the event built by getBaseEvent, not returned
	 * here.
	 */
	private void requestShare(int type) {
		CLShareRequest request = new CLShareRequest();
		request.setShare_type(type);
		ResponseWrapper wrapper = ResponseWrapper.create(this,
				CLShareResponse.class, getBaseEvent());
		CLBaseRequest httpRequest = CLBodyRequest.createWithToken2(WebUrls.getShareInfoUrl(), request);
		NetworkRequester.getInstance().sendPhpRequest(httpRequest, wrapper);
	}
	
	private void shareTo(int shareType,String webUrl){
		switch (shareType) {
		case 1:
			CLShare.share(this, CLShare.ShareTo.shareToQQ, webUrl);
			break;
		case 2:
			CLShare.share(this, CLShare.ShareTo.shareToQZone, webUrl);
			break;
		case 3:
			CLShare.share(this, CLShare.ShareTo.shareToWeiChat, webUrl);
			break;
		case 4:
			CLShare.share(this, CLShare.ShareTo.shareToWeiChatTimeLine, webUrl);
			break;
		case 5:
			CLShare.share(this, CLShare.ShareTo.shareToSinaWB, webUrl);
			break;
		case 6:
			CLShare.share(this, CLShare.ShareTo.shareToEmail, webUrl);
			break;

		// Any other code shares nothing.
		default:
			break;
		}
	}
	
	@Override
	protected void setupTitle(String title, Boolean isScrollView, int contentID, int titleID) {
	    // The incoming arguments are ignored and this screen's fixed title and layouts are used,
	    // so the views below exist only after this super call.
	    super.setupTitle(getString(R.string.recommend), true, R.layout.recommend_friend, R.layout.recommend_friend_title);

	    weiboImage = (ImageView) findViewById(R.id.share_weibo_image);
	    qqImage = (ImageView)findViewById(R.id.share_qq_image);
	    weixinImage = (ImageView)findViewById(R.id.share_weixin_image);
	    pyquanImage = (ImageView)findViewById(R.id.share_pyquan_image);
	    qzoneImage = (ImageView)findViewById(R.id.share_qone_image);
	    emailImage = (ImageView)findViewById(R.id.share_email_image);

	    ImageView rightImage = (ImageView) findViewById(R.id.id_recommend_friend_title_imageview);
	    rightImage.setOnClickListener(this);
	    weiboImage.setOnClickListener(this);
	    qqImage.setOnClickListener(this);
	    weixinImage.setOnClickListener(this);
	    pyquanImage.setOnClickListener(this);
	    emailImage.setOnClickListener(this);
	    qzoneImage.setOnClickListener(this);

    }

	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLGetShareIdEvent();
	}

	/**
	 * There is no tagged event variant, so callers asking with a tag get null.
	 */
	@Override
	public CLBaseEvent getBaseEvent(String tag) {
		return null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards the result to the Sina SSO handler obtained from e.a().c() when one is present,
		// which lets a Weibo login started by the share finish.
		SsoHandler ssoHandler = e.a().c();
		if (ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.share_qq_image:{
				shareType = 1;
				if(UserSession.getInstance().isLoggedIn()){
					requestShare(shareType);
				}else{
					ToastUtils.show(R.string.share_need_login);
				}
			}
				break;
			case R.id.share_weixin_image:{
				shareType = 3;
				if(UserSession.getInstance().isLoggedIn()){
					requestShare(shareType);
				}else{
					ToastUtils.show(R.string.share_need_login);
				}
			}
				break;
			case R.id.share_pyquan_image:{
				shareType = 4;
				if(UserSession.getInstance().isLoggedIn()){
					requestShare(shareType);
				}else{
					ToastUtils.show(R.string.share_need_login);
				}
			}
				break;
			case R.id.share_weibo_image:{
				shareType = 5;
				if(UserSession.getInstance().isLoggedIn()){
					requestShare(shareType);
				}else{
					ToastUtils.show(R.string.share_need_login);
				}
			}
				break;
			case R.id.share_qone_image:{
				shareType = 2;
				if(UserSession.getInstance().isLoggedIn()){
					requestShare(shareType);
				}else{
					ToastUtils.show(R.string.share_need_login);
				}
			}
				break;
			case R.id.share_email_image:{
				shareType = 6;
				if(UserSession.getInstance().isLoggedIn()){
					requestShare(shareType);
				}else{
					ToastUtils.show(R.string.share_need_login);
				}
			}
				break;
			// The title icon does not share; it opens the built-in browser on the activity rules
			// page.
			case R.id.id_recommend_friend_title_imageview:{
				Bundle bundle = new Bundle();
				bundle.putString("webUrl", WebUrls.getActivityDescriptionUrl());
				bundle.putString("title",getString(R.string.activity_rules));
				ActivityNavigator.startActivity(CLActivityNames.BROWESER, bundle);
			}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Subscribe
	public void returnDataHandle(CLGetShareIdEvent event) {
		Object responseObject = event.getTarget();
		if (responseObject != null) {
			CLShareResponse response = (CLShareResponse) responseObject;
			// Only status 0 triggers sharing; any other status, or a null target, ends silently.
			if(response.getStatus()==0){
				CLUserEntity userEntity = UserSession.getInstance().getUser();
				if(userEntity!=null){
					userEntity.setCouNum(response.getCouNum());
				}
				// Uses whatever shareType holds now, which is the most recent click and not
				// necessarily the one that made this request.
				shareTo(shareType, response.getShare_url());
			}
		}
	}
}
