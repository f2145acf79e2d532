/*
 * Gson target for a reply envelope whose nested DataDTO holds two double amounts for a period,
 * read back through the getters.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the wallet bill totals of a period: money credited and money paid out.
 */
public class BillInDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null when the reply carries no data object, so callers must check before reading either
     * amount.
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
         * An absent key leaves 0.0, the same as a real zero amount.
         */
        @SerializedName("creditAmount")
        private double creditAmount;
        /**
         * Stored as sent; no net figure is derived from the two amounts in this class.
         */
        @SerializedName("payOutAmount")
        private double payOutAmount;

        public double getCreditAmount() {
            return creditAmount;
        }

        public double getPayOutAmount() {
            return payOutAmount;
        }

        public void setCreditAmount(double creditAmount) {
            this.creditAmount = creditAmount;
        }

        public void setPayOutAmount(double payOutAmount) {
            this.payOutAmount = payOutAmount;
        }
    }
}
