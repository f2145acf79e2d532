/*
 * Holds a response of an int code, a message and a DataBean describing one account. The DataBean
 * has a nested list of InfosBean entries, each with an id, a real name and a recommend code. No
 * field carries @SerializedName, so a Gson parse matches JSON keys to the Java field names, and
 * renaming a field silently drops its value. All three classes implement Serializable, so the
 * record can be written as one graph; InfosBean must keep it too, or serializing a DataBean whose
 * infos list holds entries would fail.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;
import java.util.List;

public class CopartnerIdModel implements Serializable {


    /**
     * code : 200
     * message : 操作成功
     */

    private int code;
    /**
     * Null when the data key is missing or JSON null, so getData() needs a check before use.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Flat record. The time fields stay strings, and the int fields such as certifyStatus, status
     * and platformLevel default to 0 when their key is missing, so a missing key and a sent 0 look
     * the same.
     */
    public static class DataBean implements Serializable{
        /**
         * certifyStatus : 0
         * childListSwitch : 0
         * createTime : 2022-07-29 13:37:10
         * email :
         * parentInfo :
         * platformLevel : 1
         * status : 0
         * templateStatus : 0
         * updateTime : 2022-07-29 13:37:10
         */

        private String account;
        private String address;
        private int certifyStatus;
        private int childListSwitch;
        private String copartnerTag;
        private String createTime;
        private String email;
        private String headIcon;
        private String id;
        /**
         * Null when the key is absent and empty when the server sends [], so callers should handle
         * both cases.
         */
        private List<InfosBean> infos;
        private String mobile;
        private String nickname;
        /**
         * Typed String here, whereas DirectDTO rows declare the same key as Object. A JSON object
         * sent under this key would make Gson throw while reading a String field.
         */
        private String parentInfo;
        private int platformLevel;
        private String realName;
        private String recommendCode;
        private int status;
        private int templateStatus;
        private String updateTime;
        public String getAccount() {
            return account;
        }

        public String getAddress() {
            return address;
        }

        public int getCertifyStatus() {
            return certifyStatus;
        }

        public int getChildListSwitch() {
            return childListSwitch;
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

        /**
         * Returns the stored list itself, so edits through it change this record.
         */
        public List<InfosBean> getInfos() {
            return infos;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getParentInfo() {
            return parentInfo;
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

        public int getStatus() {
            return status;
        }

        public int getTemplateStatus() {
            return templateStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setChildListSwitch(int childListSwitch) {
            this.childListSwitch = childListSwitch;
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

        public void setInfos(List<InfosBean> infos) {
            this.infos = infos;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setParentInfo(String parentInfo) {
            this.parentInfo = parentInfo;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTemplateStatus(int templateStatus) {
            this.templateStatus = templateStatus;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Each entry stands alone; nothing here checks ids for duplicates across the infos list.
         */
        public static class InfosBean implements Serializable{

            private String id;
            private String realName;
            private String recommendCode;

            public String getId() {
                return id;
            }

            public String getRealName() {
                return realName;
            }

            public String getRecommendCode() {
                return recommendCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }
        }
    }
}
