/*
 * Holds one agent record as plain fields: an id, real name, account, certification state code,
 * comma-joined tag string, platform level, referral code, enabled flag, superior's name, and a
 * start and end time kept as text. Values are stored and returned unchanged; no parsing,
 * defaulting or validation happens here.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostAcessory implements Serializable {

    private String id;
    private String realName;

    private String account;
    /**
     * 认证状态 0：未认证 1：个人 2：对公
     */
    private Integer certifyStatus;
    /**
     * 代理标签 aaa,bbb,ccc
     */
    private String copartnerTag;
    private String endTime;
    /**
     * 平台等级
     */
    private Integer platformLevel;
    /**
     * 推荐码
     */
    private String recommendCode;
    private String startTime;
    /**
     * 是否启用 默认1 1启用 0禁用
     */
    private Integer status;
    /**
     * 上级别名或者姓名
     */
    private String superiorName;

    public String getAccount() {
        return account;
    }

    /**
     * certifyStatus is a boxed Integer and null until set. Null is distinct from 0, the
     * not-certified code, so compare with equals rather than unboxing blindly.
     */
    public Integer getCertifyStatus() {
        return certifyStatus;
    }

    /**
     * The tags stay one string, so a caller wanting single tags must split on the comma: splitting
     * "aaa,bbb,ccc" gives three parts.
     */
    public String getCopartnerTag() {
        return copartnerTag;
    }

    /**
     * startTime and endTime are plain Strings. Their format is whatever the caller put in, and no
     * check keeps startTime before endTime.
     */
    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public Integer getPlatformLevel() {
        return platformLevel;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns null until setStatus is called, since the field has no initializer.
     */
    public Integer getStatus() {
        return status;
    }

    public String getSuperiorName() {
        return superiorName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCertifyStatus(Integer certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setCopartnerTag(String copartnerTag) {
        this.copartnerTag = copartnerTag;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatformLevel(Integer platformLevel) {
        this.platformLevel = platformLevel;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuperiorName(String superiorName) {
        this.superiorName = superiorName;
    }
}
