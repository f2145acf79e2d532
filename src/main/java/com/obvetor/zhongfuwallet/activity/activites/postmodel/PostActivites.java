/*
 * Serializable holder of a page number, a page size and two string filters, receiveMan and snCode,
 * exposed through plain getters and setters. The Integer fields stay null until set, so a caller
 * that unboxes them must set them first.
 */
package com.obvetor.zhongfuwallet.activity.activites.postmodel;

import java.io.Serializable;

public class PostActivites implements Serializable {
    private Integer pageNum;
    private Integer pageSize;
    private String receiveMan;
    private String snCode;

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getReceiveMan() {
        return receiveMan;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setReceiveMan(String receiveMan) {
        this.receiveMan = receiveMan;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
