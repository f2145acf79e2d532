/*
 * Carries the filters and paging values for a template list query: a copartner id, a use-state
 * code, a machine type, a template name, a list of template strings, and a page number and size.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;
import java.util.List;

public class PostAcessoryTemplateList implements Serializable {

    /**
     * 当前登录人ID
     */
    private String copartnerId;
    /**
     * 使用状态
     */
    private Integer isUse;

    /**
     * 分页参数
     */
    private Integer pageNo;
    private Integer pageSize;
    /**
     * 模板列表
     */
    private List<String> templateList;
    /**
     * 模板名称
     */
    private String templateName;
    private Integer machineType;

    public String getCopartnerId() {
        return copartnerId;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public Integer getMachineType() {
        return machineType;
    }

    /**
     * pageNo and pageSize are boxed Integers with no range check. They stay null when unset, and
     * zero or negative values are kept as given.
     */
    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<String> getTemplateList() {
        return templateList;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTemplateList(List<String> templateList) {
        this.templateList = templateList;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

}
