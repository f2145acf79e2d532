/*
 * Maps a paged JSON response through Gson, with code and message at the top and data holding a
 * rows list and a total int. Each RowsDTO is one copartner record. It holds identifying strings,
 * direct, parent and subordinate text, a platformLevel, an isDirectly int, and, for each of epos,
 * mpos and tpos, a total count, an activation count and an activation rate. Nothing is computed:
 * Gson writes the fields by reflection and callers read them back through getters.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JiHuoFnXiList {

    /**
     * A primitive int, so when the key is missing Gson leaves 0, the same value a real code of 0
     * would give.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the data key is missing or null, so getData() must be null-checked before
     * getRows() or getTotal() is reached.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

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

    public static class DataDTO {

        /**
         * Rows and total are read independently; total is not checked against rows.size(), so the
         * two can differ.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Static nested class, so Gson builds one instance for each element of rows without
         * needing an outer object.
         */
        public static class RowsDTO {

            @SerializedName("copartnerCode")
            private String copartnerCode;
            /**
             * copartnerId is a String while id below is an int, so the two are read under
             * different JSON types.
             */
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerInfo")
            private String copartnerInfo;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            @SerializedName("directCode")
            private String directCode;
            @SerializedName("directName")
            private String directName;
            /**
             * Counts for epos, mpos and tpos are ints that default to 0 when missing. The matching
             * rate fields are strings kept exactly as sent, and no rate is recomputed from the
             * counts here, so the two are not guaranteed to agree.
             */
            @SerializedName("eposActivationNum")
            private int eposActivationNum;
            /**
             * As a String, the rate needs parsing before comparison or arithmetic; Gson also
             * stores a JSON number here as its text.
             */
            @SerializedName("eposActivationRate")
            private String eposActivationRate;
            @SerializedName("eposTotalNum")
            private int eposTotalNum;
            /**
             * An int: a fractional number such as 1.5, an out-of-range number or non-numeric text
             * under this key makes Gson throw JsonSyntaxException instead of truncating.
             */
            @SerializedName("id")
            private int id;
            /**
             * An int, not a boolean; this class does not fix what its values mean, and a missing
             * key reads as 0.
             */
            @SerializedName("isDirectly")
            private int isDirectly;
            @SerializedName("mposActivationNum")
            private int mposActivationNum;
            @SerializedName("mposActivationRate")
            private String mposActivationRate;
            @SerializedName("mposTotalNum")
            private int mposTotalNum;
            @SerializedName("parentInfo")
            private String parentInfo;
            /**
             * Also a primitive int, so a missing platformLevel reads as 0.
             */
            @SerializedName("platformLevel")
            private int platformLevel;
            @SerializedName("subordinateInfo")
            private String subordinateInfo;
            @SerializedName("tposActivationNum")
            private int tposActivationNum;
            @SerializedName("tposActivationRate")
            private String tposActivationRate;
            @SerializedName("tposTotalNum")
            private int tposTotalNum;

            /**
             * Getters return stored values directly, so any String getter returns null whenever
             * its key was absent from the JSON.
             */
            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerInfo() {
                return copartnerInfo;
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

            public int getEposActivationNum() {
                return eposActivationNum;
            }

            public String getEposActivationRate() {
                return eposActivationRate;
            }

            public int getEposTotalNum() {
                return eposTotalNum;
            }

            public int getId() {
                return id;
            }

            public int getIsDirectly() {
                return isDirectly;
            }

            public int getMposActivationNum() {
                return mposActivationNum;
            }

            public String getMposActivationRate() {
                return mposActivationRate;
            }

            public int getMposTotalNum() {
                return mposTotalNum;
            }

            public String getParentInfo() {
                return parentInfo;
            }

            public int getPlatformLevel() {
                return platformLevel;
            }

            public String getSubordinateInfo() {
                return subordinateInfo;
            }

            public int getTposActivationNum() {
                return tposActivationNum;
            }

            public String getTposActivationRate() {
                return tposActivationRate;
            }

            public int getTposTotalNum() {
                return tposTotalNum;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerInfo(String copartnerInfo) {
                this.copartnerInfo = copartnerInfo;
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

            public void setEposActivationNum(int eposActivationNum) {
                this.eposActivationNum = eposActivationNum;
            }

            public void setEposActivationRate(String eposActivationRate) {
                this.eposActivationRate = eposActivationRate;
            }

            public void setEposTotalNum(int eposTotalNum) {
                this.eposTotalNum = eposTotalNum;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDirectly(int isDirectly) {
                this.isDirectly = isDirectly;
            }

            public void setMposActivationNum(int mposActivationNum) {
                this.mposActivationNum = mposActivationNum;
            }

            public void setMposActivationRate(String mposActivationRate) {
                this.mposActivationRate = mposActivationRate;
            }

            public void setMposTotalNum(int mposTotalNum) {
                this.mposTotalNum = mposTotalNum;
            }

            public void setParentInfo(String parentInfo) {
                this.parentInfo = parentInfo;
            }

            public void setPlatformLevel(int platformLevel) {
                this.platformLevel = platformLevel;
            }

            public void setSubordinateInfo(String subordinateInfo) {
                this.subordinateInfo = subordinateInfo;
            }

            public void setTposActivationNum(int tposActivationNum) {
                this.tposActivationNum = tposActivationNum;
            }

            public void setTposActivationRate(String tposActivationRate) {
                this.tposActivationRate = tposActivationRate;
            }

            /**
             * Setters assign without checks, so a total lower than its activation count is stored
             * exactly as given.
             */
            public void setTposTotalNum(int tposTotalNum) {
                this.tposTotalNum = tposTotalNum;
            }
        }
    }
}
