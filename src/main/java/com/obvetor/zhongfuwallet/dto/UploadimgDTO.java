/*
 * Gson target for an upload reply whose nested DataDTO holds four strings; fields missing from a
 * given reply stay null.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of an image upload: its URL and resource id and, for an ID card photo, the name and the
 * number (Base64) read from it.
 */
public class UploadimgDTO {

    @SerializedName("code")
    private int code;
    /**
     * Null when the upload reply carries no data object, so check it before reading the URL or id.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {

        /**
         * Mapped from "imgUrl", the same key CarouselDTO's slides use.
         */
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * Kept as a String separate from imgUrl; neither is derived from the other here.
         */
        @SerializedName("resourceId")
        private String resourceId;
        /**
         * Null for replies that omit it, so callers must not assume it is present.
         */
        @SerializedName("name")
        private String name;
        /**
         * Held exactly as received; this class does no decoding of it.
         */
        @SerializedName("num")
        private String num;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
