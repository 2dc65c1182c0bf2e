/*
 * Collects the values for a request extending CLBaseRequestModel: phone and oldPhone, pwd and
 * oldPwd, varCode, nickName, sex and photo. Every field is a String that starts null and has a
 * plain getter and setter.
 */
package com.pritanex.network.netdata.motif;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLModifyRequest extends CLBaseRequestModel {

    /**
     * Setters store values as given with no checks, so any mix of null, empty or paired fields is
     * accepted here, and a caller can set pwd without oldPwd or phone without oldPhone with no
     * error.
     */
    private String phone;
    private String pwd;
    private String oldPhone;
    private String varCode;
    private String nickName;
    private String sex;
    private String photo;
    private String oldPwd;


    public String getNickName() {
        return nickName;
    }

    public String getOldPhone() {
        return oldPhone;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSex() {
        return sex;
    }

    public String getVarCode() {
        return varCode;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVarCode(String varCode) {
        this.varCode = varCode;
    }
}
