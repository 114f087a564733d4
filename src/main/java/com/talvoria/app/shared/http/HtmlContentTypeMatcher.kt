/*
 * Implements Ktor's ContentTypeMatcher so that a content type counts as HTML when it matches
 * text/html, whatever its parameters.
 */
package com.talvoria.app.shared.http

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

class HtmlContentTypeMatcher : ContentTypeMatcher {
    override fun contains(contentType: ContentType): Boolean {
        return contentType.match(ContentType.Text.Html) ||
                contentType.withoutParameters().toString() == "text/html; charset=UTF-8"
    }
}
