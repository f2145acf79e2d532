/*
 * Holds a serial code, credit start and end times as strings, and a page number and size for a
 * paged query, in a plain Serializable bean whose setters store values unchecked.
 */
package com.obvetor.zhongfuwallet.activity.earnings.postmodel;

import java.io.Serializable;

public class PostFreezecash implements Serializable {
    private String snCode;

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
     * The boxed Integer paging fields stay null until set, so a caller that unboxes them into int
     * must set them first or handle null.
     */
    private Integer pageNum;
    private Integer pageSize;
}
