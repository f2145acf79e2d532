/*
 * Holds a withdrawal-fee reply: a code, a message and a nested page of rows with a total, with
 * every level Serializable. All numeric fields use boxed Integer and Double rather than
 * primitives, so an absent value stays null instead of becoming 0. Callers must check for null
 * before unboxing. Each row carries the transaction, fee and credit details for one order and
 * device serial. No field carries an annotation, so any name-based JSON mapping must match these
 * field names exactly, as the sample keys above do.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;
import java.util.List;

public class WithdrawalfeeDTO implements Serializable {

    /**
     * code : 200
     * data : {"rows":[{"isflagWithdrawalMonth":0,"merCappingFee":60,"orderId":"202106231006010602","payType":2,"snCode":"655603208","transAmount":1000,"transTime":"2021-06-23 10:06:28","withdrawalCalculationType":0,"withdrawalCreditDate":"2021-06-23","withdrawalCreditStatus":0,"withdrawalRealProfit":0}],"total":1}
     * message : 返回成功。
     */

    private Integer code;
    private DataBean data;
    private String message;

    /**
     * code is an Integer, so comparing it with an int such as 200 unboxes it and throws
     * NullPointerException when the code is missing. Integer.valueOf(200).equals(getCode()) avoids
     * that.
     */
    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        /**
         * rows and total can each be null. Nothing here ties the count to the list length; the
         * sample above happens to show a total of 1 with one row.
         */
        private List<RowsBean> rows;
        private Integer total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Row record. Fee and amount fields such as extractionFee, merCappingFee, transAmount and
         * withdrawalRealProfit are Double, so summing them needs a null check on each. The caller
         * decides whether a null counts as 0.
         */
        public static class RowsBean implements Serializable {
            private Double extractionFee;
            private Integer isflagWithdrawalMonth;
            private Integer machineType;
            private Double merCappingFee;
            private String orderId;
            private Integer payType;
            private String proceedsTemplateId;
            private String proceedsTemplateName;
            private String snCode;
            private Double transAmount;
            /**
             * transTime and withdrawalCreditDate stay as the strings sent (the sample shows a date
             * with time and a date alone) and are not parsed here.
             */
            private String transTime;
            /**
             * withdrawalCalculationType, withdrawalCreditStatus, isflagWithdrawalMonth, payType
             * and machineType are Integer codes whose meanings come from the server, and any of
             * them can be null.
             */
            private Integer withdrawalCalculationType;
            private String withdrawalCreditDate;
            private Integer withdrawalCreditStatus;
            private Double withdrawalRealProfit;

            public Double getExtractionFee() {
                return extractionFee;
            }

            public Integer getIsflagWithdrawalMonth() {
                return isflagWithdrawalMonth;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public Double getMerCappingFee() {
                return merCappingFee;
            }

            public String getOrderId() {
                return orderId;
            }

            public Integer getPayType() {
                return payType;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getSnCode() {
                return snCode;
            }

            public Double getTransAmount() {
                return transAmount;
            }

            public String getTransTime() {
                return transTime;
            }

            public Integer getWithdrawalCalculationType() {
                return withdrawalCalculationType;
            }

            public String getWithdrawalCreditDate() {
                return withdrawalCreditDate;
            }

            public Integer getWithdrawalCreditStatus() {
                return withdrawalCreditStatus;
            }

            public Double getWithdrawalRealProfit() {
                return withdrawalRealProfit;
            }

            public void setExtractionFee(Double extractionFee) {
                this.extractionFee = extractionFee;
            }

            public void setIsflagWithdrawalMonth(Integer isflagWithdrawalMonth) {
                this.isflagWithdrawalMonth = isflagWithdrawalMonth;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setMerCappingFee(Double merCappingFee) {
                this.merCappingFee = merCappingFee;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setTransAmount(Double transAmount) {
                this.transAmount = transAmount;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }

            public void setWithdrawalCalculationType(Integer withdrawalCalculationType) {
                this.withdrawalCalculationType = withdrawalCalculationType;
            }

            public void setWithdrawalCreditDate(String withdrawalCreditDate) {
                this.withdrawalCreditDate = withdrawalCreditDate;
            }

            public void setWithdrawalCreditStatus(Integer withdrawalCreditStatus) {
                this.withdrawalCreditStatus = withdrawalCreditStatus;
            }

            public void setWithdrawalRealProfit(Double withdrawalRealProfit) {
                this.withdrawalRealProfit = withdrawalRealProfit;
            }
        }
    }
}
