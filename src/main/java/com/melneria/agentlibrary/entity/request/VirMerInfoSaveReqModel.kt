/*
 * Holds twelve mutable String fields, each initially empty, and only stores values.
 */
package com.melneria.agentlibrary.entity.request

class VirMerInfoSaveReqModel {
    var agentAccount: String = ""
    var settleAccountName: String = ""
    var settleAccount: String = ""
    var bankName: String = ""
    var idcardNo: String = ""
    var phoneNumber: String = ""
    var password: String = ""
    var sign: String = ""
    var source: String = ""
    var sdkPush: String = ""
    /**
     * Effective and expiry dates are separate text fields, and nothing here checks their order.
     */
    var idcardEffectiveDate: String = ""
    var idcardExpiryDate: String = ""
}
