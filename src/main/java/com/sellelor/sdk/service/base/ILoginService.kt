/*
 * A login contract: formTangStr parses a tang string into a UmsToken, which login takes with
 * success and fail callbacks giving an Account or a code and message, and logout answers through a
 * GnetCallback.
 */
package com.sellelor.sdk.service.base

import com.sellelor.sdk.callback.GnetCallback
import com.sellelor.sdk.login.data.Account
import com.sellelor.sdk.login.data.UmsToken

interface ILoginService {
    /**
     * 解析 "tang:///user_id:<id>/token:<token>"，格式不对时返回null
     */
    fun formTangStr(tangStr: String): UmsToken?

    fun login(
        token: UmsToken,
        clean: Int,
        success: ((account: Account) -> Unit)?,
        fail: ((code: Int, msg: String) -> Unit)?
    )

    fun logout(callback: GnetCallback<Boolean>)
}
