package com.melneria.agentlibrary.entity.response

/**
 * Reply of the terminal type query; nothing reads more than its return code and message.
 */
class QueryPosTypeRepModel : BaseRespModel()
