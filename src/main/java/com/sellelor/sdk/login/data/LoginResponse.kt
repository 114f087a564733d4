/*
 * Adapts a login reply to the KResponse interface, so generic callers read its code, Account data
 * and message through the getters.
 */
package com.sellelor.sdk.login.data

import com.sellelor.common.mvvm.bean.KResponse

class LoginResponse(
    var code: Int,

    val data: Account? = null,
    val msg: String? = null,
    val failed_data: List<MarketingInfoAndType>? = null,
    val request_id: String? = null)
    : KResponse<Account> {
    override fun getKCode(): Int {
        return code
    }

    override fun getKData(): Account? {
        return data
    }

    override fun getKMessage(): String? {
        return msg
    }

    /**
     * Success means code 0; any other code, including negative ones, counts as failure.
     */
    override fun isSuccess(): Boolean {
        return code == 0
    }
}
