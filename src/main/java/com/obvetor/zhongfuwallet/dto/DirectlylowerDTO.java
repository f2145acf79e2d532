/*
 * Holds the parsed form of a JSON reply whose "data" object carries a "total" count and a "rows"
 * array of user records, with Gson binding each field to the key named in its @SerializedName. The
 * outer object gives code and message beside data, DataDTO holds the page, and RowsDTO holds one
 * record per array element. Gson fills the fields by reflection, so the getters and setters play
 * no part in parsing; they only serve callers that read the result or build one by hand.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not implement Serializable, unlike the freeze DTOs, so an instance cannot go through Java
 * object serialization as it stands.
 */
public class DirectlylowerDTO {

    /**
     * The annotation value, not the field name, is the JSON key: renaming the field leaves parsing
     * unchanged, but changing the string does not.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One page of results; total and rows are set independently and nothing here keeps total equal
     * to rows.size(), so neither should be derived from the other.
     */
    public static class DataDTO {

        @SerializedName("total")
        private int total;
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this DTO.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Keeps the caller's list reference as is; later changes to that list show through
         * getRows.
         */
        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One user record per element of the "rows" array; String fields stay null and int fields
         * stay 0 when their key is missing.
         */
        public static class RowsDTO {

            @SerializedName("id")
            private String id;
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("account")
            private String account;
            @SerializedName("email")
            private String email;
            @SerializedName("address")
            private String address;
            @SerializedName("realName")
            private String realName;
            @SerializedName("headIcon")
            private String headIcon;
            /**
             * status, templateStatus, platformLevel, certifyStatus and childListSwitch are plain
             * int codes whose meaning is not defined in this class, and an absent key reads as 0.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("updateTime")
            private String updateTime;
            /**
             * Kept as plain text; whatever structure it holds is not parsed by this class.
             */
            @SerializedName("parentInfo")
            private String parentInfo;
            @SerializedName("templateStatus")
            private int templateStatus;
            @SerializedName("recommendCode")
            private String recommendCode;
            @SerializedName("platformLevel")
            private int platformLevel;
            @SerializedName("certifyStatus")
            private int certifyStatus;
            @SerializedName("childListSwitch")
            private int childListSwitch;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAccount() {
                return account;
            }

            public String getEmail() {
                return email;
            }

            public String getAddress() {
                return address;
            }

            public String getRealName() {
                return realName;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public int getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getParentInfo() {
                return parentInfo;
            }

            public int getTemplateStatus() {
                return templateStatus;
            }

            public String getRecommendCode() {
                return recommendCode;
            }

            public int getPlatformLevel() {
                return platformLevel;
            }

            public int getCertifyStatus() {
                return certifyStatus;
            }

            public int getChildListSwitch() {
                return childListSwitch;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setParentInfo(String parentInfo) {
                this.parentInfo = parentInfo;
            }

            public void setTemplateStatus(int templateStatus) {
                this.templateStatus = templateStatus;
            }

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }

            public void setPlatformLevel(int platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setCertifyStatus(int certifyStatus) {
                this.certifyStatus = certifyStatus;
            }

            public void setChildListSwitch(int childListSwitch) {
                this.childListSwitch = childListSwitch;
            }
        }
    }
}
