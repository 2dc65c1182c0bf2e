package com.pritanex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类，时间字符串格式为 yyyy-MM-dd HH:mm:ss
 */
public class CLDateUtil {

	private static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
	private static final String FORMAT_YMD = "yyyy-MM-dd";
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static long getTimeInMillis() {
		return System.currentTimeMillis();
	}

	// 当前时间 yyyy-MM-dd HH:mm:ss
	public static String getCurrentTime() {
		return format(new Date(), FORMAT_FULL);
	}

	// 当前日期 yyyy-MM-dd
	public static String getCurrentDate() {
		return format(new Date(), FORMAT_YMD);
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	// 去年
	public static int getBeforeYear() {
		return getCurrentYear() - 1;
	}

	public static Date getDateObj() {
		return new Date();
	}

	// month从1开始
	public static Date getDateObj(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	// 日期 yyyy-MM-dd
	public static String getFormatDate(Date date) {
		return format(date, FORMAT_YMD);
	}

	// 时间字符串的日期部分 yyyy-MM-dd
	public static String dateFormatYMD(String time) {
		Date date = parse(time, FORMAT_FULL);
		return date == null ? time : format(date, FORMAT_YMD);
	}

	// 时间字符串的时分 HH:mm
	public static String dateFormatHM(String time) {
		Date date = parse(time, FORMAT_FULL);
		return date == null ? time : format(date, "HH:mm");
	}

	// 时间字符串对应的星期
	public static String getChinaDayOfWeek2(String time) {
		Date date = parse(time, FORMAT_FULL);
		if (date == null) {
			return time;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	// 两个日期(yyyy-MM-dd)相差的天数
	public static long getIntervalDays(String startDate, String endDate) {
		Date start = parse(startDate, FORMAT_YMD);
		Date end = parse(endDate, FORMAT_YMD);
		if (start == null || end == null) {
			return 0;
		}
		return (end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000L);
	}

	// 两个时间相差的秒数(前者减后者)
	public static long getDiff(String time1, String time2) {
		Date date1 = parse(time1, FORMAT_FULL);
		Date date2 = parse(time2, FORMAT_FULL);
		if (date1 == null || date2 == null) {
			return 0;
		}
		return (date1.getTime() - date2.getTime()) / 1000;
	}

	// 指定时间 yyyy-MM-dd HH:mm:ss 的毫秒数
	public static long getDesignatedDateInMillis(String time) {
		Date date = parse(time, FORMAT_FULL);
		return date == null ? 0 : date.getTime();
	}

	// 指定月份加上若干月后按格式输出
	public static String getFormatMonthAdd(Date month, int add, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(month);
		calendar.add(Calendar.MONTH, add);
		return format(calendar.getTime(), pattern);
	}

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	private static Date parse(String time, String pattern) {
		if (time == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return null;
		}
	}
}
