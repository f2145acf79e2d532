/*
 * Shared body for deleteSinggleImage, deleteImage and requestDetailThree, so a field added here
 * goes out with all three calls.
 */
package com.melneria.agentlibrary.present.request

class DeleteImageVideoReqModel{
    var account: String = ""
    /**
     * 商户名称
     */
                 var merchantName: String = ""
                 var fileId: String = ""
    /**
     * 图片和视频组成一个字符串传过来
     */
                 var imageTypes: String = ""
                 var merchantId: String = ""
                 var sign: String = ""
}
