package com.melneria.agentlibrary.present.request

/**
 * @类描述 实名信息验证
 */
class SimNameReqModel {

    var account :String = ""//用户账号
    var cardId :String = ""//身份证号码
    /**
     * Every field defaults to an empty string, so unset fields are sent as empty rather than null.
     */
    var sign :String = ""//签名

}
