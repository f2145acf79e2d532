package com.melneria.agentlibrary.entity.response

/**
 * Reply of the terminal serial number check; nothing reads more than its return code and message.
 */
class VerifyMachineNoRepModel : BaseRespModel()
