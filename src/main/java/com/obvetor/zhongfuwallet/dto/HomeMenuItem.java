/*
 * Immutable menu entry built once through its constructor; no setters exist.
 */
package com.obvetor.zhongfuwallet.dto;

/**
 * One entry of the share menu: the tag the click handler checks, its icon and its label.
 */
public class HomeMenuItem {

    private String tag;
    /**
     * An Android resource id for the icon, passed as a plain int; it is not resolved here.
     */
    private int imgRes;
    private String name;

    public HomeMenuItem(String tag, int imgRes, String name) {
        this.tag = tag;
        this.imgRes = imgRes;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }
}
