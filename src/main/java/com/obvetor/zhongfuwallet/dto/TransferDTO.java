/*
 * Maps a paged JSON list of device rows with a serial code, an activation time, a template id and
 * name, and an owner, bound by Gson through the annotated keys. Both activationTime and owner are
 * typed Object, so their runtime types follow whatever the JSON holds, and the accessors only read
 * and write fields.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferDTO {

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
         * Null when the key is absent; total is stored separately and is not kept in step with
         * this list.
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
             * A JSON string yields String, a number yields Double and null stays null, so check
             * the type before casting.
             */
            @SerializedName("activationTime")
            private Object activationTime;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            /**
             * Typed Object, unlike the String owner in ToolsMposDTO, so a JSON object here parses
             * as a map instead of failing; callers must check its runtime type.
             */
            @SerializedName("owner")
            private Object owner;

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

            public Object getOwner() {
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

            /**
             * Stores any object without checks; re-serializing this row writes whatever shape that
             * object has.
             */
            public void setOwner(Object owner) {
                this.owner = owner;
            }
        }
    }
}
