/*
 * Holds a wallet-info reply: a code, a message and one Gson-bound record. The record gives the
 * withdrawable cash, the withdrawal fee and its lower and upper limits, the acceptance hours, the
 * settlement bank card and a status. Nothing here checks the limits or the hours; the type only
 * carries these values for callers to compare.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

public class WalletInfoDTO {

    /**
     * ableExtractCash : 10086
     * acceptanceEndTime : 17:00
     * acceptanceStartTime : 08:00
     * bankName : 交通
     * dayType : 1
     * extractCashFee : 0
     * extractCashLowerLimit : 50
     * extractCashUpperLimit : 20000
     * isSettlementCard : 0
     * status : 1
     */

    @SerializedName("code")
    private int code;
    /**
     * This is null when the reply omits data, so guard before reading any amount.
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

    /**
     * Cash amounts are doubles, so sums carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so compare amounts with that in mind.
     */
    public static class DataDTO {
        @SerializedName("ableExtractCash")
        private double ableExtractCash;
        /**
         * The acceptance start and end times are kept as the strings sent. Nothing here parses
         * them, so comparing them with a clock time needs parsing first.
         */
        @SerializedName("acceptanceEndTime")
        private String acceptanceEndTime;
        @SerializedName("acceptanceStartTime")
        private String acceptanceStartTime;
        @SerializedName("bankCardNo")
        private String bankCardNo;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("bankIconUrl")
        private String bankIconUrl;
        /**
         * dayType, isSettlementCard and status are ints whose meanings are set by the server, and
         * a missing key leaves each at 0.
         */
        @SerializedName("dayType")
        private int dayType;
        @SerializedName("extractCashFee")
        private double extractCashFee;
        /**
         * The two limits arrive as separate values. A caller checking an amount compares it
         * against both; for example, 100 lies inside a lower limit of 50 and an upper limit of
         * 20000.
         */
        @SerializedName("extractCashLowerLimit")
        private double extractCashLowerLimit;
        @SerializedName("extractCashUpperLimit")
        private double extractCashUpperLimit;
        @SerializedName("isSettlementCard")
        private int isSettlementCard;
        @SerializedName("status")
        private int status;

        public double getAbleExtractCash() {
            return ableExtractCash;
        }

        public String getAcceptanceEndTime() {
            return acceptanceEndTime;
        }

        public String getAcceptanceStartTime() {
            return acceptanceStartTime;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public int getDayType() {
            return dayType;
        }

        public double getExtractCashFee() {
            return extractCashFee;
        }

        public double getExtractCashLowerLimit() {
            return extractCashLowerLimit;
        }

        public double getExtractCashUpperLimit() {
            return extractCashUpperLimit;
        }

        public int getIsSettlementCard() {
            return isSettlementCard;
        }

        public int getStatus() {
            return status;
        }

        public void setAbleExtractCash(double ableExtractCash) {
            this.ableExtractCash = ableExtractCash;
        }

        public void setAcceptanceEndTime(String acceptanceEndTime) {
            this.acceptanceEndTime = acceptanceEndTime;
        }

        public void setAcceptanceStartTime(String acceptanceStartTime) {
            this.acceptanceStartTime = acceptanceStartTime;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }

        public void setDayType(int dayType) {
            this.dayType = dayType;
        }

        public void setExtractCashFee(double extractCashFee) {
            this.extractCashFee = extractCashFee;
        }

        public void setExtractCashLowerLimit(double extractCashLowerLimit) {
            this.extractCashLowerLimit = extractCashLowerLimit;
        }

        public void setExtractCashUpperLimit(double extractCashUpperLimit) {
            this.extractCashUpperLimit = extractCashUpperLimit;
        }

        public void setIsSettlementCard(int isSettlementCard) {
            this.isSettlementCard = isSettlementCard;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
