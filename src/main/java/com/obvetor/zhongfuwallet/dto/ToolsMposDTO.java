/*
 * Maps a JSON reply that lists device rows, each with a serial code, an activation time, a
 * template id and name, and an owner. Gson fills the envelope, the DataDTO paging block and one
 * RowsDTO per rows element by the annotated key names, and the accessors only read and write those
 * fields.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolsMposDTO {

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
         * Null if the reply omits "rows"; an empty array yields an empty list. The getter hands
         * back this same list, not a copy.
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
            /**
             * Typed Object, so a JSON string arrives as String and a JSON number as Double, and a
             * null or absent value stays null.
             */
            @SerializedName("activationTime")
            private Object activationTime;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            /**
             * Declared String here, so Gson will throw JsonSyntaxException if a reply puts a JSON
             * object in this position; TransferDTO reads the same key as Object.
             */
            @SerializedName("owner")
            private String owner;

            public String getSnCode() {
                return snCode;
            }

            public Object getActivationTime() {
                return activationTime;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            public String getOwner() {
                return owner;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setActivationTime(Object activationTime) {
                this.activationTime = activationTime;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }
        }
    }
}
