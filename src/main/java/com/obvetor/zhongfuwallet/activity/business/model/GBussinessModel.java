/*
 * Maps a paged response: a numeric code and a message around a data object whose rows list holds
 * one RowsDTO per record and whose total is a separate count. All three classes implement
 * Serializable, so a whole response or a single row can travel through an Intent or Bundle as a
 * serializable extra. Every field is filled only through setters, and no class checks, converts or
 * derives any value.
 */
package com.obvetor.zhongfuwallet.activity.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three classes declares a serialVersionUID, so Java derives one from each class's
 * shape. Adding, removing or retyping a field changes it, and data serialized under the old shape
 * then fails to deserialize with InvalidClassException.
 */
public class GBussinessModel implements Serializable {

    /**
     * Boxed Integer, so it is null when the response omits it. Comparing it with == against an int
     * literal unboxes it and throws NullPointerException on null.
     */
    private Integer code;
    /**
     * Null when absent, so callers must check it before calling getRows or getTotal.
     */
    private DataDTO data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO implements Serializable {

        /**
         * Holds the records of one page. It may be null or empty, and its size is not tied to
         * total.
         */
        private List<RowsDTO> rows;
        /**
         * Set independently of rows, so the two need not agree. For example, total may read 45
         * while rows holds a page of 10; nothing here reconciles them.
         */
        private Integer total;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Several coded values sit next to a display string: isExpire with isExpireName,
         * releaseRules with releaseRulesName, isSms with isSmsName, and the type and template ids
         * with their names. Each setter changes one side only, so updating a code leaves its
         * paired name unchanged.
         */
        public static class RowsDTO implements Serializable {

            private String batchId;
            private String businessContent;
            private String creatorId;
            private String creatorName;
            /**
             * Kept as a plain string with no parsing or format check, so any ordering or
             * comparison on it is textual unless the caller parses it first.
             */
            private String createTime;
            private String templateContent;
            /**
             * id, isExpire, releaseRules, isSms and machineType are boxed Integer. Each is null
             * when missing, and assigning one to an int unboxes it and throws
             * NullPointerException.
             */
            private Integer id;
            private Integer isExpire;
            private String isExpireName;
            private String snCode;
            private String merName;
            private Integer releaseRules;
            private String releaseRulesName;
            private String businessTemplateId;
            private String businessTypeId;
            private String businessTypeName;
            private String businessTemplateName;

            private String isSmsName;
            private Integer isSms;
            private String merId;
            private Integer machineType;
            private String copartnerId;
            private String detailId;

            private String copartnerInfo;
            /**
             * A plain string that nothing here parses or relates to isExpire. The two are stored
             * separately and can disagree.
             */
            private String expirationTime;
            public String getCopartnerInfo() {
                return copartnerInfo;
            }

            public void setCopartnerInfo(String copartnerInfo) {
                this.copartnerInfo = copartnerInfo;
            }

            public String getExpirationTime() {
                return expirationTime;
            }

            public void setExpirationTime(String expirationTime) {
                this.expirationTime = expirationTime;
            }

            public String getBusinessTypeName() {
                return businessTypeName;
            }

            public String getIsSmsName() {
                return isSmsName;
            }

            public void setIsSmsName(String isSmsName) {
                this.isSmsName = isSmsName;
            }

            public void setBusinessTypeName(String businessTypeName) {
                this.businessTypeName = businessTypeName;
            }

            public String getBusinessTemplateName() {
                return businessTemplateName;
            }

            public void setBusinessTemplateName(String businessTemplateName) {
                this.businessTemplateName = businessTemplateName;
            }

            public String getReleaseRulesName() {
                return releaseRulesName;
            }

            public void setReleaseRulesName(String releaseRulesName) {
                this.releaseRulesName = releaseRulesName;
            }


            public Integer getIsExpire() {
                return isExpire;
            }

            public void setIsExpire(Integer isExpire) {
                this.isExpire = isExpire;
            }

            public String getIsExpireName() {
                return isExpireName;
            }

            public void setIsExpireName(String isExpireName) {
                this.isExpireName = isExpireName;
            }

            public String getBatchId() {
                return batchId;
            }

            public void setBatchId(String batchId) {
                this.batchId = batchId;
            }

            public String getBusinessContent() {
                return businessContent;
            }

            public void setBusinessContent(String businessContent) {
                this.businessContent = businessContent;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTemplateContent() {
                return templateContent;
            }

            public void setTemplateContent(String templateContent) {
                this.templateContent = templateContent;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public String getMerName() {
                return merName;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public Integer getReleaseRules() {
                return releaseRules;
            }

            public void setReleaseRules(Integer releaseRules) {
                this.releaseRules = releaseRules;
            }

            public String getBusinessTemplateId() {
                return businessTemplateId;
            }

            public void setBusinessTemplateId(String businessTemplateId) {
                this.businessTemplateId = businessTemplateId;
            }

            public String getBusinessTypeId() {
                return businessTypeId;
            }

            public void setBusinessTypeId(String businessTypeId) {
                this.businessTypeId = businessTypeId;
            }

            public Integer getIsSms() {
                return isSms;
            }

            public void setIsSms(Integer isSms) {
                this.isSms = isSms;
            }

            public String getMerId() {
                return merId;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }
        }
    }
}
