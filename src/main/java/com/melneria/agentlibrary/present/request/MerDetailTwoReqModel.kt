package com.melneria.agentlibrary.present.request

/**
 * @类描述 商户补件信息封装类第2步
 */
class MerDetailTwoReqModel {

    var account :String = ""//用户账号
    var merchantName :String = ""//商户全称
    /**
     * Every field defaults to an empty string, so unset fields are sent as empty rather than null.
     */
    var sign :String = ""//签名

}
