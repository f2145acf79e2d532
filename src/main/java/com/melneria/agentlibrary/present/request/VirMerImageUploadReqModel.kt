package com.melneria.agentlibrary.present.request

/**
 * @类描述 上传图片信息
 */
class VirMerImageUploadReqModel {

    var account :String = ""//用户账号
    var merchantName :String = ""//商户全称
    /**
     * Holds the image as text, so a bitmap must be encoded first, for example with
     * ImageHelper.getImageStr.
     */
    var image :String = ""//图片
    var lastImage: String = ""//图片后缀
    var imageType :String = ""//图片类型
    var sign :String = ""//签名
    var merchantId :String = ""//商户号
    var merchantCode : String = ""//商户编码

}
