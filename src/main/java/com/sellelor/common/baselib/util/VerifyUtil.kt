/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.sellelor.common.baselib.util

object VerifyUtil {
    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
