/*
 * Runs account login by phone and password, by third-party access token, or automatically from a
 * stored token. Each entry point sends a request through NetworkRequester with a ResponseWrapper
 * carrying the event that getBaseEvent(url) picks for that URL. Responses come back as bus events
 * to the @Subscribe handlers below. On success these store the token and user through LoginInfo
 * and UserSession, log in to the socket server, start the chat session and post a login-success
 * event. The handlers and the login methods share the loginInfo record and the loginInProgress,
 * autoLoginPending and goHomeAfterLogin flags.
 */
package com.pritanex.account.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.pritanex.account.login.event.CLAutologinEvent;
import com.pritanex.account.login.event.CLLoginEvent;
import com.pritanex.account.login.event.CLUserLoginSuccessEvent;
import com.pritanex.activities.login.event.CLAutologinRequest;
import com.pritanex.activities.login.event.CLGetTokenAutoEvent;
import com.pritanex.activities.login.event.CLThirdLoginEvent;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLLoginRequest;
import com.pritanex.network.netdata.login.CLLoginRespons;
import com.pritanex.network.netdata.login.CLThirdLoginRequest;
import com.pritanex.network.netdata.login.CLThirdLoginResponse;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.socket.SocketServerConfig;
import com.pritanex.network.socket.connection.WebSocketManager;
import com.pritanex.network.socket.request.SocketRequestPackage;
import com.pritanex.utils.AesEncryptor;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.DraftStore;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.UUID;

public class CLLoginManager implements EventProducer {

    /**
     * Created on the first getInstance call, but the public constructor also allows separate
     * instances, each loading its own LoginInfo.
     */
    public static CLLoginManager instance = null;

    /**
     * Loaded in the constructor and again in autoLogin and logout, so it mirrors what DraftStore
     * last held at those points.
     */
    protected LoginInfo loginInfo = null;
    /**
     * Set when a phone or auto login starts; cleared by saveToken, logout, the handlers' success
     * paths and userLoginHandle's failure path.
     */
    private Boolean loginInProgress = false;
    private Boolean autoLoginPending = false;
    /**
     * Read only by autologinHandle, which resets it to false after a successful auto login.
     */
    private Boolean goHomeAfterLogin = false; // 登录成功后，是否跳转到首页
    private Handler handler = new Handler();

    public static CLLoginManager getInstance() {
        if (instance == null) {
            instance = new CLLoginManager();
        }
        return instance;
    }

    /**
     * Loads the persisted record at once, so getToken returns the saved token before any login
     * call.
     */
    public CLLoginManager() {
        this.loginInfo = new LoginInfo();
        this.loginInfo.load();
    }

    // 获取token
    public String getToken() {
        return loginInfo.token;
    }

    /**
     * 登录
     */
    public void loginWithPhone(String password, String phone) {
        // If either value is empty, the method returns without changing any flag or posting any
        // event.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phone)) {
            return;
        }

        loginInProgress = true;
        autoLoginPending = false;
        String encryPassword;
        try {
            // The last 16 characters go to encrypt as its first argument; a 20-character password
            // keeps indexes 4 to 19. A password shorter than 16 makes substring throw, which the
            // catch below handles by clearing loginInProgress and sending nothing. The second
            // argument is "ok," plus a random UUID, so it differs on every call.
            password = password.substring(password.length() - 16);
            encryPassword = AesEncryptor.getInstance().encrypt(password, "ok," + UUID.randomUUID());
        } catch (Exception e) {
            e.printStackTrace();
            TourLog.logDebug("AES加密出错");
            loginInProgress = false;
            return;
        }

        CLLoginRequest req = new CLLoginRequest();
        req.setPhone(phone);
        req.setPpwd(encryPassword);
        req.setDid(AppConfig.getDeviceId());
        // getBaseEvent maps the login URL to CLLoginEvent, so the response is handled by
        // userLoginHandle.
        ResponseWrapper wrapper = ResponseWrapper.create(this, true, CLLoginRespons.class, getBaseEvent(ApiUrls.getUserLoginUrl()));
        CLBaseRequest request = CLBaseRequest.create(ApiUrls.getUserLoginUrl(), req);
        NetworkRequester.getInstance().sendJavaRequest(request, wrapper);
    }

    /**
     * 第三方登陆
     */
    public void thirdPartyLogin(String access_token, int plamType) {
        // Unlike loginWithPhone, this does not check for an empty token and does not set
        // loginInProgress.
        TourLog.logDebug("第三方登录,plamType = " + plamType);
        CLThirdLoginRequest req = new CLThirdLoginRequest();
        req.setAccess_token(access_token);
        req.setDid(AppConfig.getDeviceId());
        req.setPlamType(plamType);
        autoLoginPending = false;
        // The URL maps to CLThirdLoginEvent, so the reply reaches thirdLoginHandle.
        ResponseWrapper wrapper = ResponseWrapper.create(this, true, CLThirdLoginResponse.class, getBaseEvent(ApiUrls.getPlamLoginUrl()), false);
        CLBaseRequest request = CLBaseRequest.create(ApiUrls.getPlamLoginUrl(), req);
        NetworkRequester.getInstance().sendJavaRequest(request, wrapper);
    }

    /**
     * 保存token
     */
    public void saveToken(String token) {
        // Clears both flags and persists the record; the phone, password and type already in
        // loginInfo are written back unchanged.
        loginInProgress = false;
        autoLoginPending = false;
        loginInfo.token = token;
        loginInfo.save();
    }

    /**
     * 使用保存的token自动登录
     */
    public void autoLogin(Boolean reconnect) {

        // Reloading picks up anything saved since this object was built. With an empty token
        // nothing is sent and the flags are left as they were.
        loginInfo.load();
        if (!loginInfo.token.equals("")) {
            loginInProgress = true;
            autoLoginPending = true;
            sendAutologinRequest(reconnect);
        }
    }

    /**
     * 账号和密码登录接口
     */
    public void loginWithCredentials(String phone, String password) {
        // Stores the phone in the token field and marks the type SERVER, so getEncryptedPassword
        // takes its key from the password given here. The flags are cleared, not set, before
        // sending.
        loginInProgress = false;
        autoLoginPending = false;
        loginInfo.token = phone;
        loginInfo.password = password;
        loginInfo.loginType = CLLoginType.SERVER;
        loginInfo.save();
        sendAutologinRequest(true);
    }

    /**
     * The reply maps to CLAutologinEvent and is handled by autologinHandle; reconnect is passed on
     * as the wrapper's last argument.
     */
    private void sendAutologinRequest(Boolean reconnect) {

        CLAutologinRequest req = new CLAutologinRequest();
        req.setToken(loginInfo.token);
        // This is an empty string when the key source has fewer than 16 characters.
        req.setPpwd(getEncryptedPassword());
        // QQ gives log type 2, WEICHAT gives 3, and any other type, SERVER included, gives 1.
        if (loginInfo.loginType.equals(CLLoginType.QQ)) {
            req.setLogType(2);
        } else if (loginInfo.loginType.equals(CLLoginType.WEICHAT)) {
            req.setLogType(3);
        } else {
            req.setLogType(1);
        }
        ResponseWrapper wrapper = ResponseWrapper.create(this, true, CLLoginRespons.class, getBaseEvent(ApiUrls.getAutoLoginUrl()), reconnect);
        CLBaseRequest request = CLBaseRequest.create(ApiUrls.getAutoLoginUrl(), req);
        NetworkRequester.getInstance().sendJavaRequest(request, wrapper);
    }

    public void setGoHomeAfterLogin(Boolean value) {
        goHomeAfterLogin = value;
    }

    public String getPassword() {
        return this.loginInfo.password;
    }

    public void setPassword(String password) {
        this.loginInfo.password = password;
        this.loginInfo.save();
    }

    /**
     * For SERVER logins the key comes from the stored password, for QQ and WEICHAT from the token.
     * Its last 16 characters encrypt "ok," plus a fresh UUID. If the source is shorter than 16
     * characters, the exception is caught and the empty string is returned.
     */
    public String getEncryptedPassword() {
        String password;
        if (loginInfo.loginType.equals(CLLoginType.SERVER)) {
            password = loginInfo.password;
        } else {
            password = loginInfo.token;
        }
        String encryToken = "ok," + UUID.randomUUID().toString();
        String str = "";
        try {
            String encryKey = password.substring(password.length() - 16);
            str = AesEncryptor.getInstance().encrypt(encryKey, encryToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Chooses the source as getEncryptedPassword does but returns the raw last 16 characters; here
     * nothing catches the exception a shorter source raises, so it reaches the caller.
     */
    public String getEncryptionKey() {
        String password;
        if (loginInfo.loginType.equals(CLLoginType.SERVER)) {
            password = loginInfo.password;
        } else {
            password = loginInfo.token;
        }
        String str = password.substring(password.length() - 16);
        TourLog.logDebug("加密的key：：：：");
        return str;
    }

    public void logout() {

        // 清除本地存储的user信息
        DraftStore.saveLoginInfo("", null, null, null);
        // 静态变量存储的user信息
        UserSession.getInstance().clearUser();
        // 关闭聊天socket
        CLChatHandleManage.getInstance().stopChatSession();
        // 通知服务器
        WebSocketManager.getInstance().send(SocketRequestPackage.create(1011, null));
        if (loginInfo != null) {
            // Reloaded after the clear above, so a later autoLogin finds the stored token and not
            // the old in-memory one.
            loginInfo.load();
        }
        autoLoginPending = false;
        loginInProgress = false;
    }

    // 通过事件被事件的响应类解析
    @Override
    public CLBaseEvent getBaseEvent() {
        // This is the success event every handler posts once a login has been stored.
        return new CLUserLoginSuccessEvent();

    }

    // 通过url匹配，与返回结果分离
    // 同一个网络请求在多个地方被使用，可以能解析方法不一样，所以分开做不同的处理
    @Override
    public CLBaseEvent getBaseEvent(String url) {
        // The event type is chosen by URL alone. "GETTOKEN" is compared as a literal string, not
        // an ApiUrls value, and any URL not listed gets null.
        if (url.equals(ApiUrls.getUserLoginUrl())) {
            return new CLLoginEvent();
        } else if (url.equals(ApiUrls.getAutoLoginUrl())) {
            return new CLAutologinEvent();
        } else if (url.equals("GETTOKEN")) {
            return new CLGetTokenAutoEvent();
        } else if (url.equals(ApiUrls.getPlamLoginUrl())) {
            return new CLThirdLoginEvent();
        }

        return null;
    }

    /**
     * 自动登录之后的处理
     */
    @Subscribe
    public void autologinHandle(CLAutologinEvent event) {

        // A missing target is ignored, and the flags stay as the request left them.
        Object result = event.getTarget();
        if (result == null) {
            return;
        }

        CLLoginRespons response = (CLLoginRespons) result;
        // Any status other than 0 changes nothing, so loginInProgress and autoLoginPending stay
        // true.
        if (response.getStatus() == 0) {
            CLUserEntity us = response.userEntity;
            loginInProgress = false;
            autoLoginPending = false;
            UserSession.getInstance().saveUser(us);

            // 发出登录成功的事件
            EventBusManager.post(getBaseEvent());
            // Navigation home happens only when setGoHomeAfterLogin(true) was called; the flag is
            // then reset so it applies to one login.
            if (goHomeAfterLogin) {
                ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
            }
            SocketServerConfig.getInstance().login();
            goHomeAfterLogin = false;

            //启动聊天
            CLChatHandleManage.getInstance().startChatSession();
            //请求离线消息
            CLChatHandleManage.getInstance().requestOfflineMessages();
        }
    }

    /**
     * 被动登入之后的处理
     */
    @Subscribe
    public void userLoginHandle(CLLoginEvent event) {

        Object result = event.getTarget();
        if (result == null) {
            return;
        }

        CLLoginRespons response = (CLLoginRespons) result;
        // On failure only loginInProgress is cleared; autoLoginPending keeps its value.
        if (response.getStatus() != 0) {
            loginInProgress = false;
            return;
        }
        CLUserEntity us = response.getUserEntity();

        loginInProgress = false;
        autoLoginPending = false;
        // 保存token

        loginInfo.token = response.getToken();
        loginInfo.phone = us.getPhone();
        loginInfo.loginType = CLLoginType.SERVER;
        loginInfo.save();

        // 保存登录的user
        UserSession.getInstance().saveUser(us);
        //连上连接池
        SocketServerConfig.getInstance().login();

        //启动聊天
        CLChatHandleManage.getInstance().startChatSession();
        //请求离线消息
        CLChatHandleManage.getInstance().requestOfflineMessages();
        // 发出登录成功的事件
        EventBusManager.post(getBaseEvent());
    }

    /**
     * 第三方登录之后的处理
     */
    @Subscribe
    public void thirdLoginHandle(CLThirdLoginEvent event) {

        // The cast happens before the null check, so a null target passes the cast and returns
        // here.
        CLThirdLoginResponse response = (CLThirdLoginResponse) event.getTarget();
        if (response == null) {
            return;
        }
        // plamType 1 sets QQ and 2 sets WEICHAT; other values keep the current type. This runs
        // before the status check, so the in-memory type changes even when the login fails, but
        // only the status-0 branch saves it.
        if (response.getPlamType() == 1) {
            loginInfo.loginType = CLLoginType.QQ;
        } else if (response.getPlamType() == 2) {
            loginInfo.loginType = CLLoginType.WEICHAT;
        }
        if (response.getStatus() == 0) {
            ToastUtils.show(ActivityNavigator.getCurrentActivity().getResources().getString(R.string.marked_words16));
            CLUserEntity us = response.getUserEntity();
            loginInProgress = false;
            autoLoginPending = false;
            // 保存token
            loginInfo.token = response.getToken();
            loginInfo.phone = us.getPhone();
            loginInfo.save();

            // 保存登录的user
            UserSession.getInstance().saveUser(us);
            //连上连接池
            SocketServerConfig.getInstance().login();

            //启动聊天
            CLChatHandleManage.getInstance().startChatSession();
            //请求离线消息
            CLChatHandleManage.getInstance().requestOfflineMessages();
            // 发出登录成功的事件
            EventBusManager.post(getBaseEvent());
            // Unlike autologinHandle, this always opens the home page and leaves goHomeAfterLogin
            // untouched.
            ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
        }else if (response.getStatus() == 28) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",response.getPlamType());
            bundle.putString("openid",response.getOpenid());
            bundle.putString("headImg",response.getHeadImg());
            ActivityNavigator.startActivity(CLActivityNames.BANDPHONE_ACTIVITY,bundle);
            ToastUtils.show(ActivityNavigator.getCurrentActivity().getResources().getString(R.string.not_banding_phone));
        }
        TourLog.logDebug("HHHHH", event.toString());
    }

}
