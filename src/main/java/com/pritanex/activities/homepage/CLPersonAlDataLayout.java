/*
 * Personal-centre panel. On construction it inflates a pull-to-zoom scroll view with header, zoom
 * and body parts, finds the entry rows and wires each one to this click listener. Clicking a row
 * opens its screen through ActivityNavigator, several of them only when UserSession.requireLogin
 * returns false. The service row instead places a phone call to a number from resources. Making
 * the view visible refreshes the head image and coupon text from the current user.
 */
package com.pritanex.activities.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.list.CLPullToZoomScrollViewEx;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：个人信息<br>
 * 功能描述：进行个人信息相关操作<br>
 */
public class CLPersonAlDataLayout extends RelativeLayout implements View.OnClickListener, PictureSelector.PictureSelectionCallBack {

	/**
	 * context
	 */
	private Context context;
	//头部缩放的ScrollView
	private CLPullToZoomScrollViewEx scrollView;

	//订单
	private LinearLayout orderView;

	//推荐好友
	private LinearLayout recommendedView;

	//行程相关
	private LinearLayout mineTravelsView;

	//客服中心
	private LinearLayout serviceView;

	//设置按钮
	private LinearLayout settingView;

	//用户反馈
	private LinearLayout feedbackView;

	//测试
	private LinearLayout testView;

    //旅客相关
	private LinearLayout travelPersonView;

	//优惠券点击事件
	private RelativeLayout couponView;

	// 用户头像
	private CLGlideHeadImageView headImage;

	//头像缩放布局
	private RelativeLayout zoomLayout;

	//返回优惠券数量
	private TextView couponText = null;

	//默认大小
	private int zoomSize = 0;

	private ArrayList<String> pictureList = new ArrayList<String>();

	/**
	 * 图片最大6张
	 */
	private final int maxPictures = 6;

	/**
	 * 初始化构造器<br>
	 */
	public CLPersonAlDataLayout(Context context) {
		// Each constructor ends in initView, so the view tree exists whether this layout is built
		// in code or inflated from XML.
		super(context);
		initView(context);
	}

	/**
	 * 初始化构造器<br>
	 */
	public CLPersonAlDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化构造器<br>
	 */
	public CLPersonAlDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * 初始化主页的UI页面<br>
	 */
	private void initView(Context context) {
		this.context = context;
		// The size in pixels from the dimension resource, used later in refreshUserInfo as both
		// width and height of the head image.
		zoomSize = (int) context.getResources().getDimension(R.dimen.ratio_142px);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated without a parent and then added with MATCH_PARENT parameters, so
		// it fills this layout.
		View rootView = inflater.inflate(R.layout.home_person_data, null, false);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scrollView = (CLPullToZoomScrollViewEx) rootView.findViewById(R.id.id_home_person_data_scrollView);

		// scrollView must be found before initChildViews runs, because that method attaches the
		// header, zoom and body views to it.
		initChildViews(inflater);
	}

	/**
	 * 初始化头部，放大，主体视图<br>
	 */
	private void initChildViews(LayoutInflater inflater) {
		View head = inflater.inflate(R.layout.home_person_data_head, null, false);
		View zoom = inflater.inflate(R.layout.home_person_data_zoom, null, false);
		View body = inflater.inflate(R.layout.home_person_data_body, null, false);
		// Header, zoom and body are inflated separately and handed to the scroll view. The lookups
		// below then search the body or the head, not this layout.
		scrollView.setHeaderView(head);
		scrollView.setZoomView(zoom);
		scrollView.setScrollContentView(body);
		orderView = (LinearLayout) body.findViewById(R.id.id_home_person_data_person_order);
		recommendedView = (LinearLayout) body
				.findViewById(R.id.id_home_person_data_person_recommended_friends);
		mineTravelsView = (LinearLayout) body.findViewById(R.id.id_home_person_data_person_mine_travels);
		serviceView = (LinearLayout) body.findViewById(R.id.id_home_person_data_person_service_centre);
		settingView = (LinearLayout) body.findViewById(R.id.id_home_person_data_person_setting);
		feedbackView = (LinearLayout) body.findViewById(R.id.id_home_person_data_person_feedback);
		travelPersonView = (LinearLayout) body.findViewById(R.id.id_home_person_data_person_travel_person);
		couponView = (RelativeLayout) body.findViewById(R.id.id_home_person_data_click_my_coupon);
		headImage = (CLGlideHeadImageView) head.findViewById(R.id.id_home_person_data_personal_head);
		zoomLayout = (RelativeLayout) head.findViewById(R.id.id_home_person_data_lineayout);
		couponText = (TextView) body.findViewById(R.id.id_home_person_data_body_coupon_text);
		testView = (LinearLayout) body.findViewById(R.id.id_home_person_data_person_test);
		// The row that opens the URL-modify screen is shown only when CardTypeUtil reports more
		// than one web site; with one or none it is GONE.
		if (CardTypeUtil.getWebSiteCount() > 1) {
			testView.setVisibility(View.VISIBLE);
		} else {
			testView.setVisibility(View.GONE);
		}

		// Each listener set here is matched by a case in onClick, and the coupon row and the
		// coupon text share a single case.
		orderView.setOnClickListener(this);
		recommendedView.setOnClickListener(this);
		mineTravelsView.setOnClickListener(this);
		serviceView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		couponView.setOnClickListener(this);
		testView.setOnClickListener(this);
		zoomLayout.setOnClickListener(this);
		travelPersonView.setOnClickListener(this);
		couponText.setOnClickListener(this);

	}

	/**
	 * 更新用户信息<br>
	 */
	public void refreshUserInfo() {

		CLUserEntity user = UserSession.getInstance().getUser();
		// The head size is reapplied on every refresh, before a new source is set.
		headImage.setSize(zoomSize, zoomSize);
		if (user != null) {
			headImage.resetLoading();
			headImage.setBitmapSource(user.getPhoto());
			// The coupon count is written in front of the null_coupon string; for example, a count
			// of 3 gives "3" followed by that string's text.
			couponText
					.setText(new StringBuilder(String.valueOf(user.getCouNum())).append(context.getString(R.string.null_coupon))
							.toString());
		} else {
			// With no user, an empty image source is set and the coupon count shows as 0.
			headImage.resetLoading();
			headImage.setBitmapSource("");
			couponText.setText(new StringBuilder(String.valueOf(0)).append(context.getString(R.string.null_coupon)).toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_home_person_data_click_my_coupon:
			case R.id.id_home_person_data_body_coupon_text:
				// Screens behind login open only when requireLogin returns false; otherwise
				// nothing is started here.
				if (!UserSession.getInstance().requireLogin()) {
					ActivityNavigator.startActivity(CLActivityNames.MYCOUPONSACTIVITY);
				}
				break;
			case R.id.id_home_person_data_person_order:
				if (!UserSession.getInstance().requireLogin()) {
					ActivityNavigator.startActivity(CLActivityNames.MYORDERACTIVITY);
				}
				break;
			case R.id.id_home_person_data_person_recommended_friends:
				ActivityNavigator.startActivity(CLActivityNames.RECOMMEND_ACTIVITY);
				break;
			case R.id.id_home_person_data_person_mine_travels:
				if (!UserSession.getInstance().requireLogin()) {
					ActivityNavigator.startActivity(CLActivityNames.MYTRAVELACTIVITY);
				}
				break;
			case R.id.id_home_person_data_person_travel_person:
				if (!UserSession.getInstance().requireLogin()) {
					ActivityNavigator.startActivity(CLActivityNames.TRAVEL_PERSON_ACTIVITY);
				}
				break;
			case R.id.id_home_person_data_person_service_centre:
				String number = context.getString(R.string.phone_number);
				Intent intent = new Intent();
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// Android allows only with the CALL_PHONE permission.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + number));
				context.startActivity(intent);
				break;
			case R.id.id_home_person_data_person_setting:
				ActivityNavigator.startActivity(CLActivityNames.SETTINGACTIVITY);
				break;
			case R.id.id_home_person_data_person_feedback:
				ActivityNavigator.startActivity(CLActivityNames.CLFEEDBACKACTIVITY);
				break;
			case R.id.id_home_person_data_person_test:
				ActivityNavigator.startActivity(CLActivityNames.MODIFY_URL_ACTIVITY);
				break;

			case R.id.id_home_person_data_lineayout:
				if (!UserSession.getInstance().requireLogin()) {
					ActivityNavigator.startActivity(CLActivityNames.PERSONDATAINFOACTIVITY);
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void setOnPictureSelectionCallBack(List<String> photos) {

	}

	@Override
	public void setVisibility(int visibility) {
		// Each change to VISIBLE reloads the user data, so a photo or coupon count changed
		// elsewhere shows up; hiding the panel does nothing extra.
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			refreshUserInfo();
		}
	}

}
