package com.melneria.agentlibrary.present.request

/**
 * @类描述 查询多样性商码信息
 */
class QueryPosTypeReqModel {

    var portability :String = ""//网络类型
    var secondsToAccount :String = ""//结算到账日
    /**
     * Every field defaults to an empty string, so unset fields are sent as empty rather than null.
     */
    var sign :String = ""//签名

}
