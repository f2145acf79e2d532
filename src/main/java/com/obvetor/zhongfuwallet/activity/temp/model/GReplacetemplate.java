/*
 * Holds a server reply parsed by Gson: a result code, a message and a list of entries, each with a
 * template id, its name and a machine type number. Gson fills the private fields by name, so each
 * field name has to match the reply's JSON key. The setters allow building a reply in code.
 */
package com.obvetor.zhongfuwallet.activity.temp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the templates whose machines may change template: the template id, its name and the
 * machine type it is for.
 */
public class GReplacetemplate implements Serializable {

    /**
     * Boxed, so a reply without a code leaves it null, which is not the same as 0.
     */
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

    public static class DataDTO implements Serializable {

        private String proceedsTemplateId;
        private String proceedsTemplateIdName;
        /**
         * Primitive, so a reply that leaves it out reads as 0.
         */
        private int machineType;

        public String getProceedsTemplateId() {
            return proceedsTemplateId;
        }

        public String getProceedsTemplateIdName() {
            return proceedsTemplateIdName;
        }

        public int getMachineType() {
            return machineType;
        }

        public void setProceedsTemplateId(String proceedsTemplateId) {
            this.proceedsTemplateId = proceedsTemplateId;
        }

        public void setProceedsTemplateIdName(String proceedsTemplateIdName) {
            this.proceedsTemplateIdName = proceedsTemplateIdName;
        }

        public void setMachineType(int machineType) {
            this.machineType = machineType;
        }
    }
}
