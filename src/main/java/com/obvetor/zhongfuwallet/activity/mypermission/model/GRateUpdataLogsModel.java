/*
 * Holds a code, a message and a paged data object of a total count plus a list of rows. Each row
 * records a rule name and id, an addedType, a copartner name, a creation time, and before and
 * after values for both rate and fee. A row keeps both sides of each pair as Doubles, and any
 * difference between them is left to whoever reads it. All three classes implement Serializable
 * and only store and return the values they are given.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

public class GRateUpdataLogsModel implements Serializable {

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

            private String ruleName;
            /**
             * Each of the four rate and fee values is a boxed Double that is null until set.
             * Arithmetic such as getAfterRate() - getBeforeRate() unboxes both and throws
             * NullPointerException if either is null. Binary doubles cannot hold a decimal such as
             * 0.1 exactly, so computed sums can drift in the last digits.
             */
            private Double beforeRate;
            private Double afterRate;
            private Double beforeFee;
            private Double afterFee;
            private String ruleId;
            /**
             * A boxed Integer, null when never set. This class defines no mapping from its values.
             */
            private Integer addedType;
            private String copartnerName;
            private String createTime;

            public Integer getAddedType() {
                return addedType;
            }

            public Double getAfterFee() {
                return afterFee;
            }

            public Double getAfterRate() {
                return afterRate;
            }

            public Double getBeforeFee() {
                return beforeFee;
            }

            public Double getBeforeRate() {
                return beforeRate;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRuleId() {
                return ruleId;
            }

            public String getRuleName() {
                return ruleName;
            }

            public void setAddedType(Integer addedType) {
                this.addedType = addedType;
            }

            public void setAfterFee(Double afterFee) {
                this.afterFee = afterFee;
            }

            public void setAfterRate(Double afterRate) {
                this.afterRate = afterRate;
            }

            public void setBeforeFee(Double beforeFee) {
                this.beforeFee = beforeFee;
            }

            public void setBeforeRate(Double beforeRate) {
                this.beforeRate = beforeRate;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }
        }
    }
}
