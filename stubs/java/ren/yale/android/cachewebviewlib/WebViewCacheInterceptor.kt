// Stand-in for CacheWebView (ren.yale cachewebviewlib), not served by any registry: only the members this project calls.
package ren.yale.android.cachewebviewlib

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Serves a WebView's static resources (scripts, styles, images, fonts) through an OkHttp disk cache.
 */
class WebViewCacheInterceptor private constructor(builder: Builder) {
    private val debug = builder.debug
    private val client: OkHttpClient
    private var origin: String? = null
    private var userAgent: String? = null

    init {
        val cacheDir = builder.cachePath ?: File(builder.context.cacheDir, DEFAULT_CACHE_DIR)
        val clientBuilder = OkHttpClient.Builder()
            .cache(Cache(cacheDir, builder.cacheSize))
            .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
            .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
        if (builder.cacheType == CacheType.FORCE) {
            clientBuilder.addNetworkInterceptor { chain ->
                chain.proceed(chain.request()).newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "max-age=$FORCE_MAX_AGE")
                    .build()
            }
        }
        client = clientBuilder.build()
    }

    class Builder(internal val context: Context) {
        internal var cachePath: File? = null
        internal var cacheSize: Long = 100L * 1024 * 1024
        internal var connectTimeoutSecond: Long = 20
        internal var readTimeoutSecond: Long = 20
        internal var cacheType: CacheType = CacheType.FORCE
        internal var debug = false

        /** A null path keeps the default folder under the app cache dir. */
        fun setCachePath(file: File?): Builder = apply { if (file != null) cachePath = file }

        fun setCacheSize(size: Long): Builder = apply { cacheSize = size }

        fun setConnectTimeoutSecond(seconds: Long): Builder = apply { connectTimeoutSecond = seconds }

        fun setReadTimeoutSecond(seconds: Long): Builder = apply { readTimeoutSecond = seconds }

        fun setCacheType(type: CacheType): Builder = apply { cacheType = type }

        fun setDebug(debug: Boolean): Builder = apply { this.debug = debug }

        fun build(): WebViewCacheInterceptor = WebViewCacheInterceptor(this)
    }

    /**
     * The page being loaded; its url is sent as Referer with the resource requests.
     */
    fun loadUrl(url: String, userAgent: String?) {
        origin = url
        this.userAgent = userAgent
    }

    fun interceptRequest(url: String): WebResourceResponse? = intercept(url, emptyMap())

    fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        if (!request.method.equals("GET", ignoreCase = true)) return null
        return intercept(request.url.toString(), request.requestHeaders ?: emptyMap())
    }

    private fun intercept(url: String, headers: Map<String, String>): WebResourceResponse? {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase(Locale.ROOT)
        if (extension !in STATIC_EXTENSIONS) return null
        return try {
            val builder = Request.Builder().url(url)
            headers.forEach { (name, value) -> builder.header(name, value) }
            origin?.let { builder.header("Referer", it) }
            userAgent?.let { builder.header("User-Agent", it) }
            CookieManager.getInstance().getCookie(url)?.let { builder.header("Cookie", it) }
            val response = client.newCall(builder.build()).execute()
            val body = response.body
            if (!response.isSuccessful || body == null) {
                response.close()
                return null
            }
            if (debug) Log.d(TAG, "served ${if (response.cacheResponse != null) "from cache" else "from network"}: $url")
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?: body.contentType()?.let { "${it.type}/${it.subtype}" } ?: "application/octet-stream"
            val responseHeaders = response.headers.names().associateWith { response.header(it) ?: "" }
            WebResourceResponse(mimeType, body.contentType()?.charset()?.name() ?: "UTF-8",
                response.code, response.message.ifEmpty { "OK" }, responseHeaders, body.byteStream())
        } catch (e: Exception) {
            if (debug) Log.w(TAG, "cache request failed: $url", e)
            null
        }
    }

    companion object {
        private const val TAG = "CacheWebView"
        private const val DEFAULT_CACHE_DIR = "CacheWebViewCache"
        private const val FORCE_MAX_AGE = 7 * 24 * 3600
        private val STATIC_EXTENSIONS = setOf(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "bmp", "svg", "ico",
            "woff", "woff2", "ttf", "otf", "eot"
        )
    }
}
