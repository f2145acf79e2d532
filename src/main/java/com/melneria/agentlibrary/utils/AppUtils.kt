/*
 * Both signatures share join and md5 and differ only in how the secret is appended. The joined
 * order is whatever order the map iterates in, so the caller must pass a sorted map for the
 * signature to come out the same each time.
 */
package com.melneria.agentlibrary.utils

import java.security.MessageDigest

/**
 * Signs the library's requests: the entries of the map in its own order (a TreeMap sorts them)
 * joined as "k1=v1&k2=v2", entries with an empty value left out, then the secret, hashed with MD5
 * to upper-case hex.
 */
object AppUtils {

    /** MD5 of the joined entries followed directly by [pass]. */
    @JvmStatic
    fun getAppMd5String(map: Map<String, Any?>, pass: String): String =
        md5(join(map) + pass)

    /** MD5 of the joined entries followed by "&key=" and [key], for the face and OCR services. */
    @JvmStatic
    fun getNewSignature(map: Map<String, Any?>, key: String): String =
        md5(join(map) + "&key=" + key)

    /**
     * Null values, and values whose toString is empty, are left out. For example, {a=1, b="", c=2}
     * joins to "a=1&c=2", so getAppMd5String signs "a=1&c=2" followed directly by pass. An empty
     * map joins to "".
     */
    private fun join(map: Map<String, Any?>): String =
        map.entries.filter { it.value != null && it.value.toString().isNotEmpty() }
            .joinToString("&") { it.key + "=" + it.value }

    /**
     * Each of the 16 digest bytes prints as two upper-case hex digits, giving 32 characters in
     * all.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02X".format(it) }
}
