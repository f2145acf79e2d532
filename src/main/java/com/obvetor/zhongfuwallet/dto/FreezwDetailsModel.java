/*
 * Holds the parsed form of a reply whose "data" is a single freeze record rather than a page, with
 * code and message beside it. With no annotations, a name-based reader such as Gson binds each key
 * to the field of the same name, and both levels implement Serializable.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;

public class FreezwDetailsModel implements Serializable {

    /**
     * Integer, so an absent code is null and unboxing it throws NullPointerException.
     */
    private Integer code;
    private String message;
    /**
     * Null when the reply has no "data"; callers must check before reading the record.
     */
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A single record; no serialVersionUID is declared here or on the outer class, so a field
     * change stops older serialized copies from reading back.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String serialNo;
        /**
         * freezingSources pairs with freezingSourcesTxt and freezingSourcesId, and frozenState
         * with frozenStateTxt; each is set on its own and nothing here checks that they agree.
         */
        private Integer freezingSources;
        private String freezingSourcesTxt;
        private String freezingSourcesId;
        /**
         * preFrozenAmount and transAmount are primitive doubles, so an absent amount reads as 0.0
         * while the Integer fields read as null.
         */
        private double preFrozenAmount;
        private Integer frozenState;
        private String frozenStateTxt;
        private String remarks;
        private String createTime;
        private double transAmount;

        public String getId() {
            return id;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public Integer getFreezingSources() {
            return freezingSources;
        }

        public String getFreezingSourcesTxt() {
            return freezingSourcesTxt;
        }

        public String getFreezingSourcesId() {
            return freezingSourcesId;
        }

        public double getPreFrozenAmount() {
            return preFrozenAmount;
        }

        public Integer getFrozenState() {
            return frozenState;
        }

        public String getFrozenStateTxt() {
            return frozenStateTxt;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getTransAmount() {
            return transAmount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setFreezingSources(Integer freezingSources) {
            this.freezingSources = freezingSources;
        }

        public void setFreezingSourcesTxt(String freezingSourcesTxt) {
            this.freezingSourcesTxt = freezingSourcesTxt;
        }

        public void setFreezingSourcesId(String freezingSourcesId) {
            this.freezingSourcesId = freezingSourcesId;
        }

        public void setPreFrozenAmount(double preFrozenAmount) {
            this.preFrozenAmount = preFrozenAmount;
        }

        public void setFrozenState(Integer frozenState) {
            this.frozenState = frozenState;
        }

        public void setFrozenStateTxt(String frozenStateTxt) {
            this.frozenStateTxt = frozenStateTxt;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTransAmount(double transAmount) {
            this.transAmount = transAmount;
        }
    }
}
