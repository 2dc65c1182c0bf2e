package com.melvozo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pritanex.baseclass.CLBaseActivity;
import com.skyours.tourguide.R;

import java.util.ArrayList;

/**
 * 图片浏览页面：左右滑动浏览一组图片（本地路径或网络地址），可缩放，标题显示 当前/总数
 */
public class CLPreviewActivity extends CLBaseActivity {

	private ArrayList<String> urls = null;
	private int initialIndex = 0;
	private CLViewPagerFixed viewPager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getIntentParams();
		if (bundle != null) {
			urls = bundle.getStringArrayList("urls");
			initialIndex = bundle.getInt("index");
		}
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		if (initialIndex < 0 || initialIndex >= urls.size()) {
			initialIndex = 0;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupTitle(String titleName, Boolean showBack, int layoutID, int titleLayoutID) {
		super.setupTitle(getString(R.string.imgpre), true, R.layout.plugin_camera_gallery, titleLayoutID);

		// 只浏览，不显示发送栏
		findViewById(R.id.id_plugin_camera_gallery_bottom_layout).setVisibility(View.GONE);

		viewPager = (CLViewPagerFixed) findViewById(R.id.vpf_plugin_camera_gallery_gallery01);
		viewPager.setAdapter(new PreviewPagerAdapter());
		viewPager.setPageMargin((int) getResources().getDimension(R.dimen.ratio_20px));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTitle(position);
			}
		});
		viewPager.setCurrentItem(initialIndex);
		updateTitle(initialIndex);
	}

	private void updateTitle(int position) {
		if (urls.size() > 0) {
			titleView.setText((position + 1) + "/" + urls.size());
		}
	}

	/**
	 * 每页一张可缩放的图片，滑到时才加载
	 */
	class PreviewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ZoomImageView imageView = new ZoomImageView(CLPreviewActivity.this);
			imageView.setBackgroundColor(Color.BLACK);
			imageView.setBitmapSource(urls.get(position));
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		viewPager = null;
		urls = null;
	}
}
