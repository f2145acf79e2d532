/*
 * Bean that the rate permission reply is read into. Unlike GMyPermissionModel, data is a plain
 * list with no total or paging fields.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the rate permissions: each one's name and description.
 */
public class GRatePermission implements Serializable {

    private Integer code;
    /**
     * A bare list of entries rather than a paged object, so there is no count to compare against
     * when loading more.
     */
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

    /**
     * Holds only a name and a description; unlike GMyPermissionModel rows, it carries no id or
     * switchStatus.
     */
    public static class DataDTO implements Serializable {

        private String permissionName;
        private String permissionDescribe;

        public String getPermissionName() {
            return permissionName;
        }

        public String getPermissionDescribe() {
            return permissionDescribe;
        }

        public void setPermissionName(String permissionName) {
            this.permissionName = permissionName;
        }

        public void setPermissionDescribe(String permissionDescribe) {
            this.permissionDescribe = permissionDescribe;
        }
    }
}
