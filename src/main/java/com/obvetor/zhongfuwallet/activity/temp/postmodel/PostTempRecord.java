/*
 * Collects the filter and paging values for a template record query: apply and audit time windows,
 * audit status, partner name, a device code or code range, machine type, old and new template ids,
 * serial number and page settings. Every field is a String or a boxed Integer, so each stays null
 * until its setter is called, which lets a caller fill in only the filters it needs. Nothing ties
 * paired fields together, so a start value later than its end value, or a page size of zero,
 * passes through unchanged.
 */
package com.obvetor.zhongfuwallet.activity.temp.postmodel;

public class PostTempRecord {

    /**
     * The start and end of each time window are independent strings, and their format is whatever
     * the caller supplies.
     */
    private String  applyEndTime;
    private String  applyStartTime;
    private String  auditEndTime;
    private String  auditStartTime;
    private Integer auditStatus;
    private String  copartnerName;
    private String  diRealName;
    /**
     * endSnCode and startSnCode bound a device code range alongside snCode for a single code, and
     * nothing here stops all three from being set at once.
     */
    private String  endSnCode;
    private Integer machineType;
    private String  newTemplateId;
    private String  oldTemplateId;
    /**
     * Boxed, so an unset page number or page size reads as null rather than 0.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String  serialNo;
    private String  snCode;
    private String startSnCode;

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getAuditEndTime() {
        return auditEndTime;
    }

    public String getAuditStartTime() {
        return auditStartTime;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public String getCopartnerName() {
        return copartnerName;
    }

    public String getDiRealName() {
        return diRealName;
    }

    public String getEndSnCode() {
        return endSnCode;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public String getNewTemplateId() {
        return newTemplateId;
    }

    public String getOldTemplateId() {
        return oldTemplateId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getStartSnCode() {
        return startSnCode;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public void setAuditEndTime(String auditEndTime) {
        this.auditEndTime = auditEndTime;
    }

    public void setAuditStartTime(String auditStartTime) {
        this.auditStartTime = auditStartTime;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCopartnerName(String copartnerName) {
        this.copartnerName = copartnerName;
    }

    public void setDiRealName(String diRealName) {
        this.diRealName = diRealName;
    }

    public void setEndSnCode(String endSnCode) {
        this.endSnCode = endSnCode;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setNewTemplateId(String newTemplateId) {
        this.newTemplateId = newTemplateId;
    }

    public void setOldTemplateId(String oldTemplateId) {
        this.oldTemplateId = oldTemplateId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setStartSnCode(String startSnCode) {
        this.startSnCode = startSnCode;
    }
}
