/*
 * Calls logout with false on the given client's systemBehavior.
 */
package com.talvoria.app.shared.http

fun logoutAfterHttpResponse(client: Client) {
    client.systemBehavior.logout(false)
}
