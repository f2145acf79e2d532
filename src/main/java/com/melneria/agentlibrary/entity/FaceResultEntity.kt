package com.melneria.agentlibrary.entity

/**
 * @property code Int?
 * @property data Data?
 * @property datetime Long?
 * @property dealResult DealResult?
 * @property message String?
 */
data class FaceResultEntity(
    val code: Int?,
    val data: Data?,
    val datetime: Long?,
    val dealResult: DealResult?,
    val message: String?
) {
    /**
     * faceCode and code are strings, so compare them against "200" and similar text values, not
     * numbers.
     */
    data class Data(
        val faceMsg: String?,
//        人脸结果描述
        val liveRate: String?,
        //活体分
        val willCode: String?,
        val msg: String?,
        val willMsg: String?,
        val faceCode: String?,
//        人脸结果码  类型：人脸结果码 200：比对通过    433：比对不通过   461：没有上传数据 271：图像融合异常    352：该追踪号已经比对过    362：图片比对异常
        val code: String?
        //意愿结果码 意愿等级为D、E或F则判定结果为失败
    )

    /**
     * Same shape as the DealResult in FaceInfoEntity, but a separate type, so the two cannot be
     * assigned to each other.
     */
    data class DealResult(
        val retCode: String?,
//        请求结果码
        val retMsg: String?
//请求结果描述
    )
}
