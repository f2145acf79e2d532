/*
 * Carries a Gson-parsed response whose data block is a single record rather than a list. The
 * record holds bank card details, bank province, city and branch, card holder, id card number,
 * mobile, partner fields, timestamps and an int status. Gson fills the fields by reflection
 * through the @SerializedName keys, and the accessors only read and write them. Four fields are
 * typed Object, so their Java type depends on which JSON value the server sends; the rest are
 * Strings or an int.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankinfoDTO implements Serializable {

    /**
     * A missing or null code leaves 0, so a caller cannot tell an absent code from a real 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * data stays null when the key is absent or null, so getData() needs a null check before any
     * field is read.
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
     * Here data maps to one object. If the server sends a JSON array in this key, Gson throws a
     * JsonSyntaxException instead of filling the fields.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("bankCardImg")
        private String bankCardImg;
        @SerializedName("bankCardNo")
        private String bankCardNo;
        @SerializedName("bankCity")
        private String bankCity;
        @SerializedName("bankCode")
        private String bankCode;
        @SerializedName("bankFilial")
        private String bankFilial;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("bankProvince")
        private String bankProvince;
        @SerializedName("cardHolderName")
        private String cardHolderName;
        @SerializedName("copartnerId")
        private String copartnerId;
        /**
         * copartnerName, copartnerRecommendCode, serialNo and statusMsg are declared Object, so
         * Gson picks the Java type from the JSON token. A string becomes a String, any number
         * becomes a Double (7 becomes 7.0), an object becomes a map, an array becomes a list, and
         * null stays null. Callers must test with instanceof before casting.
         */
        @SerializedName("copartnerName")
        private Object copartnerName;
        @SerializedName("copartnerRecommendCode")
        private Object copartnerRecommendCode;
        /**
         * createTime and updateTime are kept as the raw strings sent by the server; nothing here
         * parses or orders them.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("id")
        private String id;
        @SerializedName("idCardNo")
        private String idCardNo;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("oldId")
        private String oldId;
        @SerializedName("serialNo")
        private Object serialNo;
        /**
         * status defaults to 0 when absent; statusMsg is a separate Object field and is not
         * derived from it.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("statusMsg")
        private Object statusMsg;
        @SerializedName("updateTime")
        private String updateTime;

        public String getBankCardImg() {
            return bankCardImg;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankCity() {
            return bankCity;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankFilial() {
            return bankFilial;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        /**
         * Returns the raw Object. If the JSON held a number, toString gives a Double form such as
         * "7.0", not "7".
         */
        public Object getCopartnerName() {
            return copartnerName;
        }

        public Object getCopartnerRecommendCode() {
            return copartnerRecommendCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOldId() {
            return oldId;
        }

        public Object getSerialNo() {
            return serialNo;
        }

        public int getStatus() {
            return status;
        }

        public Object getStatusMsg() {
            return statusMsg;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setBankCardImg(String bankCardImg) {
            this.bankCardImg = bankCardImg;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public void setBankCity(String bankCity) {
            this.bankCity = bankCity;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankFilial(String bankFilial) {
            this.bankFilial = bankFilial;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankProvince(String bankProvince) {
            this.bankProvince = bankProvince;
        }

        public void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        public void setCopartnerName(Object copartnerName) {
            this.copartnerName = copartnerName;
        }

        public void setCopartnerRecommendCode(Object copartnerRecommendCode) {
            this.copartnerRecommendCode = copartnerRecommendCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOldId(String oldId) {
            this.oldId = oldId;
        }

        /**
         * Any Object is accepted. Because this class is Serializable, Java serialization throws
         * NotSerializableException if the value stored here is not serializable.
         */
        public void setSerialNo(Object serialNo) {
            this.serialNo = serialNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusMsg(Object statusMsg) {
            this.statusMsg = statusMsg;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
