/*
 * Gson target for a reply envelope whose nested DataDTO holds two double transaction amounts for
 * one machine.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a machine's transaction amounts: this month's and the total.
 */
public class MoneyDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data object, so check it before reading either amount.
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
         * A missing key leaves 0.0, so a month without figures and a month of zero look alike.
         */
        @SerializedName("oneMonthTransAmount")
        private double oneMonthTransAmount;
        /**
         * Stored as sent; nothing here checks that the total is at least the month's amount.
         */
        @SerializedName("totalTransAmount")
        private double totalTransAmount;

        public double getOneMonthTransAmount() {
            return oneMonthTransAmount;
        }

        public double getTotalTransAmount() {
            return totalTransAmount;
        }

        public void setOneMonthTransAmount(double oneMonthTransAmount) {
            this.oneMonthTransAmount = oneMonthTransAmount;
        }

        public void setTotalTransAmount(double totalTransAmount) {
            this.totalTransAmount = totalTransAmount;
        }
    }
}
