/*
 * Immutable record of login state with nullable fields, holding token, session and timing values.
 */
package com.sellelor.sdk.login.data

/**
 * Only is_first_login has a default, 0; every other field must be passed explicitly, even as null.
 */
data class Login(
        val app_id: Int?,
        val attendee_join_url: String?,
        val cname: String?,
        val expired_days: Int?,
        val is_no_funds: Int?,
        val last_kick_time: Long?,
        val last_login_time: Long?,
        val last_logout_time: Long?,
        val product_id: Int?,
        val res_id: Int?,
        val session_id: String?,
        val token: String?,
        val is_first_login: Int? = 0
)
