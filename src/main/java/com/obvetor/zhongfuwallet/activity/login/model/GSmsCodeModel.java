/*
 * Plain bean that the reply JSON is read into through its setters. code, message and the nested
 * captcha data are all boxed or reference values, so any of them can be null when the reply leaves
 * it out, and callers must check before unboxing or reading them.
 */
package com.obvetor.zhongfuwallet.activity.login.model;

import java.io.Serializable;

/**
 * Reply of the SMS code request. data is null when the code was sent; when the server first wants
 * a picture captcha, data holds the captcha image (a data URI) and the key to send back with the
 * answer.
 */
public class GSmsCodeModel implements Serializable {

    /**
     * Boxed Integer, so a reply with no code leaves it null, and comparing it directly with an int
     * would unbox that null.
     */
    private Integer code;
    private DataDTO data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO implements Serializable {

        /**
         * Pairs the captcha image with the user's answer; on the retry it goes back through
         * PGetSmsCodeModel.setCaptchaKey together with that answer.
         */
        private String captchaKey;
        private String captcha;

        public String getCaptchaKey() {
            return captchaKey;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptchaKey(String captchaKey) {
            this.captchaKey = captchaKey;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
