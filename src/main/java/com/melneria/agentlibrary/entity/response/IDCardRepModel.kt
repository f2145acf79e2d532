/*
 * Holds an ID card recognition reply: the inherited dealResult reports success and the nested
 * IDCardModel carries the read fields, all as strings with empty defaults, dates included.
 */
package com.melneria.agentlibrary.entity.response

/**
 * 身份证识别接口响应参数
 */
class IDCardRepModel : AuthOcrBaseRepModel() {

    /**
     * Null when no payload was set.
     */
    var data: IDCardModel? = null

    inner class IDCardModel {
        //地址
        var address: String = ""

        //姓名
        var name: String = ""

        //出生日期
        var birthday: String = ""

        //渠道
        var channel: String = ""

        //身份证号
        var idNumber: String = ""

        //性别
        var gender: String = ""

        //民族
        var nation: String = ""

        //签发机关
        var agency: String = ""

        //识别时间
        var verifyTime: String = ""

        //有效起始日期
        var validDateBegin: String = ""

        //有效截止日期
        var validDateEnd: String = ""

        //正反面标识
        var side: String = ""

        /**
         * Lists every field; the outer class has no toString override, so printing IDCardRepModel
         * itself shows no card data.
         */
        override fun toString(): String {
            return "IDCardModel(address='$address', name='$name', birthday='$birthday', channel='$channel', idNumber='$idNumber', gender='$gender', nation='$nation', agency='$agency', verifyTime='$verifyTime', validDateBegin='$validDateBegin', validDateEnd='$validDateEnd', side='$side')"
        }


    }
}
