/*
 * Gson target for a reply envelope whose data object carries three allowance sums as doubles;
 * callers read them through the getters, while Gson fills the fields directly and does not go
 * through the setters.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the trading allowance totals of a period: all, already credited and to be credited.
 */
public class AllowancestatisticalDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data object, so check it before reading any total.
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
         * A missing key leaves 0.0, so an absent figure and a real zero look the same.
         */
        @SerializedName("totalAllowanceRealProfit")
        private double totalAllowanceRealProfit;
        /**
         * This and the next field are stored as sent; nothing here checks that they add up to the
         * total.
         */
        @SerializedName("creditTotalAllowanceRealProfit")
        private double creditTotalAllowanceRealProfit;
        @SerializedName("toBeCreditTotalAllowanceRealProfit")
        private double toBeCreditTotalAllowanceRealProfit;

        public double getTotalAllowanceRealProfit() {
            return totalAllowanceRealProfit;
        }

        public double getCreditTotalAllowanceRealProfit() {
            return creditTotalAllowanceRealProfit;
        }

        public double getToBeCreditTotalAllowanceRealProfit() {
            return toBeCreditTotalAllowanceRealProfit;
        }

        public void setTotalAllowanceRealProfit(double totalAllowanceRealProfit) {
            this.totalAllowanceRealProfit = totalAllowanceRealProfit;
        }

        public void setCreditTotalAllowanceRealProfit(double creditTotalAllowanceRealProfit) {
            this.creditTotalAllowanceRealProfit = creditTotalAllowanceRealProfit;
        }

        public void setToBeCreditTotalAllowanceRealProfit(double toBeCreditTotalAllowanceRealProfit) {
            this.toBeCreditTotalAllowanceRealProfit = toBeCreditTotalAllowanceRealProfit;
        }
    }
}
