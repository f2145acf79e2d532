/*
 * Holds the line-chart reply that CurveDataPresenter receives. It has a code, a message and a list
 * of rows with machineType, statisticsNumTime, statisticsTime, totalTransAmount and yearOnYear.
 * CurveDataPresenter treats code 1 as success and passes the data list to its view unchanged.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;
import java.util.List;

public class GcurveDataNewModel implements Serializable {

    private Integer code;
    private String message;
    /**
     * This is the list CurveDataPresenter hands to the view. A null list is never forwarded, but
     * an empty one is.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The row is Serializable so the data list can be serialized together with the model.
     */
    public static class DataBean implements Serializable {

        private Integer machineType;
        private Integer statisticsNumTime;
        private String statisticsTime;

        public Integer getMachineType() {
            return machineType;
        }

        public Integer getStatisticsNumTime() {
            return statisticsNumTime;
        }

        public String getStatisticsTime() {
            return statisticsTime;
        }

        /**
         * This returns a boxed Double, so it can be null. Unboxing a null value throws
         * NullPointerException.
         */
        public Double getTotalTransAmount() {
            return totalTransAmount;
        }

        public double getYearOnYear() {
            return yearOnYear;
        }

        /**
         * These fields are declared after the getters that read them. Field placement in the
         * source does not affect access in Java.
         */
        private Double totalTransAmount;
        /**
         * Here yearOnYear is a primitive double, unlike the int used in the other models. An unset
         * value reads 0.0.
         */
        private double yearOnYear;

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }

        public void setStatisticsNumTime(Integer statisticsNumTime) {
            this.statisticsNumTime = statisticsNumTime;
        }

        public void setStatisticsTime(String statisticsTime) {
            this.statisticsTime = statisticsTime;
        }

        public void setTotalTransAmount(Double totalTransAmount) {
            this.totalTransAmount = totalTransAmount;
        }

        public void setYearOnYear(double yearOnYear) {
            this.yearOnYear = yearOnYear;
        }
    }
}
