/*
 * Holds a response envelope with a code, a message and a single DataBean of account fields. Both
 * levels implement Serializable and expose plain getters and setters with no checks, so any field
 * may be null when read.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;

public class GLoginInfo implements Serializable {

    /**
     * Integer, so a missing code reads as null rather than 0. Comparing it to a number with ==
     * unboxes it and throws on null.
     */
    private Integer code;
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable{

        private String account;
        /**
         * certifyStatus and platformLevel are Integer with no range check, so any number or null
         * is accepted.
         */
        private Integer certifyStatus;
        /**
         * Declared as Object, so any value can be stored and getEmail returns it unchanged.
         * Callers must check its runtime type before casting, or a wrong cast throws
         * ClassCastException.
         */
        private Object email;
        private String headIcon;
        /**
         * Kept as a String with no parsing or format check, so any text is accepted.
         */
        private String lastLoginTime;
        private String nickname;
        private Integer platformLevel;
        private String realName;
        private String recommendCode;

        public String getAccount() {
            return account;
        }

        public Integer getCertifyStatus() {
            return certifyStatus;
        }

        public Object getEmail() {
            return email;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getPlatformLevel() {
            return platformLevel;
        }

        public String getRealName() {
            return realName;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCertifyStatus(Integer certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlatformLevel(Integer platformLevel) {
            this.platformLevel = platformLevel;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }
    }
}
