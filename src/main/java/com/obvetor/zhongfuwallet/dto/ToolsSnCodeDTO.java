/*
 * Gson target for a reply whose data is a list of start and end serial codes, with both classes
 * Serializable so the objects can be written with Java serialization.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the chosen machines grouped into serial number ranges; the ranges travel in an Intent
 * and are posted back as "ranges", so they are Serializable.
 */
public class ToolsSnCodeDTO implements Serializable {

    @SerializedName("code")
    private int code;
    /**
     * Gson fills a List field with an ArrayList, which is itself Serializable; a null list
     * serializes as null.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so serializing an element does not pull in an outer object; neither class
     * declares serialVersionUID, so the runtime derives one from the class shape.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("startSnCode")
        private String startSnCode;
        @SerializedName("endSnCode")
        private String endSnCode;

        public String getStartSnCode() {
            return startSnCode;
        }

        public String getEndSnCode() {
            return endSnCode;
        }

        public void setStartSnCode(String startSnCode) {
            this.startSnCode = startSnCode;
        }

        public void setEndSnCode(String endSnCode) {
            this.endSnCode = endSnCode;
        }
    }
}
