// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.common.auth): where an
// OSSClient gets the temporary credential it signs each upload with; asked once per upload.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider {

	public abstract OSSFederationToken getFederationToken();
}
