package com.melneria.agentlibrary.present.request

/**
 * Body for both addMerCommit and addMerCommitModify. Every field defaults to an empty string, so
 * unset values are still sent, as "".
 */
class AddMerCommitReqModel{
    /**
     * 账户
     */
    var account: String = ""
    /**
     * 商户名称
     */
    var merchantName: String = ""
    /**
     * 图片ID
     */
     var image: String=""
    /**
     * 图片ID
     */
    var lastImage: String=""
    /**
     * 图片类型  视频：shareVideo 图片：sharePic
     */
    var imageType: String = ""

    /**
     * 签名
     */
    var sign: String = ""
    /**
     * 商户号
     */
    var merchantId: String = ""
    /**
     * 是否有图片生成 0 替换图片 1 省略替换图片
     */
    var isReplacePic: String = ""
}
