/*
 * Maps a paged JSON list of device rows that combine a serial code, a template name and an integer
 * type with seven further values held as Object. Gson binds every field by its annotated key; each
 * Object field takes its Java type from the JSON value it receives, so the same getter can return
 * String, Double, a map, a List or null from one reply to the next. The accessors only read and
 * write fields, and none of them converts or validates a value.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnbundDTO {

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

    public static class DataDTO {

        @SerializedName("total")
        private int total;
        /**
         * Null if "rows" is missing, empty for an empty array, and returned by reference from
         * getRows.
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

        public static class RowsDTO {

            @SerializedName("snCode")
            private String snCode;
            @SerializedName("activationTime")
            private Object activationTime;
            /**
             * This row carries the template only as a String, with no template-id key, so code
             * that reads proceedsTemplateId from the other row types cannot do so here.
             */
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            /**
             * The only integer field in the row; an absent or null "type" reads as 0.
             */
            @SerializedName("type")
            private int type;
            /**
             * From here on every field is Object: a JSON number such as 1 arrives as Double 1.0,
             * so a check like equals(1) with an Integer argument is false; compare through
             * Number.intValue() or after converting the value to text.
             */
            @SerializedName("activityEndTime")
            private Object activityEndTime;
            @SerializedName("inventoryStatus")
            private Object inventoryStatus;
            @SerializedName("createTime")
            private Object createTime;
            /**
             * Status-like values are left untyped, so strings and numbers from the reply both pass
             * through without conversion.
             */
            @SerializedName("dueStatus")
            private Object dueStatus;
            @SerializedName("activateStatus")
            private Object activateStatus;
            /**
             * A JSON object here becomes a Gson map and an array becomes a List; there is no typed
             * class for it in this file.
             */
            @SerializedName("subordinate")
            private Object subordinate;

            public String getSnCode() {
                return snCode;
            }

            public Object getActivationTime() {
                return activationTime;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            /**
             * Returns 0 both for a real 0 and for a missing key.
             */
            public int getType() {
                return type;
            }

            public Object getActivityEndTime() {
                return activityEndTime;
            }

            public Object getInventoryStatus() {
                return inventoryStatus;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getDueStatus() {
                return dueStatus;
            }

            public Object getActivateStatus() {
                return activateStatus;
            }

            public Object getSubordinate() {
                return subordinate;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setActivationTime(Object activationTime) {
                this.activationTime = activationTime;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setActivityEndTime(Object activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setInventoryStatus(Object inventoryStatus) {
                this.inventoryStatus = inventoryStatus;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setDueStatus(Object dueStatus) {
                this.dueStatus = dueStatus;
            }

            public void setActivateStatus(Object activateStatus) {
                this.activateStatus = activateStatus;
            }

            /**
             * Stores any object, including null, without a type check.
             */
            public void setSubordinate(Object subordinate) {
                this.subordinate = subordinate;
            }
        }
    }
}
