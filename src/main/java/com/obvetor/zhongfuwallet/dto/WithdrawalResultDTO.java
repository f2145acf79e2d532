/*
 * Gson target for a withdrawal reply envelope whose nested DataDTO holds the outcome code,
 * identifiers and two double amounts.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of one withdrawal: status (1 done, 2 in progress, -1 failed), serial number, bank,
 * amount asked and fee.
 */
public class WithdrawalResultDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data object, so check it before reading the status.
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
         * An int that reads as 0 when the key is absent, a value outside those listed for this
         * reply, so code that branches on it should handle unmatched values explicitly.
         */
        @SerializedName("status")
        private int status;
        /**
         * Kept as a String as sent; null when absent.
         */
        @SerializedName("serialNo")
        private String serialNo;
        @SerializedName("bankName")
        private String bankName;
        /**
         * A separate key from bankName; both are stored as sent and neither is looked up from the
         * other.
         */
        @SerializedName("bankCode")
        private String bankCode;
        /**
         * Read as a double; a missing key leaves 0.0.
         */
        @SerializedName("extractCashApplyAmount")
        private double extractCashApplyAmount;
        /**
         * Stored apart from the amount asked; this class does not subtract it or derive any net
         * sum.
         */
        @SerializedName("extractCashFee")
        private double extractCashFee;

        public int getStatus() {
            return status;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public double getExtractCashApplyAmount() {
            return extractCashApplyAmount;
        }

        public double getExtractCashFee() {
            return extractCashFee;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setExtractCashApplyAmount(double extractCashApplyAmount) {
            this.extractCashApplyAmount = extractCashApplyAmount;
        }

        public void setExtractCashFee(double extractCashFee) {
            this.extractCashFee = extractCashFee;
        }
    }
}
