package com.jalbeno.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 广告页的视图持有者：创建页面视图，并把数据显示到视图上
 */
public interface Holder {
	View createView(Context context);

	void UpdateUI(Context context, int position, Object data);
}
