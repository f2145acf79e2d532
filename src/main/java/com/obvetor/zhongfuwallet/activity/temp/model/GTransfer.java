/*
 * Mirrors a paged response whose rows pair a device snCode with a proceeds template. Every field
 * is tied to a JSON key through Gson's @SerializedName. Each annotation repeats the field's own
 * name, so a Java field can be renamed without changing the key it reads. Unlike the boxed fields
 * in GTempRecord, code and total are primitive ints here, so a missing key leaves them at 0 rather
 * than null.
 */
package com.obvetor.zhongfuwallet.activity.temp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GTransfer{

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

    public static class DataDTO {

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

        public static class RowsDTO {

            /**
             * Typed as Object, so Gson fills it with whatever JSON type arrives: null, a String, a
             * Double for a number, or a map for an object. Check the runtime type before casting.
             */
            @SerializedName("activationTime")
            private Object activationTime;
            @SerializedName("owner")
            private Object owner;
            /**
             * The template name and template id are separate strings, and no link between them is
             * enforced.
             */
            @SerializedName("proceedsTemplate")
            private String proceedsTemplate;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("snCode")
            private String snCode;

            public Object getActivationTime() {
                return activationTime;
            }

            public Object getOwner() {
                return owner;
            }

            public String getProceedsTemplate() {
                return proceedsTemplate;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setActivationTime(Object activationTime) {
                this.activationTime = activationTime;
            }

            public void setOwner(Object owner) {
                this.owner = owner;
            }

            public void setProceedsTemplate(String proceedsTemplate) {
                this.proceedsTemplate = proceedsTemplate;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }
        }
    }
}
