/*
 * Screen with two password fields, a confirm button and a send-code button. Of these, onClick only
 * handles the send-code button. That click reads the phone number from the session user and runs
 * it through sendVerificationCode. That method checks the countdown flag, emptiness and phone
 * format, then relabels the button and sends an unencrypted captcha request. The request's wrapper
 * event comes from getBaseEvent(url), which maps the send-code URL to a new CLVerificationEvent.
 */
package com.pritanex.activities.person.motifpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.person.event.CLVerificationEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLCaptchasRequest;
import com.pritanex.network.netdata.login.CLCaptchasResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.timer.TimerEntry;
import com.skyours.tourguide.R;

/**
 * 修改和设置密码页
 */
public class CLSettingPasswordActivity extends CLBaseActivity implements EventProducer {
    private CLEditText passwordEditText;
    private CLEditText confirmPasswordEditText;
    private Button ensureButton;
    private Button sendCodeButton;
    private TimerEntry  countDownHelper = null;
    /**
     * While true, send-code taps are skipped in onClick.
     */
    private Boolean isCountingDown = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setupTitle(String name, Boolean bool,int resourntId,int id) {
        super.setupTitle(getString(R.string.set_password),Boolean.TRUE,R.layout.setting_password,id);
        passwordEditText = (CLEditText)findViewById(R.id.id_input_password);
        confirmPasswordEditText = (CLEditText)findViewById(R.id.id_two_input_password);
        ensureButton=(Button)findViewById(R.id.id_password_ensure);
        sendCodeButton=(Button)findViewById(R.id.person_send_yanzheng_ma);

        ensureButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }


    @Override
    public CLBaseEvent getBaseEvent() {
        // The no-argument overload yields no event; this screen picks events by URL instead.
        return null;
    }

    @Override
    public CLBaseEvent getBaseEvent(String urlString) {
        // Only the send-code URL maps to an event; any other URL gets null, and a null urlString
        // would throw here.
        if (urlString.equals(ApiUrls.getSendCodeUrl())) {
            return  new CLVerificationEvent();
        }
        return null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        passwordEditText=null;
        confirmPasswordEditText=null;
        ensureButton=null;
        sendCodeButton=null;
        countDownHelper=null;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.person_send_yanzheng_ma:
                if (!isCountingDown) {
                    // The number comes from the logged-in user in the session, not from any field
                    // on this screen.
                    sendVerificationCode(UserSession.getInstance().getUser().getPhone());
                }
                break;
        }

    }
    private void sendVerificationCode(String phoneNum) {
        if (isCountingDown) {
            ToastUtils.show(R.string.marked_words44);
            isCountingDown = true;
        }else if (phoneNum.equals("")){
            ToastUtils.show(R.string.marked_words4);
        }else if (!CardTypeUtil.isValidPhoneNumber(phoneNum)) {
            ToastUtils.show(R.string.marked_words19);
        }else {
            // The button text changes before the request goes out, regardless of how the request
            // later ends.
            sendCodeButton.setText(getString(R.string.marked_words24));
            CLCaptchasRequest userEntity = new CLCaptchasRequest();
            userEntity.setPhone(phoneNum);
            userEntity.setType(3);
            // Uses the five-argument create with a trailing false, and getBaseEvent with the
            // send-code URL to attach a CLVerificationEvent.
            ResponseWrapper wapper = ResponseWrapper.create(this, false, CLCaptchasResponse.class,
                    getBaseEvent(ApiUrls.getSendCodeUrl()), false);
            // Built with CLBaseRequest.create rather than createEncrypted, unlike the feedback and
            // password-change requests.
            NetworkRequester.getInstance().sendJavaRequest(
                    CLBaseRequest.create(ApiUrls.getSendCodeUrl(), userEntity),
                    wapper);
        }

    }


}
