/*
 * Holds one entry's display data as plain mutable fields: ids, a recommend code, a number, a time,
 * images, a name and a certification status, plus two boolean flags. Every field is read and
 * written only through its getter and setter, and no method checks, converts or copies what it is
 * given.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

public class BlackMangerModel {
    private String id;
    private String recommendcode;
    private String number;
    private String time;
    private String img;
    private String name;
    private String copartnerId;
    private String headIcon;
    /**
     * A primitive int, so it reads 0 until set and 0 cannot be told apart from a missing value.
     * Passing a boxed Integer to setCertificationStatus unboxes it and throws NullPointerException
     * when that Integer is null.
     */
    private int certificationStatus;
    /**
     * Both flags start false on a new instance. They change only through setCheck and setRemove;
     * no other setter touches or resets them.
     */
    private boolean isCheck;
    private boolean isRemove;

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getRecommendcode() {
        return recommendcode;
    }

    public String getTime() {
        return time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRecommendcode(String recommendcode) {
        this.recommendcode = recommendcode;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
