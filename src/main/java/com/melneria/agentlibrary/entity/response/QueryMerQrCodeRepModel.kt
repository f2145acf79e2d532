/*
 * Extends the base response with an optional payload carrying one qrCode string, which stays empty
 * unless set.
 */
package com.melneria.agentlibrary.entity.response

class QueryMerQrCodeRepModel : BaseRespModel() {
    var data: MerQrCodeModel? = null

    override fun toString(): String {
        return "QueryMerQrCodeRepModel(data=$data)"
    }

    inner class MerQrCodeModel {
        var qrCode: String = ""

        override fun toString(): String {
            return "MerQrCodeModel(qrCode='$qrCode')"
        }


    }

}
