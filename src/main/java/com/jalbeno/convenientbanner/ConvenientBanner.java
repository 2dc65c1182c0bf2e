package com.jalbeno.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbeno.convenientbanner.holder.CBViewHolderCreator;
import com.jalbeno.convenientbanner.holder.Holder;
import com.jalbeno.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：ViewPager显示各页(由Holder创建)，底部圆点指示当前页，可定时自动翻页，点击页回调序号
 */
public class ConvenientBanner extends LinearLayout {
	private ViewPager viewPager = null;
	private LinearLayout indicatorLayout = null;
	private int[] indicatorIds = null;
	private List<ImageView> indicators = new ArrayList<ImageView>();

	private CBViewHolderCreator<? extends Holder> holderCreator = null;
	private List<?> pageData = new ArrayList<Object>();
	private OnItemClickListener itemClickListener = null;

	private boolean turning = false;
	private long turningTime = 0;

	// 自动翻页任务：到最后一页后回到第一页
	private final Runnable turningTask = new Runnable() {
		@Override
		public void run() {
			if (!turning) {
				return;
			}
			int count = pageData.size();
			if (count > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
			}
			postDelayed(this, turningTime);
		}
	};

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		View root = LayoutInflater.from(context).inflate(R.layout.include_viewpager, this, true);
		viewPager = (ViewPager) root.findViewById(R.id.cbLoopViewPager);
		indicatorLayout = (LinearLayout) root.findViewById(R.id.loPageTurningPoint);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicators(position);
			}
		});
	}

	/**
	 * 设置各页数据和创建页面的Holder
	 */
	public void setPages(CBViewHolderCreator<? extends Holder> creator, List<?> data) {
		holderCreator = creator;
		pageData = data != null ? data : new ArrayList<Object>();
		viewPager.setAdapter(new BannerPageAdapter());
		buildIndicators();
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * 设置指示圆点图片：{未选中, 选中}
	 */
	public void setPageIndicator(int[] ids) {
		indicatorIds = ids;
		buildIndicators();
	}

	/**
	 * 设置指示圆点的位置
	 */
	public void setPageIndicatorAlign(PageIndicatorAlign align) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
		if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}
		indicatorLayout.setLayoutParams(params);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * 开始自动翻页
	 * @param time 翻页间隔(毫秒)
	 */
	public void startTurning(long time) {
		stopTurning();
		turning = true;
		turningTime = time;
		postDelayed(turningTask, time);
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turningTask);
	}

	private void buildIndicators() {
		indicatorLayout.removeAllViews();
		indicators.clear();
		if (indicatorIds == null || indicatorIds.length < 2 || pageData.size() <= 1) {
			return;
		}
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < pageData.size(); i++) {
			ImageView point = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			indicatorLayout.addView(point, params);
			indicators.add(point);
		}
		updateIndicators(viewPager.getCurrentItem());
	}

	private void updateIndicators(int position) {
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
		}
	}

	/**
	 * 指示圆点的对齐方式
	 */
	public enum PageIndicatorAlign {
		CENTER_HORIZONTAL
	}

	class BannerPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			Holder holder = holderCreator.createHolder();
			View view = holder.createView(getContext());
			view.setTag(R.id.cb_item_tag, holder);
			holder.UpdateUI(getContext(), position, pageData.get(position));
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
