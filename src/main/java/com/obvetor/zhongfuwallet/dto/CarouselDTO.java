/*
 * Gson target for a reply whose data is a list of slides, each holding only an image URL string.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the home banner: the picture of each slide.
 */
public class CarouselDTO {

    @SerializedName("code")
    private int code;
    /**
     * One element per slide in reply order; null when data is absent, empty when the array is
     * empty.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {

        /**
         * Taken as sent; no URL is checked or built here, and a missing key leaves null.
         */
        @SerializedName("imgUrl")
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
