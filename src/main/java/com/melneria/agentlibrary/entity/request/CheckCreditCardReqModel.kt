/*
 * Holds the string fields for a credit card check request: merchant, legal representative, bank
 * card, licence and certificate details. Every field starts as an empty string, and the class does
 * no validation or computation.
 */
package com.melneria.agentlibrary.entity.request

class CheckCreditCardReqModel {
    /**
     * 操作数
     */
    var operateType: String = ""
    /** 手机号*/
    var account: String = ""
    /** 商户名称*/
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
     * sign stays empty here, because nothing in this class derives it from the other fields.
     */
    var sign: String = ""

    var datasource: String = ""

    var sdkPush: String = ""

    var merchantGrade: String = ""
    /** 营业执照编号*/
    var bizLicenseNo: String = ""
    /** 商户类型：0标准类（默认），1明确类（行业类型为必填）*/
    var settleAccountType: String = ""
    /** 证书类型*/
    var certificateType: String = ""
    /** 信用卡号*/
    var creditCardNo: String = ""
    /** 证件号码*/
    var certificateId: String = ""

    /** 商户注册流水号（参数传值是扫描返回的注册流水号字段）*/
    var merchantId: String = ""
}
