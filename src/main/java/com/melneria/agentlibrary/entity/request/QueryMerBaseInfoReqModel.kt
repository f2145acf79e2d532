/*
 * Holds the account, merchantId and sign strings for a merchant base info query.
 */
package com.melneria.agentlibrary.entity.request

class QueryMerBaseInfoReqModel {
    /**
     * 手机号
     */
    var account: String = ""

    /**
     * 商户编号
     */
    var merchantId: String = ""

    /**
     * 签名
     */
    var sign: String = ""
}
