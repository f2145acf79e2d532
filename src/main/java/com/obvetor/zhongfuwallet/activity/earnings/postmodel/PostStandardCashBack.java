/*
 * Request body for the standard cash-back total and list queries. StandardCashBackPresenter turns
 * one instance into JSON with fastjson and posts it to either endpoint. Besides paging, it carries
 * a serial code, a template id and two integer status filters.
 */
package com.obvetor.zhongfuwallet.activity.earnings.postmodel;

import java.io.Serializable;

public class PostStandardCashBack implements Serializable {

    public Integer getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(Integer creditStatus) {
        this.creditStatus = creditStatus;
    }

    public Object getMachineType() {
        return machineType;
    }

    public void setMachineType(Object machineType) {
        this.machineType = machineType;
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

    public String getProceedsTemplateId() {
        return proceedsTemplateId;
    }

    public void setProceedsTemplateId(String proceedsTemplateId) {
        this.proceedsTemplateId = proceedsTemplateId;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public Integer getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(Integer stageStatus) {
        this.stageStatus = stageStatus;
    }

    /**
     * Boxed Integers stay null until set, and fastjson leaves null fields out of the JSON by
     * default, so unset filters are simply absent from the request body.
     */
    private Integer creditStatus;
    /**
     * Typed as Object, so fastjson writes whatever runtime value is stored here.
     */
    private Object machineType;
    private Integer pageNum;
    private Integer pageSize;
    private String proceedsTemplateId;
    private String snCode;
    private Integer stageStatus;
}
