/*
 * Holds eight mutable String fields, including date-range and paging values, each initially empty.
 */
package com.melneria.agentlibrary.entity.request

class TotalListReqModel {
    var account: String = ""
    var beginDate: String = ""
    var endDate: String = ""
    var approveStatus: String = ""
    var merchantKeyword: String = ""
    /**
     * Page number and size are stored as text, not integers.
     */
    var pageNum: String = ""
    var pageSize: String = ""
    var sign: String = ""
}
