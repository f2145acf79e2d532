/*
 * Holds a code, a message and a data field that, unlike the paged models beside it, is a plain
 * List of DataDTO entries with no total count. Each entry keeps a copartner id and name, a mobile,
 * a recommend code, a real name, a certify status, a head icon, a rule id and creator and creation
 * time strings. All state lives in private fields behind getters and setters. Both levels
 * implement Serializable, so the list and its entries serialize together.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

public class GADDJuniorPartnerModel implements Serializable {

    private Integer code;
    private String message;
    /**
     * getData hands back this same list reference, so a caller that sorts or removes entries
     * changes what this object holds. It is null until setData runs.
     */
    private List<DataDTO> data;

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

    public static class DataDTO implements Serializable{

        private String copartnerId;
        private String copartnerName;
        private String mobile;
        private String recommendCode;
        private String realName;
        /**
         * Boxed here, while GJuniorPartnerModel.RowsDTO and JuniorListModel use a primitive int
         * under the same name. Copying the value across therefore needs a null check before
         * unboxing.
         */
        private Integer certifyStatus;
        private String headIcon;
        private String ruleId;
        private String createBy;
        private String createTime;

        public Integer getCertifyStatus() {
            return certifyStatus;
        }

        public String getCopartnerId() {
            return copartnerId;
        }

        public String getCopartnerName() {
            return copartnerName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealName() {
            return realName;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setCertifyStatus(Integer certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public void setCopartnerId(String copartnerId) {
            this.copartnerId = copartnerId;
        }

        public void setCopartnerName(String copartnerName) {
            this.copartnerName = copartnerName;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }
    }
}
