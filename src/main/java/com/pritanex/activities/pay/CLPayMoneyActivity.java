/*
 * Payment screen for one order. It reads the amount, coupon and travel uids from the launch
 * bundle, shows the amount left after the coupon, and at once sends a first encrypted request;
 * that reply arrives as a CLPayEvent and sets dataFlag. The confirm button branches on dataFlag:
 * it pays through the chosen channel SDK, shows a notice, or resends the first request. A second
 * request settles the order, either at once when nothing is left to pay or one second after a
 * "refreshUIForBusiness" broadcast. Its CLPaySecondEvent reply updates the user's coupon count and
 * returns to the home page.
 */
package com.pritanex.activities.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.CLAlipay;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.pay.event.CLPayEvent;
import com.pritanex.activities.pay.event.CLPaySecondEvent;
import com.pritanex.base.dialog.CommonDialog;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.coupons.CLCoupons;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.pay.CLPayPieceResponse;
import com.pritanex.network.netdata.pay.CLPayResponse;
import com.pritanex.network.netdata.pay.CLPayResquest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppInitializer;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.vo.SignedParams;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;
import com.unionpay.CLUPPay;
import com.cynevik.CLWeiChat;

import java.util.List;

public class CLPayMoneyActivity extends CLBaseActivity implements EventProducer{

	private TextView orderMoneyText;

	private TextView couponMoneyText;

	private TextView payMoneyText;

	private LinearLayout wechatPayType;

	private LinearLayout alipayPayType;

	private LinearLayout unionPayType;

	private ImageView wechatImage;

	private ImageView alipayImage;

	private ImageView unionPayImage;

	private ImageView checkedImage;
	
	/**
	 * Tags passed to getBaseEvent(String) to choose the event class that wraps a response.
	 */
	private String firstConfirmType = "FIRSTCONFIRM";
	
	private String secondConfirmType = "SECONDCONFIRM";
	
	private Button confirmButton;
	
	private int orderId = 0;
	
	private int couponId;
	
	/**
	 * Order amount from the launch bundle; each displayed pay amount is this minus the current
	 * coupon price.
	 */
	private double money = 0.0;
	
	/**
	 * Selected channel: 1 for CLWeiChat, 2 for CLAlipay and 3 for CLUPPay, as switched in
	 * payByChannel; it starts at 1 to match the icon selected in setupTitle.
	 */
	private int payType = 1;
	
	private String productName = "";
	
	/**
	 * Set from the first reply; it stays -1 until a status-0 CLPayResponse arrives, and any value
	 * other than 0 or 1 makes confirm resend the first request.
	 */
	private int dataFlag = -1; 
	
	private List<Integer> travelUids = null;
	
	/**
	 * Order type from the bundle, sent only with the first request; the second request always
	 * sends type 2.
	 */
	private int type = 1;
	
	/**
	 * Second request, to the pay-money URL with the coupon and channel; passing secondConfirmType
	 * makes the reply arrive as a CLPaySecondEvent for returnSecondDataHandle.
	 */
	private void submitPayWithCoupon(final int orderId,final int type,final int couId,final int payFlag){
		CLPayResquest request = new CLPayResquest();
		request.setOrderId(orderId);
		request.setType(type);
		request.setCouponId(couId);
		request.setPayFlag(payFlag);
		
		ResponseWrapper wrapper = ResponseWrapper.create(this,false,CLPayPieceResponse.class,getBaseEvent(secondConfirmType));
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getPayMoneyUrl(), request), wrapper);
	}
	
	/**
	 * First request, to the save-route-two URL; passing firstConfirmType routes its CLPayResponse
	 * to returnDataHandle, which sets dataFlag.
	 */
	private void submitTravelPay(final int payId,final int payType,final List<Integer> traUids){
		CLPayResquest request = new CLPayResquest();
		request.setOrderId(payId);
		request.setType(payType);
		request.setTravelUids(traUids);
		
		ResponseWrapper wrapper = ResponseWrapper.create(this,false,CLPayResponse.class,getBaseEvent(firstConfirmType));
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createEncrypted(ApiUrls.getSaveRouteTwoUrl(), request), wrapper);
	}
	
	
	/**
	 * A null bundle leaves every default in place and sends no request.
	 */
	private void loadPayInfo(Bundle bundle){
		if(bundle != null){
			orderId = bundle.getInt("orderId");
			type = bundle.getInt("type");
			money = bundle.getDouble("money");
			
			double couponPrice = bundle.getDouble("coupPrice");
			couponId = bundle.getInt("couponId");
			productName = bundle.getString("name");
			
			orderMoneyText.setText(String.valueOf(money));
			couponMoneyText.setText(String.valueOf(couponPrice));

			// Clamped at zero: money 100 with coupon 30 shows 70, while coupon 120 shows 0 instead
			// of -20.
			double payPrice = money - couponPrice;
			if (payPrice <= 0) {
				payPrice = 0;
			}
			payMoneyText.setText(String.valueOf(payPrice));
			travelUids = bundle.getIntegerArrayList("travelUids");
			submitTravelPay(orderId,type,travelUids);//根据订单申请支付
		}
	}
	
	/**
	 * Shows the given check icon and hides the previous one unless it is the same view, so one
	 * check mark is visible at a time; checkedImage then tracks the new choice.
	 */
	private void selectPayIcon(ImageView image){
		if(image != null){
			image.setVisibility(View.VISIBLE);
		}
		if (checkedImage != null && checkedImage.getId() != image.getId()) {
			checkedImage.setVisibility(View.GONE);
		}
		checkedImage = image;
	}
	
	/**
	 * Only the "refreshUIForBusiness" action schedules the second request.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("refreshUIForBusiness")){
				refreshPayDataDelayed();
			}
		}
		
	};
	
	private void registerRefreshReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("refreshUIForBusiness");
		// From API 33 a receiver registered at runtime must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, filter);
		}
	}
	
	private void unregisterRefreshReceiver(){
		if(refreshReceiver != null){
			unregisterReceiver(refreshReceiver);
		}
	}
	
	private final Handler refreshHandler = new Handler();
	
	/**
	 * Waits 1000 ms before sending the second request with type 2 and the current coupon and
	 * channel; onDestroy clears this handler so the request cannot fire once the screen is gone.
	 */
	private void refreshPayDataDelayed(){
		refreshHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				TourLog.logDebug("延迟了一秒");
				submitPayWithCoupon(orderId,2,couponId,payType);
			}
		}, 1000);
	}
	
	/**
	 * Informational dialog with one confirm button; its listener does nothing, so closing it
	 * leaves the screen unchanged.
	 */
	private void showNoticeDialog(){
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		builder.setMessage(getString(R.string.noticetwo_2));
		builder.setTitle(getString(R.string.marked_words233));
		builder.setPositiveButton(getString(R.string.ensure));
		builder.setResultListener(new CommonDialog.Builder.ConfirmListener() {
			
			@Override
			public void onResult(Boolean isConfirm) {
				
			}
		});
		builder.create().show();
	}
	
	/**
	 * Decides from the displayed pay amount, not from money: zero or less settles through the
	 * second request without any channel SDK. Otherwise it builds SignedParams and hands them to
	 * the SDK for payType, and a payType outside 1 to 3 does nothing.
	 */
	private void payByChannel(){
		int userId = UserSession.getInstance().getUser().getId();
		String s = UserSession.getInstance().getUser().getPhone();
		
		if(NumberUtils.parseDouble(payMoneyText.getText().toString() + "") <= 0){
			submitPayWithCoupon(orderId,2,couponId,payType);
		}else{
			SignedParams params = new SignedParams(userId + "", orderId, s,productName, couponId + "",productName,2);
			switch (payType) {
			case 1:
				AppInitializer.trackEvent("ali_pay", 3);
				CLWeiChat.getInstance().requestPrepay(params);
				break;
			case 2:
				AppInitializer.trackEvent("ali_pay", 3);
				CLAlipay.getInstance().pay(params);
				break;
			case 3:
				AppInitializer.trackEvent("ali_pay", 3);
				CLUPPay.getInstance().pay(this,params);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void setupTitle(String title, Boolean needBackButton,
			int rightImgId, int gesture) {
		// Ignores the passed title, binds the views, routes their clicks to onClick, then loads
		// the launch bundle, which also sends the first request.
		super.setupTitle(getString(R.string.zhifu), true, R.layout.pay, gesture);
		orderMoneyText = (TextView) findViewById(R.id.order_money);
		couponMoneyText = (TextView) findViewById(R.id.coupon_money);
		payMoneyText = (TextView) findViewById(R.id.pay_money);
		alipayPayType = (LinearLayout) findViewById(R.id.alipay_pay_type);
		wechatPayType = (LinearLayout) findViewById(R.id.wetch_pay_type);
		alipayPayType = (LinearLayout) findViewById(R.id.alipay_pay_type);
		unionPayType = (LinearLayout) findViewById(R.id.unionpay_pay_type);
		// The third channel's row is hidden, so the user can only pick between payType 1 and 2.
		unionPayType.setVisibility(View.GONE);
		
		wechatImage = (ImageView) findViewById(R.id.wetchat_image);
		alipayImage = (ImageView) findViewById(R.id.alipay_image);
		unionPayImage = (ImageView) findViewById(R.id.unionpay_image);
		confirmButton = (Button) findViewById(R.id.confirm_pay_button);
		
		RelativeLayout couponRelative = (RelativeLayout) findViewById(R.id.id_pay_coupons_button);
		
		couponRelative.setOnClickListener(this);
		wechatPayType.setOnClickListener(this);
		alipayPayType.setOnClickListener(this);
		unionPayType.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		Bundle params = getIntentParams();
		loadPayInfo(params);
		
		selectPayIcon(wechatImage);
	}
	
	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		
		// Registered here and unregistered in onDestroy.
		registerRefreshReceiver();
	}
	
	@Override
	public CLBaseEvent getBaseEvent() {		
		return new CLPayEvent();
	}
	
	@Override
	public CLBaseEvent getBaseEvent(String type) {
		// Any tag other than firstConfirmType yields CLPaySecondEvent.
		if(type.equals(firstConfirmType)){
			return new CLPayEvent();
		}else{
			return new CLPaySecondEvent();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A returned bundle holding "couponsData" replaces the coupon whatever the request code;
		// the amount is recomputed from money with the same zero clamp as loadPayInfo.
		if(data != null){
			Bundle bundle = getReturnData(data);
			if(bundle != null && bundle.containsKey("couponsData")){
				CLCoupons couponsData = (CLCoupons) bundle.getSerializable("couponsData");
				couponId = couponsData.getCouId();
				double couPrice = couponsData.getCouPrice();
				couponMoneyText.setText(String.valueOf(couPrice));

				double payPrice = money - couPrice;
				if (payPrice <= 0) {
					payPrice = 0;
				}
				payMoneyText.setText(String.valueOf(payPrice));
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.id_pay_coupons_button:{
			Bundle bundle = new Bundle();
			bundle.putBoolean("click_event", true);
			// Opens the coupon list with request code 1; the picked coupon comes back through
			// onActivityResult.
			ActivityNavigator.startActivityForResult(CLActivityNames.MYCOUPONSACTIVITY, bundle, 1);
			break;
		}
		case R.id.wetch_pay_type:
			payType = 1;
			selectPayIcon(wechatImage);
			break;
		case R.id.alipay_pay_type:
			payType = 2;
			selectPayIcon(alipayImage);
			break;
		case R.id.unionpay_pay_type:
			payType = 3;
			selectPayIcon(unionPayImage);
			break;
		case R.id.confirm_pay_button:
			// While dataFlag is still -1 because no first reply has come yet, the first request is
			// resent and a toast is shown.
			if(dataFlag == 0){
				payByChannel();
			}else if(dataFlag == 1){
				showNoticeDialog();
			}else{
				submitTravelPay(orderId,type,travelUids);
				ToastUtils.show(R.string.marked_words234);
			}
			break;
		default:
			break;
		}
	}

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The receiver and the pending delayed request are cleared before super.onDestroy, so
		// neither runs against a destroyed activity.
		unregisterRefreshReceiver();
		refreshHandler.removeCallbacksAndMessages(null);
		
		super.onDestroy();
		orderMoneyText = null;
		couponMoneyText = null;
		payMoneyText = null;
		wechatPayType = null;
		alipayPayType = null;
		unionPayType = null;
		wechatImage=null;
		alipayImage = null;
		unionPayImage = null;
		checkedImage = null;
		firstConfirmType = null;
		secondConfirmType = null;
		confirmButton = null;
	}
	
	/**
	 * Otto subscriber for the first reply; a null target or a non-zero status leaves dataFlag as
	 * it was.
	 */
	@Subscribe
	public void returnDataHandle(CLPayEvent event){
		Object object = event.getTarget();
		if(object != null){
			CLPayResponse response = (CLPayResponse) object;
			if(response.getStatus() == 0){
				dataFlag = response.getDataTrue();
			}
		}
	}
	
	/**
	 * Status 0 means the order is settled: the user's coupon count is taken from the reply, a
	 * success toast is shown and the home page opens with the stack above it cleared. Any other
	 * status does nothing visible.
	 */
	@Subscribe
	public void returnSecondDataHandle(CLPaySecondEvent event){
		Object object = event.getTarget();
		if(object != null){
			CLPayPieceResponse response = (CLPayPieceResponse) object;
			if(response.getStatus() == 0){
				CLUserEntity userEntity = UserSession.getInstance().getUser();
				if(userEntity != null){
					userEntity.setCouNum(response.getCouNum());
				}
				ToastUtils.show(R.string.order_suss);
				ActivityNavigator.openActivityClearTop(CLActivityNames.HOME_PAGE_ACTIVITY);
			}
		}
	}
}
