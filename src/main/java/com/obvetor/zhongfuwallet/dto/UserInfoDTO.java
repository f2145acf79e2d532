/*
 * Holds a user-info reply: a code, a message and a nested profile record, bound by Gson to the
 * annotated keys. The profile carries identity, contact and status fields for one user. Both the
 * outer type and the nested record implement Serializable, so a reply can be written out and read
 * back whole with Java serialization.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoDTO implements Serializable {

    /**
     * code : 200
     * message :
     */

    @SerializedName("code")
    private int code;
    /**
     * This is null when the reply has no data object, so guard any call to the profile getters.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Profile record. It must stay Serializable, and so must every field type added to it, or
     * writing the enclosing reply with Java serialization fails.
     */
    public static class DataDTO implements Serializable {
        /**
         * certifyStatus : 1
         * copartnerTag :
         * email :
         * headIcon :
         * nickname :
         * platformLevel : 6
         */

        @SerializedName("account")
        private String account;
        /**
         * Int fields stay at 0 when Gson finds no matching key, so a reply without certifyStatus
         * or platformLevel reads as 0 for each.
         */
        @SerializedName("certifyStatus")
        private int certifyStatus;
        @SerializedName("copartnerTag")
        private String copartnerTag;
        /**
         * Times are kept as the strings the server sends. Nothing here parses them, so any
         * ordering or arithmetic on them needs parsing by the caller.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("email")
        private String email;
        @SerializedName("headIcon")
        private String headIcon;
        @SerializedName("id")
        private String id;
        @SerializedName("lastLoginTime")
        private String lastLoginTime;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("platformLevel")
        private int platformLevel;
        @SerializedName("realName")
        private String realName;
        @SerializedName("recommendCode")
        private String recommendCode;

        public String getAccount() {
            return account;
        }

        public int getCertifyStatus() {
            return certifyStatus;
        }

        public String getCopartnerTag() {
            return copartnerTag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getId() {
            return id;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPlatformLevel() {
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

        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setCopartnerTag(String copartnerTag) {
            this.copartnerTag = copartnerTag;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlatformLevel(int platformLevel) {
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
