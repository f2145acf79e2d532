/*
 * Bean tree that the permission list reply is read into. The outer level holds code and message,
 * DataDTO holds total and one page of rows, and RowsDTO holds each permission. The boxed fields
 * are null when the reply leaves them out.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the permission list: one page of the agent's permission switches and the total count.
 * switchStatus 0 means the permission is on.
 */
public class GMyPermissionModel implements Serializable {

    private Integer code;
    private DataDTO data;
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

    public static class DataDTO implements Serializable {

        /**
         * Overall count of permissions, which can be larger than rows.size() because rows holds
         * only one page.
         */
        private Integer total;
        private List<RowsDTO> rows;

        public Integer getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO implements Serializable {

            private String id;
            /**
             * Primitive int, so a row without switchStatus reads as 0, which is the "on" value.
             */
            private int switchStatus;
            private String permissionName;
            private String permissionDescribe;

            public String getId() {
                return id;
            }

            public int getSwitchStatus() {
                return switchStatus;
            }

            public String getPermissionName() {
                return permissionName;
            }

            public String getPermissionDescribe() {
                return permissionDescribe;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSwitchStatus(int switchStatus) {
                this.switchStatus = switchStatus;
            }

            public void setPermissionName(String permissionName) {
                this.permissionName = permissionName;
            }

            public void setPermissionDescribe(String permissionDescribe) {
                this.permissionDescribe = permissionDescribe;
            }
        }
    }
}
