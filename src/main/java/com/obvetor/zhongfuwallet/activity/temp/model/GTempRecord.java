/*
 * Holds a paged response of template change records. A status code and a message wrap a DataDTO,
 * whose rows list has one RowsDTO per record and whose total is a separate count. Every level is
 * Serializable and has only getters and setters, so a whole response or a single row can be
 * written with Java serialization, provided the List placed in rows is itself serializable. All
 * numeric fields are boxed Integers, so an absent value stays null, and unboxing it into an int
 * throws NullPointerException.
 */
package com.obvetor.zhongfuwallet.activity.temp.model;

import java.io.Serializable;
import java.util.List;

public class GTempRecord implements Serializable {

    /**
     * Response status. It is null when no code was set, so check it for null or compare it with
     * equals before treating it as a number.
     */
    private Integer code;
    /**
     * Body of the response. It may be null, so check it before reaching into rows or total.
     */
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
     * Page body. total is stored on its own and is never computed from rows, so it need not equal
     * rows.size().
     */
    public static class DataDTO implements Serializable {

        private List<RowsDTO> rows;
        private Integer total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One record. Every time field is kept as a raw String and nothing here parses or checks
         * it, so formatting and comparing dates is left to the code that reads the row.
         */
        public static class RowsDTO implements Serializable {

            private String applyTime;
            private String auditName;
            /**
             * Boxed like the other numeric fields, so a missing status reads as null rather than
             * 0.
             */
            private Integer auditStatus;
            private String auditTime;
            /**
             * Partner and direct values arrive as separate code, id and name strings, and nothing
             * in this class keeps them consistent with each other.
             */
            private String copartnerCode;
            private String copartnerId;
            private String copartnerName;
            private String directCode;
            private String directName;
            private Integer id;
            private Integer machineType;
            /**
             * The old and new template id and name pairs are independent fields, so setting an id
             * leaves its matching name unchanged.
             */
            private String newTemplateId;
            private String newTemplateName;
            private String oldTemplateId;
            private String oldTemplateName;
            private String remark;
            private String serialNo;
            private String snCode;

            public String getApplyTime() {
                return applyTime;
            }

            public String getAuditName() {
                return auditName;
            }

            public Integer getAuditStatus() {
                return auditStatus;
            }

            public String getAuditTime() {
                return auditTime;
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

            public Integer getId() {
                return id;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public String getNewTemplateId() {
                return newTemplateId;
            }

            public String getNewTemplateName() {
                return newTemplateName;
            }

            public String getOldTemplateId() {
                return oldTemplateId;
            }

            public String getOldTemplateName() {
                return oldTemplateName;
            }

            public String getRemark() {
                return remark;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public void setAuditName(String auditName) {
                this.auditName = auditName;
            }

            public void setAuditStatus(Integer auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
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

            public void setId(Integer id) {
                this.id = id;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setNewTemplateId(String newTemplateId) {
                this.newTemplateId = newTemplateId;
            }

            public void setNewTemplateName(String newTemplateName) {
                this.newTemplateName = newTemplateName;
            }

            public void setOldTemplateId(String oldTemplateId) {
                this.oldTemplateId = oldTemplateId;
            }

            public void setOldTemplateName(String oldTemplateName) {
                this.oldTemplateName = oldTemplateName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }
        }
    }
}
