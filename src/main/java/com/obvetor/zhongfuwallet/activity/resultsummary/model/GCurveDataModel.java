/*
 * Holds a result of code, message and a list of rows, each pairing a String num with an Integer
 * percentage and a subsectionDate string.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;
import java.util.List;

public class GCurveDataModel implements Serializable {

    private Integer code;
    private String message;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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

    /**
     * The row is serializable, so the whole list in data can be serialized with its outer model.
     */
    public static class DataBean implements Serializable{

        /**
         * num is held as text rather than a number, so any arithmetic on it needs the caller to
         * parse it first.
         */
        private String num;
        /**
         * This is boxed, so an unset percentage reads null rather than 0.
         */
        private Integer percentage;
        private String subsectionDate;

        public String getNum() {
            return num;
        }

        public Integer getPercentage() {
            return percentage;
        }

        public String getSubsectionDate() {
            return subsectionDate;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPercentage(Integer percentage) {
            this.percentage = percentage;
        }

        public void setSubsectionDate(String subsectionDate) {
            this.subsectionDate = subsectionDate;
        }
    }
}
