/*
 * Thin wrappers over Client: uploadFile first gathers the whole byte flow in memory and then hands
 * one packet to Client.upload, while download passes straight through.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.http.Client
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import kotlinx.coroutines.flow.Flow

/**
 * 任意地址的文件上传与下载
 */
class FileApi(private val client: Client) {

    /**
     * Reads the whole flow into one packet and sends it as the multipart part fileKey, next to
     * params as text fields.
     */
    suspend fun uploadFile(
        url: String,
        fileName: String,
        fileKey: String,
        contentType: String,
        inputFlow: Flow<ByteArray>,
        params: Map<String, String>,
        listener: suspend (bytesSentTotal: Long, contentLength: Long) -> Unit,
        headers: Map<String, String> = emptyMap(),
    ): StatusOr<String> {
        // Every chunk is held at once, so memory grows with the file size.
        val chunks = mutableListOf<ByteArray>()
        inputFlow.collect { chunks += it }
        // Chunks are written in collection order, which rebuilds the original bytes.
        val packet = buildPacket { chunks.forEach { writeFully(it) } }
        return client.upload(url, fileName, fileKey, contentType, packet, params, listener, headers)
    }

    /**
     * No buffering here; the flow from client.download is returned unchanged.
     */
    suspend fun download(
        url: String,
        listener: suspend (bytesReceived: Long, contentLength: Long) -> Unit,
    ): StatusOr<Flow<ByteArray>> = client.download(url, listener)
}
