/*
 * Gson maps each field to the JSON key in its @SerializedName when the object is serialized as a
 * request body.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the partner list page: the partner's id (recommend code), a name to match,
 * and the page wanted.
 */
public class TheflowDto {

    @SerializedName("id")
    private String id;
    /**
     * With Gson's default settings a null realName is left out of the JSON rather than sent as
     * null.
     */
    @SerializedName("realName")
    private String realName;
    /**
     * Ints, so pageNum and pageSize go out as 0 unless set; they are not checked here.
     */
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
