/*
 * Extends the base response with a freeze-check payload. In that payload, bizCode "00" means isOk
 * and "99" means needFrozen, and a list of TerminalFrozen entries and a recording message travel
 * alongside.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

class TerminalFrozenRepModel : BaseRespModel() {
    var data: TerminalFrozenModel? = null

    override fun toString(): String {
        return "TerminalFrozenRepModel(data=$data)"
    }


    inner class TerminalFrozenModel {
        var bizCode: String = ""
        var bizMsg: String = ""
        var frozenContent: List<TerminalFrozen>? = null
        var recordingMsg: String = ""
        /**
         * Kept as text rather than a Boolean and defaults to "TRUE". toString leaves this field
         * and recordingMsg out.
         */
        var isZyAgent: String = "TRUE"

        fun isOk(): Boolean {
            return TextUtils.equals("00", bizCode)
        }

        fun needFrozen(): Boolean {
            return TextUtils.equals("99", bizCode)
        }

        override fun toString(): String {
            return "TerminalFrozenModel(bizCode='$bizCode', bizMsg='$bizMsg', frozenContent=$frozenContent)"
        }


    }
}
