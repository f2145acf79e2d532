/*
 * Holds a code, a message and a paged data object made of a total count and a list of RowsDTO
 * entries. Each row carries the same ten fields as GADDJuniorPartnerModel.DataDTO: copartner id
 * and name, mobile, recommend code, real name, certify status, head icon, rule id, creator and
 * creation time. Here, though, certifyStatus is a primitive int. Every level implements
 * Serializable, and the accessors only store and return the values passed to them.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

public class GJuniorPartnerModel implements Serializable {

    private DataDTO data;
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO implements Serializable{

        private Integer total;
        /**
         * getRows returns the stored list without copying, so edits made through it reach this
         * object. It is null when setRows was never called.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Its fields line up with JuniorListModel with two differences: this class has realName,
         * which JuniorListModel lacks, and JuniorListModel adds the isCheck and isRemove flags.
         * Mapping between the two must supply or drop those fields.
         */
        public static class RowsDTO implements Serializable{

            private String copartnerId;
            private String copartnerName;
            private String mobile;
            private String recommendCode;
            private String realName;
            /**
             * A primitive int, so it is 0 when never set and 0 cannot be told apart from a missing
             * value. Calling setCertifyStatus with a null Integer throws NullPointerException
             * while unboxing.
             */
            private int certifyStatus;
            private String headIcon;
            private String ruleId;
            private String createBy;
            private String createTime;

            public int getCertifyStatus() {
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

            public void setCertifyStatus(int certifyStatus) {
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
}
