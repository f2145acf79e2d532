/*
 * Request body for firstAddMer, carrying the merchant's project type, grade, area, contact,
 * business licence and legal representative data, plus the agent account and a sign. Every field
 * is a mutable string defaulting to empty. Dates such as idcardExpiryDate and fees such as
 * withdrawFee are therefore passed as text, and nothing here checks them.
 */
package com.melneria.agentlibrary.present.request

class FirseAddMerReqModel{
    /**
     * 账户
     */
    var account: String = ""
    /**
     * 项目类型
     */
    var projectType: String = ""
    /**
     * 商户类型
     */
    var merchantType: String = ""
    /**
     * 商户等级
     */
    var merchantGrade: String = ""
    /**
     * 商户号/服务商代码 只有项目类型选择渠道时传
     */
    var merchantId: String = ""
    /**
     * 商户名称
     */
    var merchantName: String = ""
    /**
     * 所属地区
     */
    var merchantArea: String = ""
    /**
     * 商户地址
     */
    var merchantAddress: String = ""
    /**
     * 联系人名称
     */
    var contactPerson: String = ""
    /**
     * 联系人电话
     */
    var contactInfo: String = ""
    /**
     * 工商营业执照编号
     */
    var bizLicenseNo: String = ""
    /**
     * 法定代表人
     */
    var legalRepresent: String = ""
    /**
     * 法定代表人证件号码
     */
    var idcardNo: String = ""
    /**
     * 证件到期日/证件长期
     */
    var idcardExpiryDate: String = ""
    /**
     * 零售商周期提现费用 项目类型是二清必传
     */
    var withdrawFee: String = ""
    /**
     * 客户经理ID/代理商ID
     */
    var customerManagerId: String = ""
    /**
     * 来源
     */
    var datasource: String = ""
    /**
     * 签名
     */
    var sign: String = ""
}
