/*
 * Gathers varCode, phone, did, plamType and openid for a request extending CLBaseRequestModel,
 * each set and read through a plain accessor pair.
 */
package com.pritanex.network.netdata.login;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLBandPhoneRequest extends CLBaseRequestModel {
    /**
     * No defaults are given, so the unset strings stay null and plamType stays 0 until a setter
     * runs.
     */
    private String varCode;
    private String phone;
    private String did;
    private int plamType;
    private String openid;

    public String getDid() {
        return did;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public int getPlamType() {
        return plamType;
    }

    public String getVarCode() {
        return varCode;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlamType(int plamType) {
        this.plamType = plamType;
    }

    public void setVarCode(String varCode) {
        this.varCode = varCode;
    }
}
