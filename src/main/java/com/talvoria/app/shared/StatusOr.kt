/*
 * Wraps an operation's outcome as either a serializable Success holding a non-null value or an
 * Error with a message, a Failure and optional details; result hands it to the matching callback.
 */
package com.talvoria.app.shared

import kotlinx.serialization.Serializable

sealed class StatusOr<out T : Any> {
    @Serializable
    data class Success<out T : Any>(
        val value: T
    ) : StatusOr<T>()

    /**
     * Extends StatusOr<Nothing>, so through out-variance one Error fits any StatusOr<T>.
     */
    @Serializable
    data class Error(
        val message: String,
        val failure: Failure,
        val details: String? = null,
    ) : StatusOr<Nothing>()

    /**
     * Exactly one callback runs; leaving out onError means errors are ignored.
     */
    fun result(onSuccess: (Success<T>) -> Unit, onError: (Error) -> Unit = {}) {
        when (this) {
            is Success -> onSuccess(this)
            is Error -> onError(this)
        }
    }
}
