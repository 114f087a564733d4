/*
 * Builds a multipart form with one file part carrying its own headers, then one plain part for
 * each entry in data.
 */
package com.talvoria.app.shared.http

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.core.ByteReadPacket

internal fun uploadFormBuilder(
    fileKey: String,
    filePacket: ByteReadPacket,
    data: Map<String, String>,
    contentType: String,
    fileName: String,
): FormBuilder.() -> Unit = {
    append(fileKey, filePacket, Headers.build {
        // These headers apply only to the file part, while the fields from data get none.
        append(HttpHeaders.ContentType, contentType)
        append(HttpHeaders.ContentDisposition, "filename=$fileName")
    })
    data.forEach { entry -> append(entry.key, entry.value) }
}
