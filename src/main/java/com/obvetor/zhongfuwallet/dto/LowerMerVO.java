/*
 * Reads a paged JSON reply with Gson into a code and message plus a data object holding a total
 * and a list of rows. Each row carries copartner identity strings and three int counts keyed
 * eposNum, mposNum and tposNum. Because the counts are ints, a missing key reads as 0 and a
 * non-numeric value fails the whole parse with JsonSyntaxException. copartnerNameAndCode is a
 * separate key sent by the server and is not built here from the name and code fields.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LowerMerVO {
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data key, so getData().getRows() needs a null check first.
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
         * An ArrayList from Gson for a JSON array, empty for [] and null when the key is missing.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Not compared with rows.size(); it is kept exactly as sent.
         */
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

        public static class RowsDTO {
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            /**
             * Read from its own JSON key; changing copartnerName or copartnerCode through the
             * setters does not update it.
             */
            @SerializedName("copartnerNameAndCode")
            private String copartnerNameAndCode;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            /**
             * Zero both when the key is absent and when 0 is sent; nothing here adds the three
             * counts together.
             */
            @SerializedName("eposNum")
            private int eposNum;
            @SerializedName("mposNum")
            private int mposNum;
            @SerializedName("tposNum")
            private int tposNum;

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerNameAndCode() {
                return copartnerNameAndCode;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public int getEposNum() {
                return eposNum;
            }

            public int getMposNum() {
                return mposNum;
            }

            public int getTposNum() {
                return tposNum;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerNameAndCode(String copartnerNameAndCode) {
                this.copartnerNameAndCode = copartnerNameAndCode;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setEposNum(int eposNum) {
                this.eposNum = eposNum;
            }

            public void setMposNum(int mposNum) {
                this.mposNum = mposNum;
            }

            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }
        }
    }
}
