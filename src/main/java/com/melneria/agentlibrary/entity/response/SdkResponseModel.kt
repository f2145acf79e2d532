/*
 * All seven values are nullable text that start as null, so the host app has to cope with any of
 * them being missing. status and returnMsg are plain strings rather than a typed result.
 */
package com.melneria.agentlibrary.entity.response

/**
 * What the library hands back to the host app after adding or changing a merchant: the merchant,
 * whether its onboarding step is done (merchantStepProgess "1") and the outcome (status, returnMsg).
 */
class SdkResponseModel {
    var merchantName: String? = null
    var merchantCode: String? = null
    var merchantStepProgess: String? = null
    var status: String? = null
    var returnMsg: String? = null
    var account: String? = null
    var other: String? = null
}
