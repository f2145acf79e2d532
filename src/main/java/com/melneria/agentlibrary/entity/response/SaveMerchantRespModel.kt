/*
 * Extends the base response with the result of saving a merchant: bizCode, message, merchant code
 * and merchant id. All four are read-only properties initialised to empty strings. Only bizCode
 * "00" makes isOk true.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

class SaveMerchantRespModel : BaseRespModel() {

    var data: MerchantBaseInfo? = null

    inner class MerchantBaseInfo {
        val bizCode = ""
        val bizMsg = ""
        val merchantCode = ""
        val merchantId = ""
        fun isOk(): Boolean {
            return TextUtils.equals("00", bizCode)
        }

        override fun toString(): String {
            return "MerchantBaseInfo{" +
                    "bizCode='" + bizCode + '\''.toString() +
                    ", bizMsg='" + bizMsg + '\''.toString() +
                    ", merchantCode='" + merchantCode + '\''.toString() +
                    ", merchantId='" + merchantId + '\''.toString() +
                    '}'.toString()
        }
    }
}
