/*
 * Gson binding for a JSON envelope whose data is a list of per-partner records. Each record holds
 * an activation count plus a count, a rate and an info string for each of day, week and month. The
 * envelope uses the same code, message and data keys as the other DTOs, but here data is an array,
 * so getData() yields a List. Four fields are typed Object and take whatever JSON value arrives.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolRatio {
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DataDTO> data;

    public static class DataDTO {
        @SerializedName("activationNum")
        private int activationNum;
        /**
         * Typed Object, so Gson picks the Java type from the JSON value: a string becomes a
         * String, a number becomes a Double (12 arrives as 12.0), an object becomes a map, and
         * null stays null. Callers must check the type before casting. The same holds for
         * copartnerName, directCode and directName.
         */
        @SerializedName("copartnerCode")
        private Object copartnerCode;
        /**
         * copartnerId is held as a String, unlike the int id below, so the two cannot be compared
         * directly.
         */
        @SerializedName("copartnerId")
        private String copartnerId;
        @SerializedName("copartnerLevel")
        private int copartnerLevel;
        @SerializedName("copartnerName")
        private Object copartnerName;
        @SerializedName("copartnerPhone")
        private String copartnerPhone;
        @SerializedName("dayInfo")
        private String dayInfo;
        /**
         * Day, week and month follow one pattern: an int count (dayLiveNum, weekLiveNum,
         * monthLiveNum), a String rate and a String info. The rates stay text, so comparing them
         * needs parsing first.
         */
        @SerializedName("dayLiveNum")
        private int dayLiveNum;
        @SerializedName("dayLiveRate")
        private String dayLiveRate;
        @SerializedName("directCode")
        private Object directCode;
        @SerializedName("directName")
        private Object directName;
        /**
         * Primitive int, so a record without an id key gets 0, which cannot be told apart from a
         * real id of 0.
         */
        @SerializedName("id")
        private int id;
        /**
         * Int machine type, read as 0 when the key is absent.
         */
        @SerializedName("machineType")
        private int machineType;
        @SerializedName("monthInfo")
        private String monthInfo;
        @SerializedName("monthLiveNum")
        private int monthLiveNum;
        @SerializedName("monthLiveRate")
        private String monthLiveRate;
        @SerializedName("weekInfo")
        private String weekInfo;
        @SerializedName("weekLiveNum")
        private int weekLiveNum;
        @SerializedName("weekLiveRate")
        private String weekLiveRate;

        public int getActivationNum() {
            return activationNum;
        }

        public void setActivationNum(int activationNum) {
            this.activationNum = activationNum;
        }

        /**
         * Returns the raw Object as parsed, with no conversion to a String.
         */
        public Object getCopartnerCode() {
            return copartnerCode;
        }

        public void setCopartnerCode(Object copartnerCode) {
            this.copartnerCode = copartnerCode;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        public int getCopartnerLevel() {
            return copartnerLevel;
        }

        public void setCopartnerLevel(int copartnerLevel) {
            this.copartnerLevel = copartnerLevel;
        }

        public Object getCopartnerName() {
            return copartnerName;
        }

        public void setCopartnerName(Object copartnerName) {
            this.copartnerName = copartnerName;
        }

        public String getCopartnerPhone() {
            return copartnerPhone;
        }

        public void setCopartnerPhone(String copartnerPhone) {
            this.copartnerPhone = copartnerPhone;
        }

        public String getDayInfo() {
            return dayInfo;
        }

        public void setDayInfo(String dayInfo) {
            this.dayInfo = dayInfo;
        }

        public int getDayLiveNum() {
            return dayLiveNum;
        }

        public void setDayLiveNum(int dayLiveNum) {
            this.dayLiveNum = dayLiveNum;
        }

        public String getDayLiveRate() {
            return dayLiveRate;
        }

        public void setDayLiveRate(String dayLiveRate) {
            this.dayLiveRate = dayLiveRate;
        }

        public Object getDirectCode() {
            return directCode;
        }

        public void setDirectCode(Object directCode) {
            this.directCode = directCode;
        }

        public Object getDirectName() {
            return directName;
        }

        public void setDirectName(Object directName) {
            this.directName = directName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMachineType() {
            return machineType;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }

        public String getMonthInfo() {
            return monthInfo;
        }

        public void setMonthInfo(String monthInfo) {
            this.monthInfo = monthInfo;
        }

        public int getMonthLiveNum() {
            return monthLiveNum;
        }

        public void setMonthLiveNum(int monthLiveNum) {
            this.monthLiveNum = monthLiveNum;
        }

        public String getMonthLiveRate() {
            return monthLiveRate;
        }

        public void setMonthLiveRate(String monthLiveRate) {
            this.monthLiveRate = monthLiveRate;
        }

        public String getWeekInfo() {
            return weekInfo;
        }

        public void setWeekInfo(String weekInfo) {
            this.weekInfo = weekInfo;
        }

        public int getWeekLiveNum() {
            return weekLiveNum;
        }

        public void setWeekLiveNum(int weekLiveNum) {
            this.weekLiveNum = weekLiveNum;
        }

        public String getWeekLiveRate() {
            return weekLiveRate;
        }

        public void setWeekLiveRate(String weekLiveRate) {
            this.weekLiveRate = weekLiveRate;
        }
    }
}
