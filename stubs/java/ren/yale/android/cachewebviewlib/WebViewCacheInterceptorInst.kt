// Stand-in for CacheWebView (ren.yale cachewebviewlib), not served by any registry: only the members this project calls.
package ren.yale.android.cachewebviewlib

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * The app-wide interceptor; until init, requests pass through untouched.
 */
class WebViewCacheInterceptorInst private constructor() {
    @Volatile
    private var interceptor: WebViewCacheInterceptor? = null

    fun init(builder: WebViewCacheInterceptor.Builder) {
        interceptor = builder.build()
    }

    fun loadUrl(webView: WebView, url: String) {
        webView.loadUrl(url)
    }

    fun loadUrl(url: String, userAgent: String?) {
        interceptor?.loadUrl(url, userAgent)
    }

    fun interceptRequest(url: String): WebResourceResponse? = interceptor?.interceptRequest(url)

    fun interceptRequest(request: WebResourceRequest): WebResourceResponse? = interceptor?.interceptRequest(request)

    companion object {
        private val instance = WebViewCacheInterceptorInst()

        @JvmStatic
        fun getInstance(): WebViewCacheInterceptorInst = instance
    }
}
