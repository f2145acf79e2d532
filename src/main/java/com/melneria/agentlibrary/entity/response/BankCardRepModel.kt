/*
 * Holds a bank card recognition reply: the inherited dealResult reports success, and the nested
 * BankCardModel carries the recognized card fields as strings that default to empty.
 */
package com.melneria.agentlibrary.entity.response

/**
 * 银行卡识别接口响应参数
 */
class BankCardRepModel : AuthOcrBaseRepModel() {

    /**
     * Null when no payload was set.
     */
    var data: BankCardModel? = null

    inner class BankCardModel {
        //卡号
        var cardNumber: String = ""

        //银行名称
        var bankName: String = ""

        //银行识别号
        var bankIdentificationNumber: String = ""

        //卡名称
        var cardName: String = ""

        //卡类型
        var cardType: String = ""

        //渠道
        var channel: String = ""

        override fun toString(): String {
            return "BankCardModel(cardNumber='$cardNumber', bankName='$bankName', bankIdentificationNumber='$bankIdentificationNumber', cardName='$cardName', cardType='$cardType', channel='$channel')"
        }

    }

    /**
     * Prints only data; code, message and dealResult from the base are left out.
     */
    override fun toString(): String {
        return "BankCardRepModel(data=$data)"
    }

}
