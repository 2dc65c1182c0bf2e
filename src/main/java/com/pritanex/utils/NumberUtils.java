/*
 * Converts strings and doubles to numbers, treating null or blank input as 0 and removing ↑ and ↓
 * markers before parsing.
 */
package com.pritanex.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字转换工具
 * */
public class NumberUtils {

	// 格式化返回对应数据
	public static float parseRoundedFloat(Double value) {
		// Rounds to two decimals with DecimalFormat's default half-even rounding and US
		// separators, e.g. 3.14159 becomes "3.14" and 0.5 becomes ".50", which parses back to 0.5.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		return NumberUtils.parseFloat(df.format(value));
	}

	// 字符串转float，兼容箭头
	public static float parseFloat(String str) {
		float value = 0;
		if (str != null) {
			String strTmp = str.trim();
			if (!strTmp.equals("")) {
				// The markers are removed after trimming, so "↑12.5" parses as 12.5, but text that
				// is still not a number throws NumberFormatException.
				value = Float.parseFloat(stripArrows(strTmp));
			}
		}
		return value;
	}

	// 字符串转int，兼容箭头
	public static int parseInt(String str) {
		int value = 0;
		if (str != null) {
			str = str.trim();
			if (!str.equals("")) {
				value = Integer.parseInt(stripArrows(str));
			}
		}
		return value;
	}

	// 字符串转double，兼容箭头
	public static double parseDouble(String str) {
		double value = 0;
		if (str != null) {
			str = str.trim();
			if (!str.equals("")) {
				value = Double.parseDouble(stripArrows(str));
			}
		}
		return value;
	}

	// 字符串转long，兼容箭头
	public static long parseLong(String str) {
		long value = 0;
		if (str != null) {
			str = str.trim();
			if (!str.equals("")) {
				value = Long.parseLong(stripArrows(str));
			}
		}
		return value;
	}

	// 去掉字符串中的箭头
	public static String stripArrows(String str) {
		String strTmp = "";
		if (!str.equals("")) {
			// Only the two arrow characters are removed; a null argument throws
			// NullPointerException at equals.
			strTmp = str.replace("↑", "").replace("↓", "");
		}
		return strTmp;
	}

}
