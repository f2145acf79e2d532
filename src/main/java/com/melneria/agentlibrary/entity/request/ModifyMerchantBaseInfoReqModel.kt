/*
 * Holds the string fields sent to modify a merchant's base information. account and merchantId
 * identify the merchant, and the other fields carry names, addresses, licence, identity card,
 * category code, settlement and card details. Every field is a mutable String that defaults to
 * empty. Nothing here checks the documented codes, such as merchantGrade 0 or 1.
 */
package com.melneria.agentlibrary.entity.request

/**
 * legalRepresentName and legalPerson are separate fields with the same documented meaning, so
 * setting one does not fill the other.
 */
class ModifyMerchantBaseInfoReqModel {
    /**
     * 手机号
     */
    var account: String = ""

    /**
     * 商户注册流水号
     */
    var merchantId: String = ""

    /**
     * 商户名称
     */
    var merchantName: String = ""

    /** 商户注册地址*/
    var merchantAddress: String = ""
    /** 法人姓名*/
    var legalRepresentName: String = ""
    /** 法人身份证号*/
    var legalRepresentIdcardNo: String = ""
    /** 法人预留银行卡号*/
    var bankAccount: String = ""
    /** 法人预留手机号*/
    var bankReservePhoneNumber: String = ""
    /**
     * 签名
     */
    var sign: String = ""
    /**
     * 商户等级  0 小微 1普通
     */
    var merchantGrade: String = ""
    /**
     * 商户经营地址详细地址
     */
    var merchantDetailAddress: String = ""
    /**
     * 营业执照编号
     */
    var bizLicenseNo: String = ""
    /**
     * 商户类型：0标准类（默认），1明确类（行业类型为必填）
     */
    var settleAccountType: String = ""
    /**
     * 法人姓名
     */
    var legalPerson: String = ""
    /**
     * 法人身份证号
     */
    var legalPersonIdCard    : String = ""
    /**
     * 法人证件类型
     */
    var legalPersonCardType   : String = ""
    /**
     * 法人身份证生效日期
     */
    var idcardEffectiveDate   : String = ""
    /**
     * 法人身份证失效日期
     */
    var idcardExpiryDate      : String = ""
    /**
     * 商户类别码
     */
    var mcc                   : String = ""
    /**
     * 职业
     */
    var occupation            : String = ""
    /**
     * 结算周期
     */
    var settlePeriod          : String = ""
    /**
     * 信用卡号
     */
    var creditCardNo       : String = ""
    /**
     * 证件号码
     */
    var certificateId      : String = ""
}
