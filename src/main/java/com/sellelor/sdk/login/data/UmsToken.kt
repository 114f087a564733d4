/*
 * Login credential: the UMS user id together with its token.
 */
package com.sellelor.sdk.login.data

data class UmsToken(
    val umsUserId: Int,
    val token: String
)
