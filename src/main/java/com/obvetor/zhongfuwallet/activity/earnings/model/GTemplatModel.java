/*
 * Holds an outer object with a code, a message and a list of DataBean records, rather than the
 * single nested object used by the other models in this package. Each DataBean has a string id and
 * name, an Integer machineType and four fields typed as Object. Accessors store and return values
 * unchanged, and every class implements Serializable.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GTemplatModel implements Serializable {

    private Integer code;
    private String message;
    /**
     * A list, not a single object; it is null until setData runs, and getData returns the stored
     * list itself.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String templateName;
        /**
         * Typed as Object, like the three fields below, so any value can be stored and callers
         * must check the runtime type before casting. Serializing a DataBean throws
         * NotSerializableException if one of these fields holds an object that is not
         * serializable.
         */
        private Object reachPayAmount;
        private Object reachStandardCensusRuleId;
        private Object activationPayAmount;
        private Object activationTemplateId;
        /**
         * Boxed Integer, null when unset, so check it before unboxing or comparing with an int.
         */
        private Integer machineType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public Object getReachPayAmount() {
            return reachPayAmount;
        }

        public void setReachPayAmount(Object reachPayAmount) {
            this.reachPayAmount = reachPayAmount;
        }

        public Object getReachStandardCensusRuleId() {
            return reachStandardCensusRuleId;
        }

        public void setReachStandardCensusRuleId(Object reachStandardCensusRuleId) {
            this.reachStandardCensusRuleId = reachStandardCensusRuleId;
        }

        public Object getActivationPayAmount() {
            return activationPayAmount;
        }

        public void setActivationPayAmount(Object activationPayAmount) {
            this.activationPayAmount = activationPayAmount;
        }

        public Object getActivationTemplateId() {
            return activationTemplateId;
        }

        public void setActivationTemplateId(Object activationTemplateId) {
            this.activationTemplateId = activationTemplateId;
        }

        public Integer getMachineType() {
            return machineType;
        }

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }
    }
}
