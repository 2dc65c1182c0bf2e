/*
 * Carries accessKeyId, accessKeySecret, securityToken, expiration and a long timeout on top of
 * CLBaseResponseModel, each with a plain getter and setter.
 */
package com.pritanex.network.netdata.oss;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLOSSDataResponseModel extends CLBaseResponseModel{
	/**
	 * All four strings start empty rather than null, so their getters return non-null values
	 * unless a setter is passed null.
	 */
	private String accessKeyId="";
	private String accessKeySecret="";
	private String expiration="";
	private String securityToken="";
	/**
	 * A long, so it can hold values past the int range; it reads 0 until set.
	 */
	private long timeout=0;
	public String getAccessKeyId() {
		return accessKeyId;
	}
	public String getAccessKeySecret() {
		return accessKeySecret;
	}
	public String getExpiration() {
		return expiration;
	}
	public String getSecurityToken() {
		return securityToken;
	}
	public long getTimeout() {
		return timeout;
	}
	public void setAccessKeyId(String accessKeyId) {
		this.accessKeyId = accessKeyId;
	}
	public void setAccessKeySecret(String accessKeySecret) {
		this.accessKeySecret = accessKeySecret;
	}
	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}
	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
