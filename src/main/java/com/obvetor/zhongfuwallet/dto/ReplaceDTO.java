/*
 * Gson maps a paged JSON response onto three nested types. The envelope holds code, message and
 * data; a DataDTO page holds a rows list and a total count; and one RowsDTO per list entry carries
 * bank card, card holder, copartner, id, status and create and update time details. Data flows
 * only outward from the parser through the getters, and no method computes or checks anything. All
 * three types implement Serializable, so a parsed page can move whole through Java serialization,
 * which also needs each list element to be serializable, as RowsDTO is.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing a field changes it, and earlier serialized forms then fail to read back.
 */
public class ReplaceDTO implements Serializable {

    @SerializedName("code")
    private int code;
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

    public static class DataDTO implements Serializable{
        @SerializedName("rows")
        private List<RowsDTO> rows;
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
         * One list entry. Its String fields take JSON strings, and numbers as text, while an
         * object or array in such a field makes the Gson parse fail.
         */
        public static class RowsDTO implements Serializable {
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
             * Object-typed like copartnerRecommendCode, serialNo and statusMsg: Gson picks String,
             * Double, map, list or null from the JSON value, so test with instanceof before
             * casting.
             */
            @SerializedName("copartnerName")
            private Object copartnerName;
            @SerializedName("copartnerRecommendCode")
            private Object copartnerRecommendCode;
            /**
             * Times are plain Strings with no parsing, so their format is whatever the response
             * carries; sorting them as text only matches time order if the format is fixed-width.
             */
            @SerializedName("createTime")
            private String createTime;
            /**
             * Both id and oldId are independent Strings; nothing here links or compares them.
             */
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
             * A primitive int that reads 0 when absent, while the matching statusMsg is an Object
             * that stays null. A row with neither key reads as status 0 with a null message.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("statusMsg")
            private Object statusMsg;
            @SerializedName("updateTime")
            private String updateTime;

            /**
             * Getters hand back stored references; the Object-typed ones may return any Gson-built
             * type.
             */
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

            /**
             * Setters only assign and accept null; none of them checks the format of card numbers,
             * codes or phone numbers.
             */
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

            public void setSerialNo(Object serialNo) {
                this.serialNo = serialNo;
            }

            /**
             * Stores any int, including values the server would never send.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatusMsg(Object statusMsg) {
                this.statusMsg = statusMsg;
            }

            /**
             * Last of the plain setters; the time is kept as the given text.
             */
            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
