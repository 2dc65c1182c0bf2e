/*
 * Holds phone, ppwd and did for a request extending CLBaseRequestModel.
 */
package com.pritanex.network.netdata.login;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLLoginRequest extends CLBaseRequestModel {
    /**
     * These fields are public, so they can be read or written directly as well as through the
     * getters and setters, which touch the same values.
     */
    public String phone;
    public String ppwd;
    public String did;

    public String getDid() {
        return did;
    }

    public String getPhone() {
        return phone;
    }

    public String getPpwd() {
        return ppwd;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPpwd(String ppwd) {
        this.ppwd = ppwd;
    }
}
