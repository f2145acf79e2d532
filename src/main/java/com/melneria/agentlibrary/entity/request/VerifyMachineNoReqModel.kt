/*
 * Holds three mutable String fields, each initially empty, with no logic.
 */
package com.melneria.agentlibrary.entity.request

class VerifyMachineNoReqModel {
    var account: String = ""
    var machineId: String = ""
    var sign: String = ""
}
