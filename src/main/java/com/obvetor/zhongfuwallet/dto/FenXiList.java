/*
 * Holds the parsed form of a paged JSON reply whose rows each report activation and activity
 * figures for one partner record, bound by Gson through @SerializedName keys. The outer object
 * carries code, message and data; DataDTO holds the total and the rows list; RowsDTO repeats the
 * same block of seven fields for three device groups whose keys start with mpos, tpos and epos.
 * Gson writes the fields by reflection, so the accessors only serve callers, and the class does
 * not implement Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenXiList {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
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
     * total is read separately from rows; nothing here ties it to rows.size().
     */
    public static class DataDTO {

        @SerializedName("total")
        private int total;
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Stores the given list reference without copying; later changes to that list show through
         * getRows.
         */
        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One record per "rows" element; each device group has an activation count followed by
         * day, week and month pairs of a count and a rate, and Gson matches every key exactly as
         * written in its annotation, case included.
         */
        public static class RowsDTO {
            @SerializedName("directCode")
            private String directCode;
            @SerializedName("directName")
            private String directName;
            /**
             * The copartner strings are independent fields; nothing here links the id to the code
             * or the phone.
             */
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            /**
             * An int, so a missing level reads as 0 and cannot be told from a level sent as 0.
             */
            @SerializedName("copartnerLevel")
            private int copartnerLevel;
            /**
             * Counts are int and default to 0 when absent; a value above 2147483647 or with a
             * fraction does not fit an int and makes Gson fail the whole parse.
             */
            @SerializedName("mposActivationNum")
            private int mposActivationNum;
            @SerializedName("mposDayLiveNum")
            private int mposDayLiveNum;
            /**
             * Rates are kept as String, not numbers, so the text arrives exactly as sent and must
             * be parsed before any arithmetic; for 3 live out of 10 activations this class stores
             * whatever rate string the reply gives and never computes 3/10 itself.
             */
            @SerializedName("mposDayLiveRate")
            private String mposDayLiveRate;
            /**
             * Week and month pairs follow the day pair's shape: an int count defaulting to 0 and a
             * String rate defaulting to null, so a zero count and a missing rate can appear
             * together.
             */
            @SerializedName("mposWeekLiveNum")
            private int mposWeekLiveNum;
            @SerializedName("mposWeekLiveRate")
            private String mposWeekLiveRate;
            @SerializedName("mposMonthLiveNum")
            private int mposMonthLiveNum;
            @SerializedName("mposMonthLiveRate")
            private String mposMonthLiveRate;
            /**
             * The tpos block repeats the mpos block with its own keys; Gson rejects a class that
             * declares two fields with the same serialized name, so a block copied without
             * changing every key fails at the first parse.
             */
            @SerializedName("tposActivationNum")
            private int tposActivationNum;
            @SerializedName("tposDayLiveNum")
            private int tposDayLiveNum;
            @SerializedName("tposDayLiveRate")
            private String tposDayLiveRate;
            @SerializedName("tposWeekLiveNum")
            private int tposWeekLiveNum;
            @SerializedName("tposWeekLiveRate")
            private String tposWeekLiveRate;
            @SerializedName("tposMonthLiveNum")
            private int tposMonthLiveNum;
            @SerializedName("tposMonthLiveRate")
            private String tposMonthLiveRate;
            /**
             * The epos block is the third copy of the same seven-field pattern.
             */
            @SerializedName("eposActivationNum")
            private int eposActivationNum;
            @SerializedName("eposDayLiveNum")
            private int eposDayLiveNum;
            @SerializedName("eposDayLiveRate")
            private String eposDayLiveRate;
            @SerializedName("eposWeekLiveNum")
            private int eposWeekLiveNum;
            @SerializedName("eposWeekLiveRate")
            private String eposWeekLiveRate;
            @SerializedName("eposMonthLiveNum")
            private int eposMonthLiveNum;
            @SerializedName("eposMonthLiveRate")
            private String eposMonthLiveRate;


            /**
             * Accessors follow the field order and neither convert nor validate, so the int
             * getters return 0 and the String getters null for keys the reply lacked.
             */
            public String getDirectCode() {
                return directCode;
            }

            public String getDirectName() {
                return directName;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public int getCopartnerLevel() {
                return copartnerLevel;
            }

            public int getMposActivationNum() {
                return mposActivationNum;
            }

            public int getMposDayLiveNum() {
                return mposDayLiveNum;
            }

            public String getMposDayLiveRate() {
                return mposDayLiveRate;
            }

            public int getMposWeekLiveNum() {
                return mposWeekLiveNum;
            }

            public String getMposWeekLiveRate() {
                return mposWeekLiveRate;
            }

            public int getMposMonthLiveNum() {
                return mposMonthLiveNum;
            }

            public String getMposMonthLiveRate() {
                return mposMonthLiveRate;
            }

            public int getTposActivationNum() {
                return tposActivationNum;
            }

            public int getTposDayLiveNum() {
                return tposDayLiveNum;
            }

            public String getTposDayLiveRate() {
                return tposDayLiveRate;
            }

            public int getTposWeekLiveNum() {
                return tposWeekLiveNum;
            }

            public String getTposWeekLiveRate() {
                return tposWeekLiveRate;
            }

            public int getTposMonthLiveNum() {
                return tposMonthLiveNum;
            }

            public String getTposMonthLiveRate() {
                return tposMonthLiveRate;
            }

            public int getEposActivationNum() {
                return eposActivationNum;
            }

            public int getEposDayLiveNum() {
                return eposDayLiveNum;
            }

            public String getEposDayLiveRate() {
                return eposDayLiveRate;
            }

            public int getEposWeekLiveNum() {
                return eposWeekLiveNum;
            }

            public String getEposWeekLiveRate() {
                return eposWeekLiveRate;
            }

            public int getEposMonthLiveNum() {
                return eposMonthLiveNum;
            }

            public String getEposMonthLiveRate() {
                return eposMonthLiveRate;
            }

            /**
             * Setters only overwrite the field; nothing checks that a count stays consistent with
             * its rate, so a hand-built row can hold any pair.
             */
            public void setDirectCode(String directCode) {
                this.directCode = directCode;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setCopartnerLevel(int copartnerLevel) {
                this.copartnerLevel = copartnerLevel;
            }

            public void setMposActivationNum(int mposActivationNum) {
                this.mposActivationNum = mposActivationNum;
            }

            public void setMposDayLiveNum(int mposDayLiveNum) {
                this.mposDayLiveNum = mposDayLiveNum;
            }

            public void setMposDayLiveRate(String mposDayLiveRate) {
                this.mposDayLiveRate = mposDayLiveRate;
            }

            public void setMposWeekLiveNum(int mposWeekLiveNum) {
                this.mposWeekLiveNum = mposWeekLiveNum;
            }

            public void setMposWeekLiveRate(String mposWeekLiveRate) {
                this.mposWeekLiveRate = mposWeekLiveRate;
            }

            public void setMposMonthLiveNum(int mposMonthLiveNum) {
                this.mposMonthLiveNum = mposMonthLiveNum;
            }

            public void setMposMonthLiveRate(String mposMonthLiveRate) {
                this.mposMonthLiveRate = mposMonthLiveRate;
            }

            public void setTposActivationNum(int tposActivationNum) {
                this.tposActivationNum = tposActivationNum;
            }

            public void setTposDayLiveNum(int tposDayLiveNum) {
                this.tposDayLiveNum = tposDayLiveNum;
            }

            public void setTposDayLiveRate(String tposDayLiveRate) {
                this.tposDayLiveRate = tposDayLiveRate;
            }

            public void setTposWeekLiveNum(int tposWeekLiveNum) {
                this.tposWeekLiveNum = tposWeekLiveNum;
            }

            public void setTposWeekLiveRate(String tposWeekLiveRate) {
                this.tposWeekLiveRate = tposWeekLiveRate;
            }

            public void setTposMonthLiveNum(int tposMonthLiveNum) {
                this.tposMonthLiveNum = tposMonthLiveNum;
            }

            public void setTposMonthLiveRate(String tposMonthLiveRate) {
                this.tposMonthLiveRate = tposMonthLiveRate;
            }

            public void setEposActivationNum(int eposActivationNum) {
                this.eposActivationNum = eposActivationNum;
            }

            public void setEposDayLiveNum(int eposDayLiveNum) {
                this.eposDayLiveNum = eposDayLiveNum;
            }

            public void setEposDayLiveRate(String eposDayLiveRate) {
                this.eposDayLiveRate = eposDayLiveRate;
            }

            public void setEposWeekLiveNum(int eposWeekLiveNum) {
                this.eposWeekLiveNum = eposWeekLiveNum;
            }

            public void setEposWeekLiveRate(String eposWeekLiveRate) {
                this.eposWeekLiveRate = eposWeekLiveRate;
            }

            public void setEposMonthLiveNum(int eposMonthLiveNum) {
                this.eposMonthLiveNum = eposMonthLiveNum;
            }

            public void setEposMonthLiveRate(String eposMonthLiveRate) {
                this.eposMonthLiveRate = eposMonthLiveRate;
            }
        }
    }
}
