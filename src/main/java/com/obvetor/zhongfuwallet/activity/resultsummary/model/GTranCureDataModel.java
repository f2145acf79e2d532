/*
 * Holds a result whose data object has an Integer proportion and a list of ListBean rows. Each row
 * pairs a String num, an Integer percentage and a subsectionDate, the same fields as a
 * GCurveDataModel row. Rows are reached through getData().getList(), which needs both levels to be
 * non-null.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

import java.io.Serializable;
import java.util.List;

public class GTranCureDataModel implements Serializable {

    private Integer code;
    /**
     * This is a single object, not a list, and it is null until it is set.
     */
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

    public static class DataBean implements Serializable {

        /**
         * proportion belongs to the data object as a whole, not to any one row in list.
         */
        private Integer proportion;
        /**
         * This is null until it is set. Its rows are GTranCureDataModel.DataBean.ListBean
         * instances.
         */
        private List<ListBean> list;



        public Integer getProportion() {
            return proportion;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setProportion(Integer proportion) {
            this.proportion = proportion;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        /**
         * The class is static and nested inside DataBean, so it is built without an enclosing
         * instance. It is Serializable so it can travel inside list.
         */
        public static class ListBean implements Serializable {

            /**
             * num is text, so callers parse it before doing any arithmetic.
             */
            private String num;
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
}
