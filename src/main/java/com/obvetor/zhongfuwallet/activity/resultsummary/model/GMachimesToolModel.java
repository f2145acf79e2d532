/*
 * Holds a result of code, message and a list of rows, each with machineActivateNum, machineType,
 * statisticsNumTime, statisticsTime and yearOnYear. It has only getters and setters, with no
 * checks or conversion.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;
import java.util.List;

public class GMachimesToolModel implements Serializable{

    /**
     * This is a boxed Integer that stays null until it is set. Unboxing it while it is unset
     * throws NullPointerException.
     */
    private Integer code;
    private String message;
    /**
     * This is null until it is set. Rows keep the list's order, and no sorting or filtering
     * happens here.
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
     * The row is Serializable because the rows in data are serialized along with the outer model.
     */
    public static class DataBean implements Serializable {

        private Integer machineActivateNum;
        private Integer machineType;
        /**
         * The same time is held twice: as an Integer here and as a String in statisticsTime.
         * Nothing keeps the two in step.
         */
        private Integer statisticsNumTime;
        private String statisticsTime;
        /**
         * A primitive int defaults to 0, so a missing value cannot be told apart from a real zero.
         * The boxed fields can be told apart, because they read null.
         */
        private int yearOnYear;

        public Integer getMachineActivateNum() {
            return machineActivateNum;
        }

        public Integer getMachineType() {
            return machineType;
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

        public void setMachineActivateNum(Integer machineActivateNum) {
            this.machineActivateNum = machineActivateNum;
        }

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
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
