/*
 * Holds one JSON reply read with Gson: a top-level code and message, and a data object that pairs
 * a total count with a list of rows. Each row carries copartner and direct identity strings, an
 * isDirectly int, and five transaction figures that repeat for each of the epos, mpos and tpos
 * prefixes. Gson matches each JSON key to the field named in its @SerializedName annotation and
 * writes the fields directly, so the setters only serve code that builds or edits an instance by
 * hand. No value is checked or converted here: a key missing from the reply leaves its field at
 * the Java default, null for String and 0 for int. Callers go down through getData, getRows and
 * the row getters, and must expect null at each object level.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope of the reply; nothing in this class gives meaning to particular code values
 * or acts on message text.
 */
public class JiaoYiFenXiDTO {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held DataDTO itself rather than a copy, so changes made through it show up in
     * this instance.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the caller's reference without copying; the same DataDTO can end up shared by two
     * replies.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One page of rows plus a total. Being a static nested class, it needs no enclosing
     * JiaoYiFenXiDTO instance to be created.
     */
    public static class DataDTO {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * DataDTO.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Keeps the caller's list reference; later edits to that list are visible here.
         */
        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Every figure except isDirectly is typed as String, so Gson keeps numbers as text: a JSON
         * number 12.5 arrives as "12.5". Code that needs arithmetic must parse the text itself and
         * handle null and empty values.
         */
        public static class RowsDTO {
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerCreateTime")
            private String copartnerCreateTime;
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
            @SerializedName("eposAverageCardTransNum")
            private String eposAverageCardTransNum;
            @SerializedName("eposAverageTransAmount")
            private String eposAverageTransAmount;
            @SerializedName("eposLastMonthAverageTransCountAmount")
            private String eposLastMonthAverageTransCountAmount;
            @SerializedName("eposLastMonthTransTotalAmount")
            private String eposLastMonthTransTotalAmount;
            @SerializedName("eposLastMonthTransTotalCount")
            private String eposLastMonthTransTotalCount;
            @SerializedName("isDirectly")
            private int isDirectly;
            @SerializedName("mposAverageCardTransNum")
            private String mposAverageCardTransNum;
            @SerializedName("mposAverageTransAmount")
            private String mposAverageTransAmount;
            @SerializedName("mposLastMonthAverageTransCountAmount")
            private String mposLastMonthAverageTransCountAmount;
            @SerializedName("mposLastMonthTransTotalAmount")
            private String mposLastMonthTransTotalAmount;
            @SerializedName("mposLastMonthTransTotalCount")
            private String mposLastMonthTransTotalCount;
            @SerializedName("tposAverageCardTransNum")
            private String tposAverageCardTransNum;
            @SerializedName("tposAverageTransAmount")
            private String tposAverageTransAmount;
            @SerializedName("tposLastMonthAverageTransCountAmount")
            private String tposLastMonthAverageTransCountAmount;
            @SerializedName("tposLastMonthTransTotalAmount")
            private String tposLastMonthTransTotalAmount;
            @SerializedName("tposLastMonthTransTotalCount")
            private String tposLastMonthTransTotalCount;

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerCreateTime() {
                return copartnerCreateTime;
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

            /**
             * Returns the stored text as is, null included; no default is filled in for a missing
             * value.
             */
            public String getEposAverageCardTransNum() {
                return eposAverageCardTransNum;
            }

            public String getEposAverageTransAmount() {
                return eposAverageTransAmount;
            }

            public String getEposLastMonthAverageTransCountAmount() {
                return eposLastMonthAverageTransCountAmount;
            }

            public String getEposLastMonthTransTotalAmount() {
                return eposLastMonthTransTotalAmount;
            }

            public String getEposLastMonthTransTotalCount() {
                return eposLastMonthTransTotalCount;
            }

            /**
             * Returns 0 both for a missing key and for an explicit 0, so the two can't be told
             * apart from here.
             */
            public int getIsDirectly() {
                return isDirectly;
            }

            public String getMposAverageCardTransNum() {
                return mposAverageCardTransNum;
            }

            public String getMposAverageTransAmount() {
                return mposAverageTransAmount;
            }

            public String getMposLastMonthAverageTransCountAmount() {
                return mposLastMonthAverageTransCountAmount;
            }

            public String getMposLastMonthTransTotalAmount() {
                return mposLastMonthTransTotalAmount;
            }

            public String getMposLastMonthTransTotalCount() {
                return mposLastMonthTransTotalCount;
            }

            public String getTposAverageCardTransNum() {
                return tposAverageCardTransNum;
            }

            public String getTposAverageTransAmount() {
                return tposAverageTransAmount;
            }

            public String getTposLastMonthAverageTransCountAmount() {
                return tposLastMonthAverageTransCountAmount;
            }

            public String getTposLastMonthTransTotalAmount() {
                return tposLastMonthTransTotalAmount;
            }

            public String getTposLastMonthTransTotalCount() {
                return tposLastMonthTransTotalCount;
            }

            /**
             * Each setter assigns without any check, so null or empty strings are kept unchanged
             * and later returned by the matching getter.
             */
            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerCreateTime(String copartnerCreateTime) {
                this.copartnerCreateTime = copartnerCreateTime;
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

            public void setEposAverageCardTransNum(String eposAverageCardTransNum) {
                this.eposAverageCardTransNum = eposAverageCardTransNum;
            }

            public void setEposAverageTransAmount(String eposAverageTransAmount) {
                this.eposAverageTransAmount = eposAverageTransAmount;
            }

            public void setEposLastMonthAverageTransCountAmount(String eposLastMonthAverageTransCountAmount) {
                this.eposLastMonthAverageTransCountAmount = eposLastMonthAverageTransCountAmount;
            }

            public void setEposLastMonthTransTotalAmount(String eposLastMonthTransTotalAmount) {
                this.eposLastMonthTransTotalAmount = eposLastMonthTransTotalAmount;
            }

            public void setEposLastMonthTransTotalCount(String eposLastMonthTransTotalCount) {
                this.eposLastMonthTransTotalCount = eposLastMonthTransTotalCount;
            }

            public void setIsDirectly(int isDirectly) {
                this.isDirectly = isDirectly;
            }

            public void setMposAverageCardTransNum(String mposAverageCardTransNum) {
                this.mposAverageCardTransNum = mposAverageCardTransNum;
            }

            public void setMposAverageTransAmount(String mposAverageTransAmount) {
                this.mposAverageTransAmount = mposAverageTransAmount;
            }

            public void setMposLastMonthAverageTransCountAmount(String mposLastMonthAverageTransCountAmount) {
                this.mposLastMonthAverageTransCountAmount = mposLastMonthAverageTransCountAmount;
            }

            public void setMposLastMonthTransTotalAmount(String mposLastMonthTransTotalAmount) {
                this.mposLastMonthTransTotalAmount = mposLastMonthTransTotalAmount;
            }

            public void setMposLastMonthTransTotalCount(String mposLastMonthTransTotalCount) {
                this.mposLastMonthTransTotalCount = mposLastMonthTransTotalCount;
            }

            public void setTposAverageCardTransNum(String tposAverageCardTransNum) {
                this.tposAverageCardTransNum = tposAverageCardTransNum;
            }

            public void setTposAverageTransAmount(String tposAverageTransAmount) {
                this.tposAverageTransAmount = tposAverageTransAmount;
            }

            public void setTposLastMonthAverageTransCountAmount(String tposLastMonthAverageTransCountAmount) {
                this.tposLastMonthAverageTransCountAmount = tposLastMonthAverageTransCountAmount;
            }

            public void setTposLastMonthTransTotalAmount(String tposLastMonthTransTotalAmount) {
                this.tposLastMonthTransTotalAmount = tposLastMonthTransTotalAmount;
            }

            public void setTposLastMonthTransTotalCount(String tposLastMonthTransTotalCount) {
                this.tposLastMonthTransTotalCount = tposLastMonthTransTotalCount;
            }
        }
    }
}
