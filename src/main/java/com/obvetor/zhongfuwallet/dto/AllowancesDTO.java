/*
 * Maps a Gson-parsed response of code, message and a data block whose rows carry transaction
 * amounts, profit values, fees, calculation and credit statuses, dates and template ids. Gson
 * fills the fields by reflection using the @SerializedName keys. The getters read those fields
 * back, and the setters let code build or patch instances by hand. All three nested levels
 * implement Serializable, so the whole parsed graph can be written with Java serialization,
 * provided the rows list is serializable, as the ArrayList Gson creates for a List field is.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllowancesDTO implements Serializable {

    /**
     * A missing or null code leaves the primitive at 0, and a fractional JSON number here makes
     * Gson throw instead of truncating.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the key is absent, so getData() must be checked before reading rows or total.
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
     * total is read from its own key and is never derived from rows, so a short page of rows can
     * come with a larger total.
     */
    public static class DataDTO implements Serializable {

        /**
         * A missing key leaves this null and an empty array gives an empty list; getRows() returns
         * this same list, so changes made through it stay in the DTO.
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
         * A row is a flat record. Nothing in it links the plain credit fields to the proceeds
         * fields or checks that they agree.
         */
        public static class RowsDTO implements Serializable {

            /**
             * The amount fields allowanceRealProfit, merCappingFee, transAmount and
             * transRealProfit are binary doubles. A decimal such as 0.1 is held only
             * approximately: 0.1 plus 0.2 gives 0.30000000000000004, not 0.3. Display or totals
             * code should round or format these values rather than compare them for exact
             * equality.
             */
            @SerializedName("allowanceRealProfit")
            private double allowanceRealProfit;
            /**
             * calculationType, creditStatus, the two isflag fields, machineType, payType and the
             * proceeds status fields are plain ints with no enum or range check. A missing key
             * leaves 0, which reads the same as an explicit 0.
             */
            @SerializedName("calculationType")
            private int calculationType;
            /**
             * creditDate, proceedsCreditDate and transTime stay as raw JSON text. Gson's String
             * handling also accepts a JSON number or boolean in these keys and stores its text.
             */
            @SerializedName("creditDate")
            private String creditDate;
            @SerializedName("creditStatus")
            private int creditStatus;
            @SerializedName("isflagAllowanceMonth")
            private int isflagAllowanceMonth;
            @SerializedName("isflagProceedsMonth")
            private int isflagProceedsMonth;
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("merCappingFee")
            private double merCappingFee;
            @SerializedName("orderId")
            private String orderId;
            @SerializedName("payType")
            private int payType;
            @SerializedName("proceedsCalculationType")
            private int proceedsCalculationType;
            @SerializedName("proceedsCreditDate")
            private String proceedsCreditDate;
            @SerializedName("proceedsCreditStatus")
            private int proceedsCreditStatus;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("transAmount")
            private double transAmount;
            @SerializedName("transRealProfit")
            private double transRealProfit;
            @SerializedName("transTime")
            private String transTime;

            public double getAllowanceRealProfit() {
                return allowanceRealProfit;
            }

            public int getCalculationType() {
                return calculationType;
            }

            public String getCreditDate() {
                return creditDate;
            }

            public int getCreditStatus() {
                return creditStatus;
            }

            public int getIsflagAllowanceMonth() {
                return isflagAllowanceMonth;
            }

            public int getIsflagProceedsMonth() {
                return isflagProceedsMonth;
            }

            public int getMachineType() {
                return machineType;
            }

            /**
             * Returns the stored double unchanged, with no rounding; a missing key gives 0.0.
             */
            public double getMerCappingFee() {
                return merCappingFee;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getPayType() {
                return payType;
            }

            public int getProceedsCalculationType() {
                return proceedsCalculationType;
            }

            public String getProceedsCreditDate() {
                return proceedsCreditDate;
            }

            public int getProceedsCreditStatus() {
                return proceedsCreditStatus;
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

            public double getTransAmount() {
                return transAmount;
            }

            public double getTransRealProfit() {
                return transRealProfit;
            }

            public String getTransTime() {
                return transTime;
            }

            /**
             * Setters assign without validation, so NaN, infinities or negative amounts are stored
             * as passed.
             */
            public void setAllowanceRealProfit(double allowanceRealProfit) {
                this.allowanceRealProfit = allowanceRealProfit;
            }

            public void setCalculationType(int calculationType) {
                this.calculationType = calculationType;
            }

            public void setCreditDate(String creditDate) {
                this.creditDate = creditDate;
            }

            public void setCreditStatus(int creditStatus) {
                this.creditStatus = creditStatus;
            }

            public void setIsflagAllowanceMonth(int isflagAllowanceMonth) {
                this.isflagAllowanceMonth = isflagAllowanceMonth;
            }

            public void setIsflagProceedsMonth(int isflagProceedsMonth) {
                this.isflagProceedsMonth = isflagProceedsMonth;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMerCappingFee(double merCappingFee) {
                this.merCappingFee = merCappingFee;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setProceedsCalculationType(int proceedsCalculationType) {
                this.proceedsCalculationType = proceedsCalculationType;
            }

            public void setProceedsCreditDate(String proceedsCreditDate) {
                this.proceedsCreditDate = proceedsCreditDate;
            }

            public void setProceedsCreditStatus(int proceedsCreditStatus) {
                this.proceedsCreditStatus = proceedsCreditStatus;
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

            /**
             * transAmount is independent of the profit fields; setting it does not recompute
             * transRealProfit or allowanceRealProfit.
             */
            public void setTransAmount(double transAmount) {
                this.transAmount = transAmount;
            }

            public void setTransRealProfit(double transRealProfit) {
                this.transRealProfit = transRealProfit;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }
        }
    }
}
