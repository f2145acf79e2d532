package com.melneria.agentlibrary.present.request

/**
 * @类描述 商户申请奖励页面 请求
 */
class MerSellectInfoReqModel {

    var account :String = ""//用户账号
    var idcardNo :String = ""//身份证号
    /**
     * Every field defaults to an empty string, so unset fields are sent as empty rather than null.
     */
    var sign :String = ""//签名

}
