/*
 * Lets a user reset a forgotten password by phone: one button requests a verification code, and
 * the other submits the phone, code and new password. Both requests go through NetworkRequester
 * with an event chosen by getBaseEvent(url), so the send-code response reaches
 * verificationCodeHandle and the reset response reaches autologinHandle. A successful code request
 * starts a 60-step countdown, driven by TimerManager messages to countdownHandler, during which
 * counting blocks new code requests. onPause tears the timer down and resets the button.
 */
package com.pritanex.activities.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import im.fir.sdk.util.Md5Util;
import com.pritanex.activities.login.event.CLRetrievePasswordEvent;
import com.pritanex.activities.login.event.CLVerificationCodeEvent2;
import com.pritanex.base.CLEditText;
import com.pritanex.base.dialog.ErrorDialog;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLCaptchasRequest;
import com.pritanex.network.netdata.login.CLCaptchasResponse;
import com.pritanex.network.netdata.login.CLRetrievePasswordRequest;
import com.pritanex.network.netdata.login.CLRetrievePasswordResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.timer.TimerEntry;
import com.pritanex.utils.timer.TimerManager;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

public class CLRetrievePasswordActivity extends CLBaseActivity implements EventProducer{
	

	private CLEditText phoneInput = null  , codeInput , passwordInput , confirmPasswordInput ; 
	private Button sendCodeButton  ,  ensureButton ; 
	/**
	 * Set true in startCountdown and false in stopCountdown; onClick and sendVerificationCode both
	 * check it to block repeat code requests.
	 */
	private Boolean counting = false  ; 
	/**
	 * Holds the lowercased MD5 digest of the last submitted password, set just before the reset
	 * request is built.
	 */
	private String encryptedPassword = "" ; 
	/**
	 * 倒计时定时器
	 */
	private TimerEntry countdownTask = null ; 
	/**
	 * 倒计时
	 */
	private final int countdownSeconds = 60 ;
	/**
	 * 秒单位
	 */
	private String secondsUnit = "" ; 
	/**
	 * 请求重置密码
	 * @param phoneNumber
	 */
	private void resetPassword(String phoneNumber){
		 String confirmPasswordString = confirmPasswordInput.getText().toString().trim() ; 
		 String codeString = codeInput.getText().toString().trim() ;
		 String passwordString = passwordInput.getText().toString().trim() ; 
		 // The checks run in order, and only the first failing one shows a toast: empty phone,
		 // invalid phone, empty code, password empty or under 6 characters, then a mismatch with
		 // the confirmation. Passwords are trimmed first, so " abc12 " counts as 5 characters and
		 // is rejected, while "abc123" passes.
		 if(TextUtils.isEmpty(phoneNumber)){
			ToastUtils.show(R.string.marked_words4); 
		 } else if(!CardTypeUtil.isValidPhoneNumber(phoneNumber)){
			 ToastUtils.show(R.string.marked_words19); 
		 } else if(TextUtils.isEmpty(codeString)){
			 ToastUtils.show(R.string.marked_words21); 
		 } else if(TextUtils.isEmpty(passwordString) || passwordString.length()<6){
			 ToastUtils.show(R.string.marked_words2); 
		 } else if(!confirmPasswordString.equals(passwordString)){
			 ToastUtils.show(R.string.password_nosame) ; 
		 }else {
			 // The request carries this digest, not the plain password text.
			 this.encryptedPassword = Md5Util.md5(passwordString).toLowerCase() ;
			 CLRetrievePasswordRequest request = new CLRetrievePasswordRequest() ;
			 request.setPhone(phoneNumber);
			 request.setPwd(encryptedPassword);
			 request.setVarCode(codeString);
		     // The same search-password URL picks both the event, through getBaseEvent(url), and
		     // the endpoint, so the response lands in autologinHandle.
		     ResponseWrapper response = ResponseWrapper.create(this ,false,CLRetrievePasswordResponse.class,getBaseEvent(ApiUrls.getSearchPwdUrl()) ,false);
		     CLBaseRequest baseRequest =CLBaseRequest.create(ApiUrls.getSearchPwdUrl(),request) ; 
		     NetworkRequester.getInstance().sendJavaRequest(baseRequest ,response);
		 }
	}
	
	/**
	 * 发送请求
	 */
	private void sendVerificationCode(String phoneNumber){
		// This is a second check alongside the one in onClick; while a countdown runs it only
		// shows a toast and returns.
		if(counting) {
			ToastUtils.show(R.string.marked_words44);
			counting =   true ;
			return ;
		}
		if(TextUtils.isEmpty(phoneNumber)){
			ToastUtils.show(R.string.marked_words4); 
		} else if(!CardTypeUtil.isValidPhoneNumber(phoneNumber)){
			 
			 ToastUtils.show(R.string.marked_words19); 
		 } else {
			 // The label changes at send time, before any response arrives. A successful reply
			 // replaces it with the countdown text, while a failure leaves it as set here.
			 this.sendCodeButton.setText(getString(R.string.marked_words24)) ;
			 CLCaptchasRequest request = new CLCaptchasRequest() ;
			 request.setPhone(phoneNumber); 
			 // This screen sends type 2, while registration sends 1 to the same send-code URL.
			 request.setType(2);
			 ResponseWrapper     response  = ResponseWrapper.create(this ,false,CLCaptchasResponse.class,getBaseEvent(ApiUrls.getSendCodeUrl()) ,false);
			 CLBaseRequest request2 = CLBaseRequest.create(ApiUrls.getSendCodeUrl() , request) ;
			 NetworkRequester.getInstance().sendJavaRequest(request2, response); 
		 }
	}

	@Override
	protected void setupTitle(String titleString, Boolean backButtonEnable,
			int sidebarButtonEnable, int logoEnable) {
		// The third argument is the layout resource, and the views are looked up after this call;
		// secondsUnit is read here for the countdown label.
		super.setupTitle(getString(R.string.passwordrecovery) , true, R.layout.retrieve_password_activity , logoEnable);
		phoneInput = (CLEditText)findViewById(R.id.id_retrieve_password_activity_playernametext) ; 
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE) ; 
		codeInput = (CLEditText)findViewById(R.id.id_retrieve_password_activity_yanzheng_ma) ; 
		passwordInput = (CLEditText)findViewById(R.id.id_retrieve_password_activity_password) ; 
		confirmPasswordInput = (CLEditText)findViewById(R.id.id_retrieve_password_activity_input_password) ; 
		ensureButton = (Button)findViewById(R.id.id_retrieve_password_activity_password_ensure);
		sendCodeButton = (Button)findViewById(R.id.id_retrieve_password_activity_send_ma);
		ensureButton.setOnClickListener(this) ; 
		sendCodeButton.setOnClickListener(this);
		secondsUnit = getString(R.string.second) ; 
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		   case R.id.id_retrieve_password_activity_password_ensure:
			   this.resetPassword( phoneInput.getEditableText().toString().trim());
			   break ;
		     case R.id.id_retrieve_password_activity_send_ma:
		    	 // Taps made while counting are ignored here with no toast.
		    	 if(!counting)
		    	    this.sendVerificationCode( phoneInput.getEditableText().toString().trim());
		    	 break ;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// Returns null; every request on this screen names its URL and uses getBaseEvent(String).
		return null;
	}
	@Override
	public  CLBaseEvent getBaseEvent(String url){
		// url must be non-null because equals is called on it; an unknown URL yields null.
		if(url.equals(ApiUrls.getSendCodeUrl())){
			return new CLVerificationCodeEvent2() ;
		} else if(url.equals(ApiUrls.getSearchPwdUrl())){
			return new CLRetrievePasswordEvent() ;
		} 
		return null ; 
	}
	
	@Subscribe 
	public void verificationCodeHandle(CLVerificationCodeEvent2 event){
		CLCaptchasResponse response = (CLCaptchasResponse)event.getTarget() ; 
		if(response == null)
			return ;
		if(response.getStatus() != 0){
			new ErrorDialog(this,response.getStatus()).show(); 
		} else {
			// Only status 0 starts the countdown. Any other status shows a dialog and leaves
			// counting false, so the user may tap again.
			this.startCountdown();
		}
	}
	
	
	@Subscribe 
	public void autologinHandle(CLRetrievePasswordEvent event){
		CLRetrievePasswordResponse response = (CLRetrievePasswordResponse)event.getTarget() ; 
		if(response == null)
			return ;
		if(response.getStatus() != 0){
			new ErrorDialog(this,response.getStatus()).show();
			return ;
		}
		// On success the user sees a toast, and onBackClicked leaves this screen.
		ToastUtils.show(R.string.modify_suss);
		onBackClicked() ; 
	}
	
	   /**
     * 开始倒计时
     */
    private void startCountdown(){
    	this.counting =   true ;
    	ToastUtils.show(R.string.marked_words23); 
    	// The label starts at the full count, for example "60" followed by the seconds unit.
    	this.sendCodeButton.setText(countdownSeconds+secondsUnit) ;
    	// Any earlier timer is removed first, so two timers never drive the same handler.
    	if(countdownTask != null) {
			TimerManager.getInstance().removeTimer(countdownTask);
			countdownTask = null ; 
		}
		// The countdown length is passed to TimerManager together with the handler, and ticks and
		// the end arrive as messages in countdownHandler.
		countdownTask = TimerManager.getInstance().addTimer(countdownHandler, 10, this.countdownSeconds); 
    }
    
    /**
     * 倒计时结束
     */
    private void stopCountdown(){
    	this.counting   = false;
    	this.sendCodeButton.setText(getString(R.string.marked_words25)) ;
    }
    
    private Handler countdownHandler= new Handler()  {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// timer tick
			case 10001:
				// 10001 is a tick: the label shows countdownSeconds minus countdownTask.fireCount,
				// so after 15 fires it reads 45 plus the unit.
				sendCodeButton.setText((countdownSeconds-countdownTask.fireCount )+secondsUnit) ;
				break ;
			// timer finished
			case 10000:
				// 10000 ends the countdown, clearing counting and restoring the resend label.
				stopCountdown();
				break;
			}
			super.dispatchMessage(msg);
		}
    }; 
    @Override
    protected void onPause() {
    	// Removing the timer and flushing queued handler messages stops further ticks from
    	// reaching the button after the pause. A running countdown is then reset, so coming back
    	// to the screen allows a new code request at once.
    	if(countdownTask != null) {
  			TimerManager.getInstance().removeTimer(countdownTask) ; 
  			countdownTask = null ; 
  		}
    	if(countdownHandler != null)
    		countdownHandler.removeCallbacksAndMessages(null);
    	if(counting)
    		stopCountdown();
    	super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The views, the timer entry and the handler are dropped after super.onDestroy, while
    	// phoneInput and codeInput keep their references.
    	passwordInput = null ; 
    	confirmPasswordInput = null ; 
    	ensureButton = null ; 
    	sendCodeButton = null ; 
    	countdownTask = null ; 
    	countdownHandler = null ; 
    }
}
