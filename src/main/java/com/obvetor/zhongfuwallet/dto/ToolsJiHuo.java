/*
 * Holds a parsed JSON reply whose data part is a list of partner rows, each carrying three pairs
 * of total and activation counts, each pair with a rate. The Gson annotations bind every field to
 * the JSON key named in them, so the outer class takes code, message and data, DataDTO takes total
 * and rows, and RowsDTO takes one entry of the rows array. No method does more than read or write
 * its own field, so no call order is required and nothing is shared between instances. Every value
 * is kept exactly as the reply sent it.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The outer envelope is built through the implicit no-argument constructor, so any key missing
 * from the reply leaves its field at the Java default rather than raising an error.
 */
public class ToolsJiHuo {

    /**
     * A missing or null "code" leaves 0 here, because Gson skips writing null into a primitive
     * field, so a reply without a code cannot be told apart from one that sends 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the reply has no "data" key or sends null for it, so a chain such as
     * getData().getRows() needs a null check on each step.
     */
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The paging block: total and rows are read independently, and nothing in this class keeps
     * total equal to rows.size().
     */
    public static class DataDTO {

        @SerializedName("total")
        private int total;
        /**
         * Gson fills this with a new list holding one RowsDTO per array element; an empty array
         * gives an empty list, while an absent key leaves null.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this object.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One entry of the rows array; fields whose keys are absent from that entry keep 0 or
         * null, and extra keys in the entry are ignored.
         */
        public static class RowsDTO {

            @SerializedName("id")
            private int id;
            @SerializedName("platformLevel")
            private int platformLevel;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            @SerializedName("directCode")
            private String directCode;
            @SerializedName("directName")
            private String directName;
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerInfo")
            private String copartnerInfo;
            /**
             * Declared as Object, so its Java type is chosen at parse time from the JSON value: a
             * string becomes String, a number becomes Double (5 reads back as 5.0), an object
             * becomes a map and an array becomes a List, so callers must test the type before
             * casting.
             */
            @SerializedName("parentInfo")
            private Object parentInfo;
            @SerializedName("subordinateInfo")
            private String subordinateInfo;
            /**
             * A flag held as an int; an absent key reads as 0, the same as an explicit 0.
             */
            @SerializedName("isDirectly")
            private int isDirectly;
            /**
             * Each device kind has a total and an activated count as ints; nothing here checks
             * that the activated count stays at or below the total.
             */
            @SerializedName("mposTotalNum")
            private int mposTotalNum;
            @SerializedName("mposActivationNum")
            private int mposActivationNum;
            /**
             * Rates are kept as text exactly as received, so they must be parsed before any
             * arithmetic, and nothing here checks them against the two counts above them.
             */
            @SerializedName("mposActivationRate")
            private String mposActivationRate;
            @SerializedName("eposTotalNum")
            private int eposTotalNum;
            @SerializedName("eposActivationNum")
            private int eposActivationNum;
            @SerializedName("eposActivationRate")
            private String eposActivationRate;
            @SerializedName("tposTotalNum")
            private int tposTotalNum;
            @SerializedName("tposActivationNum")
            private int tposActivationNum;
            @SerializedName("tposActivationRate")
            private String tposActivationRate;

            public int getId() {
                return id;
            }

            public int getPlatformLevel() {
                return platformLevel;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public String getDirectCode() {
                return directCode;
            }

            public String getDirectName() {
                return directName;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerInfo() {
                return copartnerInfo;
            }

            public Object getParentInfo() {
                return parentInfo;
            }

            public String getSubordinateInfo() {
                return subordinateInfo;
            }

            public int getIsDirectly() {
                return isDirectly;
            }

            public int getMposTotalNum() {
                return mposTotalNum;
            }

            public int getMposActivationNum() {
                return mposActivationNum;
            }

            public String getMposActivationRate() {
                return mposActivationRate;
            }

            public int getEposTotalNum() {
                return eposTotalNum;
            }

            public int getEposActivationNum() {
                return eposActivationNum;
            }

            public String getEposActivationRate() {
                return eposActivationRate;
            }

            public int getTposTotalNum() {
                return tposTotalNum;
            }

            public int getTposActivationNum() {
                return tposActivationNum;
            }

            public String getTposActivationRate() {
                return tposActivationRate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPlatformLevel(int platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setDirectCode(String directCode) {
                this.directCode = directCode;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerInfo(String copartnerInfo) {
                this.copartnerInfo = copartnerInfo;
            }

            /**
             * Stores whatever object is passed; if this row is serialized again, the output
             * depends on that object's runtime type.
             */
            public void setParentInfo(Object parentInfo) {
                this.parentInfo = parentInfo;
            }

            public void setSubordinateInfo(String subordinateInfo) {
                this.subordinateInfo = subordinateInfo;
            }

            public void setIsDirectly(int isDirectly) {
                this.isDirectly = isDirectly;
            }

            public void setMposTotalNum(int mposTotalNum) {
                this.mposTotalNum = mposTotalNum;
            }

            public void setMposActivationNum(int mposActivationNum) {
                this.mposActivationNum = mposActivationNum;
            }

            public void setMposActivationRate(String mposActivationRate) {
                this.mposActivationRate = mposActivationRate;
            }

            public void setEposTotalNum(int eposTotalNum) {
                this.eposTotalNum = eposTotalNum;
            }

            public void setEposActivationNum(int eposActivationNum) {
                this.eposActivationNum = eposActivationNum;
            }

            public void setEposActivationRate(String eposActivationRate) {
                this.eposActivationRate = eposActivationRate;
            }

            public void setTposTotalNum(int tposTotalNum) {
                this.tposTotalNum = tposTotalNum;
            }

            public void setTposActivationNum(int tposActivationNum) {
                this.tposActivationNum = tposActivationNum;
            }

            public void setTposActivationRate(String tposActivationRate) {
                this.tposActivationRate = tposActivationRate;
            }
        }
    }
}
