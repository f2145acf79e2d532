/*
 * Holds a reply whose nested bizCode decides the outcome: "00" means success and "95" means credit
 * authorization is needed.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

class CheckCreditCardRepModel : BaseRespModel() {

    var data: BaseDataModel? = null

    inner class BaseDataModel {

        //响应码
        var bizCode: String = ""

        //响应消息
        var bizMsg: String = ""

        //证件号
        var certificateId: String = ""

        fun isOk(): Boolean {
            return TextUtils.equals("00", bizCode)
        }

        //响应码为“95”时需要走征信授权
        fun needCheckCreditCard(): Boolean {
            // Never true together with isOk; any code other than "00" or "95", including the empty
            // default, makes both false.
            return TextUtils.equals("95", bizCode)
        }

        override fun toString(): String {
            // certificateId is left out of this text.
            return "BaseDataModel(bizCode='$bizCode', bizMsg='$bizMsg')"
        }

    }

    override fun toString(): String {
        return "CheckCreditCardRepModel(data=$data)"
    }

}
