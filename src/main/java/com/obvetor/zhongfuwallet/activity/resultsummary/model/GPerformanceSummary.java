/*
 * Holds a result whose data is a single object rather than a list. That object carries copNum,
 * merNum, snNum, a startTime and endTime pair of strings, and a double sumTransAmount.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;

public class GPerformanceSummary implements Serializable {

    private Integer code;
    /**
     * This is one object, not a list, so callers read its fields directly. It is null until it is
     * set.
     */
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable{

        private Integer copNum;
        /**
         * endTime and startTime are kept as plain strings. No parsing or ordering check happens
         * here.
         */
        private String endTime;
        private Integer merNum;
        private Integer snNum;
        private String startTime;
        /**
         * This is a primitive double, so it defaults to 0.0 and carries binary rounding. For
         * example, 0.1 + 0.2 gives 0.30000000000000004, so format it before showing it.
         */
        private double sumTransAmount;

        public Integer getCopNum() {
            return copNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getMerNum() {
            return merNum;
        }

        public Integer getSnNum() {
            return snNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public double getSumTransAmount() {
            return sumTransAmount;
        }

        public void setCopNum(Integer copNum) {
            this.copNum = copNum;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMerNum(Integer merNum) {
            this.merNum = merNum;
        }

        public void setSnNum(Integer snNum) {
            this.snNum = snNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSumTransAmount(double sumTransAmount) {
            this.sumTransAmount = sumTransAmount;
        }
    }
}
