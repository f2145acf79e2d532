/*
 * Request body for getAgentName, which looks up a customer manager by id.
 */
package com.melneria.agentlibrary.present.request

class AgentNameReqModel {
    var account: String = ""
    /**
     *客户经理id
     */
    var customerManager: String = ""

    /**
     * 签名
     */
    var sign: String = ""
}
