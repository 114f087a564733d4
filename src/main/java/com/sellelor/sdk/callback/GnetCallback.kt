package com.sellelor.sdk.callback

/**
 * Result of a login SDK call, delivered on the main thread.
 */
interface GnetCallback<T> {
    fun onSuccess(data: T)

    fun onFailure(code: Int, msg: String)
}
