/*
 * Holds a list payload in an envelope whose data is a list of DataBean records directly, with no
 * total count beside it. Each DataBean carries one record's account, status and profile fields,
 * and the getters return exactly what the setters stored, or null. Both classes implement
 * Serializable, so the list and its records can be written together with Java serialization when
 * all stored values are serializable.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

public class GAcessoryListModel2 implements Serializable {

    private Integer code;
    private String message;
    /**
     * May be null or empty. getData returns the stored list itself, so a caller's changes to it
     * affect this object.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must remain Serializable because the envelope's list holds these objects. It is static, so
     * it needs no enclosing instance.
     */
    public static class DataBean implements Serializable{

        private String account;
        /**
         * address, email, headIcon and mobile are typed Object, so their runtime type is whatever
         * was set; cast them only after an instanceof check.
         */
        private Object address;
        private Integer certifyStatus;
        /**
         * The setter accepts any Integer, including null or values other than 1 and 2. Writing
         * childListSwitch == 1 on the boxed value unboxes it and throws NullPointerException when
         * it is null.
         */
        private Integer childListSwitch; //1可见下级 2不可见
        /**
         * Timestamps are kept as Strings with no parsing, so no format is enforced here.
         */
        private String createTime;
        private Object email;
        private Object headIcon;
        private String id;
        private Object mobile;
        private String nickname;
        /**
         * Stored as a single String, and this class does not interpret any structure inside it.
         */
        private String parentInfo;
        private Integer platformLevel;
        private String realName;
        private String recommendCode;
        private Integer status;
        private Integer templateStatus;
        private String updateTime;

        public String getAccount() {
            return account;
        }

        public Object getAddress() {
            return address;
        }

        public Integer getCertifyStatus() {
            return certifyStatus;
        }

        /**
         * Returns the boxed value; null means it was never set.
         */
        public Integer getChildListSwitch() {
            return childListSwitch;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getEmail() {
            return email;
        }

        public Object getHeadIcon() {
            return headIcon;
        }

        public String getId() {
            return id;
        }

        public Object getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getParentInfo() {
            return parentInfo;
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

        public Integer getStatus() {
            return status;
        }

        public Integer getTemplateStatus() {
            return templateStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public void setCertifyStatus(Integer certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setChildListSwitch(Integer childListSwitch) {
            this.childListSwitch = childListSwitch;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setHeadIcon(Object headIcon) {
            this.headIcon = headIcon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setParentInfo(String parentInfo) {
            this.parentInfo = parentInfo;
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

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTemplateStatus(Integer templateStatus) {
            this.templateStatus = templateStatus;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
