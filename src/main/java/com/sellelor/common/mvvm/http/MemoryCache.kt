package com.sellelor.common.mvvm.http

import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory cache of created service instances, by key.
 */
class MemoryCache {
    private val cache = ConcurrentHashMap<String, Any>()

    /**
     * A null value removes the key.
     */
    fun put(key: String, value: Any?) {
        if (value == null) {
            cache.remove(key)
        } else {
            cache[key] = value
        }
    }

    operator fun get(key: String): Any? = cache[key]

    fun contains(key: String): Boolean = cache.containsKey(key)

    fun remove(key: String) {
        cache.remove(key)
    }
}
