/*
 * Request body for getMerRate, with account, machine type and a caller-supplied sign.
 */
package com.melneria.agentlibrary.present.request

class AddMerRateReqModel {
    var account: String = ""
    /**
     * 机具类型
     */
    var machineType: String = ""

    /**
     * 签名
     */
    var sign: String = ""
}
