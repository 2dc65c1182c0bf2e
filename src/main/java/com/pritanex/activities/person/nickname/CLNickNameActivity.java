/*
 * Lets the user change their nickname. The confirm button runs local checks on the trimmed text
 * and, if they all pass, sends an update request whose reply is tied to a CLNickNameEvent.
 * returnDataHandle subscribes to that event type; on a zero status it stores the returned user in
 * UserSession, shows a success toast and calls onBackClicked. The views are bound in setupTitle,
 * so onClick relies on that having run first.
 */
package com.pritanex.activities.person.nickname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.pritanex.activities.person.nickname.event.CLNickNameEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.account.login.UserSession;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLLoginRespons;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.motif.CLModifyRequest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CLNickNameActivity extends CLBaseActivity implements View.OnClickListener, EventProducer {

    private CLEditText nicknameEdit;
    private Button ensureButton;

    /**
     * Returns true for any UTF-16 unit outside the listed ranges: control codes other than tab,
     * line feed and carriage return, the units 0xFFFE and 0xFFFF, and the surrogate halves
     * 0xD800–0xDFFF. A character above U+FFFF, such as most emoji, is stored as a surrogate pair,
     * so its first unit is flagged.
     */
    private boolean isInvalidChar(char c) {
        return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF));
    }

    /**
     * 判断是否含有表情字符
     *
     * @param input 字符串
     * @return true:含有表情字符
     */
    private boolean containsInvalidChar(String input) {
        // Null or empty input yields false; otherwise the scan stops at the first flagged unit.
        boolean isContain = false;
        if (!TextUtils.isEmpty(input)) {
            for (int i = 0, length = input.length(); i < length; i++) {
                char codePoint = input.charAt(i);
                isContain = isInvalidChar(codePoint);
                if (isContain) {
                    break;
                }
            }
        }
        return isContain;
    }

    private void submitNickname(String str) {
        CLModifyRequest request = new CLModifyRequest();
        request.setNickName(str);

        // The wrapper is given the response type and a fresh event from getBaseEvent, which is the
        // event type that returnDataHandle subscribes to.
        ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLLoginRespons.class, getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getUpdatePersonUrl(), request), wrapper);
    }

    // 标题
    @Override
    protected void setupTitle(String title, Boolean showBack, int layoutResID, int flag) {
        // The incoming title and layout are ignored in favour of fixed ones. The views below are
        // looked up only after super has been given the layout that contains them.
        super.setupTitle(getString(R.string.modify_nickname), true, R.layout.modify_nick_name, flag);

        nicknameEdit = (CLEditText) findViewById(R.id.nickname_edittext);
        ensureButton = (Button) findViewById(R.id.id_nickname_ensure);
        ensureButton.setOnClickListener(this);

    }

    @Override
    public CLBaseEvent getBaseEvent() {
        return new CLNickNameEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String flag) {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The pattern is a single character class, so finding any one listed symbol, ASCII or
        // full-width, is enough to reject the nickname.
        final String symbolStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        switch (v.getId()) {
            case R.id.id_nickname_ensure:

                String nickstr = nicknameEdit.getText().toString().trim();

                Pattern pattern = Pattern.compile(symbolStr);
                Matcher m = pattern.matcher(nickstr);
                if (m.find()) {

                    ToastUtils.show("禁止输入特殊字符");
                    return;
                }
                if (containsInvalidChar(nickstr)) {
                    ToastUtils.show("禁止输入表情字符");
                    return;
                }


                // An empty string passes the symbol and invalid-character checks, so emptiness is
                // caught here. Because the text was trimmed, an entry made only of spaces also
                // counts as empty.
                if (nickstr.equals("")) {
                    ToastUtils.show(R.string.nickname_noisnull);
                    break;
                }

                try {
                    // GBK takes one byte per ASCII character and two per Chinese character. So 16
                    // letters or 8 Chinese characters pass, while 9 Chinese characters (18 bytes)
                    // are rejected.
                    int strlen = nickstr.getBytes("gbk").length;
                    if (strlen > 16) {
                        ToastUtils.show(R.string.nickname_changdu);
                        break;
                    }

                    CardTypeUtil.hideKeyboard(this, nicknameEdit);
                    submitNickname(nickstr);
                } catch (Exception e) {
                    // Any exception from the encoding, the keyboard hiding or the submission is
                    // only printed; no toast is shown and no request is sent.
                    e.printStackTrace();
                    break;
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        nicknameEdit = null;
        ensureButton = null;
    }

    @Subscribe
    public void returnDataHandle(CLNickNameEvent event) {

        Object target = event.getTarget();

        // A null target or a non-zero status leaves the screen open and shows no message.
        if (target != null) {
            // Assumes the target is the CLLoginRespons type that submitNickname gave the wrapper.
            CLLoginRespons respons = (CLLoginRespons) target;
            if (respons.getStatus() == 0) {
                CLUserEntity user = respons.userEntity;

                UserSession userSession = UserSession.getInstance();
                userSession.saveUser(user);

                ToastUtils.show(R.string.modify_suss);
                onBackClicked();
            }
        }
    }
}
