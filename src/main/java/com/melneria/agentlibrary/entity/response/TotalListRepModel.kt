package com.melneria.agentlibrary.entity.response

/**
 * Reply of the merchant totals list; nothing reads more than its return code and message.
 */
class TotalListRepModel : BaseRespModel()
