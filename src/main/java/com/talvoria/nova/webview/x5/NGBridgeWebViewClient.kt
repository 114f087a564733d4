package com.talvoria.nova.webview.x5

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * The client that carries the bridge of [webView]: `yy://` URLs are bridge messages and never
 * load; each finished page gets the page side of the bridge.
 */
open class NGBridgeWebViewClient(private val webView: NGBridgeWebView) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && url.startsWith(NGBridgeWebView.SCHEME)) {
            return webView.handleBridgeUrl(url)
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url?.toString())
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.onPageFinished()
    }
}
