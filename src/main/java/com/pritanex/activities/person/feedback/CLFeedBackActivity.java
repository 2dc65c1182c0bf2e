/*
 * Lets the user type feedback of up to 2000 characters and submit it by tapping the title text.
 * setupTitle binds the views, links a word-count label and installs a layout listener that re-caps
 * the edit box height as the visible window shrinks. A tap passes a login check, then
 * submitFeedback sends an encrypted request whose wrapper is tagged with a new
 * CLPersonalCenterEvent. The Otto subscriber returnDataHandle takes that event type; on status 0
 * it toasts and leaves the screen.
 */
package com.pritanex.activities.person.feedback;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.person.feedback.event.CLPersonalCenterEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.feed.CLPersonalCenterRequest;
import com.pritanex.network.netdata.feed.CLPersonalCenterResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.ToastUtils;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

/**
 * 个人中心反馈Activity
 */
public class CLFeedBackActivity extends CLBaseActivity implements
        EventProducer {

    private TextView titleView10;
    private CLEditText feedBackEditText;
    /**
     * Visible window height last used to size the box; starting at 0 makes the first real
     * measurement count as a change.
     */
    private int lastVisibleHeight = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setupTitle(String name, Boolean bool,int resourntId,int id) {
        // The passed-in arguments are ignored; this screen always supplies its own title, content
        // layout and title-bar layout, and the view lookups below run after this call.
        super.setupTitle(getString(R.string.feedback),Boolean.TRUE,R.layout.feed_back,R.layout.feedback_title);
        titleView10=(TextView)findViewById(R.id.textview_title);
        feedBackEditText = (CLEditText) this.findViewById(R.id.feed_back_edittext);
        TextView textView = (TextView) findViewById(R.id.id_personal_center_opinion_activity_post_number_text);
        // The title text doubles as the submit control; onClick routes its id to submitFeedback.
        titleView10.setOnClickListener(this);
        feedBackEditText.setWordCountComponent(textView);
        feedBackEditText.setEditTextMaxLength(2000);
        //此处根据输入框位置调整 输入框高度
        feedBackEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustInputHeight();
            }
        });
    }
    @Override
    public CLBaseEvent getBaseEvent() {
        return new CLPersonalCenterEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String urlString) {
        return null;
    }

    @Subscribe
    public void returnDataHandle(CLPersonalCenterEvent event) {
        // A null target is ignored; otherwise it is cast to CLPersonalCenterResponse, the class
        // given to the wrapper in submitFeedback.
        Object jsonMapper = event.getTarget();
        if (jsonMapper != null) {
            CLPersonalCenterResponse object = (CLPersonalCenterResponse)jsonMapper;
            // Only status 0 counts as success; any other status leaves the screen open with no
            // message.
            if (object.getStatus()==0){
                ToastUtils.show(R.string.send_suss);
                this.onBackClicked();
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleView10=null;
        feedBackEditText=null;
    }

    /**
     * 根据可见区域动态调整输入框最大高度
     */
    private void adjustInputHeight() {
        Rect r = new Rect();
        feedBackEditText.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (lastVisibleHeight != visibleHeight) {
            // Recomputes only while something covers the bottom of the screen. When the area
            // returns to full height, lastVisibleHeight and the cap stay at their last values.
            if (r.bottom < AppConfig.getHeightPixels()) {
                lastVisibleHeight = visibleHeight;
                int titleHeight = (int) (AppConfig.getHeightPixels() - getResources().getDimension(R.dimen.ratio_96px));
                // Example: screen 1920, dimens resolving to 96 and 100 px, visible height 1100
                // gives 1824 − 1100 − 100 = 624 px max height.
                int height = (int) (titleHeight - lastVisibleHeight - getResources().getDimension(R.dimen.ratio_100px));
                feedBackEditText.setMaxHeight(height);
            }
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.textview_title:
                // If requireLogin returns true the click ends here and nothing is sent.
                if (UserSession.getInstance().requireLogin())
                    return;
                submitFeedback();

                break;
        }
    }

    private void submitFeedback() {
        // Trimmed, so text of only whitespace is rejected as empty.
        String content = feedBackEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content))
            ToastUtils.show(R.string.marked_words39);
        else {
            CLPersonalCenterRequest userEntity = new CLPersonalCenterRequest();
            userEntity.setContent(content);
            ResponseWrapper wapper = ResponseWrapper.create(this, false, CLPersonalCenterResponse.class,
                    getBaseEvent());
            NetworkRequester.getInstance().sendJavaRequest(
                    CLBaseRequest.createEncrypted(ApiUrls.getAddFeedbackUrl(), userEntity),
                    wapper);
        }
    }
}
