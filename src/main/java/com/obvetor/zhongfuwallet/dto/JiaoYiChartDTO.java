/*
 * Holds a response with an Integer code, a message and a list of DataDTO; each DataDTO has an
 * Integer machineType and five lists of points. All five point classes have the same two members,
 * a dateStr string and a double value, so each list is a series of date-text and number pairs.
 * Nothing is computed or checked: setters assign and getters return the stored objects.
 */
package com.obvetor.zhongfuwallet.dto;

import java.util.List;

/**
 * There are no key annotations, so a reflection-based JSON mapper must match keys to these field
 * names exactly; renaming any field changes the key it expects.
 */
public class JiaoYiChartDTO {

    /**
     * Boxed Integer: null when unset, and unboxing a null code in a caller throws
     * NullPointerException.
     */
    private Integer code;
    /**
     * The getter returns this list itself, not a copy, and it is null when never set.
     */
    private List<DataDTO> data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {

        /**
         * Boxed like code, so a missing machineType stays null rather than 0.
         */
        private Integer machineType;
        /**
         * Five independent series: nothing here keeps them the same length or ordered by dateStr,
         * so index i in one list need not match index i in another.
         */
        private List<AverageCardTransNumListDTO> averageCardTransNumList;
        private List<AverageTransAmountListDTO> averageTransAmountList;
        private List<MonthTransAmountsDTO> monthTransAmounts;
        private List<MonthTransCountAmountsDTO> monthTransCountAmounts;
        private List<MonthTransCountsDTO> monthTransCounts;

        public Integer getMachineType() {
            return machineType;
        }

        public List<AverageCardTransNumListDTO> getAverageCardTransNumList() {
            return averageCardTransNumList;
        }

        public List<AverageTransAmountListDTO> getAverageTransAmountList() {
            return averageTransAmountList;
        }

        public List<MonthTransAmountsDTO> getMonthTransAmounts() {
            return monthTransAmounts;
        }

        public List<MonthTransCountAmountsDTO> getMonthTransCountAmounts() {
            return monthTransCountAmounts;
        }

        public List<MonthTransCountsDTO> getMonthTransCounts() {
            return monthTransCounts;
        }

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }

        public void setAverageCardTransNumList(List<AverageCardTransNumListDTO> averageCardTransNumList) {
            this.averageCardTransNumList = averageCardTransNumList;
        }

        public void setAverageTransAmountList(List<AverageTransAmountListDTO> averageTransAmountList) {
            this.averageTransAmountList = averageTransAmountList;
        }

        public void setMonthTransAmounts(List<MonthTransAmountsDTO> monthTransAmounts) {
            this.monthTransAmounts = monthTransAmounts;
        }

        public void setMonthTransCountAmounts(List<MonthTransCountAmountsDTO> monthTransCountAmounts) {
            this.monthTransCountAmounts = monthTransCountAmounts;
        }

        public void setMonthTransCounts(List<MonthTransCountsDTO> monthTransCounts) {
            this.monthTransCounts = monthTransCounts;
        }

        /**
         * Each point class is a separate type though identical in shape, so a list typed for one
         * cannot hold elements of another.
         */
        public static class AverageCardTransNumListDTO {

            private String dateStr;
            /**
             * A primitive double, so a value never set stays 0.0 and cannot be told apart from a
             * real zero.
             */
            private double value;

            public String getDateStr() {
                return dateStr;
            }

            public double getValue() {
                return value;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        public static class AverageTransAmountListDTO {

            private String dateStr;
            private double value;

            public String getDateStr() {
                return dateStr;
            }

            public double getValue() {
                return value;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        public static class MonthTransAmountsDTO {

            private String dateStr;
            private double value;

            public String getDateStr() {
                return dateStr;
            }

            public double getValue() {
                return value;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        public static class MonthTransCountAmountsDTO {

            private String dateStr;
            private double value;

            public String getDateStr() {
                return dateStr;
            }

            public double getValue() {
                return value;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        /**
         * Like the other four point classes, value is a double; casting it to int truncates toward
         * zero, so 2.9 becomes 2 and -2.9 becomes -2.
         */
        public static class MonthTransCountsDTO {

            private String dateStr;
            private double value;

            public String getDateStr() {
                return dateStr;
            }

            public double getValue() {
                return value;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
