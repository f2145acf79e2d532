/*
 * Holds the parsed reply of the business type list. It carries a status code, a message and a list
 * of DataDTO entries, each pairing a type id with its display name. All members are plain getters
 * and setters, and the class is Serializable so it can be put into an Intent or Bundle.
 */
package com.obvetor.zhongfuwallet.activity.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the business type list: each type's id and the name the picker shows.
 */
public class GBusinessTypeModel implements Serializable {

    private Integer code;
    private List<DataDTO> data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One entry per business type; the id is a String like the name, and both stay null until a
     * setter fills them.
     */
    public static class DataDTO implements Serializable {

        private String businessTypeId;
        private String businessTypeName;

        public String getBusinessTypeId() {
            return businessTypeId;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public void setBusinessTypeId(String businessTypeId) {
            this.businessTypeId = businessTypeId;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }
    }
}
