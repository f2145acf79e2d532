/*
 * Holds a result made of a code, a message and a list of rows with machineType, merchantAddNum,
 * statisticsNumTime, statisticsTime and yearOnYear. It has plain getters and setters only, with no
 * checks or derived values.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;
import java.util.List;

public class GCommercialModel implements Serializable {

    /**
     * This is a boxed Integer, so it reads null until it is set. Any code that unboxes it, such as
     * a comparison with an int, needs a value to be present.
     */
    private Integer code;
    private String message;
    /**
     * This is null until it is set. A null list and an empty list are separate states, and nothing
     * here turns one into the other.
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
     * The row also implements Serializable, because serializing the outer model serializes each
     * row held in data as well.
     */
    public static class DataBean implements Serializable {
        private Integer machineType;
        private Integer merchantAddNum;
        private Integer statisticsNumTime;
        private String statisticsTime;
        /**
         * This is a primitive int, so a row that never had it set reads 0, the same as a real
         * zero. The boxed fields beside it read null instead.
         */
        private int yearOnYear;

        public Integer getMachineType() {
            return machineType;
        }

        public Integer getMerchantAddNum() {
            return merchantAddNum;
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

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }

        public void setMerchantAddNum(Integer merchantAddNum) {
            this.merchantAddNum = merchantAddNum;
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
