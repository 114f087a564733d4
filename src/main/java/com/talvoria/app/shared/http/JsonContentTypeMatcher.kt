package com.talvoria.app.shared.http

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

class JsonContentTypeMatcher : ContentTypeMatcher {
    override fun contains(contentType: ContentType): Boolean {
        if (contentType.match(ContentType.Application.Json)) {
            return true
        }

        // Dropping parameters first lets application/vnd.api+json; charset=UTF-8 become
        // application/vnd.api+json, which passes the suffix check.
        val contentTypeString = contentType.withoutParameters().toString()
        return contentTypeString.startsWith("application/") && contentTypeString.endsWith("+json")
    }
}
