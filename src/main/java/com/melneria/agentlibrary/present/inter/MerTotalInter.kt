/*
 * Declares a single callback with no arguments and no return value.
 */
package com.melneria.agentlibrary.present.inter

interface MerTotalInter {
    fun merTotal()
}
