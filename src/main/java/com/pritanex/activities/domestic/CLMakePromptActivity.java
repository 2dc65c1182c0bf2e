/*
 * Shows the instructions screen, whose single tappable area opens a chat once the user is logged
 * in. setupTitle installs the title and layout and registers this activity as the click listener.
 * onClick checks the session and, if no login is required, starts the chat screen with a fixed
 * sender name, avatar and id.
 */
package com.pritanex.activities.domestic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pritanex.account.login.UserSession;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

/**
 * 制定说明界面
 */
public class CLMakePromptActivity extends CLBaseActivity {
    /**
     * 制定说明
     */
    private LinearLayout promptLayout;

    @Override
    protected void setupTitle(String title, Boolean isNeedBack,
                              int middleLayout, int rightLayout) {
        // The caller's title and back flag are replaced by fixed values. The clickable layout can
        // be found only after this call inflates it.
        super.setupTitle(getString(R.string.trip_string41), true, R.layout.make_prompt, rightLayout);
        promptLayout = (LinearLayout) findViewById(R.id.prompt_click_lineayout);
        promptLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.prompt_click_lineayout:
                // The chat opens only when requireLogin returns false; a true result leaves this
                // screen as it is.
                if (!UserSession.getInstance().requireLogin()) {
                    Bundle bundle = new Bundle();
                    // The sender fields are constants, the same for every user who taps.
                    bundle.putString("fromname", getString(R.string.cancel_order10));
                    bundle.putString("fromhead", "http://img.cdn.example/upload/companylogo/201212/11/229693.jpg");
                    bundle.putString("fromid", "100");
                    ActivityNavigator.startActivity(CLActivityNames.CHAT_ACTIVITY, bundle);
                }
                break;
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        promptLayout = null;

    }
}
