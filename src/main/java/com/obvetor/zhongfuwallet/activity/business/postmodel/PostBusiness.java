/*
 * Holds filter and paging fields for a business query. Each field is a string or boxed Integer
 * that stays null until set, so the caller chooses which filters to fill; there are no defaults,
 * checks or constructor logic.
 */
package com.obvetor.zhongfuwallet.activity.business.postmodel;

public class PostBusiness {

    private String businessTypeId;
    private String copartnerId;
    private String endCreateTime;
    /**
     * Boxed like the paging fields, so an unset expiry filter is null rather than 0.
     */
    private Integer isExpire;
    /**
     * pageNum and pageSize have no default, so an unset page stays null. Nothing here checks that
     * either value is positive.
     */
    private Integer pageNum;
    private Integer pageSize;
    /**
     * The start and end create times are independent strings. Nothing here checks their format or
     * that start precedes end.
     */
    private String startCreateTime;

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public String getEndCreateTime() {
        return endCreateTime;
    }

    public void setEndCreateTime(String endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    public Integer getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(Integer isExpire) {
        this.isExpire = isExpire;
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

    public String getStartCreateTime() {
        return startCreateTime;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }
}
