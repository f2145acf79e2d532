/*
 * Holds only the card's name, which is null until set.
 */
package com.melneria.agentlibrary.entity.response

/**
 * One SIM card row of the SIM card search.
 */
class SimCardModel {
    var SimCardName: String? = null
}
