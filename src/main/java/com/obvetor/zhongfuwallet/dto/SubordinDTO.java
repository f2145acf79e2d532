/*
 * Carries a paged response as an envelope with code, message and data, a DataBean holding a rows
 * list and a total, and a RowsBean per entry with account, contact, certification, level,
 * recommend code, status and timestamp details. No field has @SerializedName, so a name-based
 * mapper such as Gson matches JSON keys to the field names themselves, and renaming a field
 * changes which key fills it. Every number is a boxed Integer, so a missing or null value stays
 * null instead of becoming 0. All three types are Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class SubordinDTO implements Serializable {

    /**
     * Null when absent. Using it where an int is needed unboxes it and throws
     * NullPointerException, and comparing two Integer codes with == tests identity, which only
     * works reliably from -128 to 127, so use equals.
     */
    private Integer code;
    /**
     * Null when absent; check it before calling getRows().
     */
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

    public static class DataBean implements Serializable {
        /**
         * Null if the key is missing, an empty list for an empty array, and otherwise in JSON
         * order.
         */
        private List<RowsBean> rows;
        /**
         * A nullable Integer that is not tied to rows.size(); treat null as unknown, not as zero.
         */
        private Integer total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One list entry. Its String fields take text, and every flag or level is a nullable
         * Integer.
         */
        public static class RowsBean implements Serializable {
            private String account;
            private String address;
            /**
             * Like childListSwitch, platformLevel, status and templateStatus, this is a nullable
             * Integer. Null means the value was absent or JSON null, which a caller can tell apart
             * from 0.
             */
            private Integer certifyStatus;
            private Integer childListSwitch;
            private String createTime;
            private String email;
            private String headIcon;
            private String id;
            private String mobile;
            private String nickname;
            /**
             * Held as a single String; nothing here splits or parses it.
             */
            private String parentInfo;
            private Integer platformLevel;
            private String realName;
            /**
             * A String, so a numeric code in the JSON keeps its text form, including any leading
             * zeros a quoted value carries.
             */
            private String recommendCode;
            private Integer status;
            private Integer templateStatus;
            private String updateTime;

            public String getAccount() {
                return account;
            }

            public String getAddress() {
                return address;
            }

            public Integer getCertifyStatus() {
                return certifyStatus;
            }

            public Integer getChildListSwitch() {
                return childListSwitch;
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

            public String getMobile() {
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

            /**
             * Setters only assign and accept null; no setter checks format or range.
             */
            public void setAccount(String account) {
                this.account = account;
            }

            public void setAddress(String address) {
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

            public void setEmail(String email) {
                this.email = email;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setId(String id) {
                this.id = id;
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

            public void setPlatformLevel(Integer platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }

            /**
             * Accepts null, after which getStatus() returns null and unboxing it throws.
             */
            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setTemplateStatus(Integer templateStatus) {
                this.templateStatus = templateStatus;
            }

            /**
             * The time stays as given text.
             */
            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
