package com.talvoria.app.shared.api

/**
 * 异常信息的展示文本
 */
object ThrowableExt {
    /**
     * The messages of the throwable and its causes, outermost first, one per line. An
     * [ApiException] shows its HTTP code before its message.
     */
    fun getAllMessage(throwable: Throwable): String {
        val messages = mutableListOf<String>()
        var current: Throwable? = throwable
        while (current != null) {
            val message = current.message
            if (!message.isNullOrEmpty()) {
                messages += if (current is ApiException) "${current.code} $message" else message
            }
            current = current.cause
        }
        return messages.joinToString("\n")
    }
}
