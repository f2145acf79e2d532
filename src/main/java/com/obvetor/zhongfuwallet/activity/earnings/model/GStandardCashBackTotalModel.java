/*
 * Holds an outer object with a code, a message and one DataBean of three profit totals. The totals
 * are boxed Double, so each reads as null until set. The class stores them unchanged and does not
 * check that the total equals the other two combined.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import java.io.Serializable;

public class GStandardCashBackTotalModel implements Serializable {

    private Integer code;
    private String message;
    /**
     * Null until setData runs, so callers must check it before reading the totals.
     */
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * Boxed Double: unboxing a null value into a double, as in arithmetic, throws
         * NullPointerException, so check each total before use.
         */
        private Double creditStageRealProfit;
        private Double toBeCreditStageRealProfit;
        private Double totalStageRealProfit;

        public Double getCreditStageRealProfit() {
            return creditStageRealProfit;
        }

        public void setCreditStageRealProfit(Double creditStageRealProfit) {
            this.creditStageRealProfit = creditStageRealProfit;
        }

        public Double getToBeCreditStageRealProfit() {
            return toBeCreditStageRealProfit;
        }

        public void setToBeCreditStageRealProfit(Double toBeCreditStageRealProfit) {
            this.toBeCreditStageRealProfit = toBeCreditStageRealProfit;
        }

        public Double getTotalStageRealProfit() {
            return totalStageRealProfit;
        }

        public void setTotalStageRealProfit(Double totalStageRealProfit) {
            this.totalStageRealProfit = totalStageRealProfit;
        }
    }
}
