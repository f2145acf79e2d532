/*
 * Gson binding for a JSON envelope whose data object holds seven profit and cash-back totals as
 * doubles. It uses the same code, data and message keys as TemplateDetailsDTO, and the nested
 * DataDTO is reached only through getData(). Unlike TemplateDetailsDTO, neither class here
 * implements Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

public class TodayFenRunDTO {
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    /**
     * Every total is a primitive double, so an absent key and a real zero both read as 0.0 and
     * cannot be told apart. Doubles hold decimal amounts inexactly: for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so sums built from these getters may need rounding before they are
     * shown.
     */
    public static class DataDTO {
        @SerializedName("frozenCashBack")
        private double frozenCashBack;
        @SerializedName("reachingStandardCashBack")
        private double reachingStandardCashBack;
        @SerializedName("totalAllowanceRealProfit")
        private double totalAllowanceRealProfit;
        @SerializedName("totalTrafficChargeRealProfit")
        private double totalTrafficChargeRealProfit;
        @SerializedName("totalTransAddProceedsRealProfit")
        private double totalTransAddProceedsRealProfit;
        @SerializedName("totalTransRealProfit")
        private double totalTransRealProfit;
        @SerializedName("totalWithdrawalRealProfit")
        private double totalWithdrawalRealProfit;

        public double getFrozenCashBack() {
            return frozenCashBack;
        }

        public void setFrozenCashBack(double frozenCashBack) {
            this.frozenCashBack = frozenCashBack;
        }

        public double getReachingStandardCashBack() {
            return reachingStandardCashBack;
        }

        public void setReachingStandardCashBack(double reachingStandardCashBack) {
            this.reachingStandardCashBack = reachingStandardCashBack;
        }

        public double getTotalAllowanceRealProfit() {
            return totalAllowanceRealProfit;
        }

        public void setTotalAllowanceRealProfit(double totalAllowanceRealProfit) {
            this.totalAllowanceRealProfit = totalAllowanceRealProfit;
        }

        public double getTotalTrafficChargeRealProfit() {
            return totalTrafficChargeRealProfit;
        }

        public void setTotalTrafficChargeRealProfit(double totalTrafficChargeRealProfit) {
            this.totalTrafficChargeRealProfit = totalTrafficChargeRealProfit;
        }

        public double getTotalTransAddProceedsRealProfit() {
            return totalTransAddProceedsRealProfit;
        }

        public void setTotalTransAddProceedsRealProfit(double totalTransAddProceedsRealProfit) {
            this.totalTransAddProceedsRealProfit = totalTransAddProceedsRealProfit;
        }

        public double getTotalTransRealProfit() {
            return totalTransRealProfit;
        }

        public void setTotalTransRealProfit(double totalTransRealProfit) {
            this.totalTransRealProfit = totalTransRealProfit;
        }

        public double getTotalWithdrawalRealProfit() {
            return totalWithdrawalRealProfit;
        }

        public void setTotalWithdrawalRealProfit(double totalWithdrawalRealProfit) {
            this.totalWithdrawalRealProfit = totalWithdrawalRealProfit;
        }
    }
}
