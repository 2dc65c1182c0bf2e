/*
 * Shows a route's detail screen: a banner image above four tabbed pages (route, butler service,
 * cost, tourist reviews), and each page gets the same roadId. setupTitle reads the intent extras,
 * sends the banner request whose CLBannerimgEvent answer returnDataHandle applies, and builds the
 * pager. dispatchTouchEvent intercepts vertical drags to collapse or expand the banner;
 * PaddingAnimator shifts the banner's and the content's top padding together, and lifting the
 * finger snaps the banner to a bound. The two bottom buttons open trip customization or a chat,
 * each only when requireLogin() returns false.
 */
package com.pritanex.activities.butlerservice;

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
import com.pritanex.activities.butlerservice.event.CLBannerimgEvent;
import com.pritanex.activities.butlerservice.fragment.CLButlerServiceFragment;
import com.pritanex.activities.butlerservice.fragment.CLCostDescriptionFragment;
import com.pritanex.activities.butlerservice.fragment.CLRouteDescriptionFragment;
import com.pritanex.activities.butlerservice.fragment.CLTouristEvaluationFragment;
import com.pritanex.base.CLViewPager;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.base.taps.CLEasySlidingTabs;
import com.pritanex.baseclass.CLBaseFragmentActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.butlerservice.CLBannerimgRequest;
import com.pritanex.network.netdata.butlerservice.CLBannerimgResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.CLActivityNames;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 路线详情
 */
public class CLButlerServiceActivity extends CLBaseFragmentActivity implements EventProducer{
	
	/**
	 * 获取banner图片
	 */
	private void requestBanner(){
		
		// The route id is parsed to int for objId. The response is routed through the event from
		// getBaseEvent, so it reaches returnDataHandle.
		CLBannerimgRequest request = new CLBannerimgRequest();
		request.setObjId(Integer.parseInt(roadId));
		TourLog.logDebug(roadId);
		request.setType(7);
		ResponseWrapper responser = ResponseWrapper.create(this, false, CLBannerimgResponse.class, getBaseEvent());
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.createWithToken(ApiUrls.getBannerImgUrl(), request), responser);
	}

	@Override
	protected void onFirstResume() {
		super.onFirstResume();
	}
	
	/**
	 * roadId 路线的id
	 */
	private String roadId = "";
	private int guideId = 0;
	private CLViewPager viewPager;
	private CLGlideImageView bannerImage;
	private ImageButton backButton2;
	private TextView titleView2;
	private CLEasySlidingTabs tabs = null;
	private LinearLayout contentLayout = null;
	private float touchY = 0;
	private float touchX = 0;
	/**
	 * Collapse range: banner top padding runs from minPadding - maxPadding up to 0, and content
	 * top padding runs from minPadding to maxPadding. maxPadding is taken from the banner height
	 * at the first touch-down where it is still 0.
	 */
	private float minPadding = 0;
	private float maxPadding = 0;
	private int deltaY = 0;
	private int deltaX = 0;
	private Boolean wasAtTop = false;
	protected final int anchor = 0;
	private CLButlerServiceFragment butlerFragment;
	private CLRouteDescriptionFragment routeFragment;
	private CLCostDescriptionFragment costFragment;
	private CLTouristEvaluationFragment evaluationFragment;
	private ArrayList<Fragment> fragments;

	private ButlerPagerAdapter pagerAdapter = null;
	/**
	 * Filled from the banner response; a non-zero value sends the customize-trip button straight
	 * to the customization screen.
	 */
	private int cityType = 0;

	@Override
	protected void setupTitle(String title, Boolean enableBackButton, int layoutResId, int onclickLayout) {
		// The title and layout arguments are replaced by this screen's own; only onclickLayout is
		// passed through.
		super.setupTitle(getString(R.string.route_detail),true,R.layout.activity_butler_service,onclickLayout);
		Bundle params = getIntentParams();
		roadId = params.getString("roadId");
		if (params.containsKey("guideId")) {
			guideId  = params.getInt("guideId");
		}
		requestBanner();
		contentLayout = (LinearLayout) findViewById(R.id.id_activity_butler_service_linearLayout);
		viewPager = (CLViewPager) findViewById(R.id.id_activity_butler_service_my_butler_service);
		bannerImage = (CLGlideImageView) findViewById(R.id.id_activity_butler_service_banner_iamgeView);
		tabs = (CLEasySlidingTabs) findViewById(R.id.id_activity_butler_service_easy_sliding_tabs);
		((LinearLayout)findViewById(R.id.id_activity_butler_service_evaluate_customized_trip)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.id_activity_butler_service_butler_from_customer)).setOnClickListener(this);
		initFragments();
		//设置默认图片
		if (params.containsKey("bannerUrl")) {
			bannerImage.resetLoading();
			bannerImage.setBitmapSource(params.getString("bannerUrl"));
		}
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				ViewGroup.LayoutParams param = viewPager.getLayoutParams();
				param.height =ViewGroup.LayoutParams.MATCH_PARENT;
				viewPager.setLayoutParams(param);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	/**判断是否滚动到了顶部*/
	private Boolean isChildAtTop() {
        // Checks the pages in the order route, butler, cost, reviews and takes the answer from the
        // first non-null page that reports itself user-visible. The reviews page answers through
        // getFirstPage instead of getVisibleState. If no page is visible the result is false, and
        // downward drags then go to the children.
        Boolean result = false;
        if (routeFragment!=null&&routeFragment.getUserVisible()) {
            result = routeFragment.getVisibleState().booleanValue();
        }
        else if (butlerFragment!=null&&butlerFragment.getUserVisible()) {
            result = butlerFragment.getVisibleState().booleanValue();
        }
        else if (costFragment!=null&&costFragment.getUserVisible()) {
            result = costFragment.getVisibleState().booleanValue();
        }
        else if (evaluationFragment!=null&&evaluationFragment.getUserVisible()) {
            result = evaluationFragment.getFirstPage().booleanValue();
        }
        return result;
    }
    /**初始化Fragment*/
	private void initFragments() {
		fragments = new ArrayList<Fragment>();

		butlerFragment = new CLButlerServiceFragment();
		costFragment = new CLCostDescriptionFragment();
		routeFragment = new CLRouteDescriptionFragment();
		evaluationFragment = new CLTouristEvaluationFragment();
		// List order must match the titles below and the position cases in
		// ButlerPagerAdapter.getItem: 0 route, 1 butler, 2 cost, 3 reviews.
		fragments.add(routeFragment);
		fragments.add(butlerFragment);
		fragments.add(costFragment);
		fragments.add(evaluationFragment);
		String titles[] = new String[] { getString(R.string.route_shuoming),
				getString(R.string.butler_service), getString(R.string.feiyong_shuoming),
				getString(R.string.youke_pingjia) };

		pagerAdapter = new ButlerPagerAdapter(
				getSupportFragmentManager(), titles, fragments);
		viewPager.setAdapter(pagerAdapter);
		tabs.setViewPager(viewPager);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			wasAtTop = isChildAtTop();
			touchY = event.getY();
			touchX = event.getX();
			// The height is read lazily because a view's height is only known after layout; while
			// it still reads 0, the capture repeats on the next touch-down.
			if (maxPadding == 0) {
				maxPadding = bannerImage.getHeight();
			}
			break;
		case MotionEvent.ACTION_UP:
			int padding = bannerImage.getPaddingTop();
			// Snaps only a half-collapsed banner. If the last move went up (deltaY < 0), this
			// posts a full -maxPadding step; otherwise it posts +maxPadding. PaddingAnimator then
			// clamps the result to the collapsed or expanded end. E.g. with maxPadding 600 and
			// padding -250, a last deltaY of -8 gives -850, which is clamped to -600.
			if (padding != (minPadding - maxPadding) && padding != 0) {
				if (deltaY < 0) {
					bannerImage.post(new PaddingAnimator(
							(int) -maxPadding, false));
				} else {
					bannerImage.post(new PaddingAnimator((int) maxPadding,
							false));
				}
			}
			touchY = 0;
			touchX = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float currentY = event.getY();
			float currentX = event.getX();
			float deltaY = currentY - touchY;
			float deltaX = currentX - touchX;
			this.deltaY = (int) deltaY;
			this.deltaX = (int) deltaX;
			// Mostly horizontal moves are left to the pager: unless the vertical delta exceeds
			// three times the horizontal one, only the reference point moves. For dy 20 and dx 10,
			// 20 <= 30 holds and the banner stays as it is.
			if (Math.abs(deltaY) <= Math.abs(this.deltaX) * 3) {
				touchY = currentY;
				touchX = currentX;
				break;
			}
			if (deltaY > 0&&!wasAtTop) {
				touchY = currentY;
				touchX = currentX;
				break;
			}
			this.deltaY = (int) deltaY;
				bannerImage.post(new PaddingAnimator(this.deltaY, false));
			touchY = currentY;
			touchX = currentX;
			// Downward drags from the top are consumed here and never reach the children, so the
			// page does not scroll along with the banner; upward drags still fall through to
			// super.
			if (deltaY > 0&&wasAtTop) {
				return true;
			}
			break;
		}
		    // An IllegalArgumentException from the child dispatch is swallowed, and the event is
		    // then reported as not handled.
		    try {
	            result = super.dispatchTouchEvent(event);
	        }
	        catch (IllegalArgumentException ex) {
	            
	        }
		return result;
	}

	/** Shifts banner and content padding by offset, clamped to the collapse range. */
	private class PaddingAnimator implements Runnable {

		/**
		 * When this is true and no bound was hit, run() asks the handler to repeat the same offset
		 * 50 ms later. That gives a stepwise movement that stops at the first clamp.
		 */
		Boolean shouldRepost = false;
		int offset = 0;

		public PaddingAnimator(int offset, Boolean shouldRepost) {
			this.offset = offset;

			this.shouldRepost = shouldRepost;
		}

		@Override
		public void run() {

			// With minPadding 0 and maxPadding 600, banner -100 and content 500 with offset -50
			// give -150 and 450; offset -700 gives -800 and -200, which are clamped to -600 and 0.
			int padding = bannerImage.getPaddingTop() + offset;
			int contentPadding = contentLayout.getPaddingTop() + offset;
			if (padding <= minPadding - maxPadding) {
				padding = (int) (minPadding - maxPadding);
				shouldRepost = false;
			} else if (padding >= 0) {
				shouldRepost = false;
				padding = 0;
			}
			if (contentPadding <= minPadding) {
				contentPadding = (int) minPadding;
			} else if (contentPadding >= maxPadding) {
				contentPadding = (int) maxPadding;
			}
			contentLayout.setPadding(0, contentPadding, 0, 0);
			// Negative top padding paired with equal positive bottom padding shifts the banner's
			// content upward while keeping its content height unchanged.
			bannerImage.setPadding(0, padding, 0, -padding);
			bannerImage.postInvalidate();
			if (shouldRepost) {
				handler.sendMessageDelayed(
						handler.obtainMessage(0, offset), 50);
			}
		}

	}
	/**
	 * Message 0 carries an offset in obj. It goes through its string form back to an int and is
	 * posted on the banner as a repeating PaddingAnimator.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				int offset = (int) NumberUtils.parseDouble(msg.obj + "");
				bannerImage.post(new PaddingAnimator(offset,true));
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	class ButlerPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;
		private String[] titles;

		public ButlerPagerAdapter(FragmentManager fm, String[] titles,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions past the titles array get an empty title instead of an index error.
			return position<titles.length ? titles[position] : "";
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// pages are never destroyed
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page reports POSITION_NONE, so on notifyDataSetChanged the pager treats all
			// pages as changed and asks for them again.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			// Each call gives the chosen fragment a fresh bundle with the current roadId. The
			// instances are the ones created in initFragments and are reused for every request.
			Bundle bundle = new Bundle();
			switch (position) {
			case 0:
				bundle.putString("roadId", roadId);
				routeFragment.setArguments(bundle);
				break;
			case 1:
				bundle.putString("roadId", roadId);
				butlerFragment.setArguments(bundle);
				break;
			case 2:
				bundle.putString("roadId", roadId);
				costFragment.setArguments(bundle);
				break;
			case 3:
				bundle.putString("roadId", roadId);
				evaluationFragment.setArguments(bundle);
				break;

			default:
				break;
			}
			return fragments.get(position);
		}
		
	}
	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLBannerimgEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String eventMethod) {
		return null;
	}
	/**定制行程和管家服务的点击事件*/
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_activity_butler_service_evaluate_customized_trip://定制行程
			if (!UserSession.getInstance().requireLogin()) {
			Bundle lineBundle= new Bundle();
			lineBundle.putInt("roadId",NumberUtils.parseInt(roadId+""));
			// With guideId 0 and cityType 0, the user first picks a guide. A guideId of 12 from
			// the intent, or a non-zero cityType from the banner response, skips that step and
			// sends cityNo 0 with the guide id.
			if (guideId == 0&&cityType == 0) {//没有经过管家管家列表进来的
				ActivityNavigator.startActivity(CLActivityNames.SELECTION_GUIDE_ACTIVITY,lineBundle);
			} else {
				lineBundle.putInt("cityNo", 0);
				lineBundle.putInt("guideId", guideId);
				ActivityNavigator.startActivity(CLActivityNames.CLCUSTOMIZEDTRIPACTIVITY,lineBundle);
			}
			}
			break;
		case R.id.id_activity_butler_service_butler_from_customer://管家服务
			if (!UserSession.getInstance().requireLogin()) {
			// The chat opens with fixed sender values: a localized name string, a head image URL
			// and the id "100".
			Bundle bundle = new Bundle();
			bundle.putString("fromname", getString(R.string.cancel_order10));
			bundle.putString("fromhead", "http://images.example/upload/companylogo/201212/11/229693.jpg");
			bundle.putString("fromid", "100");
			ActivityNavigator.startActivity(CLActivityNames.CHAT_ACTIVITY,bundle);
			}
			break;
		case R.id.title_return_btn://返回按钮
			onBackClicked();
			break;

		default:
			break;
		}
	}
	@Subscribe
	public void returnDataHandle(CLBannerimgEvent event){
		Object obj = event.getTarget();
		if (obj!=null) {
			CLBannerimgResponse response= (CLBannerimgResponse) obj;
			// Only status 0 updates the banner and cityType; other statuses and a null target
			// change nothing.
			if (response.getStatus() == 0) {
				bannerImage.setBitmapSource(response.getRoadBanner()+"");
				cityType = response.getCityType();
			}
		}
	}
	@Override
	protected void onDestroy() {
		// The shared fragment list is emptied before the base teardown.
		if (fragments!=null) {
			fragments.clear();
		}
		super.onDestroy();
		handler = null;
		butlerFragment = null;
		costFragment = null;
		routeFragment =null;
		evaluationFragment = null;
		fragments = null;
		viewPager = null;
		roadId = null;
		bannerImage = null;
		backButton2 = null;
		titleView2 = null;
		tabs = null;
		contentLayout = null;
		pagerAdapter = null;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Removing queued messages stops any repeating PaddingAnimator chain while the screen is
		// paused.
		if (handler!=null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
