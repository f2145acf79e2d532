/*
 * Mutable holder that takes a real name, a recommend code and an owerid together in its
 * constructor, lets each be replaced later through its setter, and checks none of the values.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

public class AccessoryModel {
    private String realName;//真实姓名
    private String recommendCode;//推荐码
    /**
     * Not validated and may be null if the caller passes null to the constructor or the setter.
     */
    private String owerid;


    public AccessoryModel(String realName, String recommendCode, String owerid) {
        this.realName = realName;
        this.recommendCode = recommendCode;
        this.owerid = owerid;
    }

    public String getOwerid() {
        return owerid;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setOwerid(String owerid) {
        this.owerid = owerid;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
