/*
 * Holds a merchant detail query reply. Success is read from the nested bizCode, not from anything
 * in the base class, and the payload bundles identity, settlement, fee and address fields as
 * strings alongside two nullable lists of machines and QR codes. QrcodeInfo and MachineDataBean
 * are inner classes of the outer response, so each instance carries a reference to the response
 * object.
 */
package com.melneria.agentlibrary.entity.response

import android.text.TextUtils

/**
 * 商户详细信息查询接口响应参数
 */
class MerDetailInfoRespModel : BaseRespModel() {

    /**
     * Null when no payload was set, so isOk can only be reached after a null check.
     */
    var data: MerDetailInfoModel? = null

    /**
     * machines and qrcodeInfo are nullable lists, so null and an empty list are separate states a
     * reader must handle.
     */
    inner class MerDetailInfoModel {

        //响应码
        var bizCode: String = ""

        //响应消息
        var bizMsg: String = ""

        //商户编码
        var merchantCode: String = ""

        //商户名称
        var merchantName: String = ""

        //商户地址
        var merchantAddress: String = ""


        //法人名称
        var legalRepresentName: String = ""

        //法人证件类型
        var legalPersonCardType: String = ""

        //法人身份证号
        var legalPersonIdCard: String = ""

        //法人身份证号
        var legalRepresentIdcardNo: String = ""

        //银行账号
        var bankAccount: String = ""

        //银行预留手机号
        var bankReservePhoneNumber: String = ""

        //机具信息列表
        var machines: ArrayList<MachineDataBean>? = null


        //商户填写后保存的当前步骤值
        var subStep: String = ""

        //商户等级
        var merchantGrade: String = ""

        //贷记卡费率
        var creditCardFeeRate: String = ""

        //借记卡费率
        var debitCardFeeRate: String = ""

        //借记卡封顶费用
        var debitCardTopFee: String = ""

        //商户经营地址
        var merchantDetailAddress: String = ""

        //营业执照编号
        var bizLicenseNo: String = ""

        //结算账户类型
        var settleAccountType: String = ""

        //结算账户户名
        var settleAccountName: String = ""

        //经营类目
        var mcc: String = ""

        //职业
        var occupation: String = ""


        //微信T+1费率
        var wechatT1FeeRate: String = ""

        //支付宝T+1费率
        var alipayT1FeeRate: String = ""

        //银联信用卡1000元以上费率
        var unionpayCreditCardAbove1000FeeRate: String = ""

        //银联信用卡1000元以下费率
        var unionpayCreditCardBelow1000FeeRate: String = ""

        //结算周期
        var settlePeriod: String = ""

        //二维码信息列表
        var qrcodeInfo: ArrayList<QrcodeInfo>? = null

        //响应码为“00”时表示成功
        fun isOk(): Boolean {
            // Exact match on "00"; the empty default and any other code give false.
            return TextUtils.equals("00", bizCode)
        }

        /**
         * Leaves out legalPersonCardType, legalPersonIdCard, the WeChat, Alipay and UnionPay
         * rates, settlePeriod and qrcodeInfo; machines prints each MachineDataBean as default
         * object text since that class has no toString.
         */
        override fun toString(): String {
            return "MerDetailInfoModel(bizCode='$bizCode', bizMsg='$bizMsg', merchantCode='$merchantCode', merchantName='$merchantName', merchantAddress='$merchantAddress', legalRepresentName='$legalRepresentName', legalRepresentIdcardNo='$legalRepresentIdcardNo', bankAccount='$bankAccount', bankReservePhoneNumber='$bankReservePhoneNumber', machines=$machines, subStep='$subStep', merchantGrade='$merchantGrade', creditCardFeeRate='$creditCardFeeRate', debitCardFeeRate='$debitCardFeeRate', debitCardTopFee='$debitCardTopFee', merchantDetailAddress='$merchantDetailAddress', bizLicenseNo='$bizLicenseNo', settleAccountType='$settleAccountType', settleAccountName='$settleAccountName', mcc='$mcc', occupation='$occupation')"
        }

    }

    /**
     * One entry of qrcodeInfo, pairing the code string with its productType.
     */
    inner class QrcodeInfo {
        var qrcode: String = ""
        var productType: String = ""
    }

    //机具信息
    inner class MachineDataBean {

        //商户编码
        var merchantCode: String = ""

        //机具型号
        var machineId: String = ""

        //刷卡类型
        var cardId: String = ""

        //内部终端号
        var terminalCode: String = ""

    }

    /**
     * Prints only data; inherited fields are not included.
     */
    override fun toString(): String {
        return "MerDetailInfoRespModel(data=$data)"
    }

}
