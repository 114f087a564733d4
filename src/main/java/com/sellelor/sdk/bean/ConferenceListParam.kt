/*
 * Holds conference-list query parameters, filled from the current LoginSdk account when the object
 * is built.
 */
package com.sellelor.sdk.bean

import com.sellelor.sdk.LoginSdk

class ConferenceListParam {
    /**
     * Defaults to 0 when no account is logged in, and sessionId defaults to empty.
     */
    var userId: Int = LoginSdk.getAccount()?.profile?.user_id ?: 0
    var sessionId: String = LoginSdk.getAccount()?.login?.session_id ?: ""
    val acceptFormat = "json"
    val clientType = 2
    var limit = 10
    var endTime: Long? = null
    var startTime: Long? = null
    var filterAsc = true
    var eventIdFilter: Int? = null
}
