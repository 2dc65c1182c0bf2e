/*
 * Runs a second version of the guide-picking screen, built around a slide panel of guide cards
 * instead of a cover flow. The road id from the intent goes to the panel and to the request. On
 * first resume a type 1 request loads the guides. A non-empty reply fills the panel, and 500 ms
 * later a handler plays a shake animation on two side views and reveals the panel. The ensure
 * button opens the customized-trip screen for the guide held by the panel's last selected card.
 */
package com.pritanex.activities.trip;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.activities.trip.base.CLImageSlideHolder;
import com.pritanex.activities.trip.base.CLImageSlidePanel2;
import com.pritanex.activities.trip.event.CLSelectionGuideEvent;
import com.pritanex.baseclass.CLBaseFragmentActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.pritanex.network.netdata.custom.CLSelectionGuideRequestModel;
import com.pritanex.network.netdata.custom.CLSelectionGuideResponseModel;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择导游2
 */
public class CLSelectionGuideActivity2 extends CLBaseFragmentActivity implements EventProducer {

    /**
     * Stays hidden until the delayed handler reveals it after data arrives.
     */
    private CLImageSlidePanel2 slidePanel;
    /**
     * Side views that get the left shake animation and are made visible when the panel appears.
     */
    private View leftShakeView;
    private View rightShakeView;

    private LinearLayout promptLayout;
    private TextView ensureButton = null;

    /**
     * Stays 0 when the intent has no "roadId".
     */
    private int roadId = 0;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is set before setupTitle passes it to the slide
        // panel.
        Bundle bundle = getIntentParams();
        if (bundle != null) {
            if (bundle.containsKey("roadId")) {
                roadId = bundle.getInt("roadId");
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a request with one fixed play date, the road id and the type, sends it encrypted, and
     * routes the reply to returnDataHandle as a CLSelectionGuideEvent.
     */
    private void requestGuideData(int type) {
        CLSelectionGuideRequestModel requestModel = new CLSelectionGuideRequestModel();
        List<String> dates = new ArrayList<String>();
        dates.add("2016-05-01");
        requestModel.setPlayDates(dates);
        requestModel.setRoadId(roadId);
        requestModel.setType(type);

        ResponseWrapper responseWrapper = ResponseWrapper.create(this, true, CLSelectionGuideResponseModel.class, getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getTravelGuideRandomUrl(), requestModel), responseWrapper);
    }

    @Override
    protected void setupTitle(String title, Boolean showBack, int contentId, int titleId) {
        // The arguments are ignored; this screen always uses its own title and layouts.
        super.setupTitle(getString(R.string.random_selection), true, R.layout.selection_guide_activity_2, R.layout.selection_guide_title);

        slidePanel = (CLImageSlidePanel2) rootView.findViewById(R.id.id_selection_guide_activity_2_image_slide_panel);
        slidePanel.setVisibility(View.GONE);
        // The panel gets the road id as well.
        slidePanel.setRoadId(roadId);

        ensureButton = (TextView) this.findViewById(R.id.id_selection_guide_title_ensure_button);
        ensureButton.setOnClickListener(this);
        // Shown only after a non-empty list arrives.
        ensureButton.setVisibility(View.GONE);

        ((TextView) rootView.findViewById(R.id.id_selection_guide_activity_2_textview)).setText(Html.fromHtml(getString(R.string.marked_words193)));

        promptLayout = (LinearLayout) rootView.findViewById(R.id.id_selection_guide_activity_2_prompt_layout);
        promptLayout.setVisibility(View.GONE);

        leftShakeView = rootView.findViewById(R.id.id_selection_guide_activity_2_left_shake);
        rightShakeView = rootView.findViewById(R.id.id_selection_guide_activity_2_right_shake);
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        // Only type 1 is ever requested here.
        requestGuideData(1);
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        return new CLSelectionGuideEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String method) {
        // No method-specific event.
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_selection_guide_title_ensure_button: {
                // 进入定制旅游页
                CLImageSlideHolder slideHolder = slidePanel.getSelectedLastView();
                if (slideHolder != null) {
                    if (slideHolder.getGuideDataInfo() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("roadId", roadId);
                        // The city number is always sent as 0.
                        bundle.putInt("cityNo",0);
                        bundle.putInt("guideId", slideHolder.getGuideDataInfo().getGuideId());
                        ActivityNavigator.startActivity(CLActivityNames.CLCUSTOMIZEDTRIPACTIVITY, bundle);
                    }
                }
            }
            break;
        }
    }

    @Subscribe
    public void returnDataHandle(CLSelectionGuideEvent event) {
        CLSelectionGuideResponseModel responseModel = (CLSelectionGuideResponseModel) event.getTarget();
        // A reply with no target is ignored, and replies of any type other than 1 change nothing.
        if (responseModel != null && responseModel != null) {
            List<CLGuideDataInfo> guideDataInfos = responseModel.getRonEnts();
            if (responseModel.getType() == 1) {
                // An empty list shows the prompt and keeps the ensure button and the panel hidden.
                if (guideDataInfos.size() <= 0) {
                    promptLayout.setVisibility(View.VISIBLE);
                    ensureButton.setVisibility(View.GONE);
                } else {
                    promptLayout.setVisibility(View.GONE);
                    ensureButton.setVisibility(View.VISIBLE);
                    slidePanel.setDataInfo(guideDataInfos);
                    // Waits 500 ms before showing the panel; the handler reacts to any message,
                    // whatever its what value.
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The shake starts and the panel becomes visible in the same step.
            playShakeAnimation();
            slidePanel.setVisibility(View.VISIBLE);
        }
    };

    private void playShakeAnimation() {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.left_shake);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.right_shake);
        // Overshoot tension 3 makes each shake swing past its end position before settling.
        animation1.setInterpolator(new OvershootInterpolator(3));
        animation2.setInterpolator(new OvershootInterpolator(3));
        leftShakeView.startAnimation(animation1);
        rightShakeView.startAnimation(animation2);

        // These keyframes describe translationY going from 0 to -70 by 60% of the run and then
        // holding.
        Keyframe keyframe1 = Keyframe.ofFloat(0.0f, 0.0f);
        Keyframe keyframe2 = Keyframe.ofFloat(0.6f, -70.0f);
        Keyframe keyframe3 = Keyframe.ofFloat(1.0f, -70.0f);
        PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, keyframe1, keyframe2, keyframe3);

        // These keyframes describe alpha staying at 1 until 40% and dropping to 0 at 60%.
        Keyframe keyframe4 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe keyframe5 = Keyframe.ofFloat(0.4f, 1.0f);
        Keyframe keyframe6 = Keyframe.ofFloat(0.6f, 0.0f);
        PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframe4, keyframe5, keyframe6);

        // The side views are made visible after their animations have started.
        leftShakeView.setVisibility(View.VISIBLE);
        rightShakeView.setVisibility(View.VISIBLE);
    }
}
