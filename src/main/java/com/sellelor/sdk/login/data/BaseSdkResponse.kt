/*
 * Adapts a response made of a code, optional data and a message to the KResponse interface.
 */
package com.sellelor.sdk.login.data

import com.sellelor.common.mvvm.bean.KResponse

class BaseSdkResponse<T>(
        var code: Int,
        val data: T? = null,
        val msg: String? = null,
        val request_id: String? = null
) : KResponse<T?> {
    override fun getKCode(): Int {
        return code
    }

    override fun getKData(): T? {
        return data
    }

    override fun getKMessage(): String? {
        return msg
    }

    /**
     * Only code 0 counts as success. Any other value, including a negative one, is a failure.
     */
    override fun isSuccess(): Boolean {
        return this.code == 0
    }
}
