/*
 * Holds a code, a message and a DataBean that carries a total count and a list of RowsBean
 * entries. Each row has creator, creation and update strings, ids, a copartner code and name, an
 * account, a certify status, a head icon, an authority id and an isDel marker. The three classes
 * nest statically and each implements Serializable, so serializing the outer object also writes
 * the bean and every row in the list. Getters and setters store and return references as given,
 * with no checks.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

public class GBlackMangerModel  implements Serializable {

    private DataBean data;
    /**
     * code and the row fields certifyStatus and isDel are all boxed Integers. Each reads null
     * until set and throws NullPointerException if unboxed to int in that state.
     */
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean  implements Serializable{

        private Integer total;
        /**
         * Holds whatever list setRows received, null included. total is a separate field and is
         * never derived from this list.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * These classes declare no serialVersionUID, so Java serialization computes one from the
         * class shape. Adding, removing or retyping a field therefore makes earlier serialized
         * copies fail to read back.
         */
        public static class RowsBean  implements Serializable{

            private String createBy;
            private String createTime;
            private String updateTime;
            private String id;
            private String copartnerId;
            private String copartnerCode;
            private String account;
            private Integer certifyStatus;
            private String headIcon;
            private String authorityId;
            /**
             * Kept as an Integer alongside the other fields rather than as a boolean, so what its
             * values mean is left to the caller.
             */
            private Integer isDel;
            private String copartnerName;

            public String getAccount() {
                return account;
            }

            public String getAuthorityId() {
                return authorityId;
            }

            public Integer getCertifyStatus() {
                return certifyStatus;
            }

            public String getCopartnerCode() {
                return copartnerCode;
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

            public String getId() {
                return id;
            }

            public Integer getIsDel() {
                return isDel;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setAuthorityId(String authorityId) {
                this.authorityId = authorityId;
            }

            public void setCertifyStatus(Integer certifyStatus) {
                this.certifyStatus = certifyStatus;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setIsDel(Integer isDel) {
                this.isDel = isDel;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
