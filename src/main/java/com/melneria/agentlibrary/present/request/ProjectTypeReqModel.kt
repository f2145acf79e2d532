package com.melneria.agentlibrary.present.request

/**
 * @类描述 机器类型和详细地址请求
 */
class ProjectTypeReqModel {

    var account :String = ""//用户账号
    var machineType :String = ""//机器类型
    var mergrade :String = ""//商户等级
    /**
     * Every field defaults to an empty string, so unset fields are sent as empty rather than null.
     */
    var sign :String = ""//签名

}
