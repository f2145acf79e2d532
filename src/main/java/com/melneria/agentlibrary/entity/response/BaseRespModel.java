/*
 * Holds the returnCode and returnMsg of a network reply and reports success when the code is "00".
 */
package com.melneria.agentlibrary.entity.response;

import android.text.TextUtils;

/**
 * 网络请求基类类.
 */
public class BaseRespModel {
    private String returnMsg="";
    private String returnCode="";

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    /**
     * Both fields start empty, so isOk stays false until a returnCode of "00" is filled in.
     */
    public boolean isOk() {
        return TextUtils.equals("00", returnCode);
    }

    @Override
    public String toString() {
        return "BaseRespModel{" +
                "returnMsg='" + returnMsg + '\'' +
                ", returnCode='" + returnCode + '\'' +
                '}';
    }
}
