/*
 * Gson target for a reply envelope whose nested DataDTO holds three frozen-amount figures as
 * doubles.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the frozen amount totals: still to be paid, paid, and thawed.
 */
public class FreezeDTO {

    /**
     * Primitive int, so an absent code reads as 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data object; check it before calling any getter.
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
         * Each key missing from the reply leaves its field at 0.0, so an absent figure reads like
         * zero.
         */
        @SerializedName("amountToBePaid")
        private double amountToBePaid;
        @SerializedName("amountPaid")
        private double amountPaid;
        /**
         * The three figures are kept apart as sent; this class does not add them up or compare
         * them.
         */
        @SerializedName("amountThaw")
        private double amountThaw;

        public double getAmountToBePaid() {
            return amountToBePaid;
        }

        public double getAmountPaid() {
            return amountPaid;
        }

        public double getAmountThaw() {
            return amountThaw;
        }

        public void setAmountToBePaid(double amountToBePaid) {
            this.amountToBePaid = amountToBePaid;
        }

        public void setAmountPaid(double amountPaid) {
            this.amountPaid = amountPaid;
        }

        public void setAmountThaw(double amountThaw) {
            this.amountThaw = amountThaw;
        }
    }
}
