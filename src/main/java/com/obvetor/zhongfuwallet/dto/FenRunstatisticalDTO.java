/*
 * Gson target for a reply envelope whose nested DataDTO carries three profit sums as doubles,
 * filled by Gson through the fields rather than the setters.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the profit totals of a period: all, already credited and to be credited.
 */
public class FenRunstatisticalDTO {

    /**
     * A missing code reads as 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply lacks a data object; every getter on it needs that check first.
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
         * These JSON keys differ from the allowance reply's only by the missing "Allowance" word,
         * so keep the strings exact when copying between the two classes.
         */
        @SerializedName("totalRealProfit")
        private double totalRealProfit;
        @SerializedName("creditTotalRealProfit")
        private double creditTotalRealProfit;
        /**
         * A missing key leaves 0.0; no relation between the three sums is checked here.
         */
        @SerializedName("toBeCreditTotalRealProfit")
        private double toBeCreditTotalRealProfit;

        public double getTotalRealProfit() {
            return totalRealProfit;
        }

        public double getCreditTotalRealProfit() {
            return creditTotalRealProfit;
        }

        public double getToBeCreditTotalRealProfit() {
            return toBeCreditTotalRealProfit;
        }

        public void setTotalRealProfit(double totalRealProfit) {
            this.totalRealProfit = totalRealProfit;
        }

        public void setCreditTotalRealProfit(double creditTotalRealProfit) {
            this.creditTotalRealProfit = creditTotalRealProfit;
        }

        public void setToBeCreditTotalRealProfit(double toBeCreditTotalRealProfit) {
            this.toBeCreditTotalRealProfit = toBeCreditTotalRealProfit;
        }
    }
}
