/*
 * Builds the personal home page: a pull-to-zoom scroll view assembled from three separately
 * inflated parts (header, zoom area, body), whose entries all send clicks to onClick. onClick
 * opens the matching activity; coupons, orders, travel notes, travellers and personal info open
 * only when UserSession.getInstance().requireLogin() returns false, while settings, feedback and
 * the test entry open at once. onCreate caches the host activity and a header height before
 * onCreateView runs; onCreateView must find the scroll view before setupScrollViews fills it. The
 * test entry is shown only when CardTypeUtil.getWebSiteCount() is greater than 1.
 */
package com.pritanex.activities.homepage.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritanex.account.login.UserSession;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.list.CLPullToZoomScrollViewEx;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class CLPersonAlDataFragment extends CLBaseFragment implements View.OnClickListener, PictureSelector.PictureSelectionCallBack {
	/**
	 * Found in onCreateView and filled by setupScrollViews.
	 */
	private CLPullToZoomScrollViewEx zoomScrollView;
	/** 订单 **/
	private LinearLayout orderLayout;
	/** 推荐好友 **/
	private LinearLayout recommendedFriendsLayout;
	/** 我的游记 **/
	private LinearLayout minedTravelsLayout;
	/** 客服中心 **/
	private LinearLayout serviceCentreLayout;
	/** 系统设置 **/
	private LinearLayout settingLayout;
	/** 意见反馈 **/
	private LinearLayout feedbackLayout;
	/** 点击优惠券 **/
	private RelativeLayout couponLayout;
	/** 出行人 **/
	private LinearLayout travelPersonLayout;
	/** 宿主 Activity **/
	private Activity activity;
	/** 存放已选择的图片集合 **/
	private ArrayList<String> selectedPictures = new ArrayList<String>();
	/** 最大图片的选择数量 **/
	private final int maxPictureCount = 6;
	/** 点击头像人 **/
	private CLGlideHeadImageView headImageView;
	/** 高度-142px **/
	private int headerHeight = 0;
	/** 头 **/
	private RelativeLayout headerLayout;
	/** 测试 **/
	private LinearLayout testLayout;

	/**
	 * 绘制scrollView的三个部分 head zoom body
	 */
	private void setupScrollViews(LayoutInflater inflater) {
		// 获取头部
		View headerRef = inflater.inflate(R.layout.home_person_data_head, null, false);
		// 获取伸缩的头部
		View zoomRef = inflater.inflate(R.layout.home_person_data_zoom, null, false);
		// 获取body
		View bodyRef = inflater.inflate(R.layout.home_person_data_body, null, false);
		// 设置scrollview的头部
		zoomScrollView.setHeaderView(headerRef);
		// 设置一个缩放效果
		zoomScrollView.setZoomView(zoomRef);
		// 主界面body
		zoomScrollView.setScrollContentView(bodyRef);
		// 订单
		orderLayout = (LinearLayout) bodyRef.findViewById(R.id.id_home_person_data_person_order);
		// 推荐好友
		recommendedFriendsLayout = (LinearLayout) bodyRef
				.findViewById(R.id.id_home_person_data_person_recommended_friends);
		// 我的游记
		minedTravelsLayout = (LinearLayout) bodyRef.findViewById(R.id.id_home_person_data_person_mine_travels);
		// 客服中心
		serviceCentreLayout = (LinearLayout) bodyRef.findViewById(R.id.id_home_person_data_person_service_centre);
		// 系统设置
		settingLayout = (LinearLayout) bodyRef.findViewById(R.id.id_home_person_data_person_setting);
		// 意思反馈
		feedbackLayout = (LinearLayout) bodyRef.findViewById(R.id.id_home_person_data_person_feedback);
		// 出发人
		travelPersonLayout = (LinearLayout) bodyRef.findViewById(R.id.id_home_person_data_person_travel_person);
		// 卡券
		couponLayout = (RelativeLayout) bodyRef.findViewById(R.id.id_home_person_data_click_my_coupon);
		// 头像
		headImageView = (CLGlideHeadImageView) headerRef.findViewById(R.id.id_home_person_data_personal_head);

		// The whole header layout, not only the head image view, carries the click listener that
		// opens personal info.
		headerLayout = (RelativeLayout) headerRef.findViewById(R.id.id_home_person_data_lineayout);

		testLayout = (LinearLayout) bodyRef.findViewById(R.id.id_home_person_data_person_test);

		// A count of 0 or 1 hides the test entry with GONE, so it takes no space; 2 or more shows
		// it.
		if (CardTypeUtil.getWebSiteCount() > 1) {
			testLayout.setVisibility(View.VISIBLE);
		} else {
			testLayout.setVisibility(View.GONE);
		}

		// Every entry uses this fragment as its listener, so onClick tells them apart only by view
		// id.
		orderLayout.setOnClickListener(this);
		recommendedFriendsLayout.setOnClickListener(this);
		minedTravelsLayout.setOnClickListener(this);
		serviceCentreLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);

		testLayout.setOnClickListener(this);

		// The head image view gets no listener of its own; header clicks are caught here.
		headerLayout.setOnClickListener(this);
		travelPersonLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_home_person_data_click_my_coupon:// 点击我的卡券
			// Each gated case opens its activity only when requireLogin() returns false; on true
			// nothing more happens here.
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.MYCOUPONSACTIVITY);
			}
			break;
		case R.id.id_home_person_data_person_order:// 订单
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.MYORDERACTIVITY);
			}
			break;
		case R.id.id_home_person_data_person_recommended_friends:// 推荐好友
			// Recommend friends and the service centre only show the income_statement3 string and
			// open no screen.
			ToastUtils.show(R.string.income_statement3);
			break;
		case R.id.id_home_person_data_person_mine_travels:// 我的游记
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.MYTRAVELACTIVITY);
			}
			break;
		case R.id.id_home_person_data_person_travel_person:// 出行人
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.TRAVEL_PERSON_ACTIVITY);
			}
			break;
		case R.id.id_home_person_data_person_service_centre:// 客服中心
			ToastUtils.show(R.string.income_statement3);
			break;
		case R.id.id_home_person_data_person_setting:// 系统设置
			// Settings, feedback and the test entry are not gated by login.
			ActivityNavigator.startActivity(CLActivityNames.SETTINGACTIVITY);
			break;
		case R.id.id_home_person_data_person_feedback:// 意见反馈
			ActivityNavigator.startActivity(CLActivityNames.CLFEEDBACKACTIVITY);
			break;
		case R.id.id_home_person_data_person_test:// 测试
			ActivityNavigator.startActivity(CLActivityNames.MODIFY_URL_ACTIVITY);
			break;
		case R.id.id_home_person_data_lineayout:// 设置信息
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.PERSONDATAINFOACTIVITY);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is available here because onCreate runs after the fragment is attached.
		activity = getActivity();
		// 设置长度
		headerHeight = (int) activity.getResources().getDimension(R.dimen.ratio_142px);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated without a parent; the container argument is not used.
		View view = inflater.inflate(R.layout.home_person_data, null, false);
		zoomScrollView = (CLPullToZoomScrollViewEx) view.findViewById(R.id.id_home_person_data_scrollView);
		// setupScrollViews needs zoomScrollView, so this call has to come after the findViewById
		// above.
		setupScrollViews(inflater);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setOnPictureSelectionCallBack(List<String> imgs) {
	}

}
