/*
 * Shows the details of one order and a header that collapses as the user drags. During setupTitle
 * it reads the order id, sends an encrypted request and finds the views. When the response arrives
 * as a CLOrderDetailEvent, returnDataHandle fills the header, stores the road id and only then
 * builds the three tab fragments, so the pager stays empty until data arrives. dispatchTouchEvent
 * turns vertical drags into ScrollRunnable steps that shift the top padding of headLayout and
 * bodyLayout within clamped bounds, and on release it snaps toward fully collapsed or fully
 * expanded. The bottom buttons open a chat or place a call, and the title button opens the
 * cancellation screen.
 */
package com.pritanex.activities.person.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.person.order.detail.CLOrdderServiceFragment;
import com.pritanex.activities.person.order.detail.CLOrderCostDescriptionFragment;
import com.pritanex.activities.person.order.detail.CLOrderRouteFragment;
import com.pritanex.activities.person.order.detail.event.CLOrderDetailEvent;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.base.taps.CLEasySlidingTabs;
import com.pritanex.baseclass.CLBaseFragmentActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.netdata.order.detail.CLOrderDetail;
import com.pritanex.network.netdata.order.detail.CLOrderDetailResponse;
import com.pritanex.network.netdata.order.detail.CLOrderDetailResquest;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Acts as an EventProducer so the network layer can obtain, through getBaseEvent, the event type
 * that returnDataHandle subscribes to.
 */
public class CLOrderDetailActivity extends CLBaseFragmentActivity implements EventProducer
 {
    private LinearLayout contactLayout;
    private LinearLayout callLayout;
    /*管家服务*/
    private CLOrdderServiceFragment serviceFragment;
    /*费用说明*/
    private CLOrderCostDescriptionFragment costFragment;
    /*行程说明*/
    private CLOrderRouteFragment routeFragment;
    /*fragment数组列表*/
    private ArrayList<Fragment> fragments;
    /*viewpager*/
    private ViewPager viewPager;
    private CLGlideImageView bannerImage;
    private CLGlideHeadImageView guideHeadImage;
    private ImageButton returnButton;
    private TextView titleText;
    private TextView splaceManText;
    private TextView guideNameText;
    private TextView dayNumText;
    private TextView moneyText;
    private TextView dateText;
    private TextView roadNameText;

    private CLEasySlidingTabs slidingTabs;

    //页面传过来的订单ID
    private int orderId=0;

    /*线路ID*/
    private int roadId=0;

    /*头部布局和主体布局*/
    private LinearLayout headLayout = null;
    private LinearLayout bodyLayout = null;

    /*记录上一坐标点和当前坐标点的Y坐标值，得到deltaY*/
    private float lastTouchY = 0f;

    /*拦截触摸事件时是否处于顶端*/
    private Boolean atTopOnDown = false;

    protected final int baseMode = 0;

    /*记录上一次下拉坐标点和当前坐标点的X坐标值*/
    private float lastTouchX = 0f;
    /**
     * Only assigned here, so it stays 0 in this class: header top padding ranges from -headHeight
     * to 0 and body top padding from 0 to headHeight.
     */
    private float minOffset = 0;
    /**
     * Measured on the first ACTION_DOWN rather than at creation, because the header has no
     * laid-out height until after the first layout pass.
     */
    private float headHeight = 0;
    /**
     * Holds the vertical delta of the most recent move; ACTION_UP uses its sign to choose the snap
     * direction.
     */
    private int deltaY = 0;
    private int deltaX = 0;
    /**
     * Makes applyImmersive post the body padding only once, even if it is called again.
     */
    private Boolean padded = false;

    private TextView cancelButton = null;

    /**
     * Reports whether the tab the user sees is scrolled to its top, checking route, then service,
     * then cost. Returns false when no fragment reports itself visible, for example before the
     * response has created them, which blocks dragging the header back down.
     */
    private Boolean isInnerScrolledToTop() {
        if (routeFragment != null && routeFragment.getUserVisible()) {
            return routeFragment.getScrollAtTop();
        } else if (serviceFragment != null && serviceFragment.getUserVisible()) {
            return serviceFragment.getScrollAtTop();
        } else if (costFragment != null && costFragment.getUserVisible()) {
            return costFragment.getScrollAtTop();
        }

        return false;
    }

    /*
     * desc 初始化数据
     */
    private void initContent() {

        // Runs each time a detail response arrives, so every call creates new fragments and a new
        // adapter.
        initFragments();
        initBottomButtons();
    }


    /*
     * desc 联系管家和电话
     */
    private void initBottomButtons() {
        contactLayout = (LinearLayout) this.findViewById(R.id.order_linealayout_contact);
        callLayout = (LinearLayout) this.findViewById(R.id.order_linealayout_call);

        contactLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
    }

    /*
     * desc 初始化各种Fragment的布局
     */
    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        serviceFragment = new CLOrdderServiceFragment();
        costFragment = new CLOrderCostDescriptionFragment();
        routeFragment = new CLOrderRouteFragment();

        // The order of the adds fixes the tab positions: 0 is route, 1 is service, 2 is cost. The
        // titles array and the switch in DetailPagerAdapter.getItem both depend on this order.
        fragments.add(routeFragment);
        fragments.add(serviceFragment);
        fragments.add(costFragment);

        String[] titles = {getString(R.string.route_shuoming),getString(R.string.butler_service),getString(R.string.feiyong_shuoming)};
        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(),titles,fragments);

        viewPager.setAdapter(adapter);
        // The tabs are bound after the adapter is set so they can read its page count and titles.
        slidingTabs.setViewPager(viewPager);
    }

    /*
     * desc 发送订单详细信息
     */
    private void requestOrderDetail()
    {
        CLOrderDetailResquest  detailRequest = new CLOrderDetailResquest ();
        detailRequest.setOrderId(orderId);
        TourLog.logDebug(orderId + "");
        // The wrapper pairs the response class with a fresh CLOrderDetailEvent, and
        // returnDataHandle receives that event type.
        ResponseWrapper wrapper = ResponseWrapper
                .create(this, false, CLOrderDetailResponse.class, getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(
                CLBaseRequest.createEncrypted(ApiUrls.getOrderInfoUrl(),
                        detailRequest), wrapper);
    }

    @Override protected void setupTitle(String title, Boolean enableRightButton,
            int contentLayoutId, int titleLayoutId) {

        // The arguments passed in are ignored, and fixed title and layout ids are used instead.
        // This call must come first because every findViewById below depends on the layout it
        // sets.
        super.setupTitle(getString(R.string.order_detail), true, R.layout.order_dateil_activity,
                R.layout.order_dateil_title);

        orderId = getIntentParams().getInt("orderId");
        requestOrderDetail();
        cancelButton = (TextView) findViewById(R.id.id_order_dateil_title_cancel_button);
        // Hidden until the response's order status decides whether cancelling is offered.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);

        headLayout = (LinearLayout) findViewById(R.id.id_order_dateil_activity_head_layout);
        bodyLayout = (LinearLayout) findViewById(R.id.id_order_dateil_activity_body_layout);
        titleText = (TextView) findViewById(R.id.id_TitleTextView);
        guideHeadImage = (CLGlideHeadImageView) findViewById(R.id.id_order_detail_headimage);
        dayNumText = (TextView) findViewById(R.id.order_day_num_text);
        viewPager = (ViewPager) findViewById(R.id.my_butler_service);
        slidingTabs = (CLEasySlidingTabs) findViewById(R.id.id_order_dateil_activity_easy_sliding_tabs);
        bannerImage = (CLGlideImageView) findViewById(R.id.id_order_dateil_activity_banner_iamgeView);
        returnButton = (ImageButton) findViewById(R.id.title_return_btn);
        splaceManText=(TextView)findViewById(R.id.id_order_splace_man);
        guideNameText=(TextView)findViewById(R.id.id_order_guide_name);
        moneyText = (TextView) findViewById(R.id.id_order_money_text);
        dateText = (TextView) findViewById(R.id.id_order_date_text);
        roadNameText=(TextView)findViewById(R.id.id_order_dateil_activity_rouid_name);
        // Guide views start hidden; returnDataHandle shows them unless the location type is 1.
        guideHeadImage.setVisibility(View.GONE);
        guideNameText.setVisibility(View.GONE);
        splaceManText.setVisibility(View.GONE);
        returnButton.setOnClickListener(this);
        returnButton.setVisibility(View.VISIBLE);

        slidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Every page selection resets the pager height to MATCH_PARENT, so switching tabs
                // always restores full height.
                ViewGroup.LayoutParams vg = viewPager.getLayoutParams();
                vg.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewPager.setLayoutParams(vg);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override protected void applyImmersive() {
        super.applyImmersive();
        if(!padded) {
            padded = true;
            // Posting defers the padding until after layout, so headLayout.getHeight() returns the
            // measured height rather than 0.
            bodyLayout.post(new Runnable() {
                @Override public void run() {
                    bodyLayout.setPadding(0, headLayout.getHeight(), 0, 0);
                }
            });
        }
    }

    /**
     * Applies one padding step of size offset to both layouts. When continuing is true, it
     * reschedules itself through scrollHandler until the header reaches a bound.
     */
    private class ScrollRunnable implements Runnable {
        Boolean keepScrolling = false;
        int offset = 0;
        public ScrollRunnable(int offset, Boolean continuing) {
            this.offset = offset;
            this.keepScrolling = continuing;
        }

        @Override public void run() {
            // Example: with headHeight 300, header padding -100, body padding 200 and offset -250,
            // y becomes -350 and is clamped to -300 with scrolling stopped, and body_y becomes -50
            // and is clamped to 0.
            int y = headLayout.getPaddingTop() + offset;
            int body_y = bodyLayout.getPaddingTop() + offset;
            // Only the header bounds stop a continuing scroll; the body is clamped silently.
            if (y <= minOffset - headHeight) {
                y = (int) (minOffset - headHeight);
                keepScrolling = false;
            } else if (y >= 0) {
                y = 0;
                keepScrolling = false;
            }
            if (body_y <= minOffset) {
                body_y = (int)minOffset;
            } else if(body_y >= headHeight){
                body_y = (int)headHeight;
            }
            bodyLayout.setPadding(0,body_y,0,0);
            // The bottom padding mirrors the top, so pushing the content up by y keeps the top and
            // bottom padding summing to zero.
            headLayout.setPadding(0, y, 0, -y);
            headLayout.postInvalidate();
            if (keepScrolling) {
                // Re-sends the same offset after 50 ms; the handler turns it back into a
                // continuing runnable, so the steps repeat until a bound clears keepScrolling.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(0, offset), 50);
            }
        }
    }

    private Handler scrollHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // The offset arrives as a boxed Integer in msg.obj and is turned into a float
                    // through its string form, then truncated back to int.
                    final float offset = NumberUtils.parseFloat(msg.obj + "");
                    int offsetInt = (int)offset;
                    bannerImage.post(new ScrollRunnable(offsetInt, true));
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Records once per gesture whether the visible tab was at its top, and that answer
                // governs all the following moves.
                atTopOnDown = isInnerScrolledToTop();
                lastTouchY = ev.getY();
                lastTouchX = ev.getX();
                if (headHeight == 0) {
                    headHeight = headLayout.getHeight();
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                int y = headLayout.getPaddingTop();
                // Snaps only when the header is between the collapsed bound (minOffset -
                // headHeight) and fully open (0).
                if (y != minOffset - headHeight && y != 0) {
                    float offset = 0f;

                    // Example: with headHeight 300, padding -120 and a last deltaY of -5, a step
                    // of -300 is posted and clamped to -300, collapsing the header. A deltaY of 0
                    // or more posts +300, which clamps to 0 and expands it.
                    if (deltaY < 0) {
                        offset = -headHeight;

                        headLayout.post(new ScrollRunnable((int) offset, false));
                    } else {
                        headLayout.post(new ScrollRunnable((int) headHeight, false));
                    }
                }
                lastTouchY = 0f;
                lastTouchX = 0f;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float curY = ev.getY();
                float curX = ev.getX();

                float offsetY = (curY - lastTouchY);
                float offsetX = (curX - lastTouchX);

                deltaY = (int) offsetY;
                deltaX = (int) offsetX;

                // Ignores moves that are not clearly vertical: offsetY 20 with offsetX 8 gives 20
                // <= 24, so nothing scrolls. The vertical move must exceed three times the
                // horizontal one.
                if (Math.abs(offsetY) <= Math.abs(offsetX) * 3) {
                    lastTouchY = curY;
                    lastTouchX = curX;
                    break;
                }

                // A downward drag can only expand the header when the visible page was already at
                // its top at touch down.
                if (offsetY > 0 && !atTopOnDown) {
                    lastTouchY = curY;
                    lastTouchX = curX;
                    break;
                }

                // Each accepted move shifts the header by exactly that move's pixel delta.
                headLayout.post(new ScrollRunnable(deltaY, false));
                lastTouchY = curY;
                lastTouchX = curX;

                // Downward drags that expand the header are consumed so the inner page does not
                // also receive them. Upward moves still reach the children, so collapsing and
                // inner scrolling happen together.
                if (offsetY > 0 && atTopOnDown) {
                    return true;
                }

            }
            break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override public CLBaseEvent getBaseEvent() {
        // Returns a new event each call; its type must match the parameter of returnDataHandle for
        // the response to be delivered.
        return new CLOrderDetailEvent();
    }

    @Override public CLBaseEvent getBaseEvent(String key) {
        // The keyed variant supplies no event.
        return null;
    }

    public void onClick(View v)
    {
        // One bundle is shared by the chat and cancel branches; each fills it only in its own
        // case.
        Bundle  bundle = new Bundle();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_return_btn:
            {
                onBackClicked();
            }
            break;
            case R.id.order_linealayout_contact:
            {
                // The chat opens only when requireLogin returns false. It is given a fixed sender
                // name from resources, a fixed head image address and sender id 100.
                if(!UserSession.getInstance().requireLogin()) {
                    bundle.putString("fromname", getString(R.string.cancel_order10));
                    bundle.putString("fromhead", "http://img.jjoobb.cn/upload/companylogo/201212/11/229693.jpg");
                    bundle.putString("fromid", 100+"");
                    ActivityNavigator.startActivity(CLActivityNames.CHAT_ACTIVITY, bundle);
                }
            }
            break;
            case R.id.order_linealayout_call:
            {
                String telcontract = getString(R.string.phone_number);
                Intent telInent = new Intent();
                // ACTION_CALL dials immediately instead of opening the dialer, which on Android
                // requires the CALL_PHONE permission.
                telInent.setAction(Intent.ACTION_CALL);
                telInent.setData(Uri.parse("tel:" + telcontract));
                startActivity(telInent);
            }
            break;
            case R.id.id_order_dateil_title_cancel_button:
                // The cancellation screen receives the same orderId this screen was opened with.
                bundle.putInt("orderId", orderId);
                ActivityNavigator.startActivity(CLActivityNames.CLCANCELORDERACTIVITY, bundle);
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy(){
        // The shared list is cleared before super.onDestroy, and then every view and fragment
        // reference is dropped.
        if (fragments != null) {
            fragments.clear();
        }
        super.onDestroy();
        this.contactLayout = null;
        this.callLayout = null;
        this.serviceFragment = null;
        this.costFragment = null;
        this.routeFragment = null;
        this.fragments = null;
        this.viewPager = null;
        this.bannerImage = null;
        this.guideHeadImage = null;
        this.returnButton = null;
        this.titleText = null;
        this.splaceManText = null;
        this.guideNameText = null;
        this.dayNumText = null;
        this.moneyText = null;
        this.dateText = null;
        this.roadNameText = null;
        this.slidingTabs = null;
        this.headLayout = null;
        this.bodyLayout = null;
        this.cancelButton = null;
    }

    /*
     *desc:得到订单详情列表信息
     */

    @Subscribe
    public void returnDataHandle(CLOrderDetailEvent event)
    {
        Object obj = event.getTarget();
        if (obj != null)
        {
            CLOrderDetailResponse target = (CLOrderDetailResponse) obj;
            CLOrderDetail infoEnt = target.getInfoEnt();
            if (null != infoEnt)
            {
                // Order statuses 3 through 7 inclusive hide the cancel button; any other value,
                // such as 2 or 8, shows it.
                if (infoEnt.getOrderStatus() >= 3 && infoEnt.getOrderStatus() <=7){
                    cancelButton.setVisibility(View.GONE);
                } else {
                    cancelButton.setVisibility(View.VISIBLE);
                }
                // Location type 1 hides the guide's head image, name and place text; any other
                // value shows them.
                if(infoEnt.getLocType()==1) {
                    guideHeadImage.setVisibility(View.GONE);
                    guideNameText.setVisibility(View.GONE);
                    splaceManText.setVisibility(View.GONE);
                } else {
                    guideHeadImage.setVisibility(View.VISIBLE);
                    guideNameText.setVisibility(View.VISIBLE);
                    splaceManText.setVisibility(View.VISIBLE);
                }

                bannerImage.resetLoading();
                bannerImage.setBitmapSource(infoEnt.getImgUrl());
                guideHeadImage.resetLoading();
                guideHeadImage.setBitmapSource(infoEnt.getGuideImg());
                splaceManText.setText(infoEnt.getRoadName());
                guideNameText.setText(infoEnt.getGuideName());
                dayNumText.setText(infoEnt.getDayNum() + "");
                moneyText.setText(infoEnt.getCountPrice() + "");
                dateText.setText(infoEnt.getDayStr());
                roadNameText.setText(infoEnt.getRoadName());

                // roadId must be stored before initContent, because getItem copies it into each
                // fragment's arguments when the pager asks for that page.
                roadId = infoEnt.getRoadId();

                //处理fragment中显示的内容
                initContent();
            }
        }
    }

    /**
     * Serves the three fragments built in initFragments and labels each page from the titles array
     * passed to its constructor.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter
    {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public DetailPagerAdapter(FragmentManager fm,String[] s,ArrayList<Fragment> fmList)
        {
            super(fm);
            this.fragments=fmList;
            this.titles=s;
        }
        @Override
        public Fragment getItem(int position)
        {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position, so the roadId argument is attached at that point.
            Bundle bundle=new Bundle();
            switch (position)
            {
                case 0 :
                    bundle.putInt("roadId",roadId);
                    routeFragment.setArguments(bundle);
                    break;
                case 1:
                    bundle.putInt("roadId",roadId);
                    serviceFragment.setArguments(bundle);
                    break;
                case 2:
                    bundle.putInt("roadId",roadId);
                    costFragment.setArguments(bundle);
                    break;
                default:
                    break;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Positions beyond the titles array get an empty title instead of an out-of-bounds
            // error.
            return position < titles.length ? titles[position] : "";
        }
        /**
         * Overriding without calling super skips FragmentPagerAdapter's detach, so pages scrolled
         * off-screen keep their views attached.
         */
        @Override public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
