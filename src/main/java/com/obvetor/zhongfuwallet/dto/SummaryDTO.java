/*
 * Holds a single-record response: an envelope with code, message and data, and a DataBean of two
 * Integer counts and one Double amount, all with plain accessors. Boxed types keep absent values
 * as null rather than 0, and the fields bind by their own names because none carries
 * @SerializedName.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class SummaryDTO implements Serializable {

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

    @SuppressWarnings("ALL")
    public static class DataBean implements Serializable {
        /**
         * Like toMonthSnCodeNum, a nullable Integer, so a missing count reads null and unboxing it
         * throws NullPointerException.
         */
        private Integer toMonthMerNum;
        private Integer toMonthSnCodeNum;
        /**
         * A nullable Double. Unboxing null throws NullPointerException, and as a binary double a
         * sent 0.1 is held only approximately.
         */
        private Double toMonthTransAmount;

        public Integer getToMonthMerNum() {
            return toMonthMerNum;
        }

        public Integer getToMonthSnCodeNum() {
            return toMonthSnCodeNum;
        }

        public Double getToMonthTransAmount() {
            return toMonthTransAmount;
        }

        public void setToMonthMerNum(Integer toMonthMerNum) {
            this.toMonthMerNum = toMonthMerNum;
        }

        public void setToMonthSnCodeNum(Integer toMonthSnCodeNum) {
            this.toMonthSnCodeNum = toMonthSnCodeNum;
        }

        public void setToMonthTransAmount(Double toMonthTransAmount) {
            this.toMonthTransAmount = toMonthTransAmount;
        }
    }
}
