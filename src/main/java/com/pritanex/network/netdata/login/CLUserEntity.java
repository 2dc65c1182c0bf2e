package com.pritanex.network.netdata.login;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class CLUserEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户id */
	private int id = 0;
	/** 手机号 */
	private String phone = "";
	/** 昵称 */
	private String nickName = "";
	/** 头像 */
	private String photo = "";
	/** 性别 */
	private String sex = "";
	/** 优惠券数量 */
	private int couNum = 0;

	public int getCouNum() {
		return couNum;
	}

	public int getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSex() {
		return sex;
	}

	public void setCouNum(int couNum) {
		this.couNum = couNum;
	}
}
