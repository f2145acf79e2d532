/*
 * Mutable request bean that is filled through its setters before it is sent. captcha and
 * captchaKey stay null and type stays 0 unless they are set.
 */
package com.obvetor.zhongfuwallet.activity.login.postmodel;

import java.io.Serializable;

/**
 * Request body for an SMS code, serialized to JSON by its getters: the phone number, the kind of
 * code (type) and, on a retry after a captcha, the captcha key and the user's answer.
 */
public class PGetSmsCodeModel implements Serializable {

    private String phone;
    /**
     * Primitive int, so a type that was never set is still serialized, as 0, rather than left out
     * of the body.
     */
    private int type;
    private String captcha;
    private String captchaKey;

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }
}
