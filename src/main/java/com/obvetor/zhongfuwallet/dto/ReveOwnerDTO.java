/*
 * Gson target for a reply whose data is a list of template entries keyed by "id" and
 * "templateName".
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the templates of the agent's own machines: each template's id and name.
 */
public class ReveOwnerDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null when data is absent; an empty array yields an empty list.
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
         * Kept as a String and null when the key is missing.
         */
        @SerializedName("id")
        private String id;
        /**
         * Same shape as ReveDTO's element but with different keys, so a reply in the other layout
         * leaves both fields null.
         */
        @SerializedName("templateName")
        private String templateName;

        public String getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }
    }
}
