/*
 * Immutable value holding application, client, device and OS identifiers.
 */
package com.sellelor.sdk.login.data

data class ClientInfo(
    val application_id: String,
    val client_id: String,
    val client_version: String,
    val device_name: String,
    val os_version: String
)
