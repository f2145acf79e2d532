/*
 * Extends the base response with a merchant status payload holding a bizCode, a message and an
 * optional list of StatusBean entries. Only bizCode "00" makes isOk true.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

class QueryMerStatusRepModel : BaseRespModel() {
    var data: MerStatusModel? = null

    override fun toString(): String {
        return "QueryMerStatusRepModel(data=$data)"
    }

    inner class MerStatusModel {
        var bizCode: String = ""
        var bizMsg: String = ""
        var status: ArrayList<StatusBean>? = null

        fun isOk(): Boolean {
            return TextUtils.equals("00", bizCode)
        }

        override fun toString(): String {
            return "MerStatusModel(bizCode='$bizCode', bizMsg='$bizMsg', status=$status)"
        }
    }

    inner class StatusBean {
        /**
         * Both integer fields stay 0 unless set.
         */
        var status: Int = 0
        var type: Int = 0

        override fun toString(): String {
            return "StatusBean(status=$status, type=$type)"
        }
    }
}
