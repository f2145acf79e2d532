/*
 * Holds a face verification reply; the nested HandCardModel keeps the result as strings, and
 * isPass_2 turns the pass flag into a boolean.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

/**
 * 人脸核身接口响应参数
 */
class HandCardRepModel : AuthOcrBaseRepModel() {

    var data: HandCardModel? = null

    inner class HandCardModel {

        //渠道
        var channel: String = ""

        //是否通过
        var isPass: String = ""

        //验证分数
        var verifyScore: String = ""

        override fun toString(): String {
            return "HandCardModel(channel='$channel', isPass='$isPass', verifyScore='$verifyScore')"
        }

        //验证是否通过
        fun isPass_2(): Boolean {
            // True only for exactly "1"; a function named isPass() would clash with the getter
            // Kotlin generates for the isPass property.
            return TextUtils.equals("1", isPass)
        }

    }

    override fun toString(): String {
        return "HandCardRepModel(data=$data)"
    }


}
