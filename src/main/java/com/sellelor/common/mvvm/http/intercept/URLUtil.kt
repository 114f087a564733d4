package com.sellelor.common.mvvm.http.intercept

import java.security.MessageDigest

object URLUtil {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes of value.
     */
    @JvmStatic
    fun generateMD5(value: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
