package com.melneria.agentlibrary.entity.response

/**
 * Reply of the merchant type, project type and rate queries; nothing reads more than its return
 * code and message.
 */
class MerTypeRepModel : BaseRespModel()
