/*
 * Defines two enum constants and a shared companion string constant.
 */
package com.melneria.agentlibrary.config

//wst 注册主体
enum class FactoryType {
    WAN_SHANG_TONG,
    YOU_YI_LIAN;

    companion object {
        const val FACTOR_YTYPE = "ZFQB"
    }

}
