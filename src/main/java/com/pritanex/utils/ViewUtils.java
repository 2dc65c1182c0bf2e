/*
 * Scales pixel sizes by the shared ratio from AppConfig.getRatio() and converts values by screen
 * density.
 */
package com.pritanex.utils;

import android.content.Context;
import android.view.View;

/**
 * view相关工具类
 * */
public class ViewUtils {

	// 按屏幕比例缩放宽度
	public static int scaleWidth(int px) {
		float ratio = AppConfig.getRatio();
		// The product is truncated, e.g. 99 with ratio 0.5 gives 49; scaleHeight uses the same
		// ratio.
		return (int) (px * ratio);
	}

	// 按设备密度换算(数值除以density)
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating: 30 at density 2.0 gives 15.5, then 15.
		return (int) (dp / scale + 0.5f);
	}

	// 按屏幕比例缩放最小宽度
	public static void setMinWidthScaled(View view, int minWidth) {
		view.setMinimumWidth(scaleWidth(minWidth));
	}

	// 按屏幕比例缩放高度
	public static int scaleHeight(int px) {
		float ratio = AppConfig.getRatio();
		return (int) (px * ratio);
	}

	// 按屏幕比例缩放最小高度
	public static void setMinHeightScaled(View view, int minHeight) {
		view.setMinimumHeight(scaleHeight(minHeight));
	}

}
