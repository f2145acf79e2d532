/*
 * Extends the base response with a business-result payload. In that payload, bizCode "00" makes
 * isOk true, "99" makes needFrozen true, and any other code leaves both false. Both fields default
 * to empty strings.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

class PublicBaseRepModel : BaseRespModel() {
    var data: BaseDataModel? = null

    override fun toString(): String {
        return "PublicBaseRepModel(data=$data)"
    }

    inner class BaseDataModel() {
        var bizCode: String = ""
        var bizMsg: String = ""

        fun isOk() : Boolean{
            return TextUtils.equals("00",bizCode)
        }

        fun needFrozen():Boolean{
            return TextUtils.equals("99",bizCode)
        }

        override fun toString(): String {
            return "BaseDataModel(bizCode='$bizCode', bizMsg='$bizMsg')"
        }


    }

}
