/*
 * Immutable login request payload whose fields are all non-null and must be given at construction.
 */
package com.sellelor.sdk.login.data

data class LoginRequest(
        val login_type: String,
        val clean: Int,
        val product_type: String,
        val client_type: Int,
        val client_info: ClientInfo,
        val language: String,
        val data: Data,
        val notify: Int
)
