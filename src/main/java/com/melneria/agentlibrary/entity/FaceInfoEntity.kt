package com.melneria.agentlibrary.entity

/**
 * @param code
 *错误状态码	说明	建议
1	渠道错误	-
88888888	交易成功	-
99999999	交易失败	-
00000001	接口异常	-
00000002	参数校验错误	-
00000003	渠道暂未配置	-
00000004	渠道请求失败	-
00000005	返回数据有误	-
00000006	默认成功	-
00000007	默认失败	-
00000008	默认转人工	-
00000009	重复注册	-
00000010	个险反欺诈结果	-
10000001	平台参数不正确	检查请求参数是否缺失、内容是否正确
10000003	交易已过期，请重新发起交易	下次请在规定时长内完成交易流程
10000005	没有查询到数据	检查客户提交的交易凭证(如:certifyId)是否正确
10000006	人脸比对结果不一致	-
10000007	超过当前关联开通服务的商户数量上限	-
10000008	商户与真实身份不匹配	检查手机号码、身份证号等客户提交的真实交易要素信息是否正确
10000009	选择了不一致的OCR识别方式	-
10000010	已达交易限额，请明天再试	-
10000011	真实身份验证失败	检查手机号码、证件号等身份要素信息是否正确
10000012	人脸图片质量过低	请检查人脸是否在屏幕内、人脸光线是否充足、人脸是否紧贴屏幕，适当提高屏幕亮度、避免逆光和强光直射进行识别
10000013	人脸比较度未达到标准	请检查是否是本人进行识别、是否使用事先准备的照片识别
20000001	系统内部错误	稍后重试
20000002	第三方系统异常	稍后重试
20000003	没有上送目标数据	检查请求参数是否缺失、内容是否正确
30000001	人脸检测未通过	请检查人脸是否在屏幕内、人脸光线是否充足、人脸是否紧贴屏幕，适当提高屏幕亮度、避免逆光和强光直射进行识别
30000002	OCR识别失败	请检查上送的手机号码、身份证件号码和人脸是否一致
30000003	人脸活检不通过	建议证件持有人本人操作，杜绝上传虚假证件或照片
30000004	服务请求过于频繁，请稍后再试	请稍后重试
30000005	匹配分不满足最低分	建议证件持有人本人操作
 */
data class FaceInfoEntity(
    val code: Int?,
    val data: Data?,
    val datetime: Long?,
    val dealResult: DealResult?,
    val message: String?
) {
    /**
     * licence is the only field typed non-null, so callers read it without a null check while
     * every other field may be absent.
     */
    data class Data(
        val appId: String?,
        val faceId: String?,
        val nonce: String?,
        val orderNo: String?,
        val sign: String?,
        val version: String?,
        val licence: String

    )

    /**
     * retCode is a String, unlike the Int code on the outer entity, so the two must not be
     * compared directly.
     */
    data class DealResult(
        val retCode: String?,
//        请求结果码
        val retMsg: String?
//请求结果描述
    )
}
