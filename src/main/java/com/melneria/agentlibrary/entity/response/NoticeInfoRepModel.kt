/*
 * Holds a notice response with a return code, a message and an optional title-and-content payload.
 * The isOk check treats only the code "00" as success.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

class NoticeInfoRepModel {
    var returnCode: String? = null
    var returnMsg: String? = null
    var data: NoticeInfoModel? = null

    /**
     * TextUtils.equals returns false when returnCode is null, so a missing code counts as not OK.
     */
    fun isOk(): Boolean {
        return TextUtils.equals("00", returnCode)
    }

    override fun toString(): String {
        return "NoticeInfoRepModel(returnCode=$returnCode, returnMsg=$returnMsg, data=$data)"
    }


    inner class NoticeInfoModel {
        var title: String? = null
        var content: String? = null

        override fun toString(): String {
            return "NoticeInfoModel{" +
                    "title='" + title + '\''.toString() +
                    ", content='" + content + '\''.toString() +
                    '}'.toString()
        }
    }
}
