/*
 * Gson target for a reply whose data is a list of the separate NoticeDTO class, one item per
 * announcement.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the day's announcements, each shown as a page of the notice dialog.
 */
public class GNoticeDTO {

    /**
     * Boxed, so code is null when absent; comparing it with an int unboxes it and would throw on
     * null.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private List<NoticeDTO> data;
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<NoticeDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<NoticeDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
