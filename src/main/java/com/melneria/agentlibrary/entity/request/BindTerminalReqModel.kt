package com.melneria.agentlibrary.entity.request

/**
 * 绑定终端号请求模型
 */
class BindTerminalReqModel {
    /**
     * 商户编号
     */
    var merchantCode: String = ""

    /**
     * 操作数
     */
    var operate: String = ""

    /**
     * json字符串格式
     */
    var machines: String = ""

    /**
     * 签名
     */
    var sign: String = ""

    /**
     * app版本号
     */
    var appVersion: String = ""


    //费率参数
    /** 信用卡费率*/
    var creditCardFeeRate: String = ""

    /** 借记卡费率*/
    var debitCardFeeRate: String = ""

    /** 借记卡封顶费*/
    var debitCardTopFee: String = ""

    /** 是否支持银联扫码    1 支持;0 不支持 */
    var upIntoType: String = ""

    /** 微信T1费率*/
    var wechatT1FeeRate: String = ""

    /** 支付宝T1费率*/
    var alipayT1FeeRate: String = ""

    /** 银联二维码信用卡>1000*/
    var unionpayCreditCardAbove1000FeeRate: String = ""

    /** 银联二维码借记卡>1000*/
    var unionpayDebitCardAbove1000FeeRate: String = ""

    /** 银联二维码信用卡<=1000*/
    var unionpayCreditCardBelow1000FeeRate: String = ""

    /** 银联二维码借记卡<=1000*/
    var unionpayDebitCardBelow1000FeeRate: String = ""
}
