/*
 * Holds a response made of an Integer code, a message string and a nested DataBean carrying the
 * fields of one version record. The outer class and DataBean both implement Serializable, so the
 * whole object tree can be written with Java serialization. There is no logic: each getter returns
 * its field as stored and each setter overwrites it.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing members makes previously serialized copies unreadable.
 */
public class GVersonDTO implements Serializable {

    /**
     * Boxed, so it is null when never set, and unboxing a null code to int in a caller throws
     * NullPointerException.
     */
    private Integer code;
    private DataBean data;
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

    /**
     * Static, so it holds no reference to an enclosing object, and Serializable, which it must
     * stay or serializing a GVersonDTO with data set fails.
     */
    public static class DataBean implements Serializable{

        private String id;
        private Object os;
        private String path;
        private Integer updateType;
        private String versionDescription;
        private String versionName;
        private Integer versionNo;

        public String getId() {
            return id;
        }

        public Object getOs() {
            return os;
        }

        public String getPath() {
            return path;
        }

        public Integer getUpdateType() {
            return updateType;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public String getVersionName() {
            return versionName;
        }

        public Integer getVersionNo() {
            return versionNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUpdateType(Integer updateType) {
            this.updateType = updateType;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setVersionNo(Integer versionNo) {
            this.versionNo = versionNo;
        }
    }
}
