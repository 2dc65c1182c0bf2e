/*
 * Carries a response extending CLBaseResponseModel with headImg, openid, plamType, token, a
 * CLUserEntity and uuid, each with a plain getter and setter and no defaults. It holds the same
 * fields as CLBandPhoneResponse plus headImg.
 */
package com.pritanex.network.netdata.login;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLThirdLoginResponse extends CLBaseResponseModel {

    private String headImg;
    private String openid;
    private int plamType;

    private String token;

    private CLUserEntity userEntity;

    /**
     * uuid and plamType are ints and default to 0, while the object fields default to null.
     */
    private int uuid;

    public String getHeadImg() {
        return headImg;
    }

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

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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
