/*
 * Parses a response of code, message and a data block whose rows list merchant and terminal
 * records, each with partner, merchant, template, machine-type and sn fields. Gson fills every
 * level by reflection from the @SerializedName keys. The nested classes carry no logic beyond
 * getters and setters, and all three implement Serializable so the parsed graph can go through
 * Java serialization.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BulklistDTO implements Serializable {

    /**
     * Primitive int: an absent or null code leaves 0, and a fractional JSON number causes a
     * JsonSyntaxException.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the key is missing, so check it before reading rows.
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

    public static class DataDTO implements Serializable {

        /**
         * Null when the key is missing and empty for an empty array. total comes from its own key
         * and is not tied to this list's size.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

        /**
         * Returns the list itself, not a copy, so callers that sort or filter it in place change
         * the DTO.
         */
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
         * Uses the same ten JSON keys as BulklisttionDto, which adds isCheck and position. No
         * conversion exists between the two classes here, so moving data from one to the other
         * means copying each field.
         */
        public static class RowsDTO implements Serializable{

            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("id")
            private String id;
            /**
             * loanSeparation is a String, so a JSON number or boolean in this key arrives as its
             * text; for example, true becomes "true".
             */
            @SerializedName("loanSeparation")
            private String loanSeparation;
            /**
             * machineType is the only int in the row and reads 0 when the key is absent.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("merId")
            private String merId;
            @SerializedName("merName")
            private String merName;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("snCode")
            private String snCode;

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getLoanSeparation() {
                return loanSeparation;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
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

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLoanSeparation(String loanSeparation) {
                this.loanSeparation = loanSeparation;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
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
        }
    }
}
