/*
 * Holds the strings for a merchant phone verification code request, including the freeze reason
 * and amount.
 */
package com.melneria.agentlibrary.entity.request

class PhoneCodeReqModel {
    /** 请求类型 为解除保证金、商户状态解冻保留*/
    var requestType: String = ""
    /**
     * 手机号
     */
    var phoneNum: String = ""
    /**
     * 验证码
     */
    var code: String = ""
    /**
     * 商户编号
     */
    var merchantId: String = ""
    /**
     * 冻结理由
     */
    var frozenMessage: String = ""
    /**
     * 签名
     */
    var sign: String = ""
    /**
     * frozenMoney has no documented format and stays empty unless it is set.
     */
    var frozenMoney: String = ""
}
