/*
 * Reply listing image records: returnCode and returnMsg for the result, and a list of DataBean
 * items, each holding fileId, imageType and url as strings. Callers compare returnCode themselves.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/**
 * 图片信息返回的model
 */

public class ImageInfoModel {

    /**
     * data : [{"fileId":"1544423936336","imageType":"1"}]
     * returnCode : 00
     * returnMsg : 交易成功
     */

    private String returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Each item keeps fileId and imageType as strings, so numeric-looking values such as the
     * sample fileId are never parsed here; url is stored alongside with nothing tying it to the
     * other two.
     */
    public static class DataBean {
        /**
         * fileId : 1544423936336
         * imageType : 1
         */

        private String fileId;
        private String imageType;
        private String url;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
