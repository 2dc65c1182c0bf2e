/*
 * Shows the home page's banner carousel, two recommended guide cards and a grid of other guides,
 * and opens or closes a personal data panel behind an expanding circle animation. onCreateView
 * wires the views only once a PersonalDataListener has been set. It then renders cached data from
 * DraftStore, or the built-in default banner JSON, through showGuides. onResume requests fresh
 * data while visibleFlag is false; autologinHandle sets that flag on the response it handles,
 * stores the response in DraftStore and renders it again. Tapping the title icon runs
 * showSpreadAnimation and dismissPersonalData reverses it; both keep the listener, title bar,
 * search bar and banner turning in step with the panel.
 */
package com.pritanex.activities.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeno.convenientbanner.ConvenientBanner;
import com.jalbeno.convenientbanner.holder.CBViewHolderCreator;
import com.jalbeno.convenientbanner.listener.OnItemClickListener;
import com.pritanex.activities.homepage.BannerHolder;
import com.pritanex.activities.homepage.BannerJumper;
import com.pritanex.activities.homepage.CLPersonAlDataLayout;
import com.pritanex.activities.homepage.RecomGuideView;
import com.pritanex.activities.homepage.adapter.GuideListAdapter;
import com.pritanex.activities.homepage.event.CLHomeGuidesEvent;
import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLObservableScrollView;
import com.pritanex.base.CLOtherGridView;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.custom.CLGuideDataInfo;
import com.pritanex.network.netdata.home.CLBannersResponseModel;
import com.pritanex.network.netdata.home.CLHomeGuidesResponseModel;
import com.pritanex.network.netdata.home.CLRecGuidesDataInfo;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.DraftStore;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.google.gson.Gson;
import com.mingle.widget.LoadingView;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;
import com.toxicbakerys.viewpager.transforms.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CLButlerFragment extends CLBaseFragment implements View.OnClickListener, OnItemClickListener, CLBaseWebViewLayout.UrlListener, CLObservableScrollView.OnScrollListener, EventProducer {

	/**
	 * Callback told true once the personal panel has finished opening and false when
	 * dismissPersonalData closes it.
	 */
	public static interface PersonalDataListener {

		void onPersonalDataToggled(Boolean showing);
	}

	private ScaleAnimation expandAnimation = null;
	private ScaleAnimation shrinkAnimation = null;
	private AlphaAnimation fadeOutAnimation = null;
	private AlphaAnimation fadeInAnimation = null;
	private ConvenientBanner banner = null;
	private ImageView spreadSpot = null;
	/**
	 * Final scale factor for the spread spot, set by computeScale in onCreateView and read once
	 * when each animation is first built.
	 */
	private float scale = 0.0f;
	protected ViewGroup.LayoutParams layoutParams = null;
	private LinearLayout guideRecom = null;
	private PersonalDataListener listener = null;
	private CLPersonAlDataLayout personalDataLayout = null;
	private ImageView myIcon = null;
	private ImageView removeButton = null;
	private TextView titleText = null;
	/**
	 * Gate for startBannerTurning; pauseBannerTurning clears it and enableBannerTurning sets it,
	 * while onCreateView and dismissPersonalData start the banner without checking it.
	 */
	private boolean turningEnabled = true;
	private GuideListAdapter guideAdapter = null;
	/**
	 * Banner models from the last rendered response; onItemClick indexes this list with the
	 * carousel position, so it must stay in the same order as the pages passed to the banner.
	 */
	private List<CLBannersResponseModel> banners = null;
	private List<CLGuideDataInfo> guideList = null;
	private View rootView = null;
	private CBViewHolderCreator<BannerHolder> holderCreator = null;
	private View backgroundView = null;
	/**
	 * Fallback response parsed with Gson when DraftStore holds no stored banner data, so the
	 * carousel has pages before any network reply.
	 */
	private String defaultBannerJson = "{\"bannerEnts\":[{\"bannerGoto\":\"{\\\"webUrl\\\":\\\"http://www.travel.example/view%2Fcommon%2Fhtml%2F%E6%B4%BB%E5%8A%A8%2Fbanner_activity.html\\\",\\\"title\\\":\\\"示例应用\\\"}\",\"bannerUrl\":\"file:///android_asset/images/banner_01.png\",\"bannerType\":1,\"status\":0},{\"bannerGoto\":\"{\\\"id\\\":\\\"6\\\"}\",\"bannerUrl\":\"file:///android_asset/images/banner_02.png\",\"bannerType\":3,\"status\":0},{\"bannerGoto\":\"{\\\"id\\\":\\\"8\\\"}\",\"bannerUrl\":\"file:///android_asset/images/banner_03.png\",\"bannerType\":3,\"status\":0}]}";
	private LinearLayout searchLayout = null;
	/**
	 * Background alpha derived from the scroll offset, kept so that closing the personal panel can
	 * restore it after the panel forced alpha to 1.
	 */
	private float scrollAlpha = 0.0f;
	private LinearLayout recGuidesLayout = null;
	private CLOtherGridView guideGrid = null;
	private RelativeLayout metaballLayout = null;
	private LoadingView loadingView = null;

	/**
	 * Finds the loading animation, the recommended guide row and the guide grid, hides both guide
	 * sections until showGuides has data, and opens a guide's detail page when a grid item is
	 * tapped.
	 */
	private void bindViews(View rootView) {
		// 加载动画
		metaballLayout = (RelativeLayout) rootView.findViewById(R.id.id_butler_fragment2_guide_metaballview);
		loadingView = (LoadingView) rootView.findViewById(R.id.id_butler_fragment2_metaballview);

		// 推荐地接导游
		recGuidesLayout = (LinearLayout) rootView.findViewById(R.id.id_butler_fragment2_guide_linearlayout);

		// 其他地接导游
		guideGrid = (CLOtherGridView) rootView.findViewById(R.id.id_butler_fragment2_guide_othergridview);
		guideGrid.setAdapter(guideAdapter);

		recGuidesLayout.setVisibility(View.GONE);

		guideGrid.setVisibility(View.GONE);

		guideGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (guideAdapter != null) {
					CLGuideDataInfo info = (CLGuideDataInfo) guideAdapter.getItem(position);

					Bundle data = new Bundle();
					// The guide id is sent as a string under "guid", the same key the recommended
					// guide cards use in onClick.
					data.putString("guid", new StringBuilder(String.valueOf(info.getGuideId())).toString());
					ActivityNavigator.startActivity(CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY, data);
				}

			}
		});

	}

	/**
	 * Renders one response: banner images replace the carousel pages, the grid shows or hides
	 * depending on whether guides exist, and recommended guides replace the loading animation. A
	 * null response changes nothing.
	 */
	private void showGuides(CLHomeGuidesResponseModel gr) {
		if (gr != null) {
			int paddingsize = 0;
			List<String> images = new ArrayList<>();
			// Assigned before the emptiness check, so a response without banners changes the list
			// onItemClick reads while the carousel keeps its earlier pages.
			banners = gr.getBannerEnts();
			if (banners != null && banners.size() > 0) {
				for (CLBannersResponseModel banner : banners) {
					images.add(banner.getBannerUrl());
				}
				// holderCreator builds the pages from the URL list; images follows the order of
				// banners, which onItemClick relies on.
				banner.setPages(holderCreator, images);
			}

			List<CLGuideDataInfo> gds = gr.getGuideEntsList();
			if (gds != null && gds.size() > 0) {
				guideAdapter.setData(gds);
				guideGrid.setAdapter(guideAdapter);
				guideGrid.setVisibility(View.VISIBLE);
			} else {
				guideGrid.setVisibility(View.GONE);
			}

			List<CLRecGuidesDataInfo> rgs = gr.getRecGuides();

			// With no recommended guides, the loading animation keeps running and the recommended
			// section stays hidden.
			if (rgs != null && rgs.size() > 0) {
				metaballLayout.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				loadingView.stopAnimation();
				recGuidesLayout.setVisibility(View.VISIBLE);
				guideRecom.setVisibility(View.VISIBLE);
				// Removes cards from an earlier render, so a cached render followed by a network
				// render does not stack cards.
				recGuidesLayout.removeAllViews();
				// Only the first two recommended guides are laid out, and only when at least two
				// exist; each card is ratio_330px wide, and the second gets a ratio_20px left
				// margin as the gap.
				if (rgs.size() >= 2) {
					paddingsize = (int) getResources().getDimension(R.dimen.ratio_20px);
					int recgds = (int) getResources().getDimension(R.dimen.ratio_330px);
					for (int i = 0; i < 2; ++i) {
						CLRecGuidesDataInfo rgi = rgs.get(i);
						RecomGuideView rgv = new RecomGuideView(getActivity());
						LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(recgds, ViewGroup.LayoutParams.WRAP_CONTENT);
						if (i == 1) {
							lps.setMargins(paddingsize, 0, 0, 0);
						}
						recGuidesLayout.addView(rgv, lps);
						rgv.setOnClickListener(this);
						// The tag holds the guide id as a string for the default branch of
						// onClick, which sends it under "guid".
						rgv.setTag(new StringBuilder(String.valueOf(rgi.getGuideId())).toString());
						rgv.setGuideData(rgi);
					}
				}
			}

		}
	}

	/**
	 * Sends the home banner request only while visibleFlag is false. The ResponseWrapper gets the
	 * event from getBaseEvent, and autologinHandle, which subscribes to that event type, sets
	 * visibleFlag, so later resumes send nothing.
	 */
	private void requestGuides() {
		if (!visibleFlag) {
			ResponseWrapper responseWrapper = ResponseWrapper.create(this, true, CLHomeGuidesResponseModel.class, getBaseEvent());
			NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.create(ApiUrls.getAppHomeBannerUrl(), null), responseWrapper);
		}
	}

	/**
	 * Derives the spread spot's final scale from the larger screen dimension and ratio_10px:
	 * largest / (ratio_10px / 2) + ratio_10px. With ratio_10px = 10 and a 1920 pixel height, 1920
	 * / 5 + 10 = 390.
	 */
	private void computeScale() {
		float originalWidth = getActivity().getResources().getDimension(R.dimen.ratio_10px);
		int originalHeight = AppConfig.getHeightPixels();
		int screenWidth = AppConfig.getWidthPixels();
		int newWidth = screenWidth > originalHeight ? screenWidth : originalHeight;
		scale = newWidth / (originalWidth / 2f) + originalWidth;
	}

	/**
	 * The animation is built once and reused, so scale must already be computed. fillAfter holds
	 * the 400 ms grow at its last frame, and only when it ends does the panel appear and the
	 * listener hear true.
	 */
	private void showSpreadAnimation() {
		if (expandAnimation == null) {
			expandAnimation = new ScaleAnimation(1, scale, 1, scale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			expandAnimation.setDuration(400);
			expandAnimation.setFillAfter(true);
			expandAnimation.setInterpolator(new AccelerateInterpolator());
			expandAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (listener != null) {
						listener.onPersonalDataToggled(true);
					}
					removeButton.setVisibility(View.VISIBLE);
					myIcon.setVisibility(View.GONE);
					titleText.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.GONE);
					backgroundView.setAlpha(1);
					// Clearing the held animation returns the spot to its unscaled size; the spot
					// stays visible until the shrink animation ends.
					spreadSpot.clearAnimation();
					titleText.setText(R.string.individualism);
					personalDataLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		spreadSpot.setVisibility(View.VISIBLE);
		spreadSpot.startAnimation(expandAnimation);

	}

	/**
	 * Mirrors the grow: scales from scale back to 1 over 400 ms, then restores the title bar
	 * controls and the scroll-based alpha and hides the spot.
	 */
	private void hideSpreadAnimation() {
		if (shrinkAnimation == null) {
			shrinkAnimation = new ScaleAnimation(scale, 1, scale, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			shrinkAnimation.setDuration(400);
			shrinkAnimation.setFillAfter(true);
			shrinkAnimation.setInterpolator(new AccelerateInterpolator());
			shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					removeButton.setVisibility(View.GONE);
					myIcon.setVisibility(View.VISIBLE);
					titleText.setVisibility(View.GONE);
					searchLayout.setVisibility(View.VISIBLE);
					backgroundView.setAlpha(scrollAlpha);
					spreadSpot.clearAnimation();
					spreadSpot.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		spreadSpot.startAnimation(shrinkAnimation);
	}

	/**
	 * Sets the gate again before starting, since startBannerTurning does nothing while
	 * turningEnabled is false.
	 */
	public void enableBannerTurning() {
		turningEnabled = true;
		startBannerTurning();
	}

	@Override
	public void onUrl(String url) {

	}

	@Override
	public void onScroll(int y) {
		// Alpha grows linearly with the scroll offset over 200 units: y = 100 gives 0.5 and y =
		// 200 gives 1.
		scrollAlpha = y / (float) 200;
		backgroundView.setAlpha(scrollAlpha);
	}

	//------------------------------------------------------------------------

	public void setPersonalDataListener(PersonalDataListener listener) {
		// Must be set before onCreateView, which otherwise returns an empty View, and before
		// onResume, which skips the request without it.
		this.listener = listener;
	}

	//------------------------------------------------------------------------

	@Subscribe
	public void autologinHandle(CLHomeGuidesEvent event) {
		// Handles a CLHomeGuidesResponseModel target only while visibleFlag is false and ignores
		// any event after that. The response is saved to DraftStore so the next onCreateView
		// renders it before any request.
		Object object = event.getTarget();
		if (object != null && object instanceof CLHomeGuidesResponseModel) {
			if (visibleFlag == false) {
				visibleFlag = true;
				CLHomeGuidesResponseModel gr = (CLHomeGuidesResponseModel) object;
				DraftStore.saveBannerData(gr);
				showGuides(gr);
			}
		}
	}

	public void startBannerTurning() {
		// Does nothing before onCreateView has found the banner, or while turning is paused.
		if (banner != null && turningEnabled) {
			banner.startTurning(5000);
		}
	}

	public void refreshPersonalData() {
		// Refreshes user info only while the personal panel is showing.
		if (personalDataLayout != null && personalDataLayout.getVisibility() == View.VISIBLE) {
			personalDataLayout.refreshUserInfo();
		}
	}

	public void pauseBannerTurning() {
		// Unlike stopBannerTurning, also clears the gate, so startBannerTurning cannot restart the
		// banner until enableBannerTurning runs.
		turningEnabled = false;
		stopBannerTurning();
	}

	public void stopBannerTurning() {
		if (banner != null) {
			banner.stopTurning();
		}
	}

	/**
	 * Returns true when it closed a visible panel and false when the panel was already hidden, so
	 * callers can tell whether the call acted. The panel hides at once and the title bar is
	 * restored before the shrink animation, whose end repeats those restores and hides the spot.
	 */
	public Boolean dismissPersonalData() {
		if (personalDataLayout.getVisibility() == View.VISIBLE) {
			if (listener != null)
				listener.onPersonalDataToggled(false);
			if (banner != null) {
				banner.startTurning(5000);
			}
			titleText.setText(R.string.app_name);
			titleText.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			backgroundView.setAlpha(scrollAlpha);
			personalDataLayout.setVisibility(View.GONE);
			hideSpreadAnimation();
			return true;
		}
		return false;
	}

	//============================CLBaseFragment Interface=======================================

	@Override
	public CLBaseEvent getBaseEvent() {
		// Each call gives a fresh event instance, which requestGuides hands to the
		// ResponseWrapper.
		return new CLHomeGuidesEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String key) {
		return null;
	}

	//============================OnClickListener Interface======================================

	@Override
	public void onClick(View v) {
		// One handler for every view registered with this fragment, told apart by id; recommended
		// guide cards are created in code and fall through to the default branch.
		switch (v.getId()) {
			case R.id.id_butler_fragment_title_my_icon:
				showSpreadAnimation();
				// Stops the carousel while the panel opens; dismissPersonalData starts it again.
				if (banner != null) {
					banner.stopTurning();
				}
				break;
			case R.id.id_butler_fragment_title_remove_button:
				dismissPersonalData();
				break;
			case R.id.id_butler_fragment2_more_button:
			case R.id.id_butler_fragment2_more_button2:
			case R.id.id_butler_fragment2_custom_tailor:
				Bundle data = new Bundle();
				// All three buttons pass an empty cityNo.
				data.putString("cityNo", "");
				ActivityNavigator.startActivity(CLActivityNames.CLBUTLERLISTACTIVITY, data);
				break;
			case R.id.id_butler_fragment_title_search_layout:
				ActivityNavigator.startActivity(CLActivityNames.CLSERCHBUTLERACTIVITY);
				break;
			case R.id.id_butler_fragment2_stroke_customization:
				ActivityNavigator.startActivity(CLActivityNames.FOUND_ACTIVITY);
				break;
			default:
				Bundle info = new Bundle();
				// The default branch opens details only for a RecomGuideView; any other unmatched
				// view does nothing.
				if (v instanceof RecomGuideView) {
					info.putString("guid", "" + v.getTag());
					ActivityNavigator.startActivity(CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY, info);
				}
				break;
		}
	}

	//======================================Fragment Interface============================================

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Without a listener the fragment shows a blank view and skips all view setup, which
		// leaves the view fields null.
		if (listener == null) {
			return new View(inflater.getContext());
		}
		rootView = inflater.inflate(R.layout.butler_fragment2, null, false);

		bindViews(rootView);

		LinearLayout moreButton = (LinearLayout) rootView.findViewById(R.id.id_butler_fragment2_more_button);
		moreButton.setOnClickListener(this);
		ImageView moreButton2 = (ImageView) rootView.findViewById(R.id.id_butler_fragment2_more_button2);
		moreButton2.setOnClickListener(this);

		guideRecom = (LinearLayout) rootView.findViewById(R.id.id_butler_fragment2_guide_recom);
		guideRecom.setVisibility(View.GONE);
		backgroundView = rootView.findViewById(R.id.id_background_view);
		backgroundView.setAlpha(scrollAlpha);
		banner = (ConvenientBanner) rootView.findViewById(R.id.id_butler_fragment2_convenientBanner);

		searchLayout = (LinearLayout) rootView.findViewById(R.id.id_butler_fragment_title_search_layout);
		searchLayout.setOnClickListener(this);

		personalDataLayout = (CLPersonAlDataLayout) rootView.findViewById(R.id.id_butler_fragment2_personaldatalayout);
		personalDataLayout.setVisibility(View.GONE);

		// Must run before the first spread animation is built, since each animation reads scale
		// only once.
		computeScale();

		spreadSpot = (ImageView) rootView.findViewById(R.id.id_butler_fragment_spread_spot);
		spreadSpot.setVisibility(View.GONE);

		layoutParams = spreadSpot.getLayoutParams();

		myIcon = (ImageView) rootView.findViewById(R.id.id_butler_fragment_title_my_icon);
		myIcon.setOnClickListener(this);

		removeButton = (ImageView) rootView.findViewById(R.id.id_butler_fragment_title_remove_button);
		removeButton.setVisibility(View.GONE);
		removeButton.setOnClickListener(this);

		CLObservableScrollView scrollView = (CLObservableScrollView) rootView.findViewById(R.id.id_butler_fragment2_observablescrollview);
		scrollView.setOnScrollListener(this);

		titleText = (TextView) rootView.findViewById(R.id.id_TitleTextView);
		titleText.setVisibility(View.GONE);

		banner.getViewPager().setPageTransformer(true, new DefaultTransformer());
		// 设置指示器的图标和对齐方式
		banner.setPageIndicator(new int[] { R.drawable.white_park, R.drawable.light_green_park });
		banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		banner.setOnItemClickListener(this);
		// Starts turning directly, without consulting turningEnabled.
		banner.startTurning(5000);
		// showGuides sets this adapter on the grid again whenever guides arrive.
		guideAdapter = new GuideListAdapter(inflater.getContext());

		// Must be assigned before the showGuides call below, which passes it to banner.setPages.
		holderCreator = new CBViewHolderCreator<BannerHolder>() {
			@Override
			public BannerHolder createHolder() {
				return new BannerHolder();
			}
		};

		// A response cached by the last handled request takes priority; otherwise the built-in
		// JSON supplies default banners only.
		CLHomeGuidesResponseModel gr = DraftStore.getBannerData();
		if (gr != null) {
			showGuides(gr);
		} else {
			gr = new Gson().fromJson(defaultBannerJson, CLHomeGuidesResponseModel.class);
			showGuides(gr);
		}

		TextView customizationButton = (TextView) rootView.findViewById(R.id.id_butler_fragment2_custom_tailor);
		customizationButton.setOnClickListener(this);

		TextView strokeCustom = (TextView) rootView.findViewById(R.id.id_butler_fragment2_stroke_customization);
		strokeCustom.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops references to views, the listener and the lazily built animations;
		// showSpreadAnimation and hideSpreadAnimation rebuild the animations when they find them
		// null.
		expandAnimation = null;
		shrinkAnimation = null;
		fadeOutAnimation = null;
		fadeInAnimation = null;
		spreadSpot = null;
		layoutParams = null;
		listener = null;
		personalDataLayout = null;
		myIcon = null;
		removeButton = null;
		titleText = null;
	}

	//============================OnItemClickListener Interface======================================

	@Override
	public void onItemClick(int position) {
		// Banner taps are ignored while the personal panel is open; position indexes banners,
		// which matches the order setPages received.
		if (personalDataLayout.getVisibility() != View.VISIBLE) {
			if (banners != null && banners.size() > 0) {
				CLBannersResponseModel gr = banners.get(position);
				try {
					BannerJumper.handleBannerClick(
							getActivity(), gr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onResume() {
		// Requests only for a fragment that built its real view; requestGuides also checks
		// visibleFlag before sending.
		if (listener != null)
			requestGuides();
		super.onResume();
	}
}
