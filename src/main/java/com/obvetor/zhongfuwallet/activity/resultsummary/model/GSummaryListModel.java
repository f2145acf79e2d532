/*
 * Holds a result of code, message and a list of rows with copNum, merNum, snNum, statisticsTime
 * and sumTransAmount. Each row matches GPerformanceSummary.DataBean, except that one
 * statisticsTime string stands in for the startTime and endTime pair.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;
import java.util.List;

public class GSummaryListModel implements Serializable{

    private Integer code;
    private String message;
    /**
     * This is null until it is set. Each row covers one statisticsTime value.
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
     * The row is Serializable so the list in data can be serialized with the outer model.
     */
    public static class DataBean implements Serializable {

        /**
         * The three counts are boxed Integers that read null when unset. The amount below is a
         * primitive that reads 0.0.
         */
        private Integer copNum;
        private Integer merNum;
        private Integer snNum;
        private String statisticsTime;
        /**
         * This is a double, so totals carry binary floating-point rounding.
         */
        private double sumTransAmount;

        public Integer getCopNum() {
            return copNum;
        }

        public Integer getMerNum() {
            return merNum;
        }

        public Integer getSnNum() {
            return snNum;
        }

        public String getStatisticsTime() {
            return statisticsTime;
        }

        public double getSumTransAmount() {
            return sumTransAmount;
        }

        public void setCopNum(Integer copNum) {
            this.copNum = copNum;
        }

        public void setMerNum(Integer merNum) {
            this.merNum = merNum;
        }

        public void setSnNum(Integer snNum) {
            this.snNum = snNum;
        }

        public void setStatisticsTime(String statisticsTime) {
            this.statisticsTime = statisticsTime;
        }

        public void setSumTransAmount(double sumTransAmount) {
            this.sumTransAmount = sumTransAmount;
        }
    }
}
