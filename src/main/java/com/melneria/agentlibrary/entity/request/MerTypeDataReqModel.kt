/*
 * Holds the version and sign strings, both empty until the caller assigns them.
 */
package com.melneria.agentlibrary.entity.request

class MerTypeDataReqModel {
    /**
     * 当前版本
     */
    var version: String = ""

    /**
     * 签名
     */
    var sign: String = ""
}
