/*
 * Drives a guide-picking screen where guides sit in a horizontal cover flow and a random pick
 * scrolls the carousel to the chosen guide. On first resume a type 1 request loads every guide;
 * tapping the image sends a type 2 request for one random guide. Both replies come back as a
 * CLSelectionGuideEvent to returnDataHandle, which fills the adapter or starts a stepped scroll.
 * Scrolling is split between scrollToPosition, which fixes the target and direction, and
 * scrollHandler, which moves one item every 100 ms. The ensure button sends the centred guide and
 * the road id to the trip-confirmation screen.
 */
package com.pritanex.activities.trip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.activities.trip.adapter.GuideCoverFlowAdapter;
import com.pritanex.activities.trip.event.CLSelectionGuideEvent;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.netdata.custom.CLCustomizedTripRequest;
import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.pritanex.network.netdata.custom.CLSelectionGuideRequestModel;
import com.pritanex.network.netdata.custom.CLSelectionGuideResponseModel;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.timer.TimerEntry;
import com.pritanex.utils.timer.TimerManager;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;
import com.technikum.mti.fancycoverflow.FancyCoverFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择导游
 */
public class CLSelectionGuideActivity extends CLBaseActivity implements EventProducer
{
    private FancyCoverFlow coverFlow = null;
    private LinearLayout randomLayout = null;
    private LinearLayout promptLayout = null;
    private TextView ensureButton = null;
    private ImageView imageView = null;

    private GuideCoverFlowAdapter guideAdapter = null;

    /**
     * Timer entry cancelled and cleared at the start of every scroll.
     */
    private TimerEntry pendingRequest = null;
    /**
     * True while scrollHandler is still stepping toward the target; image taps are ignored until
     * it turns false.
     */
    private Boolean isScrolling = false;

    /**
     * Direction for scrollHandler: 1 sends DPAD_LEFT, 2 sends DPAD_RIGHT.
     */
    private int scrollDirection = 1;
    /**
     * Target index of the running scroll, or the middle index after a full list load.
     */
    private int selectedPosition;

    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Stays 0 when the intent has no "roadId"; it goes into every request and into the trip
     * request built on confirm.
     */
    private int roadId = 0;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The road id is read before super.onCreate, so it is already set for anything the base
        // class runs during creation.
        Bundle bundle = getIntentParams();
        if (bundle != null)
        {
            if (bundle.containsKey("roadId"))
            {
                roadId = bundle.getInt("roadId");
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Type 1 asks for the full guide list and type 2 for one random guide. The reply is parsed
     * into CLSelectionGuideResponseModel and tied to the event from getBaseEvent, which is the
     * type returnDataHandle subscribes to.
     */
    private void requestGuideData(int type)
    {
        CLSelectionGuideRequestModel requestModel = new CLSelectionGuideRequestModel();
        List<String> dates = new ArrayList<String>();
        // A single fixed play date is sent with every request.
        dates.add("2016-05-01");
        requestModel.setPlayDates(dates);
        requestModel.setRoadId(roadId);
        requestModel.setType(type);

        ResponseWrapper responseWrapper = ResponseWrapper.create(this, true, CLSelectionGuideResponseModel.class, getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getTravelGuideRandomUrl(), requestModel), responseWrapper);
    }

    @Override
    protected void setupTitle(String title, Boolean showBack, int contentId, int titleId)
    {
        // The passed arguments are ignored; the title and both layouts are always the fixed ones
        // for this screen.
        super.setupTitle(getString(R.string.random_selection), true, R.layout.selection_guide_activity, R.layout.selection_guide_title);

        int coverFlowMargins = (int) this.getResources().getDimension(R.dimen.ratio_584px);

        coverFlow = (FancyCoverFlow) this.findViewById(R.id.id_selection_guide_activity_fancycoverflow);

        guideAdapter = new GuideCoverFlowAdapter(this);
        coverFlow.setAdapter(guideAdapter);
        coverFlow.setUnselectedAlpha((float) 1);// 设置未选中图片的alpha值
        coverFlow.setUnselectedSaturation((float) 0);// 设置未选中图片的饱和度
        coverFlow.setUnselectedScale(0.5f);// 设置未选中图片的缩放比例
        // Negative spacing of one seventh of the dimension makes neighbouring items overlap.
        coverFlow.setSpacing(-coverFlowMargins / 7);// 设置图片间距
        coverFlow.setMaxRotation(0);// 设置旋转度
        coverFlow.setScaleDownGravity(0.2f);// 设置缩放时的垂直位置
        // An unlimited action distance applies the scale and saturation effects to every item,
        // however far it is from the centre.
        coverFlow.setActionDistance(Integer.MAX_VALUE);// 设置效果作用的距离

        ((TextView) this.findViewById(R.id.id_selection_guide_activity_textview)).setText(Html.fromHtml(getString(R.string.marked_words193)));

        randomLayout = (LinearLayout) this.findViewById(R.id.id_selection_guide_activity_random_layout);
        promptLayout = (LinearLayout) this.findViewById(R.id.id_selection_guide_activity_prompt_layout);
        // Both layouts stay hidden until the first reply decides which one to show.
        randomLayout.setVisibility(View.GONE);
        promptLayout.setVisibility(View.GONE);

        ((ImageView) this.findViewById(R.id.id_selection_guide_activity_imageview)).setOnClickListener(this);

        ensureButton = (TextView) this.findViewById(R.id.id_selection_guide_title_ensure_button);
        ensureButton.setOnClickListener(this);
        // Hidden until a non-empty list arrives, so nothing can be confirmed before guides load.
        ensureButton.setVisibility(View.GONE);
    }

    @Override
    protected void onFirstResume()
    {
        super.onFirstResume();
        // Initial full-list load; the random pick is only possible after it fills the adapter.
        requestGuideData(1);
    }

    @Override
    public CLBaseEvent getBaseEvent()
    {
        // A new event is made for each request and is passed to the response wrapper.
        return new CLSelectionGuideEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String method)
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.id_selection_guide_activity_imageview:
            {
                // A random request during a running scroll would retarget it mid-way, so taps are
                // dropped until it ends.
                if (!isScrolling)
                {
                    requestGuideData(2);
                }
            }
            break;
            case R.id.id_selection_guide_title_ensure_button:
            {
                // Uses whichever item the cover flow has selected, not selectedPosition, so a
                // manual swipe is honoured.
                CLGuideDataInfo guideDataInfo = (CLGuideDataInfo) guideAdapter.getItem(coverFlow.getSelectedItemPosition());
                if (guideDataInfo != null)
                {
                    CLCustomizedTripRequest tripRequest = new CLCustomizedTripRequest();
                    tripRequest.setGuideId(guideDataInfo.getGuideId());
                    tripRequest.setRoadId(roadId);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tripRequest", tripRequest);
                    ActivityNavigator.startActivity(CLActivityNames.CLCONFIRMTRIPACTIVITY, bundle);
                }
            }
            break;
        }
    }

    @Subscribe
    public void returnDataHandle(CLSelectionGuideEvent event)
    {
        CLSelectionGuideResponseModel responseModel = (CLSelectionGuideResponseModel) event.getTarget();
        if (responseModel != null)
        {
            List<CLGuideDataInfo> guideDataInfos = responseModel.getRonEnts();
            // The type echoed back in the response decides between a full reload and a random
            // pick.
            if (responseModel.getType() == 1)
            {
                // An empty list shows the prompt layout and hides the carousel and the ensure
                // button.
                if (guideDataInfos.size() <= 0)
                {
                    randomLayout.setVisibility(View.GONE);
                    promptLayout.setVisibility(View.VISIBLE);
                    ensureButton.setVisibility(View.GONE);
                }
                else
                {
                    randomLayout.setVisibility(View.VISIBLE);
                    promptLayout.setVisibility(View.GONE);
                    ensureButton.setVisibility(View.VISIBLE);
                }
                guideAdapter.setGuides(guideDataInfos);
                // Centres the carousel on the middle item: 5 guides select index 2, 4 guides
                // select index 2, and 0 guides select 0.
                selectedPosition = guideDataInfos.size() / 2;
                coverFlow.setSelection(selectedPosition);
            }
            else
            {
                // Random pick: only the first returned guide is used.
                if (guideDataInfos != null && guideDataInfos.size() > 0)
                {
                    CLGuideDataInfo guideDataInfo = guideDataInfos.get(0);
                    // Refreshed from the real selection, so the scroll distance is measured from
                    // where the user left the carousel.
                    selectedPosition = coverFlow.getSelectedItemPosition();
                    int position = 0;
                    // Linear search by guide id; if no adapter entry matches, nothing scrolls.
                    for (CLGuideDataInfo dataInfo : guideAdapter.getGuides())
                    {
                        if (guideDataInfo.getGuideId() == dataInfo.getGuideId())
                        {
                            isScrolling = true;
                            scrollToPosition(position);
                            // Stops at the first match so only one scroll is started.
                            return;
                        }
                        position++;
                    }
                }
            }
        }
    }

    // 每100毫秒移动一格，直到到达目标位置
    private Handler scrollHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Stops when the current item already equals the target, for example after the user
            // swiped onto it.
            if (selectedPosition == coverFlow.getSelectedItemPosition())
            {
                isScrolling = false;
                return;
            }
            // Each message moves exactly one item through a simulated d-pad key.
            if (scrollDirection == 1)
            {
                coverFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            }
            else
            {
                coverFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
            TourLog.logDebug("HHHHH", "移动INdex:" + coverFlow.getSelectedItemPosition() + ">>>>>>" + coverFlow.getSelectedItemId());
            // Checked again after the step so the scroll ends at once instead of posting one extra
            // 100 ms message.
            if (selectedPosition == coverFlow.getSelectedItemPosition())
            {
                isScrolling = false;
            }
            else
            {
                // Schedules the next step; the chain continues until the selection equals
                // selectedPosition.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 100);
            }
            super.handleMessage(msg);
        }
    };

    private void scrollToPosition(int position)
    {
        // Any pending timer entry is removed before a new scroll starts.
        if (pendingRequest != null)
        {
            TimerManager.getInstance().removeTimer(pendingRequest);
            pendingRequest = null;
        }
        // Example: selection 1 and target 4 give direction 3, so scrollDirection 2 sends three
        // right steps at about 100, 200 and 300 ms.
        int direction = position - selectedPosition;
        if (direction == 0)
        {
            isScrolling = false;
        }
        else
        {
            if (direction > 0)
            {
                scrollDirection = 2;
            }
            else
            {
                scrollDirection = 1;
            }
            TourLog.logDebug("移动INdex:" + selectedPosition + ">>>>>" + position);
            // The target is stored before the first message is posted, because scrollHandler
            // compares the selection against it.
            selectedPosition = position;
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 100);
        }
    }
}
