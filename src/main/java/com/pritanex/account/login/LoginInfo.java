/*
 * Mutable record of the stored credentials: load fills the fields from DraftStore and save writes
 * all four back.
 */
package com.pritanex.account.login;

import com.pritanex.utils.DraftStore;

/* 存储登入的信息 */

public class LoginInfo {
	public String token = "";
	public String phone = "";
	public String password = "";
	public CLLoginType loginType = null;

	public void load() {
		DraftStore.loadLoginInfo(this);
	}

	public void save() {
		DraftStore.saveLoginInfo(token, phone, password, loginType);

	}

}
