/*
 * Holds the reply to a bank-card save request: a code, a message and one nested card record. Gson
 * binds each field to the JSON key named in its annotation. Callers read getCode and getMessage
 * first, then use getData to reach the card's number, type, bank name, image URL and resource id.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 编辑保存服务端请求返回
 */
public class UpateBankDTO {


    /**
     * code : 200
     * message :
     */

    @SerializedName("code")
    private int code;
    /**
     * This field stays null when the reply has no data object, so check it before calling the card
     * getters.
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
     * Card record nested under data. If a numeric key such as bankCardType is missing, the int
     * stays at 0, which cannot be told apart from an explicit 0.
     */
    public static class DataDTO {
        /**
         * bankCardType : 0
         * bankName : 中国农业银行
         * resourceId :
         */

        @SerializedName("bankCardNumber")
        private String bankCardNumber;
        @SerializedName("bankCardType")
        private int bankCardType;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("resourceId")
        private String resourceId;

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public int getBankCardType() {
            return bankCardType;
        }

        public String getBankName() {
            return bankName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public void setBankCardType(int bankCardType) {
            this.bankCardType = bankCardType;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }
}
