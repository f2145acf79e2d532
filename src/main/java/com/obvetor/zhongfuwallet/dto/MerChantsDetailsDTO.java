/*
 * Carries one response envelope: a numeric code, a message and a single DataDTO describing one
 * merchant and its terminal, all as plain mutable fields. Nothing here validates or converts
 * values, and each getter returns what was last set, or the Java default if nothing was. There are
 * no mapping annotations, so any mapper that binds by field or property name depends on these
 * names exactly as written.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape;
 * adding or renaming fields changes it, and stored instances of the old shape then fail to
 * deserialize.
 */
public class MerChantsDetailsDTO implements Serializable {
    /**
     * Integer rather than int, so an unset code stays null, and a caller that unboxes it, as in
     * code == 0, throws NullPointerException.
     */
    private Integer code;
    private DataDTO data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it declares
     * Serializable itself, which serializing the outer object needs when data is non-null.
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String merName;
        private String merId;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0;
         * the Integer fields below can be null instead.
         */
        private int loanSeparation;
        private String remark;
        private String snCode;
        private String terminalNo;
        private String cardNo;
        private String copartnerCode;
        private String copartnerId;
        private String copartnerName;
        private String directCode;
        private String directName;
        /**
         * Kept as the raw String; no date parsing or format check happens here.
         */
        private String createTime;
        /**
         * Integer alongside the Object machineTypeStr; the two are set independently, and nothing
         * keeps them consistent.
         */
        private Integer machineType;
        /**
         * This field and the other Object-typed fields hold whatever value was set, of any type;
         * callers must check the runtime type or use toString, and must handle null.
         */
        private Object machineTypeStr;
        private Object isStandard;
        private Integer auditStatus;
        private Object auditStatusStr;
        private Object merFullName;
        private Object merMobile;
        /**
         * Both amounts are double, so decimal sums carry binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004. Round or format before display or comparison.
         */
        private double monthTransAmount;
        private double totalTransAmount;
        private Integer merchantInfoMark;

        public String getId() {
            return id;
        }

        public String getMerName() {
            return merName;
        }

        public String getMerId() {
            return merId;
        }

        public int getLoanSeparation() {
            return loanSeparation;
        }

        public String getRemark() {
            return remark;
        }

        public String getSnCode() {
            return snCode;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCopartnerCode() {
            return copartnerCode;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        public String getCopartnerName() {
            return copartnerName;
        }

        public String getDirectCode() {
            return directCode;
        }

        public String getDirectName() {
            return directName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getMachineType() {
            return machineType;
        }

        public Object getMachineTypeStr() {
            return machineTypeStr;
        }

        public Object getIsStandard() {
            return isStandard;
        }

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public Object getAuditStatusStr() {
            return auditStatusStr;
        }

        public Object getMerFullName() {
            return merFullName;
        }

        public Object getMerMobile() {
            return merMobile;
        }

        public double getMonthTransAmount() {
            return monthTransAmount;
        }

        public double getTotalTransAmount() {
            return totalTransAmount;
        }

        public Integer getMerchantInfoMark() {
            return merchantInfoMark;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setMerId(String merId) {
            this.merId = merId;
        }

        public void setLoanSeparation(int loanSeparation) {
            this.loanSeparation = loanSeparation;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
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

        public void setDirectCode(String directCode) {
            this.directCode = directCode;
        }

        public void setDirectName(String directName) {
            this.directName = directName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }

        public void setMachineTypeStr(Object machineTypeStr) {
            this.machineTypeStr = machineTypeStr;
        }

        public void setIsStandard(Object isStandard) {
            this.isStandard = isStandard;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setAuditStatusStr(Object auditStatusStr) {
            this.auditStatusStr = auditStatusStr;
        }

        public void setMerFullName(Object merFullName) {
            this.merFullName = merFullName;
        }

        public void setMerMobile(Object merMobile) {
            this.merMobile = merMobile;
        }

        public void setMonthTransAmount(double monthTransAmount) {
            this.monthTransAmount = monthTransAmount;
        }

        public void setTotalTransAmount(double totalTransAmount) {
            this.totalTransAmount = totalTransAmount;
        }

        public void setMerchantInfoMark(Integer merchantInfoMark) {
            this.merchantInfoMark = merchantInfoMark;
        }
    }
}
