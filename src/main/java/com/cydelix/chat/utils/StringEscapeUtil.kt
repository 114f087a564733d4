package com.cydelix.chat.utils

/**
 * HTML escaping of chat text: outgoing messages are escaped, received ones unescaped for display.
 */
object StringEscapeUtil {

    /**
     * "&" goes first, so the other entities are not escaped twice. Null stays null.
     */
    @JvmStatic
    fun escapeHtml(text: String?): String? {
        text ?: return null
        return text.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }

    /**
     * The reverse of escapeHtml; "&amp;" goes last, so "&amp;lt;" becomes "&lt;" and not "<".
     */
    @JvmStatic
    fun unescapeHtml(text: String?): String? {
        text ?: return null
        return text.replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&apos;", "'")
            .replace("&amp;", "&")
    }
}
