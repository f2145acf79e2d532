/*
 * Holds a paged list of account records: an int code, a message and a DataDTO with rows and total,
 * all bound by @SerializedName. Each RowsDTO has the same nineteen keys as
 * CopartnerIdModel.DataBean. It differs in typing address, certifyStatus, email, infos and
 * parentInfo as Object, so Gson fills those five with whatever JSON type arrives: null, a String,
 * a Double, a map or a list. Callers must check the runtime type before casting any of those five
 * getters. None of these classes implements Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectDTO {


    /**
     * code : 200
     * message : 操作成功
     */

    @SerializedName("code")
    private int code;
    /**
     * Null when the data key is missing or JSON null; check before reading rows or total.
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

    public static class DataDTO {
        /**
         * total : 14
         */

        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Read from its own key; nothing compares it with rows.size(), and a missing key gives 0.
         */
        @SerializedName("total")
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One account row. Strings are null and ints are 0 when their key is missing, while the
         * Object fields take the runtime type of the JSON value sent.
         */
        public static class RowsDTO {
            /**
             * address : null
             * certifyStatus : null
             * childListSwitch : 0
             * createTime : 2022-06-29 14:06:18
             * email : null
             * infos : null
             * parentInfo : null
             * platformLevel : 2
             * status : 0
             * templateStatus : 0
             * updateTime : 2022-07-13 07:59:54
             */

            @SerializedName("account")
            private String account;
            /**
             * Declared Object: a JSON string arrives as a String, and a JSON null stays null.
             */
            @SerializedName("address")
            private Object address;
            /**
             * Declared Object, so a JSON number such as 1 arrives as the Double 1.0, not an
             * Integer. Reading it through ((Number) value).intValue() works, while casting to
             * Integer throws ClassCastException.
             */
            @SerializedName("certifyStatus")
            private Object certifyStatus;
            /**
             * A primitive int, unlike certifyStatus, so it is always a number and reads 0 when
             * absent.
             */
            @SerializedName("childListSwitch")
            private int childListSwitch;
            @SerializedName("copartnerTag")
            private String copartnerTag;
            @SerializedName("createTime")
            private String createTime;
            /**
             * Object, like address: a string email arrives as a String and a JSON null stays null.
             */
            @SerializedName("email")
            private Object email;
            @SerializedName("headIcon")
            private String headIcon;
            @SerializedName("id")
            private String id;
            /**
             * Object, so a JSON array arrives as a plain List whose elements are maps, not
             * InfosBean instances. Typed entries need a further Gson conversion.
             */
            @SerializedName("infos")
            private Object infos;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("nickname")
            private String nickname;
            /**
             * Object, so a string, an object or null can all be stored here without a parse error;
             * the runtime type tells which one arrived.
             */
            @SerializedName("parentInfo")
            private Object parentInfo;
            @SerializedName("platformLevel")
            private int platformLevel;
            @SerializedName("realName")
            private String realName;
            @SerializedName("recommendCode")
            private String recommendCode;
            @SerializedName("status")
            private int status;
            @SerializedName("templateStatus")
            private int templateStatus;
            @SerializedName("updateTime")
            private String updateTime;

            public String getAccount() {
                return account;
            }

            /**
             * Returns the stored value as is; its class depends on the JSON type the server sent.
             */
            public Object getAddress() {
                return address;
            }

            public Object getCertifyStatus() {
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

            public Object getEmail() {
                return email;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getId() {
                return id;
            }

            public Object getInfos() {
                return infos;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public Object getParentInfo() {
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

            /**
             * Accepts any Object; when Gson writes the row back out, it serializes this field by
             * the value's runtime type.
             */
            public void setAddress(Object address) {
                this.address = address;
            }

            public void setCertifyStatus(Object certifyStatus) {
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

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInfos(Object infos) {
                this.infos = infos;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setParentInfo(Object parentInfo) {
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
        }
    }
}
