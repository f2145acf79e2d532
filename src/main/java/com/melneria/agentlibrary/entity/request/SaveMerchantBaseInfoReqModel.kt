/*
 * Holds the data for a merchant base-information save request as twenty-five mutable String
 * properties. Each property starts as an empty string, so a new instance can be filled field by
 * field and never holds null. The class does no validation or formatting.
 */
package com.melneria.agentlibrary.entity.request

class SaveMerchantBaseInfoReqModel {
    var account: String = ""
    var merchantName: String = ""
    var merchantAddress: String = ""
    var legalRepresentName: String = ""
    var legalRepresentIdcardNo: String = ""
    var legalPersonCardType: String = ""
    var legalPersonIdCard: String = ""
    var bankAccount: String = ""
    var bankReservePhoneNumber: String = ""
    var sdkPush: String = ""
    var datasource: String = ""
    var sign: String = ""
    var merchantGrade: String = ""
    var merchantDetailAddress: String = ""
    var bizLicenseNo: String = ""
    var settleAccountType: String = ""
    var legalPerson: String = ""
    /**
     * Both identity-card dates are kept as plain text, so their format is whatever the caller
     * assigns.
     */
    var idcardEffectiveDate: String = ""
    var idcardExpiryDate: String = ""
    var mcc: String = ""
    var occupation : String = ""
    var settlePeriod : String = ""
    var creditCardNo : String = ""
    var certificateId : String = ""
    var subAgentAccount : String = ""
}
