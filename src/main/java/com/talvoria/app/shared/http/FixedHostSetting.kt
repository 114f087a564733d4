package com.talvoria.app.shared.http

import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.Url

/**
 * The system property naming the server that answers for the fixed hosts the client calls (the
 * vendor's app server, the SaaS gateway, the push and update servers), e.g. "http://127.0.0.1:8080".
 * Unset, the fixed hosts are called as written. The per-company product and netcall addresses come
 * from the server's own answers and are not touched.
 */
const val APP_SERVER_PROPERTY = "talvoria.appserver"

/** The hosts the client names in its fixed URLs. */
val FIXED_HOSTS = setOf(
    "appserver.vendor.example",
    "appserver.example",
    "gateway.vendor-gateway.example",
    "gateway.example",
    "push.service.example",
    "update-server.example",
)

/** Sends a request for one of [FIXED_HOSTS] to the server [APP_SERVER_PROPERTY] names, if set. */
val FixedHostSetting = createClientPlugin("FixedHostSetting") {
    onRequest { request, _ ->
        val server = System.getProperty(APP_SERVER_PROPERTY)
        if (!server.isNullOrEmpty() && request.url.host in FIXED_HOSTS) {
            val target = Url(server)
            request.url.protocol = target.protocol
            request.url.host = target.host
            request.url.port = target.port
        }
    }
}
