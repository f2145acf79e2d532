package com.melneria.agentlibrary.present.request

/**
 * @类描述 商户补件信息封装类第三步
 */
class MerDetailThreeReqModel {

    var account :String = ""//用户账号
    var merchantName :String = ""//商户全称
    var merchantId :String = ""//商户号
    /**
     * Every field defaults to an empty string, so a request built without setting one still sends
     * a value rather than null.
     */
    var sign :String = ""//签名

}
