/*
 * Holds a code, a message and a paged data object made of a total count and a list of rows. Each
 * row is a merId, a merName, a mobile, a creation time, a registration time and a rule id, all
 * kept as strings. It has the same code, message and data layout as GAddWhiteMangerModel but
 * different row fields, and here every level implements Serializable.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

public class GWhiteMangerModel implements Serializable {

    private DataDTO data;
    private Integer code;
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

        private Integer total;
        /**
         * getRows returns this same list reference, and it is null until setRows runs.
         */
        private List<RowsDTO> rows;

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

        public static class RowsDTO implements Serializable {

            private String merId;
            private String merName;
            private String mobile;
            private String createTime;
            /**
             * createTime and registerTime are separate strings with no format enforced here. Any
             * date parsing or ordering between them is up to the caller.
             */
            private String registerTime;
            private String ruleId;

            public String getCreateTime() {
                return createTime;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public String getRuleId() {
                return ruleId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }
        }
    }
}
