/*
 * Holds a response envelope whose data is a list of DataBean entries, each with two String fields
 * and a Double rate. The nested class is Serializable like the envelope. Every field stays null
 * until its setter runs.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

public class GGrantsModel implements Serializable {

    private Integer code;
    private String message;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list reference stored by setData, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String allowanceGradeId;
        private String allowanceLevel;
        /**
         * Double, not double, so a missing rate reads back as null. Unboxing it in arithmetic
         * throws NullPointerException.
         */
        private Double allowanceRate;

        public String getAllowanceGradeId() {
            return allowanceGradeId;
        }

        public String getAllowanceLevel() {
            return allowanceLevel;
        }

        public Double getAllowanceRate() {
            return allowanceRate;
        }

        public void setAllowanceGradeId(String allowanceGradeId) {
            this.allowanceGradeId = allowanceGradeId;
        }

        public void setAllowanceLevel(String allowanceLevel) {
            this.allowanceLevel = allowanceLevel;
        }

        public void setAllowanceRate(Double allowanceRate) {
            this.allowanceRate = allowanceRate;
        }
    }
}
