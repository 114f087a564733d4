/*
 * Streams an HTTP response body into a flow as byte arrays, reading the body channel until it is
 * closed for reading.
 */
package com.talvoria.app.shared.http

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ByteArray>.readResponseBytes(response: HttpResponse) {
    val channel = response.bodyAsChannel()
    while (!channel.isClosedForRead) {
        // Each pass reads up to 4096 bytes (8 * 512), so every emitted array is at most that size.
        val packet = channel.readRemaining(8L * 512L)
        while (!packet.endOfInput) {
            emit(packet.readBytes())
        }
    }
}
