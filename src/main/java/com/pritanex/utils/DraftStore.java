/*
 * Reads and writes app settings in AppConfig.preferences, which must be set before any call. The
 * typed getters and setters prefix every key with "pritanex_", so getString("token") reads the
 * same entry that saveLoginInfo writes as "pritanex_token". The site list, banner data, user
 * entity and both search histories are stored as Gson JSON under their own unprefixed keys, and an
 * absent or empty entry reads back as null. Every write uses commit(), which saves synchronously
 * before returning.
 */
package com.pritanex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalsatro.website.CLWebSiteListDataInfo;
import com.pritanex.account.login.CLLoginType;
import com.pritanex.account.login.LoginInfo;
import com.pritanex.network.netdata.home.CLHomeGuidesResponseModel;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.seach.CLHistoryData;
import com.google.gson.Gson;

import java.util.List;

/**
 * 访问xml配置文件的类
 * */
public class DraftStore {
	// 实例化Store
	private static DraftStore instance = null;

	// 获取String值
	public static String getString(String key) {
		// Returns null when the key was never stored.
		return AppConfig.preferences.getString("pritanex_" + key, null);
	}

	/**
	 * 获取Int值
	 */
	public static Integer getInt(String key) {
		// A missing key yields -1, which cannot be told apart from a stored -1; getFloat and
		// getLong behave the same way.
		return AppConfig.preferences.getInt("pritanex_" + key, -1);
	}

	/**
	 * 小数点
	 * */
	public static float getFloat(String key) {
		return AppConfig.preferences.getFloat("pritanex_" + key, -1);
	}

	/**
	 * 大数值
	 * */
	public static long getLong(String key) {
		return AppConfig.preferences.getLong("pritanex_" + key, -1);
	}

	// -------------------------------------------------------------------------------------------

	/**
	 * 保存String
	 */
	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putString("pritanex_" + key, value);
		editor.commit();
	}

	/**
	 * 保存Int
	 */
	public static void putInt(String key, Integer value) {
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putInt("pritanex_" + key, value);
		editor.commit();
	}

	/**
	 * 保存Float
	 */
	public static void putFloat(String key, float value) {
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putFloat("pritanex_" + key, value);
		editor.commit();
	}

	/**
	 * 保存Long
	 */
	public static void putLong(String key, long value) {
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putLong("pritanex_" + key, value);
		editor.commit();
	}

	// -------------------------------------------------------------------------------------------

	/**
	 * 保存登录信息
	 * 
	 * @param token
	 *            token
	 * @param userName
	 *            用户名
	 * @param passWord
	 *            密码
	 * @param loginType
	 *            登录类型
	 * 
	 */
	public static void saveLoginInfo(String token, String userName,
			String passWord, CLLoginType loginType) {
		// A null token is stored as an empty string, so the old token is always overwritten; a
		// null user name, password or type leaves the stored value unchanged.
		String tokenStr = token;
		if (tokenStr == null) {
			tokenStr = "";
		}
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putString("pritanex_token", tokenStr);
		if (userName != null) {
			editor.putString("pritanex_userName", userName);
		}
		if (passWord != null) {
			editor.putString("pritanex_passWord", passWord);
		}
		if (loginType != null) {
			// The type is stored through toString() and read back by CLLoginType.getLoginType in
			// loadLoginInfo.
			editor.putString("pritanex_loginType",
					loginType.toString());
		}
		editor.commit();
	}

	/**
	 * 获取登录信息
	 */
	public static void loadLoginInfo(LoginInfo loginInfo) {
		if (loginInfo == null) {
			loginInfo = new LoginInfo();
		}
		SharedPreferences pref = AppConfig.preferences;
		// Missing keys fill the fields with empty strings; if the preferences are null, the object
		// is left as it was.
		if (pref != null) {
			loginInfo.token = pref.getString("pritanex_token", "");
			loginInfo.phone = pref.getString("pritanex_userName", "");
			loginInfo.password = pref.getString("pritanex_passWord", "");
			String logintypeString = pref.getString("pritanex_loginType", "");
			loginInfo.loginType = CLLoginType.getLoginType(logintypeString);
		}

	}

	/**
	 * 保存站点列表数据
	 */
	public static void saveWebSiteList(CLWebSiteListDataInfo webSiteListDataInfo) {
		// Passing null stores an empty string, which getWebSiteList treats as no data and returns
		// null.
		String jsonStr = "";
		if (webSiteListDataInfo != null) {
			Gson g = new Gson();
			jsonStr = g.toJson(webSiteListDataInfo);
		}
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putString("website_list", jsonStr);
		editor.commit();
	}

	/**
	 * 获取站点列表信息
	 */
	public static CLWebSiteListDataInfo getWebSiteList() {
		CLWebSiteListDataInfo webSiteListDataInfo = null;
		String jsonStr = AppConfig.preferences.getString(
				"website_list", "");
		if (TextUtils.isEmpty(jsonStr)) {
			webSiteListDataInfo = null;
		} else {
			Gson gson = new Gson();
			// Gson throws JsonSyntaxException if the stored text is not valid JSON for this type.
			webSiteListDataInfo = gson.fromJson(jsonStr,
					CLWebSiteListDataInfo.class);
		}
		return webSiteListDataInfo;
	}

	/**
	 * 保存Banner数据
	 */
	public static void saveBannerData(CLHomeGuidesResponseModel bannerData) {
		String jsonStr = "";
		if (bannerData != null) {
			Gson g = new Gson();
			jsonStr = g.toJson(bannerData);
		}
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putString("banner_data", jsonStr);
		editor.commit();
	}

	/**
	 * 获取Banner信息
	 */
	public static CLHomeGuidesResponseModel getBannerData() {
		CLHomeGuidesResponseModel bannerData = null;
		String jsonStr = AppConfig.preferences.getString(
				"banner_data", "");
		if (TextUtils.isEmpty(jsonStr)) {
			bannerData = null;
		} else {
			Gson gson = new Gson();
			bannerData = gson.fromJson(jsonStr,
					CLHomeGuidesResponseModel.class);
		}
		return bannerData;
	}

	/**
	 * 保存用户信息
	 */
	public static void saveUserEntity(CLUserEntity userEntity) {
		String jsonStr = "";
		if (userEntity != null) {
			Gson g = new Gson();
			jsonStr = g.toJson(userEntity);
		}
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putString("user_entity", jsonStr);
		editor.commit();
	}

	/**
	 * 获取用户信息
	 */
	public static CLUserEntity getUserEntity() {
		CLUserEntity userEntity = null;
		String jsonStr = AppConfig.preferences.getString(
				"user_entity", "");
		if (TextUtils.isEmpty(jsonStr)) {
			userEntity = null;
		} else {
			Gson gson = new Gson();
			userEntity = gson.fromJson(jsonStr, CLUserEntity.class);
		}
		return userEntity;
	}

	/**
	 * 保存搜索管家历史记录数据
	 */
	public static void saveSearchButlerList(List<String> searchData) {
		// The list is wrapped in CLHistoryData so it is stored as a JSON object;
		// getSearchButlerList unwraps it with getList().
		CLHistoryData data = new CLHistoryData();
		data.setList(searchData);
		Gson g = new Gson();
		String jsonStr = g.toJson(data);
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putString("search_butler_list", jsonStr);

		editor.commit();
	}

	/**
	 * 获取搜索管家历史记录
	 */
	public static List<String> getSearchButlerList() {
		String jsonStr = "";
		// The default is null here rather than "", but TextUtils.isEmpty covers both, so a missing
		// entry returns null.
		jsonStr = AppConfig.preferences.getString(
				"search_butler_list", null);
		List<String> searchData;
		if (TextUtils.isEmpty(jsonStr)) {
			searchData = null;
		} else {
			Gson gson = new Gson();
			CLHistoryData data = gson.fromJson(jsonStr, CLHistoryData.class);
			searchData = data.getList();
		}
		return searchData;
	}

	/**
	 * 保存搜索历史记录数据
	 */
	public static void saveSearchDataList(List<String> searchData) {
		CLHistoryData data = new CLHistoryData();
		data.setList(searchData);
		Gson g = new Gson();
		String jsonStr = g.toJson(data);
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		// Kept under a key separate from the butler history, so the two lists never overwrite each
		// other.
		editor.putString("search_data_list", jsonStr);

		editor.commit();
	}

	/**
	 * 获取搜索历史记录
	 */
	public static List<String> getSearchDataList() {
		String jsonStr = "";
		jsonStr = AppConfig.preferences.getString("search_data_list",
				null);
		List<String> searchData;
		if (TextUtils.isEmpty(jsonStr)) {
			searchData = null;
		} else {
			Gson gson = new Gson();
			CLHistoryData data = gson.fromJson(jsonStr, CLHistoryData.class);
			searchData = data.getList();
		}
		return searchData;
	}

	/**
	 * 检查是否第一次进入
	 */
	public static Boolean isFirstEntry(Context context) {
		// Returns false until markFirstEntryDone has run; nothing in this class sets the flag back
		// to false, and the context argument is not read.
		return AppConfig.preferences.getBoolean("pritanex_first_entry_data",
				false);
	}

	/**
	 * 保存第一次进入完成
	 */
	public static void markFirstEntryDone(Context context) {
		SharedPreferences.Editor editor = AppConfig.preferences.edit();
		editor.putBoolean("pritanex_first_entry_data", true);
		editor.commit();
	}
}
