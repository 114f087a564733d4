/*
 * Detail request body. User and session come from the account held at construction, and JSON is
 * requested.
 */
package com.sellelor.sdk.bean

import com.sellelor.sdk.LoginSdk

class ConferenceDetailParam(var conferenceId: String) {
    var userId: Int = LoginSdk.getAccount()?.profile?.user_id ?: 0
    var sessionId: String = LoginSdk.getAccount()?.login?.session_id ?: ""
    val acceptFormat = "json"
}
