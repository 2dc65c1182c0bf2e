/*
 * Handles a password change. The user enters two passwords, and onClick checks that both are
 * filled and differ. modifyPassword sends the lowercase MD5 hex of each as old and new password in
 * an encrypted request, tagged with CLPersonModifyPasswordEvent, and keeps the new hash in a
 * field. The Otto subscriber returnDataHandle reads that field on status 0: it saves the returned
 * user, gives the hash to CLLoginManager, toasts and closes.
 */
package com.pritanex.activities.person.motifpassword;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import im.fir.sdk.util.Md5Util;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.person.event.CLPersonModifyPasswordEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLLoginRespons;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.motif.CLModifyRequest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

/**
 * 修改和设置密码页
 */
public class CLModifyPasswordActivity extends CLBaseActivity implements EventProducer {
    private CLEditText passwordEditText;
    private CLEditText confirmPasswordEditText;
    /**
     * Lowercase MD5 hex of the new password, set in modifyPassword and read by returnDataHandle,
     * so it must be set before the reply arrives.
     */
    private String newPassword;
    private Button ensureButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setupTitle(String name, Boolean bool,int resourntId,int id) {
        super.setupTitle(getString(R.string.xiugai_passpord),Boolean.TRUE,R.layout.modify_password,id);
        passwordEditText = (CLEditText)findViewById(R.id.id_retrieve_password_activity_password_text1);
        confirmPasswordEditText = (CLEditText)findViewById(R.id.id_retrieve_password_activity_password_text2);
        ensureButton=(Button)findViewById(R.id.id_password_ensure);
        ensureButton.setOnClickListener(this);
    }

    /**
     * 修改密码
     *
     * @param newPassword 新密码
     * @param oldPass     旧密码
     */
    @SuppressLint("DefaultLocale")
	private void modifyPassword(String newPassword, String oldPass) {
        CLModifyRequest userEntity = new CLModifyRequest();
        // The server receives hashes only, never the typed text; both are lowercased hex.
        userEntity.setOldPwd(Md5Util.md5(oldPass).toLowerCase());
        String pass = Md5Util.md5(newPassword).toLowerCase();
        this.newPassword = pass.toLowerCase();
        userEntity.setPwd(this.newPassword);
        ResponseWrapper wapper = ResponseWrapper.create(this, false, CLLoginRespons.class, getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(
                CLBaseRequest.createEncrypted(ApiUrls.getUpdatePersonUrl(), userEntity),
                wapper);
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        return new CLPersonModifyPasswordEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String urlString) {
        return null;
    }

    @Subscribe
    public void returnDataHandle(CLPersonModifyPasswordEvent event) {
        // A null target means no action; otherwise it is cast to CLLoginRespons, the class passed
        // to the wrapper.
        Object target = event.getTarget();
        if (target != null) {
            CLLoginRespons response = (CLLoginRespons) target;
            if (response.getStatus() == 0) {
                // The user entity returned with the response replaces the one in the session.
                CLUserEntity entity = response.userEntity;
                UserSession.getInstance().saveUser(entity);
                TourLog.logDebug(newPassword);
                // The login manager gets the stored hash, not the plain text.
                CLLoginManager.getInstance().setPassword(newPassword);
                ToastUtils.show(R.string.modify_suss);
                this.onBackClicked();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        passwordEditText=null;
        confirmPasswordEditText=null;
        ensureButton=null;
        newPassword=null;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.id_password_ensure:
                String newPass = passwordEditText.getText().toString().trim();
                String confirmPass = confirmPasswordEditText.getText().toString().trim();
                // Checks run in order: first field empty, second field empty, then both equal.
                // Equal texts are refused, so only two distinct non-empty values reach
                // modifyPassword.
                if (newPass.equals("")){
                    ToastUtils.show(R.string.marked_words2_3);
                }else if (confirmPass.equals("")){
                    ToastUtils.show(R.string.marked_words2_2);
                }else if( confirmPass.equals(newPass) ){
                    ToastUtils.show(R.string.marked_words2_5);
                }else {
                    CardTypeUtil.hideKeyboard(this, ensureButton);
                    // The second field's text becomes the new password and the first field's text
                    // the old one.
                    modifyPassword(confirmPass,newPass);
                }
                break;
        }
    }
}
