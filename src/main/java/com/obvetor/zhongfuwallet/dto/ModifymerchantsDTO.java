/*
 * Holds a JSON response that Gson decodes into three levels. The outer level holds code and
 * message. Its data object holds total and a list of rows, and each RowsDTO row holds text
 * identifiers, statuses and times plus double amounts and rates. Gson fills each field from the
 * key named in its @SerializedName, so renaming a Java field is harmless but changing a key string
 * breaks the mapping. All three classes implement Serializable, so a decoded tree can go through
 * Java serialization if the rows list it holds is serializable. No method computes or checks
 * anything: each getter returns one field and each setter replaces one field.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * code is a primitive int and stays 0 when the key is absent, so reading the field cannot tell a
 * missing code from a literal 0.
 */
public class ModifymerchantsDTO implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * data stays null when the response has no data key or sends null, so a chain such as
     * getData().getRows() needs a null check first.
     */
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

    /**
     * total is read from its own key and is never derived from rows. Nothing here reconciles the
     * two, so total 25 alongside a 10-element rows list is stored exactly as sent.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("total")
        private int total;
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits made through it change this
         * object. It is null when rows was absent.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through getRows().
         */
        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * A missing key leaves a String field null and a double field 0.0. A rate or fee that
         * reads 0.0 may therefore be an explicit zero or simply absent.
         */
        public static class RowsDTO implements Serializable {
            @SerializedName("id")
            private String id;
            @SerializedName("merId")
            private String merId;
            @SerializedName("merName")
            private String merName;
            /**
             * Amounts and rates keep the doubles Gson parsed from the JSON numbers. No rounding,
             * scaling or range check is applied in this class.
             */
            @SerializedName("extractionFee")
            private double extractionFee;
            @SerializedName("agentCost")
            private double agentCost;
            @SerializedName("debitCardCapping")
            private double debitCardCapping;
            @SerializedName("directCode")
            private String directCode;
            @SerializedName("directName")
            private String directName;

            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("remark")
            private String remark;
            @SerializedName("snCode")
            private String snCode;
            /**
             * applyStatus is kept as free text, and no set of allowed values is enforced here.
             */
            @SerializedName("applyStatus")
            private String applyStatus;
            @SerializedName("auditUserId")
            private String auditUserId;
            /**
             * auditTime and createTime stay raw strings with no date parsing, so any code that
             * needs a time value must parse them itself.
             */
            @SerializedName("auditTime")
            private String auditTime;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("creditCardRate")
            private double creditCardRate;
            @SerializedName("debitCardRate")
            private double debitCardRate;
            @SerializedName("debitCreditCardRate")
            private double debitCreditCardRate;
            /**
             * This key is a String here but an int in PseudoActivationVO, so moving a value
             * between the two classes needs an explicit conversion.
             */
            @SerializedName("machineType")
            private String machineType;
            /**
             * loanSeparation is also a plain String, stored without interpretation.
             */
            @SerializedName("loanSeparation")
            private String loanSeparation;

            public String getId() {
                return id;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public double getExtractionFee() {
                return extractionFee;
            }

            public double getAgentCost() {
                return agentCost;
            }

            public double getDebitCardCapping() {
                return debitCardCapping;
            }

            public String getDirectCode() {
                return directCode;
            }

            public String getDirectName() {
                return directName;
            }

            public String getCopartnerCode() {
                return copartnerCode;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getRemark() {
                return remark;
            }

            public String getSnCode() {
                return snCode;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public String getAuditUserId() {
                return auditUserId;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getCreditCardRate() {
                return creditCardRate;
            }

            public double getDebitCardRate() {
                return debitCardRate;
            }

            public double getDebitCreditCardRate() {
                return debitCreditCardRate;
            }

            public String getMachineType() {
                return machineType;
            }

            public String getLoanSeparation() {
                return loanSeparation;
            }

            /**
             * The setters only assign. They do no validation, so code that builds a row by hand
             * can store null strings or any number.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setExtractionFee(double extractionFee) {
                this.extractionFee = extractionFee;
            }

            public void setAgentCost(double agentCost) {
                this.agentCost = agentCost;
            }

            public void setDebitCardCapping(double debitCardCapping) {
                this.debitCardCapping = debitCardCapping;
            }

            public void setDirectCode(String directCode) {
                this.directCode = directCode;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setApplyStatus(String applyStatus) {
                this.applyStatus = applyStatus;
            }

            public void setAuditUserId(String auditUserId) {
                this.auditUserId = auditUserId;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreditCardRate(double creditCardRate) {
                this.creditCardRate = creditCardRate;
            }

            public void setDebitCardRate(double debitCardRate) {
                this.debitCardRate = debitCardRate;
            }

            public void setDebitCreditCardRate(double debitCreditCardRate) {
                this.debitCreditCardRate = debitCreditCardRate;
            }

            public void setMachineType(String machineType) {
                this.machineType = machineType;
            }

            public void setLoanSeparation(String loanSeparation) {
                this.loanSeparation = loanSeparation;
            }
        }
    }
}
