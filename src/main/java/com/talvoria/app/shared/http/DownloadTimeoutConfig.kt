/*
 * Supplies a Ktor HttpTimeout configuration that gives socket, request and connect the same
 * five-minute limit.
 */
package com.talvoria.app.shared.http

import io.ktor.client.plugins.HttpTimeout

internal val DownloadTimeoutConfig:
    HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
    val timeoutMillis = 300_000L
    socketTimeoutMillis = timeoutMillis
    requestTimeoutMillis = timeoutMillis
    connectTimeoutMillis = timeoutMillis
}
