/*
 * Holds three mutable String fields, each initially empty, with no logic.
 */
package com.melneria.agentlibrary.entity.request

class SimCarReqModel {
    var cardId: String = ""
    var account: String = ""
    var sign: String = ""
}
