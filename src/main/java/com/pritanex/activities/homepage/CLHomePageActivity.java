/*
 * Main screen with four bottom tabs, each backed by a fragment that is added once and afterwards
 * only shown or hidden. setupTitle inflates the layout and tab buttons, then requests the
 * recommended city. That answer arrives as a CLLocalCityIdEvent on returnDataHandle and is pushed
 * into the local fragment. onCreate adds the fragments, starts on the butler tab, and opens the
 * socket chat session with this activity as its message listener. Lifecycle callbacks pause and
 * restart the butler banner, refresh chat and travels data, and honour a "cityId" intent extra by
 * switching to the local tab.
 */
package com.pritanex.activities.homepage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.analytics.AnalyticsManager;
import com.jalsatro.update.CLUpdateChecker;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.homepage.event.CLGetCityIdResponse;
import com.pritanex.activities.homepage.event.CLLocalCityIdEvent;
import com.pritanex.activities.homepage.fragment.CLButlerFragment;
import com.pritanex.activities.homepage.fragment.CLChatFragment;
import com.pritanex.activities.homepage.fragment.CLLocalFragment;
import com.pritanex.activities.homepage.fragment.CLTravelsListFragment;
import com.pritanex.base.CLMainTabButton;
import com.pritanex.baseclass.CLBaseFragmentActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkConfig;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.socket.SocketServerConfig;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

/**
 * 名称：主页<br>
 * 功能描述：主页三个模块四个tabbutoon切换 <br>
 */
public class CLHomePageActivity extends CLBaseFragmentActivity implements CLButlerFragment.PersonalDataListener, EventProducer, CLChatHandleManage.MessageListener {

    //动态切换对象
    private FragmentTransaction fragmentTransaction;
    // 四个切换界面
    private CLLocalFragment localFragment;
    private CLChatFragment chatFragment;
    private CLTravelsListFragment travelsFragment;
    // 四个按钮
    private CLMainTabButton friendsTab = null;
    private CLMainTabButton chitchatTab = null;
    private CLMainTabButton butlerTab = null;
    private CLMainTabButton travelsTab = null;

    private CLButlerFragment butlerFragment = null;

    private LinearLayout tabLayout = null;

    /**
     * Replaced by the server's city in returnDataHandle, or by a "cityId" intent extra in
     * onResume.
     */
    private int cityId = 6420; //默认城市

    /**
     * 初始化首页四个和模块地址碎片<br>
     */
    private void initFragments() {
        //开启Transaction
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //初始化fragment
        chatFragment = new CLChatFragment();
        // switchTab hides all four fragment fields, so every one must be created and added here
        // before switchTab is first called.
        localFragment = new CLLocalFragment();
        travelsFragment = new CLTravelsListFragment();
        butlerFragment = new CLButlerFragment();
        // Registering the listener lets the butler fragment hide or show the tab bar through
        // onPersonalDataToggled.
        butlerFragment.setPersonalDataListener(this);
        //添加Fragment
        fragmentTransaction.add(R.id.id_home_page_activity_fragment, localFragment, "HOME_TAG_LOCAL");
        fragmentTransaction.add(R.id.id_home_page_activity_fragment, chatFragment, "HOME_TAG_CHAT");
        fragmentTransaction.add(R.id.id_home_page_activity_fragment, butlerFragment, "HOME_TAG_MYSELF");
        fragmentTransaction.add(R.id.id_home_page_activity_fragment, travelsFragment, "HOME_TAG_TRAVELS");

        //提交Commit
        fragmentTransaction.commitAllowingStateLoss();
        //切换碎片初始化
        switchTab(butlerTab, butlerFragment);
    }

    /**
     * 请求服务器数据得到城市id<br>
     */
    private void requestCityId() {
        // The reply is delivered as the CLLocalCityIdEvent from getBaseEvent(); returnDataHandle
        // receives that event and casts its target to CLGetCityIdResponse.
        ResponseWrapper commonResponse = ResponseWrapper.create(CLHomePageActivity.this, false, CLGetCityIdResponse.class, getBaseEvent());
        NetworkRequester.getInstance().sendJavaRequest(
                CLBaseRequest.createWithToken(ApiUrls.getRecomCityUrl(), null),
                commonResponse);
    }

    @Override
    protected void onFirstResume() {
        // The update check runs from onFirstResume, not from every resume.
        super.onFirstResume();
        // 检测更新
        CLUpdateChecker.getInstance().checkVersion(false);
    }

    /**
     * 跳转到指定城市的指定Tab<br>
     *
     * @param tabIndex 第几个tab
     * @param cityId   需要跳转的cityId
     */
    public void showLocalCity(int tabIndex, int cityId) {
        // Acts only when the local tab is hidden. If it is already showing, neither the page nor
        // the city changes; for example, a type 5 banner clicked on the local tab does nothing.
        if (localFragment != null && localFragment.isHidden()) {
            switchTab(friendsTab, localFragment);
            // tabIndex comes from BannerJumper and is one of 0 to 4.
            localFragment.selectPage(tabIndex);
            localFragment.setCityId(cityId);
        }
    }

    /**
     * 用id将布局进行隐藏显示<br>
     */
    protected void switchTab(CLMainTabButton tab, Fragment fragment) {
        // All four buttons are unchecked first, so at most one ends up checked, and none when tab
        // is null.
        friendsTab.setCheckState(false);
        chitchatTab.setCheckState(false);
        butlerTab.setCheckState(false);
        travelsTab.setCheckState(false);
        // A fresh transaction is needed on each switch because the previous one has already been
        // committed.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // update tab icon state
        if (tab != null) {
            tab.setCheckState(true);
        }
        TourLog.logDebug("HHHHH", "switchingState进来初始化了 >>>>>>");
        // Hiding every fragment and then showing one keeps each fragment's state between switches;
        // all four fields must be non-null here.
        fragmentTransaction.hide(chatFragment);
        fragmentTransaction.hide(localFragment);
        fragmentTransaction.hide(butlerFragment);
        fragmentTransaction.hide(travelsFragment);
        if (fragment != null) {
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commit();

    }

    @Override
    public void onMessage(CLChatDataResponseModel data) {
        // refreshIfPending runs first, and the red dot is set only when the chat fragment reports
        // no pending refresh afterwards.
        if (chatFragment != null) {
            chatFragment.refreshIfPending();
            if (!chatFragment.isPendingRefresh()) {
                // 来消息了
                chitchatTab.setIsShowRedCircle(true);
            }
        }
    }

    /**
     * 跳转使底部和管家中心布局显示或隐藏<br>
     */
    @Override
    public void onPersonalDataToggled(Boolean isPersonalData) {
        // true hides the tab bar with GONE so the personal data panel gets its space; false
        // restores it.
        tabLayout.setVisibility(isPersonalData ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setupTitle(String title, Boolean finishFlag, int contentLayoutId, int customerlayout) {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rootView = LayoutInflater.from(this).inflate(R.layout.home_page_activity, null, false);
        setContentView(rootView);
        tabLayout = (LinearLayout) findViewById(R.id.id_home_page_activity_tab_button_layout);
        friendsTab = (CLMainTabButton) findViewById(R.id.friends_ball_ring_tab_button);
        chitchatTab = (CLMainTabButton) findViewById(R.id.chitchat_tab_button);
        butlerTab = (CLMainTabButton) findViewById(R.id.butler_tab_button);
        travelsTab = (CLMainTabButton) findViewById(R.id.friends_ball_ring_travels_button);
        friendsTab.setOnClickListener(this);
        chitchatTab.setOnClickListener(this);
        butlerTab.setOnClickListener(this);
        travelsTab.setOnClickListener(this);
        // The city request starts as soon as the views exist, so its reply may arrive before or
        // after initFragments; returnDataHandle guards against a null localFragment.
        requestCityId();
    }

    @Override
    public CLBaseEvent getBaseEvent() {
        // Returns a new event on each call; the one created inside requestCityId is the one that
        // carries the server reply.
        return new CLLocalCityIdEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String type) {
        // The typed variant is not used by this activity and returns null.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        // 事件类型的返回处理
        if (resultcode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = this.getReturnData(data);
                // Only an int value of exactly 1 under "instant_refresh" clears the travels
                // fragment's loaded flag; any other value leaves it unchanged.
                if (bundle != null && bundle.containsKey("instant_refresh")
                        && bundle.getInt("instant_refresh") == 1) {
                    // 请求刷新
                    if (travelsFragment != null) {
                        travelsFragment.setLoaded(false);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultcode, data);
    }

    @Override
    public void onClick(View v) {
        // Before switching, ongoing work on every tab is stopped: chat is hidden, the banner is
        // paused and the travels refresh is stopped. The chosen tab then restarts its own work
        // below.
        super.onClick(v);
        if (chatFragment != null) {
            chatFragment.onHide();
        }
        if (butlerFragment != null) {
            butlerFragment.pauseBannerTurning();
        }
        if (travelsFragment != null) {
            travelsFragment.stopRefresh();
        }
        switch (v.getId()) {
            case R.id.butler_tab_button:
                switchTab(butlerTab, butlerFragment);
                butlerFragment.enableBannerTurning();
                break;
            case R.id.friends_ball_ring_tab_button:
                switchTab(friendsTab, localFragment);
                // 消除小红点
                chitchatTab.setIsShowRedCircle(false);
                break;
            case R.id.chitchat_tab_button:
                // When login is still required, the chat button is unchecked again and the current
                // tab stays visible.
                if (UserSession.getInstance().requireLogin()) {
                    chitchatTab.setCheckState(false);
                } else {
                    // 消除小红点
                    chitchatTab.setIsShowRedCircle(false);
                    switchTab(chitchatTab, chatFragment);
                    // 切换到当前tab
                    chatFragment.onShow();
                }

                break;
            case R.id.friends_ball_ring_travels_button:
                // This case falls through into default, which only breaks.
                switchTab(travelsTab, travelsFragment);
                travelsFragment.refresh();
            default:
                break;
        }
    }


    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragments and the location request are set up only when the fragment container is
        // present in the content view.
        if (findViewById(R.id.id_home_page_activity_fragment) != null) {
            // 开始加载Fragment模块
            initFragments();
            AnalyticsManager.getInstance().requestLocation(this, null);
        }

        // 连接和启动服务端,登录聊天系统
        SocketServerConfig.getInstance().connect(NetworkConfig.socketServer);
        CLChatHandleManage.getInstance().startChatSession();
        // From here on, incoming chat messages reach onMessage.
        CLChatHandleManage.getInstance().setMessageListener(this);
    }


    @Override
    protected void onDestroy() {
        // 清除检测更新数据
        CLUpdateChecker.getInstance().reset();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // flag becomes true when the butler fragment uses back to close its personal data panel;
        // otherwise the exit dialog is shown.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (butlerFragment != null) {
                flag = butlerFragment.dismissPersonalData();
            }
            if (!flag) {
                AlertDialog mDialog = new AlertDialog.Builder(this).create();
                mDialog.setTitle(R.string.marked_words7);
                mDialog.setMessage(getString(R.string.marked_words8));
                // The positive button carries the cancel text and has an empty handler, so
                // pressing it only dismisses the dialog.
                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ensure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming exit resets the update checker, finishes every
                                // activity through the navigator, and then ends the process.
                                CLUpdateChecker.getInstance().reset();
                                ActivityNavigator.finishAll();
                                System.exit(0);
                            }
                        });
                mDialog.show();
            }
            // This method returns false for every key, including back.
            return false;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the activity's intent, so later getIntent calls see the new extras.
        setIntent(intent);

    }

    @Override
    protected void onPause() {
        if (butlerFragment != null) {
            // The banner is stopped here and started again in onResume.
            butlerFragment.stopBannerTurning();
        }
        super.onPause();
    }

    /**
     * 生命周期在屏幕可见<br>
     */
    @Override
    protected void onResume() {
        // A chat refresh that was deferred while the screen was away is run on return.
        if (null != chatFragment && chatFragment.isPendingRefresh()) {
            chatFragment.onShow();
        }
        if (butlerFragment != null) {
            butlerFragment.refreshPersonalData();
            butlerFragment.startBannerTurning();
        }
        if (travelsFragment != null) {
            if (travelsFragment.isRefreshing()) {
                travelsFragment.refresh();
            }
        }
        // 添加跳转到本地界面
        Bundle param = getIntentParams();
        if (param != null) {
            if (param.containsKey("cityId")) {
                // The extra is read as a String and parsed, for example "12" becomes 12.
                // Non-numeric or missing text makes Integer.parseInt throw NumberFormatException.
                // localFragment must already exist.
                cityId = Integer.parseInt(param.getString("cityId"));
                localFragment.setCityId(cityId);
                if (localFragment.isHidden()) {
                    switchTab(friendsTab, localFragment);
                }
                // Clearing the bundle keeps the same extra from switching tabs again on a later
                // resume that reads this bundle.
                param.clear();
            }
        }
        //离线聊天加载完成
        if (CLChatHandleManage.getInstance().isOfflineLoaded()) {
            // The flag is reset first so offline messages are handled once; onMessage ignores its
            // argument, so null is passed.
            CLChatHandleManage.getInstance().setOfflineLoaded(false);
            onMessage(null);
        }
        super.onResume();
    }

    /**
     * 获取真实城市id<br>
     */
    @Subscribe
    public void returnDataHandle(CLLocalCityIdEvent requestEvent) {
        Object object = requestEvent.getTarget();
        // A null target leaves the current cityId unchanged.
        if (object != null) {
            CLGetCityIdResponse response = (CLGetCityIdResponse) object;
            // The server's city replaces the default and is forwarded to the local fragment once
            // that fragment exists.
            cityId = response.getCityNo();
            if (localFragment != null) {
                localFragment.setCityId(cityId);
            }
        }
    }

}
