/*
 * Reply for a first merchant add: returnCode and returnMsg give the overall result, and data holds
 * a bizCode and bizMsg pair. isOk only checks returnCode, so data has to be read separately.
 */
package com.melneria.agentlibrary.entity.response;

import android.text.TextUtils;

/**
 * 初次添加商户失败返回的model
 */
public class FirstAddMerRepModel {

    /**
     * data : {"bizCode":"xxx","bizMsg":"xxx"}
     * returnCode : 00
     * returnMsg : 交易成功
     */

    private DataBean data;
    private String returnCode;
    private String returnMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * True only when returnCode is exactly "00"; a null or any other code gives false.
     */
    public boolean isOk() {
        return TextUtils.equals("00", returnCode);
    }

    /**
     * Nested pair of business code and message; getData returns null until setData is called.
     */
    public static class DataBean {
        /**
         * bizCode : xxx
         * bizMsg : xxx
         */

        private String bizCode;
        private String bizMsg;

        public String getBizCode() {
            return bizCode;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public String getBizMsg() {
            return bizMsg;
        }

        public void setBizMsg(String bizMsg) {
            this.bizMsg = bizMsg;
        }
    }
}
