/*
 * Request body shared by isOpenSdk and queryDetails, carrying account, merchant, app package,
 * version and platform fields. Because both calls use it, a field added here is sent by each.
 */
package com.melneria.agentlibrary.present.request

class IsOpenSDKReqModel {
    /**
     * 账户
     */
    var  account: String=""
    /**
     * 来源
     */
    var  source: String=""
    /**
     * 商户名称
     */
    var  merchantName: String=""
    /**
     * 签名
     */
    var  sign: String=""
    /**
     * 版本
     */
    var  version: String=""
    /**
     * 商户号
     */
    var  merchantCode: String=""
    /**
     * 包名
     */
    var  packageName: String=""
    /**
     * 应用名称
     */
    var  appName: String=""
    /**
     * 平台
     */
    var  platform: String=""
    /**
     * 子代理商账号
     */
    var  subAgentAccount:String=""
}
