/*
 * Holds the logged-in user in memory, backed by DraftStore. getUser, getUserId and isLoggedIn each
 * read the stored entity lazily when none is held, so the session survives an app restart.
 * saveUser and clearUser update memory and storage together. requireLogin opens the login web page
 * when no user is found.
 */
package com.pritanex.account.login;

import android.os.Bundle;

import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.DraftStore;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;

/* 存储登录user信息 */
public class UserSession {

	private static UserSession instance = null;
	private CLUserEntity user = null;
	/**
	 * Set to true whenever a user is saved or loaded from storage, and to false only by clearUser.
	 */
	private Boolean loggedIn = false;
	private Boolean persisted = false;

	public static UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	// 登入保存user信息
	public void saveUser(CLUserEntity us) {
		user = us;
		loggedIn = true;
		DraftStore.saveUserEntity(us);
	}

	// 获取user信息
	public CLUserEntity getUser() {
		// 第一次启动app的时候静态变量是不存储有user信息的
		if (user == null) {
			user = DraftStore.getUserEntity();
			if (user != null) {
				loggedIn = true;
			}
		}
		return user;
	}

	// 获取user的ID值
	public int getUserId() {
		// 第一次启动app的时候静态变量是不存储有user信息的
		if (user == null) {
			user = DraftStore.getUserEntity();
			if (user != null) {
				loggedIn = true;
			}
		}
		// Returns 0 when neither memory nor storage has a user.
		return (user != null) ? user.getId() : 0;
	}

	// 清空登入信息
	public void clearUser() {
		user = null;
		loggedIn = false;
		DraftStore.saveUserEntity(null);
	}

	// 判断是否有用户信息
	public Boolean isLoggedIn() {
		if (user == null) {
			user = DraftStore.getUserEntity();
			if (user != null) {
				loggedIn = true;
			}
		}
		// A user loaded from storage counts as logged in even if saveUser was never called in this
		// run.
		if (user == null) {
			return false;
		}
		return loggedIn;
	}

	// 需要登陆
	public Boolean requireLogin() {
		Boolean ret = isLoggedIn();
		if (!ret) {
			Bundle bundle = new Bundle();
			bundle.putString("webUrl", WebUrls.getLoginUrl() + AppConfig.getDeviceId());
			bundle.putString("title", "登录");
			// 跳转到登录网页
			ActivityNavigator.startActivity(CLActivityNames.LOGINWEB, bundle);
		}
		// The result is inverted: true means no user was found and the login page was opened.
		return !ret;
	}
}
