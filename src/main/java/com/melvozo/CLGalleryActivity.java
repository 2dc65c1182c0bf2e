/*
 * Full-screen pager previewing a list of image paths, one ZoomImageView page per entry, with
 * optional delete and send controls. onCreate reads the launch bundle (list, start page, flags and
 * position) before the base onCreate, and setupTitle builds the pages from urls, cutting each
 * entry at its first !##! marker. urls and pageViews are kept in step by index: a delete removes
 * the current entry from both, resets the adapter and broadcasts the remaining list plus a refresh
 * signal for the album screen. Back returns the remaining list as a result when position is 1.
 */
package com.melvozo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览页面
 * 
 */
public class CLGalleryActivity extends CLBaseActivity {


	private Intent intent;
	private Button sendButton;
	private TextView deleteButton, titleView;
	private CLViewPagerFixed viewPager;
	private ImagePagerAdapter pagerAdapter;
	/**
	 * 1 marks a launch from the album preview, which makes back return the list as a result.
	 */
	private int position = 0;
	/**
	 * Updated by the page listener; delete uses it as the index into both urls and pageViews.
	 */
	private int currentPage = 0;// 当前界面序号
	private ArrayList<View> pageViews = null;// 缩放图片所需
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();// 图片集合
	public List<String> imagePaths = new ArrayList<String>();// 图片路径集合
	public List<String> selectedPaths = new ArrayList<String>();// 选中路径集合
	private Context context;
	RelativeLayout bottomLayout;
	/**
	 * Entries may carry a suffix after !##!; only the part before it becomes a page, but the full
	 * entry is what gets returned or broadcast.
	 */
	private ArrayList<String> urls = null;// 预览图url
	private Boolean showFunction = true; // 显示功能按钮（发送，删除）
	public static Activity albumActivity = null;
	private int initialId = 0; // 初始显示的页面位置
	/**
	 * Only matters when showFunction is true; otherwise the delete button is hidden regardless.
	 */
	private Boolean cancelable = true;// 是否显示删除按钮

	@Override
	protected void setupTitle(String titleName, Boolean showBack, int layoutID, int titleLayoutID) {
		super.setupTitle(getString(R.string.imgpre), true, R.layout.plugin_camera_gallery,
				R.layout.opinion_gallery_activity_title);

		context = this;
		RelativeLayout bottomBar = (RelativeLayout) findViewById(R.id.id_plugin_camera_gallery_bottom_layout);
		deleteButton = (TextView) findViewById(R.id.btn_opinion_gallery_activity_title_del);
		if (showFunction) {
			bottomBar.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);
		} else {
			bottomBar.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		sendButton = (Button) findViewById(R.id.bt_plugin_camera_gallery_send_button);
		sendButton.setOnClickListener(new SendClickListener());
		deleteButton.setOnClickListener(new DeleteClickListener());
		intent = getIntent();
		// urls must already be set by onCreate; updateButtons and the loop below both dereference
		// it.
		updateButtons();
		viewPager = (CLViewPagerFixed) findViewById(R.id.vpf_plugin_camera_gallery_gallery01);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (String url : urls) {
			try {
				// Example: "a.jpg!##!x" splits into "a.jpg" and "x", and only "a.jpg" is shown.
				int index = url.indexOf("!##!");
				if (-1 == index) {
					addPage(url);
				} else {
					String[] strs = url.split("!##!", 2);
					addPage(strs[0] + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		pagerAdapter = new ImagePagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin((int) getResources().getDimension(R.dimen.ratio_20px));
		// initialId, from the bundle key ID, picks the first page shown; it defaults to 0.
		viewPager.setCurrentItem(initialId);

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int paramInt) {
			currentPage = paramInt;
		}

		@Override
		public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		}

		@Override
		public void onPageScrollStateChanged(int paramInt) {
		}
	};

	class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Cached size of pages, refreshed only in the constructor and setPages.
		 */
		private int pageCount;
		private ArrayList<View> pages;

		public ImagePagerAdapter(ArrayList<View> inpages) {
			pages = inpages;
			// A null list gives an empty pager.
			pageCount = (pages == null) ? 0 : pages.size();
		}

		public void setPages(ArrayList<View> inpages) {
			pages = inpages;
			pageCount = (pages == null) ? 0 : pages.size();
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((CLViewPagerFixed) arg0).removeView(pages.get(arg1 % pageCount));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return pageCount;

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
			// which the delete path uses after removing a view.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Any exception from addView is swallowed, and the view is still returned as the page
			// key.
			try {
				((CLViewPagerFixed) arg0).addView(pages.get(arg1 % pageCount), 0);

			} catch (Exception e) {

			}
			return pages.get(arg1 % pageCount);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			// Pages are keyed by their own view, matching what instantiateItem returns.
			return arg0 == arg1;
		}
	}

	private void addPage(String filePath) {
		if (pageViews == null)
			pageViews = new ArrayList<View>();
		// Each page receives its file path through setBitmapSource and fills the pager.
		ZoomImageView view = new ZoomImageView(this);
		view.setBackgroundColor(Color.BLACK);
		view.setBitmapSource(filePath);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(view);
	}

	/**
	 * 重写返回键
	 */
	@Override
	protected void onBackClicked() {
		// With position 1 the remaining urls go back as a result, which the album screen reads
		// under request code 17 as its new selection.
		if (position == 1) {
			// 返回已选择的图片
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("BitmapURLList", urls);
			ActivityNavigator.finishWithResult(bundle);
		} else {
			super.onBackClicked();
		}
	}

	// 监听发送按钮点击
	private class SendClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (albumActivity != null) {
				// Closes the album grid too, so both screens leave together.
				ActivityNavigator.closeActivity(albumActivity);
			}

			Bundle bundle = new Bundle();
			ArrayList<String> arrayList = new ArrayList<String>();
			for (String string : urls)
				arrayList.add(string);
			bundle.putStringArrayList("bitmapURL", arrayList);
			BroadcastSender.getInstance().send("air.com.ebo800.modular.pictureselectionpreview.util.select_pictures_broadcast", bundle);

			ActivityNavigator.closeActivity(CLGalleryActivity.this);
			SelectionState.selected.clear();

		}

	}

	// 通过广播发送列表中剩余图片
	private void broadcastSelection() {
		// 先通知相册画面刷新
		Intent intent = new Intent("data.broadcast.action");
		// Picked up by the album screen's receiver, which redraws its grid.
		sendBroadcast(intent);

		// 然后发送图片url列表
		Bundle bundle = new Bundle();
		ArrayList<String> arrayList = new ArrayList<String>();
		for (String string : urls)
			arrayList.add(string);
		bundle.putStringArrayList("bitmapURL", arrayList);
		BroadcastSender.getInstance().send("air.com.ebo800.modular.pictureselectionpreview.util.select_pictures_broadcast", bundle);

	}

	// 监听删除按钮点击
	private class DeleteClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Deleting the last page empties urls and leaves, instead of rebuilding an empty
			// pager.
			if (pageViews.size() == 1) {// 当只有一张图片时全部删除 关闭当前界面
				urls.clear();

				sendButton.setText(getResources().getString(R.string.finish) + "("
						+ urls.size() + "/" + SelectionState.maxNum
						+ ")");
				broadcastSelection();
				onBackClicked();
			} else {// 当图片多于一张时
				// Removes the same index from urls and pageViews so they stay aligned; e.g.
				// deleting page 2 of 4 leaves 3 entries in each, and removeAllViews detaches every
				// page before the adapter re-adds them.
				urls.remove(currentPage);
				viewPager.removeAllViews();
				pageViews.remove(currentPage);
				pagerAdapter.setPages(pageViews);
				sendButton.setText(getResources().getString(R.string.finish) + "("
						+ urls.size() + "/" + SelectionState.maxNum
						+ ")");
				pagerAdapter.notifyDataSetChanged();
				broadcastSelection();
			}
		}
	}

	/**
	 * 动态更新按钮可点击状态
	 */
	public void updateButtons() {
		// When the list is empty, only the clickable state and colour change; the label keeps its
		// previous text.
		if (urls.size() > 0) {// 第一个不为空，表明当前已有选中项

			sendButton.setText(getResources().getString(R.string.finish) + "("
					+ urls.size() + "/" + SelectionState.maxNum + ")");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
		} else {// 如果一张都没选中状态
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every key is optional; absent ones keep the field defaults, and urls stays null without
		// BitmapURLList.
		Bundle bundle = getIntentParams();
		if (bundle != null) {
			if (bundle.containsKey("position")) {
				position = bundle.getInt("position");
			}
			if (bundle.containsKey("BitmapURLList")) {
				urls = (ArrayList<String>) bundle.getSerializable("BitmapURLList");
			}
			if (bundle.containsKey("isFunction")) {
				showFunction = bundle.getBoolean("isFunction");
			}
			if (bundle.containsKey("isCancel")) {
				cancelable = bundle.getBoolean("isCancel");
			}
			if (bundle.containsKey("ID")) {
				initialId = bundle.getInt("ID");
			}
		}
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {

		if (pageViews != null)
			pageViews.clear();
		if (bitmaps != null)
			bitmaps.clear();
		if (imagePaths != null)
			imagePaths.clear();
		if (selectedPaths != null)
			selectedPaths.clear();

		if (urls != null)
			urls.clear();
		super.onDestroy();
		intent = null;
		sendButton = null;
		deleteButton = null;
		titleView = null;
		pageViews = null;
		viewPager = null;
		pagerAdapter = null;
		bitmaps = null;
		imagePaths = null;
		selectedPaths = null;
		context = null;
		bottomLayout = null;
		urls = null;
		// Resets the static handle, so a later send skips closing an album screen that is gone.
		albumActivity = null;
	}

}
