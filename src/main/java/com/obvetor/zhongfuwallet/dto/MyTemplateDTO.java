/*
 * Gson decodes a response into code and message, a data object with total and a list of RowsDTO,
 * and rows that each carry isFlag, proceedsTemplateDetailId and templateName. Unlike
 * ModifymerchantsDTO and PseudoActivationVO, none of these classes implements Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTemplateDTO {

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
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, or null when the rows key was absent.
         */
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
            /**
             * isFlag is an int, so Gson expects a JSON number here. A JSON boolean or a fractional
             * number makes parsing fail, and an absent key leaves 0.
             */
            @SerializedName("isFlag")
            private int isFlag;
            @SerializedName("proceedsTemplateDetailId")
            private String proceedsTemplateDetailId;
            @SerializedName("templateName")
            private String templateName;

            public int getIsFlag() {
                return isFlag;
            }

            public String getProceedsTemplateDetailId() {
                return proceedsTemplateDetailId;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setIsFlag(int isFlag) {
                this.isFlag = isFlag;
            }

            public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
                this.proceedsTemplateDetailId = proceedsTemplateDetailId;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }
        }
    }
}
