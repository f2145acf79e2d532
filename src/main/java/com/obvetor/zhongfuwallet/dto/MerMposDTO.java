/*
 * Models a paged list response for Gson. An envelope holds code and message, a DataDTO holds a
 * total count and a list of rows, and each RowsDTO is one merchant-terminal record. Every field
 * carries @SerializedName with its own name, so the JSON keys stay fixed even if a Java field is
 * renamed. Gson fills the fields by reflection through the implicit no-argument constructors and
 * leaves defaults for any key the JSON omits.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the derived UID changes with the class shape, and old
 * serialized instances stop deserializing after a field change.
 */
public class MerMposDTO implements Serializable{
    /**
     * Primitive int, so a missing or JSON-null code leaves 0, which cannot be told apart from a
     * real 0.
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

    public static class DataDTO implements Serializable {
        @SerializedName("total")
        private int total;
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

        /**
         * Unlike MerChantsDetailsDTO.DataDTO, this type declares machineType, isStandard,
         * auditStatus and merchantInfoMark as int and merFullName and merMobile as String. The two
         * types therefore cannot be copied field for field without handling null and type
         * differences.
         */
        public static class RowsDTO implements Serializable {
            @SerializedName("id")
            private String id;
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
            @SerializedName("merId")
            private String merId;
            @SerializedName("merName")
            private String merName;
            @SerializedName("merFullName")
            private String merFullName;
            @SerializedName("cardNo")
            private String cardNo;
            @SerializedName("merMobile")
            private String merMobile;
            @SerializedName("snCode")
            private String snCode;
            /**
             * Gson reads a JSON number into this int. A fractional or non-numeric value makes Gson
             * throw JsonSyntaxException for the whole response, while null or a missing key leaves
             * 0.
             */
            @SerializedName("machineType")
            private int machineType;
            /**
             * Declared as Object, so Gson picks the Java type from the JSON: a string gives
             * String, a number gives Double (1 becomes 1.0), an object gives a Map and an array
             * gives a List.
             */
            @SerializedName("machineTypeStr")
            private Object machineTypeStr;
            /**
             * An int here, while the details DTO uses Object, so this key must be numeric for this
             * type to parse.
             */
            @SerializedName("isStandard")
            private int isStandard;
            @SerializedName("terminalNo")
            private String terminalNo;
            @SerializedName("loanSeparation")
            private int loanSeparation;
            @SerializedName("remark")
            private String remark;
            @SerializedName("auditStatus")
            private int auditStatus;
            @SerializedName("auditStatusStr")
            private Object auditStatusStr;
            /**
             * Kept as the raw JSON string; no date parsing happens here.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("merchantInfoMark")
            private int merchantInfoMark;

            public String getId() {
                return id;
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

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getMerFullName() {
                return merFullName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getMerMobile() {
                return merMobile;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getMachineType() {
                return machineType;
            }

            public Object getMachineTypeStr() {
                return machineTypeStr;
            }

            public int getIsStandard() {
                return isStandard;
            }

            public String getTerminalNo() {
                return terminalNo;
            }

            public int getLoanSeparation() {
                return loanSeparation;
            }

            public String getRemark() {
                return remark;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public Object getAuditStatusStr() {
                return auditStatusStr;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getMerchantInfoMark() {
                return merchantInfoMark;
            }

            public void setId(String id) {
                this.id = id;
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

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setMerFullName(String merFullName) {
                this.merFullName = merFullName;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setMerMobile(String merMobile) {
                this.merMobile = merMobile;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMachineTypeStr(Object machineTypeStr) {
                this.machineTypeStr = machineTypeStr;
            }

            public void setIsStandard(int isStandard) {
                this.isStandard = isStandard;
            }

            public void setTerminalNo(String terminalNo) {
                this.terminalNo = terminalNo;
            }

            public void setLoanSeparation(int loanSeparation) {
                this.loanSeparation = loanSeparation;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setAuditStatusStr(Object auditStatusStr) {
                this.auditStatusStr = auditStatusStr;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMerchantInfoMark(int merchantInfoMark) {
                this.merchantInfoMark = merchantInfoMark;
            }
        }
    }
}
