/*
 * Carries a token string and a CLUserEntity as a response extending CLBaseResponseModel.
 */
package com.pritanex.network.netdata.login;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLLoginRespons extends CLBaseResponseModel {

    /**
     * Both fields are public and start null; direct access and the accessors touch the same
     * values.
     */
    public String token;

    public CLUserEntity userEntity;


    public String getToken() {
        return token;
    }

    public CLUserEntity getUserEntity() {
        return userEntity;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserEntity(CLUserEntity userEntity) {
        this.userEntity = userEntity;
    }

}
