/*
 * Keeps at most one preloaded CacheWebView in a shared companion stack so a page can start loading
 * before it is shown. preload creates, loads and binds the view. getWebView hands it out, creating
 * one if the stack is empty, after pointing its context wrapper at the caller's context. reload
 * reuses the view or falls back to preload, and release detaches and destroys it. startTime,
 * preLoadComplete, onLoadListener and bindApi are shared with the page callbacks that
 * createWebView installs.
 */
package com.sellelor.dsbridge

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.view.ViewParent
import com.sellelor.dsbridge.webview.CacheWebView
import java.util.Stack

class PreloadManager private constructor() {
    companion object {
        private val mCachedWebViewStack = Stack<CacheWebView>()
        internal var logger: JSLogger = object : JSLogger {

        }
        val INSTANCE: PreloadManager by lazy { PreloadManager() }

        /**
         * With a cap of one, index 0 and the top of the stack are the same view, so release pops
         * the view it just destroyed.
         */
        private const val CACHED_WEBVIEW_MAX_NUM = 1
    }

    private val TAG = "PreloadManager"

    var startTime: Long = 0
    var preLoadComplete = false
    var onLoadListener: OnLoadListener? = null
    var bindApi: (webView: CacheWebView) -> Unit = {}

    fun preload(
        context: Context,
        url: String,
        bindApi: (webView: CacheWebView) -> Unit,
        onLoadListener: OnLoadListener? = null,
    ) {
        // Stored so that reload and getWebView can bind a newly created view with the same
        // callback.
        this.bindApi = bindApi
        this.onLoadListener = onLoadListener
        startTime = System.currentTimeMillis()
        logger.i(TAG, "webview preload start $startTime")
        // 1. 检查当前栈中已加载webView的数量
        if (mCachedWebViewStack.size < CACHED_WEBVIEW_MAX_NUM) {
            // 2. 创建WebView对象并add到栈
            val destWebView = createWebView(context, url)
            mCachedWebViewStack.push(destWebView)
            // Binding runs after createWebView has already called loadUrl.
            this.bindApi(destWebView)
        }
    }

    fun reload(context: Context, url: String) {
        // Cleared so that pageFinished reports onComplete again for this new load.
        preLoadComplete = false

        startTime = System.currentTimeMillis()
        logger.i(TAG, "webview reload start $startTime")
        // 检查当前栈中是否已有webView
        if (mCachedWebViewStack.isNotEmpty()) {
            mCachedWebViewStack[0].loadUrl(url)
        } else {
            preload(context, url, bindApi)
        }
    }

    fun release() {
        preLoadComplete = false
        if (mCachedWebViewStack.isNotEmpty()) {
            val webView: CacheWebView = mCachedWebViewStack[0]
            val parent: ViewParent? = webView.parent
            // The view is taken out of its parent before destroy().
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.destroy()
            mCachedWebViewStack.pop()
            logger.i(TAG, "webview released")
        }
    }

    private fun createWebView(context: Context, url: String): CacheWebView {
        // Built on the application context. getWebView later swaps the wrapper's base context to
        // the caller's.
        val webView = CacheWebView(MutableContextWrapper(context.applicationContext))
        // pageStarted logs the time since startTime, then resets it, so pageFinished measures only
        // the load. For example, a preload at 0 ms, a start at 300 ms and a finish at 1000 ms log
        // 300 ms and 700 ms.
        webView.init(pageStarted = {
            logger.i(TAG, "WebView初始化耗时: ----" + (System.currentTimeMillis() - startTime) + "ms----")
            startTime = System.currentTimeMillis()
            logger.i(TAG, "加载($it)")
            onLoadListener?.onStart()
        }, pageFinished = {
            if (!preLoadComplete) {
                // The guard makes onComplete fire once per preload or reload, even if pageFinished
                // is called again.
                preLoadComplete = true
                onLoadListener?.onComplete()
                logger.i(TAG, "加载耗时($it): ----" + (System.currentTimeMillis() - startTime) + "ms----")
            }
        })
        webView.loadUrl(url)
        return webView
    }

    fun getWebView(context: Context, url: String): CacheWebView {
        if (mCachedWebViewStack.isEmpty()) {
            // 创建一个新的WebView，并返回。从Web服务器请求数据。
            val webView = createWebView(context, url)
            mCachedWebViewStack.push(webView)
            bindApi(webView)
            val webViewContext = webView.context
            (webViewContext as MutableContextWrapper).baseContext = context
            logger.i(TAG, "webview from new")
            return webView
        }
        // 从栈中取出预加载的WebView对象，并返回。使用缓存数据。
        var webView = mCachedWebViewStack[0]
        val webViewContext = webView.context
        (webViewContext as MutableContextWrapper).baseContext = context
        logger.i(TAG, "webview from preload")
        return webView
    }

    interface OnLoadListener {
        fun onStart()
        fun onComplete()
    }
}
