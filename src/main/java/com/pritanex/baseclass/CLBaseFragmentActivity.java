/*
 * Base FragmentActivity with the same title-bar setup, portrait lock, back routing, immersive mode
 * and lifecycle hooks as the plain base activity. It adds restoredPage, which finds pager
 * fragments that the FragmentManager restored on recreation. setupTitle runs from onCreate before
 * super.onCreate. onStart and onResume mark this activity as current in ActivityNavigator, and
 * onFirstResume runs on the first resume only.
 */
package com.pritanex.baseclass;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

/**
 * 基本的FragmentActivity类.
 */
public class CLBaseFragmentActivity extends FragmentActivity implements
		OnClickListener
{
	/**
	 * 标题文本对象
	 */
	protected TextView titleView = null;

	/**
	 * 后退按钮对象
	 */
	protected ImageButton backButton = null;

	/**
	 * 是否第一次调用 onResume
	 */
	protected Boolean firstResume = true;

	/**
	 * Holds the content view inflated in setupTitle; applyImmersive needs it to be non-null.
	 */
	protected View rootView = null;// 根布局
	protected View titleLayout = null;

	/**
	 * 获取返回数据
	 * 
	 * @param intent
	 *            : 上下文Intent对象
	 * @return 返回的包装数据
	 */
	protected Bundle getReturnData(Intent intent)
	{
		if (intent == null)
			return null;
		// Returns null for a null intent or when there is no "returndata" bundle extra.
		return intent.getBundleExtra("returndata");
	}

	/**
	 * 重建时FragmentManager已恢复的页面
	 * 
	 * @param pager
	 *            : 页面所在的ViewPager（FragmentPagerAdapter）
	 * @param position
	 *            : 页面位置
	 * @return 已恢复的页面，没有时为null
	 */
	protected Fragment restoredPage(ViewPager pager, int position)
	{
		// Rebuilds the tag that FragmentPagerAdapter gives its fragments. For pager id 7 and
		// position 2 it looks up "android:switcher:7:2". This match holds only while the adapter's
		// item id equals the position, and the method returns null when no fragment was restored.
		return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
	}

	/**
	 * 各个界面的业务处理
	 */
	protected void onFirstResume()
	{
	}

	/**
	 * 设置标题栏部分通用的逻辑，包括文本，返回按钮等
	 */
	protected void setupTitle(String title, Boolean showBack,
			int fragmentTitle, int featureTitle)
	{
		// 强制竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The window feature must be requested before setContentView, so this order must stay.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		rootView = getWindow().getLayoutInflater().inflate(fragmentTitle, null,
				false);
		this.setContentView(rootView);

		// The title layout is installed after the content is set, as the custom-title feature
		// requires.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, featureTitle);

		titleLayout = this.findViewById(R.id.id_TitleFrameLayout);
		// A null or empty title is replaced by the app name.
		if (title == null || title.isEmpty())
		{
			title = this.getString(R.string.app_name);
		}
		titleView = (TextView) this.findViewById(R.id.id_TitleTextView);
		titleView.setText(title);

		backButton = (ImageButton) this.findViewById(R.id.title_return_btn);
		// showBack is unboxed here, so passing null throws.
		if (showBack)
		{
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
		}
		else
			backButton.setVisibility(View.GONE);
	}

	/**
	 * Public here, so hosted fragments can trigger the same back navigation as the title button.
	 */
	public void onBackClicked()
	{
		ActivityNavigator.goBack();
	}

	/**
	 * 沉浸模式:全屏显示
	 */
	protected void applyImmersive()
	{
		int flag = 0;
		// API 19 and later use sticky immersive mode; earlier versions use low-profile mode with a
		// hidden navigation bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		else
			flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LOW_PROFILE;
		// Does nothing while the app is in the background.
		if (CardTypeUtil.isAppInForeground(this))
		{
			// rootView stays null until setupTitle has run, so an early call throws here.
			if (rootView == null)
				throw new NullPointerException(
						"rootView to register must not be null.");
			rootView.setSystemUiVisibility(flag);
		}
	}

	protected Bundle getIntentParams()
	{
		Intent intent = this.getIntent();
		// Arguments arrive in a "params" bundle extra; null is returned when the extra is absent.
		return intent == null ? null : intent.getBundleExtra("params");
	}

	/**
	 * 强制竖屏
	 */
	protected void forcePortrait()
	{
		// Only an explicit landscape request is changed to portrait.
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The title back button is the only view id handled.
		case R.id.title_return_btn:
			this.onBackClicked();
			break;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Volume keys control the music stream while this activity is shown.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 设置背景
		this.getWindow().setBackgroundDrawable(null);
		// Runs before super.onCreate, so subclass overrides of setupTitle are called while the
		// activity is still being created.
		setupTitle("", true, R.layout.activity_main, R.layout.base_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		// EventProducer implementations are taken off the bus automatically.
		if (this instanceof EventProducer)
			EventBusManager.unregister((EventProducer) this);
		// Swapping in an empty View drops the old layout tree before super.onDestroy.
		this.setContentView(new View(this)); // 释放自身的layout
		super.onDestroy();
		titleView = null;
		backButton = null;
		firstResume = true;

	}

	// 返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The back key is routed to onBackClicked, and false is returned without calling
			// super.onKeyDown.
			onBackClicked();
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		// Re-registered on each resume, so ActivityNavigator follows whichever activity came back
		// to the front.
		ActivityNavigator.getInstance().setCurrentActivity(this);
		super.onResume();
		this.forcePortrait(); // 强制竖屏
		// Guarantees that onFirstResume runs once for this instance.
		if (firstResume)
		{
			firstResume = false;
			this.onFirstResume();
		}
	}

	@Override
	protected void onStart()
	{
		ActivityNavigator.getInstance().setCurrentActivity(this);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Immersive flags are applied again every time the window regains focus.
		if (hasFocus)
			this.applyImmersive();
	}

}
