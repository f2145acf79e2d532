/*
 * Reads the same JSON shape as JiaoYiFenXiDTO: a code and message around a data object holding a
 * total and a list of rows with the same row keys. It differs only in three getters, which return
 * "0" in place of null or empty text by calling Android's TextUtils.isEmpty. Every other String
 * getter still returns null when its key was missing, and int fields fall back to 0. Because
 * TextUtils is an Android framework class, those three getters need the Android runtime or a test
 * setup that supplies it. Gson writes the fields directly, so the defaults apply only on reading
 * through the getters.
 */
package com.obvetor.zhongfuwallet.dto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope; code and message are passed through exactly as Gson read them.
 */
public class JiaoYiFenXiList {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        // Returns the held object, not a copy.
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        // Stores the caller's reference unchanged.
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One page of results; static, so it can be created without an enclosing JiaoYiFenXiList
     * instance.
     */
    public static class DataDTO {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        public List<RowsDTO> getRows() {
            // Returns the stored list itself, so edits through it change this DataDTO.
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            // Keeps the caller's list reference without copying.
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Figures other than isDirectly are kept as text, the way Gson turns a JSON number into a
         * String field (12.5 becomes "12.5"). Only the three AverageCardTransNum getters fill in a
         * default; the remaining figures can still come back null.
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

            public String getEposAverageCardTransNum() {
                // TextUtils.isEmpty is true for null and for a zero-length string. Traced: a
                // missing key leaves null and returns "0"; "" returns "0"; a single space is not
                // empty and comes back as " "; "3.5" comes back as "3.5".
                if(TextUtils.isEmpty(eposAverageCardTransNum)){
                    return "0";
                }
                // Only the getter changes the result; the field keeps null or "", so serializing
                // this object with Gson would not write "0" for this key.
                return eposAverageCardTransNum;
            }

            public String getEposAverageTransAmount() {
                // No default here: returns null when the key was missing, unlike the card-count
                // getter above.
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

            public int getIsDirectly() {
                // Returns 0 for both a missing key and an explicit 0.
                return isDirectly;
            }

            public String getMposAverageCardTransNum() {
                // Same rule as the epos getter: null or "" gives "0", any other text, whitespace
                // included, is returned unchanged.
                if(TextUtils.isEmpty(mposAverageCardTransNum)){
                    return "0";
                }
                return mposAverageCardTransNum;
            }

            public String getMposAverageTransAmount() {
                // Returns the raw value, null included.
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
                // Third getter with the "0" default; null or "" gives "0", anything else is
                // returned as stored.
                if(TextUtils.isEmpty(tposAverageCardTransNum)){
                    return "0";
                }
                return tposAverageCardTransNum;
            }

            public String getTposAverageTransAmount() {
                // Returns the raw value, null included.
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
                // Storing null or "" here still makes getEposAverageCardTransNum return "0"; the
                // matching mpos and tpos setters below behave the same way with their getters.
                this.eposAverageCardTransNum = eposAverageCardTransNum;
            }

            public void setEposAverageTransAmount(String eposAverageTransAmount) {
                // Plain assignment; a null stored here is returned as null by the getter.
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
                // Plain assignment, no range check on the value.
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
