/*
 * Adapts a logout reply to KResponse; the data is untyped, so callers receive Any? and must cast
 * it themselves.
 */
package com.sellelor.sdk.login.data

import com.sellelor.common.mvvm.bean.KResponse

public class LogoutResponse(
        var code: Int,

        val data: Any? = null,
        val msg: String? = null,
        val failed_data: List<MarketingInfoAndType>? = null,
        val request_id: String? = null)
    : KResponse<Any> {
    override fun getKCode(): Int {
        return code
    }

    override fun getKData(): Any? {
        return data
    }

    override fun getKMessage(): String? {
        return msg
    }

    /**
     * Only code 0 is success; because code is a var, reassigning it changes this result.
     */
    override fun isSuccess(): Boolean {
        return code == 0
    }

}
