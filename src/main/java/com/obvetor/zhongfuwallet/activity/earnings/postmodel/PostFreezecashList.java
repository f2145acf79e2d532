/*
 * Holds the same five values as PostFreezecash (serial code, credit start and end time strings,
 * page number and size) in a separate Serializable bean with plain getters and setters.
 */
package com.obvetor.zhongfuwallet.activity.earnings.postmodel;

import java.io.Serializable;

public class PostFreezecashList implements Serializable {

    public String getCreditEndTime() {
        return creditEndTime;
    }

    public void setCreditEndTime(String creditEndTime) {
        this.creditEndTime = creditEndTime;
    }

    public String getCreditStartTime() {
        return creditStartTime;
    }

    public void setCreditStartTime(String creditStartTime) {
        this.creditStartTime = creditStartTime;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    private String creditEndTime;
    private String creditStartTime;
    /**
     * These boxed Integer paging fields are null when unset, and unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String snCode;

}
