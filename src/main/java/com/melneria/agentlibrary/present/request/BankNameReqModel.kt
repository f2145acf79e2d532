/*
 * Request body for requestBanks, which filters banks for an agent account by province, city and
 * bank name.
 */
package com.melneria.agentlibrary.present.request

class BankNameReqModel{
    /**
     * 代理商账号
     */
    var account: String = ""
    /**
     * 省名称
     */
    var provinceName: String = ""
    /**
     * 市名称
     */
    var cityName: String = ""
    /**
     * 银行名称
     */
    var bankName: String = ""
    /**
     * 签名
     */
    var sign: String = ""
}
