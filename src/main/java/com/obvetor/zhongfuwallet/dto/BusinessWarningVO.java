/*
 * Holds one parsed response: an int code, a message string and a DataDTO of twelve int counters.
 * Gson binds each field to the JSON key named in its @SerializedName, so a Java field can be
 * renamed but the annotation string must keep matching the server key. The outer class and DataDTO
 * both implement Serializable, so the whole object graph can go through Java serialization. A
 * nested type without Serializable would make that fail as soon as data is non-null. Nothing here
 * validates or derives a value; callers only read the getters.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessWarningVO implements Serializable {

    /**
     * code : 200
     * data : {"activityExpireNum":0,"checkExpireNum":0,"checkStockNum":0,"checkSubordinateSnNum":0,"directlyNum":0,"pseudoActivationNum":0,"pseudoStockNum":0,"pseudoSubordinateSnNum":0,"silenceMerNum":0,"stockNum":0,"subordinateNum":0,"subordinateSnNum":0}
     * message : 操作成功
     */

    @SerializedName("code")
    private int code;
    /**
     * Stays null when the data key is absent or sent as JSON null, so getData() can return null
     * and callers must check it before reading any counter.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    /**
     * The code field is a primitive int, so a response without the code key reads back as 0, which
     * looks the same as a 0 the server sent.
     */
    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each counter is a primitive int bound to the key of the same name; a missing key leaves it
     * at 0 instead of null. A counter the server left out therefore cannot be told apart from a
     * real zero.
     */
    public static class DataDTO implements Serializable{
        /**
         * activityExpireNum : 0
         * checkExpireNum : 0
         * checkStockNum : 0
         * checkSubordinateSnNum : 0
         * directlyNum : 0
         * pseudoActivationNum : 0
         * pseudoStockNum : 0
         * pseudoSubordinateSnNum : 0
         * silenceMerNum : 0
         * stockNum : 0
         * subordinateNum : 0
         * subordinateSnNum : 0
         */

        @SerializedName("activityExpireNum")
        private int activityExpireNum;
        @SerializedName("checkExpireNum")
        private int checkExpireNum;
        @SerializedName("checkStockNum")
        private int checkStockNum;
        @SerializedName("checkSubordinateSnNum")
        private int checkSubordinateSnNum;
        @SerializedName("directlyNum")
        private int directlyNum;
        @SerializedName("pseudoActivationNum")
        private int pseudoActivationNum;
        @SerializedName("pseudoStockNum")
        private int pseudoStockNum;
        @SerializedName("pseudoSubordinateSnNum")
        private int pseudoSubordinateSnNum;
        @SerializedName("silenceMerNum")
        private int silenceMerNum;
        @SerializedName("stockNum")
        private int stockNum;
        @SerializedName("subordinateNum")
        private int subordinateNum;
        @SerializedName("subordinateSnNum")
        private int subordinateSnNum;

        public int getActivityExpireNum() {
            return activityExpireNum;
        }

        public int getCheckExpireNum() {
            return checkExpireNum;
        }

        public int getCheckStockNum() {
            return checkStockNum;
        }

        public int getCheckSubordinateSnNum() {
            return checkSubordinateSnNum;
        }

        public int getDirectlyNum() {
            return directlyNum;
        }

        public int getPseudoActivationNum() {
            return pseudoActivationNum;
        }

        public int getPseudoStockNum() {
            return pseudoStockNum;
        }

        public int getPseudoSubordinateSnNum() {
            return pseudoSubordinateSnNum;
        }

        public int getSilenceMerNum() {
            return silenceMerNum;
        }

        public int getStockNum() {
            return stockNum;
        }

        public int getSubordinateNum() {
            return subordinateNum;
        }

        public int getSubordinateSnNum() {
            return subordinateSnNum;
        }

        /**
         * Each setter overwrites one counter only; nothing keeps the twelve counters consistent
         * with one another, so a change to one never adjusts another.
         */
        public void setActivityExpireNum(int activityExpireNum) {
            this.activityExpireNum = activityExpireNum;
        }

        public void setCheckExpireNum(int checkExpireNum) {
            this.checkExpireNum = checkExpireNum;
        }

        public void setCheckStockNum(int checkStockNum) {
            this.checkStockNum = checkStockNum;
        }

        public void setCheckSubordinateSnNum(int checkSubordinateSnNum) {
            this.checkSubordinateSnNum = checkSubordinateSnNum;
        }

        public void setDirectlyNum(int directlyNum) {
            this.directlyNum = directlyNum;
        }

        public void setPseudoActivationNum(int pseudoActivationNum) {
            this.pseudoActivationNum = pseudoActivationNum;
        }

        public void setPseudoStockNum(int pseudoStockNum) {
            this.pseudoStockNum = pseudoStockNum;
        }

        public void setPseudoSubordinateSnNum(int pseudoSubordinateSnNum) {
            this.pseudoSubordinateSnNum = pseudoSubordinateSnNum;
        }

        public void setSilenceMerNum(int silenceMerNum) {
            this.silenceMerNum = silenceMerNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public void setSubordinateNum(int subordinateNum) {
            this.subordinateNum = subordinateNum;
        }

        public void setSubordinateSnNum(int subordinateSnNum) {
            this.subordinateSnNum = subordinateSnNum;
        }
    }
}
