/*
 * Gson target for one page of a list reply: the result code and message, and a data object with
 * this page's rows and the total count across all pages. Each row carries a template id and a
 * template name, and every field name has to match its JSON key.
 */
package com.obvetor.zhongfuwallet.activity.temp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one page of the templates a machine may change to: each template's id and name, and
 * the total count.
 */
public class GToolsReplaceDTO implements Serializable {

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

    public static class DataDTO implements Serializable {

        /**
         * The count across all pages, not the size of rows; it reads as 0 when the reply leaves it
         * out.
         */
        private int total;
        /**
         * Holds only this page's rows; it is null if the reply has no rows key.
         */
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

        public static class RowsDTO implements Serializable {

            private String id;
            private String templateName;

            public String getId() {
                return id;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }
        }
    }
}
