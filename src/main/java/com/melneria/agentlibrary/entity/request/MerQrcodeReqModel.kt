/*
 * Mutable string holder for authCode, merchantCode and sign, all empty by default.
 */
package com.melneria.agentlibrary.entity.request

class MerQrcodeReqModel {
    /**
     * 授权码
     */
    var authCode: String = ""

    /**
     * 商户编号
     */
    var merchantCode: String = ""

    /**
     * 签名
     */
    var sign: String = ""
}
