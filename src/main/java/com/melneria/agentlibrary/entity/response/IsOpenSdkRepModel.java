/*
 * Reply telling whether a merchant exists and its SDK status: returnCode and returnMsg give the
 * call result, and data carries three flags. isOk checks only returnCode; the flags must be read
 * from data one by one.
 */
package com.melneria.agentlibrary.entity.response;

import android.text.TextUtils;

/**
 * 是否开通sdk返回的model
 */
public class IsOpenSdkRepModel {

    /**
     * data : {"exist":"商户号是否存在，0-不存在，1-存在","subAgentAccountStatus":"子商户用户开通状态：0-成功，1-失败","useSDK":"使用SDK商户判断标识，0-非sdk商户，1-sdk商户"}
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
     * A null returnCode gives false rather than an exception.
     */
    public boolean isOk() {
        return TextUtils.equals("00", returnCode);
    }

    /**
     * The flags are kept as strings, per the sample: exist is "1" when the merchant number exists,
     * subAgentAccountStatus is "0" on success, and useSDK is "1" for an SDK merchant. The 0/1
     * sense of subAgentAccountStatus runs opposite to the other two.
     */
    public static class DataBean {
        /**
         * exist : 商户号是否存在，0-不存在，1-存在
         * subAgentAccountStatus : 子商户用户开通状态：0-成功，1-失败
         * useSDK : 使用SDK商户判断标识，0-非sdk商户，1-sdk商户
         */

        private String exist;
        private String subAgentAccountStatus;
        private String useSDK;

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public String getSubAgentAccountStatus() {
            return subAgentAccountStatus;
        }

        public void setSubAgentAccountStatus(String subAgentAccountStatus) {
            this.subAgentAccountStatus = subAgentAccountStatus;
        }

        public String getUseSDK() {
            return useSDK;
        }

        public void setUseSDK(String useSDK) {
            this.useSDK = useSDK;
        }
    }
}
