/*
 * Credential provider that hands the OSS SDK a fixed federation token built from four strings at
 * construction.
 */
package com.pritanex.network.upload.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class OssFederationTokenProvider extends OSSFederationCredentialProvider {

    private OSSFederationToken federationToken = null;

    public OssFederationTokenProvider(String AccessKeyId, String AccessKeySecret, String SecurityToken, String expiration) {
        super();
        this.federationToken = new OSSFederationToken(AccessKeyId, AccessKeySecret, SecurityToken, expiration);
    }

    @Override
    public OSSFederationToken getFederationToken() {
        // Returns the same token object every time and never fetches a fresh one.
        return this.federationToken;
    }

}
