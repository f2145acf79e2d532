/*
 * Maps a JSON response through Gson into a top-level code, message and a data list. Each DataDTO
 * in that list carries a machineType and three series: dayInfo, weekInfo and monthInfo. Each
 * series point has the same four keys: two counts held as strings, a double rate and a createTime
 * string. The classes only store values; Gson fills them by reflection and callers read them
 * through getters that return the stored objects themselves.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HuoYueChartDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the data key is absent; the getter hands back this same list, so changes one
     * caller makes to it are seen by every other reader.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create each element without an enclosing HuoYueChartDTO instance.
     */
    public static class DataDTO {

        /**
         * A primitive int, so an element without machineType reads as 0.
         */
        @SerializedName("machineType")
        private int machineType;
        /**
         * The three series are separate lists of separate classes with identical fields, so
         * changing the keys of one class leaves the other two untouched.
         */
        @SerializedName("dayInfo")
        private List<DayInfoDTO> dayInfo;
        @SerializedName("monthInfo")
        private List<MonthInfoDTO> monthInfo;
        @SerializedName("weekInfo")
        private List<WeekInfoDTO> weekInfo;

        public int getMachineType() {
            return machineType;
        }

        public List<DayInfoDTO> getDayInfo() {
            return dayInfo;
        }

        public List<MonthInfoDTO> getMonthInfo() {
            return monthInfo;
        }

        public List<WeekInfoDTO> getWeekInfo() {
            return weekInfo;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }

        public void setDayInfo(List<DayInfoDTO> dayInfo) {
            this.dayInfo = dayInfo;
        }

        public void setMonthInfo(List<MonthInfoDTO> monthInfo) {
            this.monthInfo = monthInfo;
        }

        public void setWeekInfo(List<WeekInfoDTO> weekInfo) {
            this.weekInfo = weekInfo;
        }

        /**
         * Counts are kept as strings; Gson also stores a JSON number here as its text, but
         * arithmetic needs an explicit parse such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        public static class DayInfoDTO {

            @SerializedName("activationNum")
            private String activationNum;
            @SerializedName("activeNum")
            private String activeNum;
            /**
             * A primitive double, so a missing rate reads as 0.0 and cannot be told apart from a
             * real zero.
             */
            @SerializedName("activeRate")
            private double activeRate;
            /**
             * Kept as the raw string from the JSON; no date parsing or sorting happens here, so
             * ordering points by time is up to the caller.
             */
            @SerializedName("createTime")
            private String createTime;

            public String getActivationNum() {
                return activationNum;
            }

            public String getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setActivationNum(String activationNum) {
                this.activationNum = activationNum;
            }

            public void setActiveNum(String activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Same four keys and behaviour as DayInfoDTO; instances of this class fill the monthInfo
         * list.
         */
        public static class MonthInfoDTO {

            @SerializedName("activationNum")
            private String activationNum;
            @SerializedName("activeNum")
            private String activeNum;
            @SerializedName("activeRate")
            private double activeRate;
            @SerializedName("createTime")
            private String createTime;

            public String getActivationNum() {
                return activationNum;
            }

            public String getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setActivationNum(String activationNum) {
                this.activationNum = activationNum;
            }

            public void setActiveNum(String activeNum) {
                this.activeNum = activeNum;
            }

            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Same shape again; instances of this class fill the weekInfo list.
         */
        public static class WeekInfoDTO {

            @SerializedName("activationNum")
            private String activationNum;
            @SerializedName("activeNum")
            private String activeNum;
            @SerializedName("activeRate")
            private double activeRate;
            @SerializedName("createTime")
            private String createTime;

            public String getActivationNum() {
                return activationNum;
            }

            public String getActiveNum() {
                return activeNum;
            }

            public double getActiveRate() {
                return activeRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setActivationNum(String activationNum) {
                this.activationNum = activationNum;
            }

            public void setActiveNum(String activeNum) {
                this.activeNum = activeNum;
            }

            /**
             * Setters only assign, with no check that the rate falls in any range or that
             * createTime is well formed.
             */
            public void setActiveRate(double activeRate) {
                this.activeRate = activeRate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
