/*
 * Gson target for a reply whose data is a list of model entries, each an id and a model name
 * string.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the machine models: each model's id and name.
 */
public class ToolsDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null when data is absent; empty when the array is empty.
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

    public static class DataDTO {

        /**
         * A String, so compare ids with equals; a missing key leaves null.
         */
        @SerializedName("id")
        private String id;
        /**
         * Mapped from the JSON key "snModel"; a missing one leaves null.
         */
        @SerializedName("snModel")
        private String snModel;

        public String getId() {
            return id;
        }

        public String getSnModel() {
            return snModel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSnModel(String snModel) {
            this.snModel = snModel;
        }
    }
}
