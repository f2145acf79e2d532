/*
 * Holds a response envelope with a code, a message and a list of DataDTO rows, each with a level,
 * a Double cost and an Integer sort value. Every accessor reads or writes one field directly.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope of rate rows. Like the other models, the nested DataDTO is Serializable,
 * so a non-empty data list can be serialized along with the envelope.
 */
public class GRateListModel implements Serializable {

    private Integer code;
    private String message;
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {

        private String level;
        /**
         * Double, so a missing cost reads back as null rather than 0.0.
         */
        private Double rateCost;
        /**
         * sort is only stored. Nothing here orders the data list by it, so rows stay in the order
         * the list was set.
         */
        private Integer sort;

        public String getLevel() {
            return level;
        }

        public Double getRateCost() {
            return rateCost;
        }

        public Integer getSort() {
            return sort;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setRateCost(Double rateCost) {
            this.rateCost = rateCost;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }
    }
}
