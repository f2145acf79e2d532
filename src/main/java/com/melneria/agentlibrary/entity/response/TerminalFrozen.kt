/*
 * Holds one frozen-terminal entry: a message, a machine id and a frozen amount, all strings
 * defaulting to empty.
 */
package com.melneria.agentlibrary.entity.response

class TerminalFrozen {
    var msg: String = ""
    var machineId: String = ""
    var frozenMoney: String = ""

    override fun toString(): String {
        return "TerminalFrozen(msg='$msg', machineId='$machineId', frozenMoney='$frozenMoney')"
    }
}
