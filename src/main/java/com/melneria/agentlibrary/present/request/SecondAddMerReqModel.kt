package com.melneria.agentlibrary.present.request

/**
 * @类描述 二次添加商户信息
 */
class SecondAddMerReqModel {
    /**
     * All fields, fee rates and periods included, are held as strings that default to empty, so
     * numeric values must be formatted by the caller.
     */
    var account :String = ""        //用户账号
    var merchantName :String = ""   //商户全称
    var settleAccountName :String = ""  //结算户名
    var settleAccountType :String = ""  //结算账户类型
    var settleAccount :String = ""  //结算账户
    var bankName :String = ""   //开户银行名称
    var bankCode :String = ""   //银行缩写明
    var bankAddress :String = ""    //银行地址
    var bankSubBranch :String = ""  //开户支行
    var debitCardFeeRate :String = ""   //费率 费率
    var debitCardTopFee :String = ""    //费率 封顶费
    var creditCardFeeRate :String = ""  //费率 贷记卡费率
    var settleFee :String = ""  //结算手续费
    var settlePeriod :String = ""   //结算周期
    var isReturn98 :String = "" //临机自动返回98
    var machines :String = ""   //绑定POSN SN
    var remark :String = ""  //备注
    /**
     * Unlike the other request models, this signature field is commented as a security identifier.
     */
    var sign :String = ""   //安全标识符

}
