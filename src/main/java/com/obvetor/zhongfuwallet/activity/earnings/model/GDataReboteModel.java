/*
 * Holds a mutable three-level value tree. The outer object has an integer code, a message string
 * and one DataDTO. The DataDTO has a total count and a list of RowsDTO. Each RowsDTO holds one
 * record's identifiers, names, numeric amounts, status codes and time strings. Each level is a
 * plain bean: every getter returns its field and every setter overwrites it, with no validation,
 * copying or computation. Nothing is initialised, so data, rows and every boxed or String field
 * start as null, and callers must check for null at each level.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GDataReboteModel implements Serializable {

    /**
     * Boxed Integer that stays null until setCode runs, so a caller that unboxes it or compares it
     * with an int must check for null first.
     */
    private Integer code;
    private String message;
    /**
     * Null until setData runs; getData returns this same reference, so changes made through it
     * show in every holder of this object.
     */
    private DataDTO data;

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

    /**
     * The total is stored on its own and is not derived from rows.size(), so the two can disagree;
     * for example, total can be 57 while rows holds 10 entries.
     */
    public static class DataDTO implements Serializable {

        private Integer total;
        /**
         * getRows returns the stored list itself, not a copy, so adding, removing or sorting
         * through it changes this object's contents.
         */
        private List<RowsDTO> rows;

        public Integer getTotal() {
            return total;
        }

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
         * Mixes boxed and primitive number fields. The Integer fields read as null when never set,
         * while the double and int fields read as 0.0 or 0, so an unset amount cannot be told
         * apart from a real zero.
         */
        public static class RowsDTO implements Serializable {

            private String orderId;
            private String copartnerId;
            private String copartnerName;
            private String copartnerInfo;
            private Integer copartnerLevel;
            private String trafficChargeOrderId;
            private Integer machineType;
            private String chargeSnCode;
            private String transSnCode;
            private String proceedsTemplateName;
            private String proceedsTemplateId;
            private String merId;
            private String merName;
            /**
             * Held as binary double, so values such as 0.1 are not exact and sums across rows can
             * drift; for example, 0.1 + 0.2 gives 0.30000000000000004. Round before formatting.
             */
            private double amount;
            private double totalCashBackAmount;
            private double cashBackRealProfit;
            private String copartnerCode;
            /**
             * Times and dates in this class are raw strings; nothing here parses them or checks
             * their format.
             */
            private String occurredTime;
            private Integer cashBackCreditStatus;
            private String cashBackCreditDate;
            /**
             * Primitive int defaulting to 0; code that maps a possibly missing value into
             * setIsflagTrafficFeeMonth must supply a number, because the setter cannot take null.
             */
            private int isflagTrafficFeeMonth;

            public String getOrderId() {
                return orderId;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerInfo() {
                return copartnerInfo;
            }

            public Integer getCopartnerLevel() {
                return copartnerLevel;
            }

            public String getTrafficChargeOrderId() {
                return trafficChargeOrderId;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public String getChargeSnCode() {
                return chargeSnCode;
            }

            public String getTransSnCode() {
                return transSnCode;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public double getAmount() {
                return amount;
            }

            public double getTotalCashBackAmount() {
                return totalCashBackAmount;
            }

            public double getCashBackRealProfit() {
                return cashBackRealProfit;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getOccurredTime() {
                return occurredTime;
            }

            public Integer getCashBackCreditStatus() {
                return cashBackCreditStatus;
            }

            public String getCashBackCreditDate() {
                return cashBackCreditDate;
            }

            public int getIsflagTrafficFeeMonth() {
                return isflagTrafficFeeMonth;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerInfo(String copartnerInfo) {
                this.copartnerInfo = copartnerInfo;
            }

            public void setCopartnerLevel(Integer copartnerLevel) {
                this.copartnerLevel = copartnerLevel;
            }

            public void setTrafficChargeOrderId(String trafficChargeOrderId) {
                this.trafficChargeOrderId = trafficChargeOrderId;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setChargeSnCode(String chargeSnCode) {
                this.chargeSnCode = chargeSnCode;
            }

            public void setTransSnCode(String transSnCode) {
                this.transSnCode = transSnCode;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            /**
             * Stores the argument unchanged; negative values and NaN are accepted as they are.
             */
            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setTotalCashBackAmount(double totalCashBackAmount) {
                this.totalCashBackAmount = totalCashBackAmount;
            }

            public void setCashBackRealProfit(double cashBackRealProfit) {
                this.cashBackRealProfit = cashBackRealProfit;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setOccurredTime(String occurredTime) {
                this.occurredTime = occurredTime;
            }

            public void setCashBackCreditStatus(Integer cashBackCreditStatus) {
                this.cashBackCreditStatus = cashBackCreditStatus;
            }

            public void setCashBackCreditDate(String cashBackCreditDate) {
                this.cashBackCreditDate = cashBackCreditDate;
            }

            public void setIsflagTrafficFeeMonth(int isflagTrafficFeeMonth) {
                this.isflagTrafficFeeMonth = isflagTrafficFeeMonth;
            }
        }
    }
}
