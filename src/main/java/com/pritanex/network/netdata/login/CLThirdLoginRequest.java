/*
 * Holds access_token, did and plamType for a request extending CLBaseRequestModel, each with a
 * plain getter and setter.
 */
package com.pritanex.network.netdata.login;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLThirdLoginRequest extends CLBaseRequestModel {

    private String access_token;
    private String did;
    /**
     * plamType is a primitive int, so it reads 0 when never set, while the two strings read null.
     */
    private int plamType;
    public String getAccess_token() {
        return access_token;
    }

    public String getDid() {
        return did;
    }

    public int getPlamType() {
        return plamType;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setPlamType(int plamType) {
        this.plamType = plamType;
    }

}
