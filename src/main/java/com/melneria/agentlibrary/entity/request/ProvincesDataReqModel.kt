/*
 * Same shape as MerTypeDataReqModel: version and sign strings, empty by default.
 */
package com.melneria.agentlibrary.entity.request

class ProvincesDataReqModel {
    /**
     * 当前版本
     */
    var version: String = ""

    /**
     * 签名
     */
    var sign: String = ""
}
