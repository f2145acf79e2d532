/*
 * Holds the account, merchantId and sign strings for a merchant detail request.
 */
package com.melneria.agentlibrary.entity.request

class MerDetailReqModel {
    /**  手机号*/
    var account: String = ""
    /** 商户注册流水号*/
    var merchantId: String = ""
    /** 签名*/
    var sign: String = ""
}
