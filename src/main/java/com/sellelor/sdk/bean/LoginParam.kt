/*
 * Carries a user ID and token pair, and both fields are mutable.
 */
package com.sellelor.sdk.bean

data class LoginParam(
    var user_id: Int,
    var user_token: String
)
