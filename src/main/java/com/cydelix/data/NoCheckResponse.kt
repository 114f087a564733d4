/*
 * Wraps a result, message and status as a KResponse whose status defaults to -1.
 */
package com.cydelix.data

import com.sellelor.common.mvvm.bean.KResponse

data class NoCheckResponse<T>(var result: T,
                              var status: Int = -1,
                              var msg: String) : KResponse<T> {
    override fun getKData() = result


    override fun getKMessage() = msg

    override fun getKCode() = status

    /**
     * Ignores status, so -1 or any other code still reports success.
     */
    override fun isSuccess() = true
}
