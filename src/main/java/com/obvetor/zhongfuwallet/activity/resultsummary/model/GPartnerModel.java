/*
 * Holds a result of code, message and a list of rows with copartnerAddNum, statisticsNumTime,
 * statisticsTime and yearOnYear. Unlike the similar models, its rows carry no machineType.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;
import java.util.List;

public class GPartnerModel implements Serializable {

    private Integer code;
    private String message;
    /**
     * This is null until it is set. Callers must check for null before iterating it.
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
     * The row is Serializable so the rows in data survive serialization of the outer model.
     */
    public static class DataBean  implements Serializable {

        private Integer copartnerAddNum;
        /**
         * Both statisticsNumTime and statisticsTime describe the period. One is numeric and one is
         * text, and neither is derived from the other.
         */
        private Integer statisticsNumTime;
        private String statisticsTime;
        /**
         * This is a primitive int, so an unset value reads 0, not null.
         */
        private int yearOnYear;

        public Integer getCopartnerAddNum() {
            return copartnerAddNum;
        }

        public Integer getStatisticsNumTime() {
            return statisticsNumTime;
        }

        public String getStatisticsTime() {
            return statisticsTime;
        }

        public int getYearOnYear() {
            return yearOnYear;
        }

        public void setCopartnerAddNum(Integer copartnerAddNum) {
            this.copartnerAddNum = copartnerAddNum;
        }

        public void setStatisticsNumTime(Integer statisticsNumTime) {
            this.statisticsNumTime = statisticsNumTime;
        }

        public void setStatisticsTime(String statisticsTime) {
            this.statisticsTime = statisticsTime;
        }

        public void setYearOnYear(int yearOnYear) {
            this.yearOnYear = yearOnYear;
        }
    }
}
