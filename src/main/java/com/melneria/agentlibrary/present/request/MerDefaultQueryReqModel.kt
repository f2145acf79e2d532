/*
 * Request body for merDefaultQuery, holding only a merchant type and a sign.
 */
package com.melneria.agentlibrary.present.request

class MerDefaultQueryReqModel{
    /**
     * 商户类型
     */
    var merchantType: String = ""

    /**
     * 签名
     */
    var sign: String = ""
}
