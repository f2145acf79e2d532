/*
 * Gson element type for each announcement in GNoticeDTO's list: two strings read as sent.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One announcement: its title and text.
 */
public class NoticeDTO {

    @SerializedName("title")
    private String title;
    /**
     * The JSON key is "msg"; a missing one leaves null.
     */
    @SerializedName("msg")
    private String msg;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
