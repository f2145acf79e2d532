/*
 * Holds an outer object with a code, a message and one DataDTO of three double totals. Getters and
 * setters store and return values unchanged, and the class neither checks nor computes any
 * relation among the three totals.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import java.io.Serializable;

public class GFreezecashStatisticsModel implements Serializable {

    /**
     * Boxed Integer that is null until setCode runs.
     */
    private Integer code;
    private String message;
    /**
     * Null until setData runs; getData returns the same instance rather than a copy.
     */
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Like the outer model, this class implements Serializable, so Java
     * serialization of an outer model that holds a non-null data value succeeds.
     */
    public static class DataDTO implements Serializable {

        /**
         * Primitive doubles default to 0.0, so an unset total looks the same as a real zero.
         * totalActivationRealProfit is stored, not computed from the other two, so setting 3.0 and
         * 2.0 does not make the total 5.0.
         */
        private double creditActivationRealProfit;
        private double toBeCreditActivationRealProfit;
        private double totalActivationRealProfit;

        public double getCreditActivationRealProfit() {
            return creditActivationRealProfit;
        }

        public double getToBeCreditActivationRealProfit() {
            return toBeCreditActivationRealProfit;
        }

        public double getTotalActivationRealProfit() {
            return totalActivationRealProfit;
        }

        public void setCreditActivationRealProfit(double creditActivationRealProfit) {
            this.creditActivationRealProfit = creditActivationRealProfit;
        }

        public void setToBeCreditActivationRealProfit(double toBeCreditActivationRealProfit) {
            this.toBeCreditActivationRealProfit = toBeCreditActivationRealProfit;
        }

        public void setTotalActivationRealProfit(double totalActivationRealProfit) {
            this.totalActivationRealProfit = totalActivationRealProfit;
        }
    }
}
