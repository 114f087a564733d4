// Stands in for the servers behind the meeting module's feedback and log upload (com.sellelor.log)
// and for the CAS the login SDK asks: the CAS default-environment lookup at LogManager.casServer
// (/cas/casapi/auth/defaultenv), which names the file server ("fs") and the log server; the file
// server's upload that FileTransportManager.fsUpload posts the log zip to (<fs>/ucfserver) and the
// download of what it keeps; the log server's feedback mail (<logserver>/feedback/mailVSec); and
// the CAS user lookup (/cas/casapi/auth/lookup) that hands a user the servers of their environment.
// It runs on loopback with the JDK's HttpServer. The fs and log server are paths of this server.
//
// It keeps the uploaded files and the mails sent (the mail stand-in: [mails]); a mail's log URL
// must name a file uploaded here.
package server.log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors

/**
 * @param port 0 for any free port
 */
class LogServer(port: Int = 0) : AutoCloseable {
    class Upload(val id: String, val userId: Long, val fileType: String, val appId: Int, val fileName: String, val bytes: ByteArray, val url: String)

    /** A feedback mail: the request's fields as sent, and the log file its logUrl names. */
    class Mail(val id: String, val fields: Map<String, String>, val log: Upload?)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = Gson()
    private val lock = Any()
    private val files = LinkedHashMap<String, Upload>()

    /** The product types the default-environment lookup knows. */
    @Volatile
    var products: Set<String> = setOf("meeting")

    /** More servers of the environment by name (authserver, uniformserver, meetservice, ...). */
    @Volatile
    var services: Map<String, String> = emptyMap()

    /** Whether a user id has an account, for the user lookup. */
    @Volatile
    var knownUser: (Int) -> Boolean = { false }

    /** The mails sent so far, in order. */
    val mails: MutableList<Mail> = Collections.synchronizedList(ArrayList())

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    /** The file server's address as the lookup hands it out (no trailing "/"). */
    val fsUrl: String get() = baseUrl + "fs"

    val logServerUrl: String get() = baseUrl + "log/"

    fun uploads(): List<Upload> = synchronized(lock) { files.values.toList() }

    fun start(): LogServer {
        http.createContext("/") { exchange ->
            exchange.use {
                try {
                    synchronized(lock) { route(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    reply(it, 500, ByteArray(0), "text/plain")
                }
            }
        }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "log-server").apply { isDaemon = true } }
        http.start()
        return this
    }

    override fun close() = http.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimStart('/')
        val query = form(exchange.requestURI.rawQuery ?: "")
        val get = exchange.requestMethod == "GET"
        when {
            get && path == "cas/casapi/auth/defaultenv" -> defaultEnv(exchange, query["product_type"] ?: "")
            get && path == "cas/casapi/auth/lookup" -> lookup(exchange, query["user_id"]?.toIntOrNull())
            !get && path == "fs/ucfserver" -> upload(exchange)
            get && path.startsWith("fs/download/") -> download(exchange, path.removePrefix("fs/download/").substringBefore('/'))
            !get && path == "log/feedback/mailVSec" -> mail(exchange)
            else -> reply(exchange, 404, ByteArray(0), "text/plain")
        }
    }

    private fun server(url: String) = mapOf("ip" to "127.0.0.1", "url" to url, "internal_url" to url)

    private fun environment(): Map<String, Any> =
        services.mapValues { server(it.value) } + mapOf("fs" to server(fsUrl), "logserver" to server(logServerUrl))

    /** ReturnData: {code, msg, data, request_id, timestamp}, code 0 OK. */
    private fun returnData(exchange: HttpExchange, code: Int, msg: String, data: Any?) = json(exchange, mapOf(
        "code" to code, "msg" to msg, "data" to data, "request_id" to UUID.randomUUID().toString(),
        "timestamp" to (System.currentTimeMillis() / 1000).toString(),
    ))

    private fun defaultEnv(exchange: HttpExchange, productType: String) {
        if (productType !in products) return returnData(exchange, 10404, "unknown product type", null)
        returnData(exchange, 0, "", listOf(mapOf("env" to "default", "name" to productType, "service" to environment())))
    }

    private fun lookup(exchange: HttpExchange, userId: Int?) {
        if (userId == null || !knownUser(userId)) return returnData(exchange, 10404, "user not found", null)
        returnData(exchange, 0, "", listOf(mapOf("service" to environment(), "uc_cluster_url" to (services["authserver"] ?: ""))))
    }

    /** Keeps the "file" part of a multipart upload, with user_id, file_type and app_id. */
    private fun upload(exchange: HttpExchange) {
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = type.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"')
        if (!type.startsWith("multipart/form-data") || boundary == null) return fsReply(exchange, 400, "multipart form expected", null)
        val parts = multipart(exchange.requestBody.readBytes(), boundary)
        val file = parts.firstOrNull { it.name == "file" && it.fileName != null }
            ?: return fsReply(exchange, 400, "no file", null)
        val userId = parts.firstOrNull { it.name == "user_id" }?.text()?.toLongOrNull() ?: return fsReply(exchange, 400, "no user_id", null)
        val appId = parts.firstOrNull { it.name == "app_id" }?.text()?.toIntOrNull() ?: return fsReply(exchange, 400, "no app_id", null)
        if (file.content.isEmpty()) return fsReply(exchange, 400, "empty file", null)
        val id = UUID.randomUUID().toString().replace("-", "")
        val name = file.fileName!!.substringAfterLast('/').substringAfterLast('\\')
        val url = "${baseUrl}fs/download/$id/${URLEncoder.encode(name, "UTF-8").replace("+", "%20")}"
        files[id] = Upload(id, userId, parts.firstOrNull { it.name == "file_type" }?.text() ?: "0", appId, name, file.content, url)
        fsReply(exchange, 0, "", mapOf("down_url" to url, "file_id" to id, "size" to file.content.size))
    }

    private fun fsReply(exchange: HttpExchange, code: Int, msg: String, data: Any?) =
        json(exchange, mapOf("code" to code, "msg" to msg, "data" to data), if (code == 0) 200 else 400)

    private fun download(exchange: HttpExchange, id: String) {
        val file = files[id] ?: return reply(exchange, 404, ByteArray(0), "text/plain")
        reply(exchange, 200, file.bytes, "application/octet-stream")
    }

    /** Log server reply: {status, msg, data}, status 0 OK. */
    private fun mail(exchange: HttpExchange) {
        fun answer(status: Int, msg: String, data: String?) = json(exchange, mapOf("status" to status, "msg" to msg, "data" to data))
        val req: JsonObject = try {
            JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            return answer(400, "bad request", null)
        }
        val fields = req.entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
        val logUrl = fields["logUrl"] ?: ""
        val log = if (logUrl.isEmpty()) null else files.values.firstOrNull { it.url == logUrl } ?: return answer(404, "log not found", null)
        if (log == null && fields["description"].isNullOrBlank()) return answer(400, "nothing to send", null)
        val mail = Mail(UUID.randomUUID().toString().replace("-", ""), fields, log)
        mails.add(mail)
        answer(0, "", mail.id)
    }

    private class Part(val name: String?, val fileName: String?, val content: ByteArray) {
        fun text() = content.toString(Charsets.UTF_8).trim()
    }

    /** The parts of a multipart/form-data body. */
    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = ArrayList<Part>()
        var at = indexOf(body, delimiter, 0)
        while (at >= 0) {
            var start = at + delimiter.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            start += 2 // CRLF after the delimiter
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            val end = next - 2 // CRLF before the next delimiter
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(Charsets.ISO_8859_1), start)
            if (headerEnd in start until end + 1) {
                val headers = String(body, start, headerEnd - start, Charsets.UTF_8)
                val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                fun param(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts.add(Part(param("name"), param("filename"), body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, end))))
            }
            at = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun json(exchange: HttpExchange, value: Any, status: Int = 200) =
        reply(exchange, status, gson.toJson(value).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray, contentType: String) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }
}
