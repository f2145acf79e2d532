/*
 * Gson target for a reply whose data is a list of template entries, each an id and a display name,
 * both strings.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the agent's proceeds templates: each template's id and name.
 */
public class ReveDTO {

    @SerializedName("code")
    private int code;
    /**
     * List order is the reply's order; null when data is absent, empty for an empty array.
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
         * These keys differ from ReveOwnerDTO, which uses "id" and "templateName", so the two
         * element types are not interchangeable.
         */
        @SerializedName("proceedsTemplateId")
        private String proceedsTemplateId;
        /**
         * The key is "proceedsTemplateIdName" exactly; a missing one leaves null.
         */
        @SerializedName("proceedsTemplateIdName")
        private String proceedsTemplateIdName;

        public String getProceedsTemplateId() {
            return proceedsTemplateId;
        }

        public String getProceedsTemplateIdName() {
            return proceedsTemplateIdName;
        }

        public void setProceedsTemplateId(String proceedsTemplateId) {
            this.proceedsTemplateId = proceedsTemplateId;
        }

        public void setProceedsTemplateIdName(String proceedsTemplateIdName) {
            this.proceedsTemplateIdName = proceedsTemplateIdName;
        }
    }
}
