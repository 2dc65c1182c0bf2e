// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.common.auth): a temporary
// (STS) credential: access key id and secret, security token, and its expiration as given by
// the certification service.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {

	private final String tempAK;
	private final String tempSK;
	private final String securityToken;
	private final String expiration;

	public OSSFederationToken(String tempAK, String tempSK, String securityToken, String expiration) {
		this.tempAK = tempAK;
		this.tempSK = tempSK;
		this.securityToken = securityToken;
		this.expiration = expiration;
	}

	public String getTempAK() {
		return tempAK;
	}

	public String getTempSK() {
		return tempSK;
	}

	public String getSecurityToken() {
		return securityToken;
	}
}
