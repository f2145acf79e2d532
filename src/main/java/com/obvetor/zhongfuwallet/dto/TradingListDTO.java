/*
 * Maps a paged JSON list of transaction records, each carrying a time, an amount, a device type, a
 * serial code, template details, fee and profit figures, and several integer status codes. Gson
 * binds every field by the annotated key, and all three levels implement Serializable, so a parsed
 * result can be passed through Java serialization as a single object graph. The accessors only
 * read and write fields.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change will then fail to
 * deserialize.
 */
public class TradingListDTO implements Serializable {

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

    public static class DataDTO implements Serializable {

        @SerializedName("total")
        private int total;
        /**
         * Java serialization of this object succeeds only if the concrete list is itself
         * serializable; Gson builds an ArrayList for a List field, which is, but a list passed to
         * setRows might not be.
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

        public static class RowsDTO implements Serializable {

            /**
             * Both times and dates are kept as raw text, with no parsing or time-zone handling in
             * this class.
             */
            @SerializedName("transTime")
            private String transTime;
            /**
             * Held as a binary double, so sums of amounts show rounding, for example 0.1 + 0.2
             * gives 0.30000000000000004, and values should be rounded when formatted.
             */
            @SerializedName("transAmount")
            private double transAmount;
            /**
             * An int code that reads as 0 when the key is absent or null.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("merCappingFee")
            private double merCappingFee;
            /**
             * Like the amount, these are doubles taken as sent; nothing here derives the profit
             * from the amount or the fee.
             */
            @SerializedName("transRealProfit")
            private double transRealProfit;
            /**
             * These status fields are ints, so an absent or null key becomes 0 and cannot be told
             * apart from a real 0; TranProceedsDTO reads the same keys into Integer, which keeps
             * null.
             */
            @SerializedName("isflagProceedsMonth")
            private int isflagProceedsMonth;
            @SerializedName("proceedsCalculationType")
            private int proceedsCalculationType;
            @SerializedName("proceedsCreditStatus")
            private int proceedsCreditStatus;
            /**
             * Kept as a String, so numeric-looking ids keep any leading zeros.
             */
            @SerializedName("orderId")
            private String orderId;
            @SerializedName("proceedsCreditDate")
            private String proceedsCreditDate;
            @SerializedName("payType")
            private int payType;

            public String getTransTime() {
                return transTime;
            }

            public double getTransAmount() {
                return transAmount;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getSnCode() {
                return snCode;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public double getMerCappingFee() {
                return merCappingFee;
            }

            public double getTransRealProfit() {
                return transRealProfit;
            }

            public int getIsflagProceedsMonth() {
                return isflagProceedsMonth;
            }

            public int getProceedsCalculationType() {
                return proceedsCalculationType;
            }

            public int getProceedsCreditStatus() {
                return proceedsCreditStatus;
            }


            public String getOrderId() {
                return orderId;
            }

            public String getProceedsCreditDate() {
                return proceedsCreditDate;
            }

            public int getPayType() {
                return payType;
            }


            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }

            /**
             * Stores any double without checks, including negative values and NaN.
             */
            public void setTransAmount(double transAmount) {
                this.transAmount = transAmount;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setMerCappingFee(double merCappingFee) {
                this.merCappingFee = merCappingFee;
            }

            public void setTransRealProfit(double transRealProfit) {
                this.transRealProfit = transRealProfit;
            }

            public void setIsflagProceedsMonth(int isflagProceedsMonth) {
                this.isflagProceedsMonth = isflagProceedsMonth;
            }

            public void setProceedsCalculationType(int proceedsCalculationType) {
                this.proceedsCalculationType = proceedsCalculationType;
            }

            public void setProceedsCreditStatus(int proceedsCreditStatus) {
                this.proceedsCreditStatus = proceedsCreditStatus;
            }


            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setProceedsCreditDate(String proceedsCreditDate) {
                this.proceedsCreditDate = proceedsCreditDate;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }
        }
    }
}
