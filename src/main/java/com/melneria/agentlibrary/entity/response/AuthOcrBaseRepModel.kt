/*
 * Common base for OCR and verification responses; subclasses add a data payload while success is
 * judged by the nested dealResult.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

open class AuthOcrBaseRepModel {

    var dealResult: BaseDealResultModel? = null
    var code: String = ""
    var message: String = ""

    inner class BaseDealResultModel {
        var retCode: String = ""
        var retMsg: String = ""

        fun isOk(): Boolean {
            // True only for an exact "0000"; the empty default yields false.
            return TextUtils.equals("0000", retCode)
        }

        override fun toString(): String {
            return "BaseDealResultModel(retCode='$retCode', retMsg='$retMsg')"
        }

    }

    override fun toString(): String {
        return "AuthOcrBaseRepModel(dealResult=$dealResult)"
    }
}
