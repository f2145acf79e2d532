/*
 * Serializable request body for registration, holding account, password, recommend code and SMS
 * code as strings. RegisterPresenter.register passes it to fastjson, which builds the posted JSON
 * keys from these getter names.
 */
package com.obvetor.zhongfuwallet.activity.login.postmodel;

import java.io.Serializable;

public class PRegisterModel implements Serializable {
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Both stay null until their setters run; fastjson leaves null fields out by default, so an
     * unset recommend code is not sent.
     */
    private String recommendCode;
    private String smsCode;
}
