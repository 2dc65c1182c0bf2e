/*
 * Carries a response extending CLBaseResponseModel with a token, an openid, a CLUserEntity, an
 * integer plamType and an integer uuid, each behind a plain getter and setter.
 */
package com.pritanex.network.netdata.login;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLBandPhoneResponse extends CLBaseResponseModel {


    private String token;

    private String openid;

    /**
     * Holds the CLUserEntity reference exactly as the setter receives it and is null until
     * setUserEntity runs.
     */
    private CLUserEntity userEntity;

    private int plamType;

    /**
     * uuid is an int, so its default is 0 rather than null, and a stored 0 cannot be told apart
     * from an unset value.
     */
    private int uuid;

    public String getOpenid() {
        return openid;
    }

    public int getPlamType() {
        return plamType;
    }

    public String getToken() {
        return token;
    }

    public CLUserEntity getUserEntity() {
        return userEntity;
    }

    public int getUuid() {
        return uuid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPlamType(int plamType) {
        this.plamType = plamType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserEntity(CLUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

}
