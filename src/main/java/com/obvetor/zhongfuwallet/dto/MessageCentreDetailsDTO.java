/*
 * Describes the response for one message's details: an envelope with code and message around a
 * single DataDTO that carries title, body, creation time and popup settings. Values are stored and
 * returned unchanged, with no parsing or checks.
 */
package com.obvetor.zhongfuwallet.dto;

import java.io.Serializable;

public class MessageCentreDetailsDTO implements Serializable {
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

    /**
     * Serializable, so Java serialization of the outer object also covers data.
     */
    public static class DataDTO implements Serializable {
        /**
         * Typed Object, while pop is Integer, and the two are set independently; callers must
         * check popStatus's runtime type and handle null.
         */
        private Object popStatus;
        /**
         * Integer, so it can be null, and unboxing it, as in pop == 1, throws NullPointerException
         * when it is.
         */
        private Integer pop;
        private String popDetail;
        private String createTime;
        private String title;
        private String detail;
        private String id;
        /**
         * Both popup times are Strings; nothing here checks that popCreateTime comes before
         * popEndTime or that either one parses as a date.
         */
        private String popCreateTime;
        private String popEndTime;

        public Object getPopStatus() {
            return popStatus;
        }

        public Integer getPop() {
            return pop;
        }

        public String getPopDetail() {
            return popDetail;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getPopCreateTime() {
            return popCreateTime;
        }

        public String getPopEndTime() {
            return popEndTime;
        }

        public void setPopStatus(Object popStatus) {
            this.popStatus = popStatus;
        }

        public void setPop(Integer pop) {
            this.pop = pop;
        }

        public void setPopDetail(String popDetail) {
            this.popDetail = popDetail;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPopCreateTime(String popCreateTime) {
            this.popCreateTime = popCreateTime;
        }

        public void setPopEndTime(String popEndTime) {
            this.popEndTime = popEndTime;
        }
    }
}
