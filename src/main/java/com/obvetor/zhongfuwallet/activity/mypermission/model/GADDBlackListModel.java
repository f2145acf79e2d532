/*
 * Holds a code, a message and a data object that carries a total count and a list of rows. Each
 * row holds an id, a recommend code, a real name, an account, a head icon and a certify status.
 * Every level implements Serializable, so the whole tree can be written by Java serialization as
 * long as the List implementation stored in rows is serializable too. The classes only store and
 * return references, and they copy, validate or default nothing.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

public class GADDBlackListModel implements Serializable {

    private DataDTO data;
    /**
     * Boxed, so it stays null when never set. Comparing it with == against an int literal unboxes
     * it and throws NullPointerException in that state.
     */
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

    /**
     * Static nested, so it can be created without an outer instance. getRows returns the stored
     * list itself, so changes made through it show in this object. total is set apart from rows,
     * so nothing keeps it equal to the list size.
     */
    public static class DataDTO implements Serializable{

        private Integer total;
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

        public static class RowsDTO implements Serializable {

            private String id;
            private String recommendCode;
            private String realName;
            private String account;
            private String headIcon;
            private Integer certifyStatus;

            public String getAccount() {
                return account;
            }

            public Integer getCertifyStatus() {
                return certifyStatus;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getId() {
                return id;
            }

            public String getRealName() {
                return realName;
            }

            public String getRecommendCode() {
                return recommendCode;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setCertifyStatus(Integer certifyStatus) {
                this.certifyStatus = certifyStatus;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRecommendCode(String recommendCode) {
                this.recommendCode = recommendCode;
            }
        }
    }
}
