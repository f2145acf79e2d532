package com.melneria.agentlibrary.present.request

/**
 * @类描述 查询商户信息总量
 */
class QueryMerTotalReqModel {

    var account :String = ""//用户账号
    /**
     * Every field defaults to an empty string, so unset fields are sent as empty rather than null.
     */
    var sign :String = ""//签名

}
