// Request and reply plumbing shared by the meeting-module server stand-ins (server.meeting,
// server.interaction): a request read once as text and JSON, and JSON replies in the client's
// envelopes. Plain JDK com.sun.net.httpserver and Gson.
package server.meeting

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class Call(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath.trimStart('/')
    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery ?: "")
    val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }
    val body: String by lazy { bytes.toString(Charsets.UTF_8) }
    val form: Map<String, String> by lazy { parseForm(body) }

    /** The body as a JSON object; a body that is none reads as an empty object. */
    val json: JsonObject by lazy {
        try {
            JsonParser.parseString(body.ifBlank { "{}" }).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        } catch (e: Exception) {
            JsonObject()
        }
    }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun reply(status: Int, body: ByteArray, contentType: String) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    fun json(value: Any) = reply(200, gson.toJson(value).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    fun text(status: Int, value: String) = reply(status, value.toByteArray(Charsets.UTF_8), "text/plain; charset=utf-8")

    fun notFound() = text(404, "")

    companion object {
        val gson = Gson()

        fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}

/** A string member; numbers are given as their text, null or a missing member as [default]. */
fun JsonObject.str(key: String, default: String = ""): String {
    val e: JsonElement = get(key) ?: return default
    return if (e.isJsonPrimitive) e.asString else default
}

/** A whole-number member sent as a number or as its text; anything else reads as [default]. */
fun JsonObject.long(key: String, default: Long = 0): Long {
    val e = get(key) ?: return default
    if (!e.isJsonPrimitive) return default
    return e.asString.trim().toLongOrNull() ?: e.asString.trim().toDoubleOrNull()?.toLong() ?: default
}

fun JsonObject.int(key: String, default: Int = 0): Int = long(key, default.toLong()).toInt()

fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
