/*
 * Holds the shared network settings and the lazily built Retrofit client. SignatureInterceptor
 * reads baseUrl, accessKey and the signing mode on every request, and may write baseUrl and
 * accessKey back. RetrofitProvider reads baseUrl only once, on the first getRetrofit call.
 */
package app.count.net

import android.util.Base64
import cn.seldenix.open.count.PtCount
import java.net.URLEncoder
import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import retrofit2.Retrofit

object NetConfig {
    var baseUrl: String = System.getProperty("count.server.url") ?: "https://api.primary-host.example/"
    var accessKey = ""
    var secretKey = ""
    var useLocalSigning = true // sign locally with secretKey, `false` to use signatureProducer
    var signatureProducer: PtCount.SignatureProducer? = null

    val hosts = arrayOf(
        "https://api.primary-host.example/",
        "https://fallback.secondary-host.example/",
    )

    /**
     * trimIndent drops the blank first and last lines and the indentation, so the signed text is
     * the timestamp and secretKey joined by one newline. The HMAC-SHA256 digest is Base64 encoded,
     * its trailing newline trimmed, then URL encoded so that '+', '/' and '=' become percent
     * escapes.
     */
    fun signRequest(timestamp: String): String {
        val stringToSign = """
                    $timestamp
                    $secretKey
                    """.trimIndent()

        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secretKey.toByteArray(charset("UTF-8")), "HmacSHA256"))
        val signature = mac.doFinal(stringToSign.toByteArray(charset("UTF-8")))

        val base64 = Base64.encode(signature, Base64.DEFAULT)
        return URLEncoder.encode(String(base64).trim(), "UTF-8")
    }

    private val retrofitLazy = lazy(RetrofitProvider)

    fun getRetrofit(): Retrofit = retrofitLazy.value
}
