package com.pritanex.activities.guide;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.DraftStore;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

/**
 * 第一次启动的引导页：左右滑动的几页介绍，最后一页的按钮记下已引导并进入首页
 */
public class CLGuideActivity extends CLBaseActivity implements ViewPager.OnPageChangeListener
{
	private ViewPager pager = null;
	private View enterButton = null;
	private String[] pageTexts = null;
	private int[] pageColors = null;

	@Override
	protected void setupTitle(String title, Boolean showBack, int viewId, int titleGroupResourceId)
	{
		// 全屏显示，没有标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.rootView = LayoutInflater.from(this).inflate(R.layout.guide_pages_activity, null, false);
		setContentView(rootView);

		pageTexts = getResources().getStringArray(R.array.own_guide_page_texts);
		TypedArray colors = getResources().obtainTypedArray(R.array.own_guide_page_colors);
		pageColors = new int[colors.length()];
		for (int i = 0; i < pageColors.length; i++)
		{
			pageColors[i] = colors.getColor(i, 0);
		}
		colors.recycle();

		enterButton = findViewById(R.id.id_guide_pages_enter);
		enterButton.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.id_guide_pages_pager);
		pager.setAdapter(new GuidePagerAdapter());
		pager.setOnPageChangeListener(this);
		onPageSelected(0);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.id_guide_pages_enter:
			// 记下已看过引导，进入首页
			DraftStore.markFirstEntryDone(this);
			ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		enterButton.setVisibility(position == pageTexts.length - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		pager = null;
		enterButton = null;
	}

	/**
	 * 引导页：每页一种底色和一句介绍
	 */
	class GuidePagerAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return pageTexts.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			TextView page = new TextView(CLGuideActivity.this);
			page.setGravity(Gravity.CENTER);
			page.setTextColor(0xffffffff);
			page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			page.setText(pageTexts[position]);
			page.setBackgroundColor(pageColors[position % pageColors.length]);
			container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}
	}
}
