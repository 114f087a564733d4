/*
 * Adds Access-Key, Timestamp and Signature headers to every request and points it at the host in
 * NetConfig.baseUrl. When baseUrl is empty, it first probes NetConfig.hosts and saves the first
 * reachable one there, so later requests skip the probe.
 */
package app.count.net

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SignatureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val (timestamp, signature) =
            if (NetConfig.useLocalSigning) {
                val ts = System.currentTimeMillis().toString()
                val sig = NetConfig.signRequest(ts)
                Pair(ts, sig)
            } else {
                // With no producer or a null result, the access key, timestamp and signature are
                // all sent empty.
                val res = NetConfig.signatureProducer?.produce()
                // Overwrites the shared accessKey on each request, so the header below carries the
                // producer's key.
                NetConfig.accessKey = res?.access_key ?: ""
                Pair(res?.timestamp ?: "", res?.signature ?: "")
            }

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Access-Key", NetConfig.accessKey)
            .addHeader("Timestamp", timestamp)
            .addHeader("Signature", signature)

        var baseUri: String = NetConfig.baseUrl
        if (baseUri.isEmpty()) {
            val hosts = NetConfig.hosts
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(250, TimeUnit.MILLISECONDS)
                .build()
            // Tries hosts in order with HEAD requests and a 250 ms connect timeout. The first 2xx
            // status wins, and an IOException moves on to the next host.
            for (i in hosts.indices) {
                try {
                    val reqTest = Request.Builder().head().url(hosts[i]).build()
                    val statusCode: Int = httpClient.newCall(reqTest).execute().code
                    if (statusCode in 200..299) {
                        baseUri = hosts[i]
                        break
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // If no host answered, an empty value is stored again, so the next request probes
            // anew. This request then fails below, because an empty string parses to null.
            NetConfig.baseUrl = baseUri
        }
        val url = baseUri.toHttpUrlOrNull() ?: throw IOException("No reachable host")
        // Only the scheme, host and port change; the path and query stay as Retrofit built them.
        // The port falls back to the scheme default, such as 443 for https.
        val newUrl = originalRequest.url.newBuilder()
            .scheme(url.scheme)
            .host(url.host)
            .port(url.port)
            .build()
        val newRequest = requestBuilder.url(newUrl).build()

        return chain.proceed(newRequest)
    }
}
