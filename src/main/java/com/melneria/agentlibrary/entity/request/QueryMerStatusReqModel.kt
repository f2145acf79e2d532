/*
 * Holds merchantId, version, notcheck3Flag and sign for a merchant status query, and this class
 * does not check the documented version or flag codes.
 */
package com.melneria.agentlibrary.entity.request

class QueryMerStatusReqModel {

    /**
     * 商户编号
     */
    var merchantId: String = ""
    /**
     * 版本 0：查询单条3e信息；1：查询4or5e冻结状态；2：查询4or5e冻结、3e状态
     */
    var version: String = ""
    /**
     * 校验标识 0：3e；1：4orBHB
     */
    var notcheck3Flag: String = ""
    /**
     * 签名
     */
    var sign: String = ""
}
