/*
 * Holds a three-level response: an envelope with a code, a message and a DataBean, whose rows list
 * holds RowsBean entries. Every level implements Serializable, so the whole tree can be written
 * out as long as the stored list is itself serializable. Fields start as null and change only
 * through the setters. No method checks or converts a value.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

public class GAcessoryTemplateList implements Serializable {

    private Integer code;
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable{

        /**
         * total is kept apart from rows, and nothing here ties it to rows.size(). A total of 10
         * with 3 rows is accepted as given.
         */
        private Integer total;
        private List<RowsBean> rows;

        /**
         * Returns the stored list reference itself, so changes made through it show in this bean.
         * It is null until setRows is called.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RowsBean implements Serializable{

            /**
             * All four Integer fields can be null, 0 or any other number, since no setter limits
             * the range. Unboxing a null one into int throws NullPointerException.
             */
            private Integer isDirectCopartner;
            private Integer isFlag;
            private Integer isUse;
            private Integer machineType;
            private String proceedsTemplateDetailId;
            private String templateName;

            public Integer getIsDirectCopartner() {
                return isDirectCopartner;
            }

            public Integer getIsFlag() {
                return isFlag;
            }

            public Integer getIsUse() {
                return isUse;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public String getProceedsTemplateDetailId() {
                return proceedsTemplateDetailId;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setIsDirectCopartner(Integer isDirectCopartner) {
                this.isDirectCopartner = isDirectCopartner;
            }

            public void setIsFlag(Integer isFlag) {
                this.isFlag = isFlag;
            }

            public void setIsUse(Integer isUse) {
                this.isUse = isUse;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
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
