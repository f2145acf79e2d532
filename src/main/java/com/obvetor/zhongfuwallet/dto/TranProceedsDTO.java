/*
 * Holds the same envelope and transaction-row layout as TradingListDTO, but carries no field
 * annotations and uses boxed Integer for the code, the total and the integer row fields. A mapper
 * that binds by field name must therefore receive keys spelled exactly like these fields, and
 * renaming a field changes the key it reads. The boxed fields keep null for an absent value, while
 * the double fields fall back to 0.0. All three classes implement Serializable without a
 * serialVersionUID, so any change to the fields changes the computed id.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;
import java.util.List;

public class TranProceedsDTO implements Serializable {

    /**
     * Boxed, so an absent code stays null instead of becoming 0.
     */
    private Integer code;
    private String message;
    private DataDTO data;

    /**
     * Assigning this result to an int or comparing it with an int literal unboxes it and throws
     * NullPointerException when it is null; comparing two Integer objects with == checks identity,
     * which matches equal values only inside the cached range from -128 to 127, so use equals.
     */
    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        /**
         * Null rather than 0 when missing; it is read independently of rows and is not checked
         * against rows.size().
         */
        private Integer total;
        private List<RowsDTO> rows;

        public Integer getTotal() {
            return total;
        }

        /**
         * Returns the stored list without copying it, so changes made through the result affect
         * this object.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * The fields are mixed: the amounts are primitive doubles and read 0.0 when missing, while
         * the integer codes are Integer and read null.
         */
        public static class RowsDTO implements Serializable {

            private String transTime;
            private double transAmount;
            /**
             * Because this is boxed, a missing machine type (null) stays distinct from a type of
             * 0, unlike the int field in TradingListDTO.
             */
            private Integer machineType;
            private String snCode;
            private String proceedsTemplateId;
            private String proceedsTemplateName;
            private double merCappingFee;
            /**
             * Taken as sent; nothing here derives it from the amount or the fee.
             */
            private double transRealProfit;
            private Integer isflagProceedsMonth;
            private Integer proceedsCalculationType;
            private Integer proceedsCreditStatus;
            private String orderId;
            private String proceedsCreditDate;
            /**
             * Boxed like the other codes, so callers must handle null before switching on it or
             * unboxing it.
             */
            private Integer payType;

            public String getTransTime() {
                return transTime;
            }

            public double getTransAmount() {
                return transAmount;
            }

            public Integer getMachineType() {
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

            public Integer getIsflagProceedsMonth() {
                return isflagProceedsMonth;
            }

            public Integer getProceedsCalculationType() {
                return proceedsCalculationType;
            }

            public Integer getProceedsCreditStatus() {
                return proceedsCreditStatus;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getProceedsCreditDate() {
                return proceedsCreditDate;
            }

            public Integer getPayType() {
                return payType;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }

            public void setTransAmount(double transAmount) {
                this.transAmount = transAmount;
            }

            public void setMachineType(Integer machineType) {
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

            public void setIsflagProceedsMonth(Integer isflagProceedsMonth) {
                this.isflagProceedsMonth = isflagProceedsMonth;
            }

            public void setProceedsCalculationType(Integer proceedsCalculationType) {
                this.proceedsCalculationType = proceedsCalculationType;
            }

            public void setProceedsCreditStatus(Integer proceedsCreditStatus) {
                this.proceedsCreditStatus = proceedsCreditStatus;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setProceedsCreditDate(String proceedsCreditDate) {
                this.proceedsCreditDate = proceedsCreditDate;
            }

            /**
             * Accepts null, which is then returned as is by getPayType.
             */
            public void setPayType(Integer payType) {
                this.payType = payType;
            }
        }
    }
}
