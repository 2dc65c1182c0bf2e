package com.pritanex.utils;

import java.util.Calendar;

/**
 * 中国居民身份证号码校验：
 * 18位：6位地址码(省份码有效) + 8位出生日期(yyyyMMdd，不晚于今天) + 3位顺序码 + 1位校验码(GB 11643：
 * 前17位依次乘以权重 7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2 求和，模11的余数 0~10 对应 1 0 X 9 8 7 6 5 4 3 2)；
 * 15位(旧证)：6位地址码 + 6位出生日期(yyMMdd，19yy年) + 3位顺序码，无校验码
 */
public class IdCardValidator
{
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 省、自治区、直辖市及港澳台的代码
	 */
	private static final int[] PROVINCE_CODES = { 11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42,
			43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91 };

	/**
	 * 号码是否为有效的身份证号(末位校验码 x 不分大小写)
	 */
	public boolean isValid(String idCard)
	{
		if (idCard == null)
		{
			return false;
		}
		String id = idCard.trim().toUpperCase();
		if (id.length() == 18)
		{
			return isValid18(id);
		}
		if (id.length() == 15)
		{
			return isValid15(id);
		}
		return false;
	}

	private boolean isValid18(String id)
	{
		if (!isDigits(id.substring(0, 17)))
		{
			return false;
		}
		char last = id.charAt(17);
		if (!isDigit(last) && last != 'X')
		{
			return false;
		}
		if (!isValidProvince(id.substring(0, 2)))
		{
			return false;
		}
		int year = Integer.parseInt(id.substring(6, 10));
		int month = Integer.parseInt(id.substring(10, 12));
		int day = Integer.parseInt(id.substring(12, 14));
		if (!isValidBirthday(year, month, day))
		{
			return false;
		}
		return getCheckCode(id.substring(0, 17)) == last;
	}

	private boolean isValid15(String id)
	{
		if (!isDigits(id) || !isValidProvince(id.substring(0, 2)))
		{
			return false;
		}
		int year = 1900 + Integer.parseInt(id.substring(6, 8));
		int month = Integer.parseInt(id.substring(8, 10));
		int day = Integer.parseInt(id.substring(10, 12));
		return isValidBirthday(year, month, day);
	}

	/**
	 * 前17位算出的校验码
	 */
	private char getCheckCode(String first17)
	{
		int sum = 0;
		for (int i = 0; i < 17; i++)
		{
			sum += (first17.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES[sum % 11];
	}

	private boolean isValidProvince(String code)
	{
		int province = Integer.parseInt(code);
		for (int valid : PROVINCE_CODES)
		{
			if (valid == province)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 出生日期是否存在且不晚于今天(不早于1900年)
	 */
	private boolean isValidBirthday(int year, int month, int day)
	{
		if (year < 1900 || month < 1 || month > 12 || day < 1)
		{
			return false;
		}
		Calendar birthday = Calendar.getInstance();
		birthday.clear();
		birthday.set(year, month - 1, 1);
		if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH))
		{
			return false;
		}
		birthday.set(Calendar.DAY_OF_MONTH, day);
		return !birthday.after(Calendar.getInstance());
	}

	private boolean isDigits(String str)
	{
		for (int i = 0; i < str.length(); i++)
		{
			if (!isDigit(str.charAt(i)))
			{
				return false;
			}
		}
		return str.length() > 0;
	}

	private boolean isDigit(char c)
	{
		return c >= '0' && c <= '9';
	}
}
