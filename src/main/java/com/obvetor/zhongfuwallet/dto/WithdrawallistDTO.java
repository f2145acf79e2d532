/*
 * Holds a parsed withdrawal-list reply. The @SerializedName keys map the JSON code, data and
 * message onto the outer object, data onto a total plus a rows list, and each row onto one
 * withdrawal. Gson fills the fields and callers read them through the getters. Nothing here checks
 * or converts values, so whatever the server sends is passed through as it is.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of one page of withdrawals: each one's id, status (1 done, 2 in progress, -1 failed),
 * time and amount, and the total count.
 */
public class WithdrawallistDTO {

    /**
     * code is a primitive, so a reply without this key reads as 0, not null.
     */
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

        @SerializedName("total")
        private int total;
        /**
         * Stays null when the key is absent, so callers must check it before iterating.
         */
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

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            @SerializedName("id")
            private String id;
            /**
             * Keeps the raw server number; a value outside the listed ones is passed through
             * unchanged.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("extractCash")
            private String extractCash;
            /**
             * Read as a double, so a missing key gives 0.0 rather than null.
             */
            @SerializedName("extractCashApplyAmount")
            private double extractCashApplyAmount;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getExtractCash() {
                return extractCash;
            }

            public double getExtractCashApplyAmount() {
                return extractCashApplyAmount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setExtractCash(String extractCash) {
                this.extractCash = extractCash;
            }

            public void setExtractCashApplyAmount(double extractCashApplyAmount) {
                this.extractCashApplyAmount = extractCashApplyAmount;
            }
        }
    }
}
