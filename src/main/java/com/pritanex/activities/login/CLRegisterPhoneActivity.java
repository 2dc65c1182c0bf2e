/*
 * Collects a phone number for registration, checks it and the agreement toggle, and asks the
 * server to send a verification code. setupTitle binds the views and routes clicks to onClick,
 * where the request button calls requestVerificationCode. That request's wrapper is given a
 * CLVerificationCodeEvent, which is the type verificationCodeHandle subscribes to. On status 0
 * that handler opens the password step with the phoneNumber field saved at request time.
 */
package com.pritanex.activities.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.activities.login.event.CLVerificationCodeEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.base.dialog.ErrorDialog;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.login.CLCaptchasRequest;
import com.pritanex.network.netdata.login.CLCaptchasResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

public class CLRegisterPhoneActivity extends CLBaseActivity implements EventProducer{
	
	/**
	 * 手机号码输入框
	 */
	private CLEditText phoneInput  ;

	/**
	 * 是否已经同意
	 */
	private Boolean agreed = true ; 

	/**
	 * 同意按钮
	 */
	private ImageView agreeButton = null ;

	/**
	 * 当前输入的手机号码
	 */
	private String phoneNumber = "" ;
	
	/**
	 * 请求验证码
	 */
	private void requestVerificationCode(){
		// The trimmed number is stored in the field rather than a local because the response
		// handler later forwards this same value to the next screen.
		phoneNumber = phoneInput.getEditableText().toString().trim() ; 
        // Empty input and numbers rejected by CardTypeUtil both end here with the same toast, and
        // no request is sent.
        if (TextUtils.isEmpty(phoneNumber) || !CardTypeUtil.isValidPhoneNumber(phoneNumber)) {
			ToastUtils.show(R.string.marked_words1_1) ;
			return ;
		}
        // agreed starts true, so a user who never touches the toggle can request a code; toggling
        // it off blocks the request until it is toggled back on.
        if(!agreed){
        	ToastUtils.show(R.string.marked_words217) ;
        	return ;
        }
   	    CLCaptchasRequest request = new CLCaptchasRequest();
   	    request.setPhone(phoneNumber) ;
   	    // This screen sends type 1, while the password-recovery screen sends 2 to the same
   	    // send-code URL.
   	    request.setType(1) ;
   	    ResponseWrapper response = ResponseWrapper.create(this ,false,CLCaptchasResponse.class,getBaseEvent() ,false);
   	    CLBaseRequest baseRequest =CLBaseRequest.create(ApiUrls.getSendCodeUrl(),request) ;
   	    NetworkRequester.getInstance().sendJavaRequest(baseRequest ,response);
	}
	
	@Override
	protected void setupTitle(String titleString, Boolean backButtonEnable,
			int sidebarButtonEnable, int logoEnable) {
		// The layout resource is passed as the third argument of super.setupTitle, and the views
		// are looked up right after that call, so this override is where the click listeners get
		// attached.
		super.setupTitle(getString(R.string.register) , true, R.layout.register_phone_activity, logoEnable);
		phoneInput = (CLEditText)findViewById(R.id.id_register_phone_activity_playernametext) ;
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE) ; 
		agreeButton = (ImageView)findViewById(R.id.id_register_phone_activity_agree_button) ;
		agreeButton.setOnClickListener(this) ;
		((TextView)findViewById(R.id.id_register_phone_activity_agree_text)).setOnClickListener(this);
		((TextView)findViewById(R.id.id_register_phone_activity_agreement)).setOnClickListener(this);
		((TextView)findViewById(R.id.id_register_phone_activity_loced_button)).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		    case R.id.id_register_phone_activity_agree_text:
		    case R.id.id_register_phone_activity_agree_button:
		    	// The icon and its label flip the same flag, and the icon is redrawn from the new
		    	// value, so the picture always matches the flag.
		    	agreed  = !agreed ; 
		    	agreeButton.setImageResource(agreed?R.drawable.xieyi_04:R.drawable.xieyi_03);
		    	break ;
		    case R.id.id_register_phone_activity_agreement:
		    	Bundle bundle = new Bundle() ;
		    	bundle.putString("webUrl", WebUrls.getUserNotesUrl()) ;
		    	bundle.putString("title", getString(R.string.privacy_policies2)) ;
		    	ActivityNavigator.startActivity(CLActivityNames.BROWESER,bundle);
		    	break ;
		    case R.id.id_register_phone_activity_loced_button:
		    	requestVerificationCode() ;
		    	break ;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// Each call returns a new event instance; requestVerificationCode hands it to the network
		// wrapper.
		return new CLVerificationCodeEvent();
	}
	

	@Subscribe 
    public void verificationCodeHandle(CLVerificationCodeEvent event){
		// A null target returns without any message, leaving the user on this screen.
		CLCaptchasResponse response = (CLCaptchasResponse)event.getTarget() ; 
		if(response == null)
			return ;
		// Any nonzero status shows an ErrorDialog keyed by that status, and only 0 moves on to the
		// next screen.
		if(response.getStatus() != 0){
			new ErrorDialog(this,response.getStatus()).show(); 
		} else {
			Bundle bundle = new Bundle() ; 
			// phoneNumber holds the value last validated and sent, so if the user edits the field
			// after tapping, the earlier number is still forwarded.
			bundle.putString("phone", phoneNumber) ;
			ActivityNavigator.startActivity(CLActivityNames.REGISTERPASSWORDWEB,bundle);
		}
	}
	@Override
	public  CLBaseEvent getBaseEvent(String url) {
		// Returns null; this screen uses only the no-argument getBaseEvent.
		return null;
	}
}
