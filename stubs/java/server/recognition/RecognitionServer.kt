// Stands in for the counting SDK's recognition server (ai/upload_voucher, ai/main_body, ai/distinguish)
// and for the COS/OSS object storage its upload vouchers point at. It runs on loopback with the JDK's
// HttpServer. Requests must carry Access-Key, Timestamp and Signature made as the SDK's
// SignatureInterceptor makes them; uploads must match their voucher and their Content-MD5. The
// recognition model is stood in for by counting the separate blobs in the picture.
package server.recognition

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.abs

/**
 * @param secrets access key to secret key
 */
class RecognitionServer(private val secrets: Map<String, String>) : AutoCloseable {
    /** The object stores an upload voucher offers, in the order the SDK tries them. */
    @Volatile
    var stores: List<String> = listOf("cos", "oss")

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()
    private val pending = ConcurrentHashMap<String, Upload>()
    private val files = ConcurrentHashMap<String, ByteArray>()

    /** Object keys of the uploads stored so far, in order. */
    val uploads: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val host: String get() = "127.0.0.1:${http.address.port}"
    val baseUrl: String get() = "http://$host/"

    private class Upload(val authorization: String, val size: Long)

    fun start(): RecognitionServer {
        http.createContext("/") { exchange ->
            exchange.use {
                try {
                    route(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    reply(it, 500, "")
                }
            }
        }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "recognition-server").apply { isDaemon = true } }
        http.start()
        return this
    }

    override fun close() = http.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        when {
            exchange.requestMethod == "PUT" -> putObject(exchange, path)
            exchange.requestMethod == "GET" && files.containsKey(baseUrl + path) -> reply(exchange, 200, files.getValue(baseUrl + path))
            exchange.requestMethod == "POST" && path.startsWith("ai/") -> api(exchange, path.removePrefix("ai/"))
            else -> reply(exchange, 404, "")
        }
    }

    private fun api(exchange: HttpExchange, name: String) {
        val refusal = checkSignature(exchange)
        if (refusal != null) return answer(exchange, 401, refusal, null)
        val body = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), JsonObject::class.java)
        when (name) {
            "upload_voucher" -> uploadVoucher(exchange, body)
            "main_body", "distinguish" -> {
                val bytes = files[body.get("fileUrl")?.asString]
                    ?: return answer(exchange, 404, "file not found", null)
                val image = ImageIO.read(ByteArrayInputStream(bytes))
                    ?: return answer(exchange, 415, "not an image", null)
                val results = if (name == "main_body") {
                    listOfNotNull(subjectBox(image))
                } else {
                    val box = body.get("box")?.takeIf { it.isJsonObject }?.asJsonObject
                    blobs(image, box?.let { Box(it.get("x").asInt, it.get("y").asInt, it.get("w").asInt, it.get("h").asInt) })
                }
                answer(exchange, 0, "", results.map { mapOf("x" to it.x, "y" to it.y, "w" to it.w, "h" to it.h) })
            }

            else -> answer(exchange, 404, "no such api", null)
        }
    }

    /**
     * The signature is URL-encoded Base64 of HMAC-SHA256 over "timestamp\nsecret", keyed with the
     * secret. Returns the reason a request is refused, or null.
     */
    fun checkSignature(exchange: HttpExchange): String? {
        val key = exchange.requestHeaders.getFirst("Access-Key") ?: ""
        val timestamp = exchange.requestHeaders.getFirst("Timestamp") ?: ""
        val signature = exchange.requestHeaders.getFirst("Signature") ?: ""
        val secret = secrets[key] ?: return "unknown access key"
        val time = timestamp.toLongOrNull() ?: return "bad timestamp"
        if (abs(System.currentTimeMillis() - time) > 5 * 60 * 1000) return "timestamp expired"
        return if (signature == sign(secret, timestamp)) null else "signature mismatch"
    }

    private fun uploadVoucher(exchange: HttpExchange, body: JsonObject) {
        val name = body.get("fnameWithSuffix")?.asString ?: ""
        if (!Regex("[\\w.-]+\\.(jpe?g|png)", RegexOption.IGNORE_CASE).matches(name)) {
            return answer(exchange, 400, "fnameWithSuffix must be a file name with an image suffix", null)
        }
        val size = body.get("fileSize")?.asLong ?: 0L
        val date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC))
        val vouchers = stores.associateWith { store ->
            val objectKey = "$store/${UUID.randomUUID()}/$name"
            val authorization = "$store ${sign(store + date, objectKey)}"
            pending[objectKey] = Upload(authorization, size)
            mapOf(
                "file_host" to baseUrl, "object_key" to objectKey, "date" to date, "host" to host,
                "authorization" to authorization, "file_link" to baseUrl + objectKey,
            )
        }
        answer(exchange, 0, "", vouchers)
    }

    /** Stores an upload that matches its voucher, its declared size and its Content-MD5. */
    private fun putObject(exchange: HttpExchange, objectKey: String) {
        // Errors come back as a bare code in plain text, whereas COS and OSS send them as an XML
        // error document that carries the code.
        val upload = pending[objectKey] ?: return reply(exchange, 404, "NoSuchUpload")
        if (exchange.requestHeaders.getFirst("Authorization") != upload.authorization) return reply(exchange, 403, "AccessDenied")
        val bytes = exchange.requestBody.readBytes()
        val md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes))
        // A PUT without a Content-MD5 header is refused here as BadDigest, whereas COS and OSS
        // accept uploads that omit the header and check the digest only when it is sent.
        if (exchange.requestHeaders.getFirst("Content-MD5") != md5) return reply(exchange, 400, "BadDigest")
        if (bytes.size.toLong() != upload.size) return reply(exchange, 400, "IncompleteBody")
        pending.remove(objectKey)
        files[baseUrl + objectKey] = bytes
        uploads.add(objectKey)
        reply(exchange, 200, "")
    }

    class Box(val x: Int, val y: Int, val w: Int, val h: Int)

    /** The box around every blob in the picture, with a small margin. */
    private fun subjectBox(image: BufferedImage): Box? {
        val found = blobs(image, null).ifEmpty { return null }
        val margin = maxOf(image.width, image.height) / 50
        val left = maxOf(0, found.minOf { it.x } - margin)
        val top = maxOf(0, found.minOf { it.y } - margin)
        val right = minOf(image.width, found.maxOf { it.x + it.w } + margin)
        val bottom = minOf(image.height, found.maxOf { it.y + it.h } + margin)
        return Box(left, top, right - left, bottom - top)
    }

    /**
     * Separate blobs inside the box (the whole picture when box is null): the pixels of the smaller
     * of the two brightness classes split by Otsu's threshold, joined 4-connected. Specks below
     * 1/2000 of the area are noise.
     */
    private fun blobs(image: BufferedImage, box: Box?): List<Box> {
        val x0 = (box?.x ?: 0).coerceIn(0, image.width)
        val y0 = (box?.y ?: 0).coerceIn(0, image.height)
        val w = ((box?.w ?: image.width)).coerceAtMost(image.width - x0)
        val h = ((box?.h ?: image.height)).coerceAtMost(image.height - y0)
        if (w <= 0 || h <= 0) return emptyList()
        val luma = IntArray(w * h)
        val histogram = IntArray(256)
        for (y in 0 until h) for (x in 0 until w) {
            val rgb = image.getRGB(x0 + x, y0 + y)
            val l = ((rgb shr 16 and 255) * 299 + (rgb shr 8 and 255) * 587 + (rgb and 255) * 114) / 1000
            luma[y * w + x] = l
            histogram[l]++
        }
        val threshold = otsu(histogram, w * h) ?: return emptyList()
        val below = histogram.take(threshold + 1).sum()
        val darkItems = below <= w * h - below
        val label = IntArray(w * h)
        val minArea = maxOf(16, w * h / 2000)
        val result = ArrayList<Box>()
        val stack = IntArray(w * h)
        for (start in label.indices) {
            if (label[start] != 0 || (luma[start] <= threshold) != darkItems) continue
            var top = 0
            stack[top++] = start
            label[start] = 1
            var area = 0
            var minX = w; var minY = h; var maxX = -1; var maxY = -1
            while (top > 0) {
                val p = stack[--top]
                val px = p % w
                val py = p / w
                area++
                if (px < minX) minX = px
                if (px > maxX) maxX = px
                if (py < minY) minY = py
                if (py > maxY) maxY = py
                for (q in intArrayOf(if (px > 0) p - 1 else -1, if (px < w - 1) p + 1 else -1, p - w, p + w)) {
                    if (q >= 0 && q < label.size && label[q] == 0 && (luma[q] <= threshold) == darkItems) {
                        label[q] = 1
                        stack[top++] = q
                    }
                }
            }
            if (area >= minArea) result.add(Box(x0 + minX, y0 + minY, maxX - minX + 1, maxY - minY + 1))
        }
        return result
    }

    /** Otsu's threshold, or null when the two classes are too close to be items on a background. */
    private fun otsu(histogram: IntArray, total: Int): Int? {
        val sum = histogram.indices.sumOf { it.toDouble() * histogram[it] }
        var sumBelow = 0.0
        var countBelow = 0
        var best = -1.0
        var threshold = 0
        var gap = 0.0
        for (t in 0 until 255) {
            countBelow += histogram[t]
            sumBelow += t.toDouble() * histogram[t]
            val countAbove = total - countBelow
            if (countBelow == 0 || countAbove == 0) continue
            val meanBelow = sumBelow / countBelow
            val meanAbove = (sum - sumBelow) / countAbove
            val between = countBelow.toDouble() * countAbove * (meanBelow - meanAbove) * (meanBelow - meanAbove)
            if (between > best) {
                best = between
                threshold = t
                gap = meanAbove - meanBelow
            }
        }
        return if (gap >= 60) threshold else null
    }

    private fun answer(exchange: HttpExchange, code: Int, message: String, results: Any?) {
        val json = gson.toJson(mapOf("err_code" to code, "err_msg" to message, "results" to results))
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply(exchange, 200, json)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) = reply(exchange, status, body.toByteArray())

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    companion object {
        /** What SignatureInterceptor sends as Signature for this secret and timestamp. */
        fun sign(secret: String, timestamp: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            val digest = mac.doFinal("$timestamp\n$secret".toByteArray(Charsets.UTF_8))
            return URLEncoder.encode(Base64.getEncoder().encodeToString(digest), "UTF-8")
        }
    }
}
