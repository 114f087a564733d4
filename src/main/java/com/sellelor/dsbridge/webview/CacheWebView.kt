/*
 * A WebView subclass that sends page loads and resource requests through a shared cache
 * interceptor singleton, and passes page events to lambdas supplied by the caller. openCache must
 * run before any page loads, because every later interceptor call uses the singleton it
 * initialises. init stores the callbacks. When initWebSeeting is true, it also applies the
 * settings and installs the chrome and view clients. When a page asks for a file, the pending
 * callback is kept in one of two fields and a system picker is started. The host activity must
 * then pass the picker result to onActivityForResult, which delivers the Uri and clears the field.
 */
package com.sellelor.dsbridge.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.sellelor.dsbridge.IWeb
import com.sellelor.dsbridge.PreloadManager

import java.io.File

import kotlin.text.Charsets

import ren.yale.android.cachewebviewlib.CacheType
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst

class CacheWebView : DWebView, IWeb<CacheWebView> {
    companion object {
        /**
         * Both are companion state, so every CacheWebView shares the one cache location, and only
         * openCache sets them.
         */
        var cachePath: String? = null
        var cacheFile: File? = null
        /**
         * choosePicture always starts the picker with FILECHOOSER_RESULTCODE, for both the
         * single-Uri and the array callback.
         */
        const val FILECHOOSER_RESULTCODE = 5173
        const val FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174

        /**
         * The size limit is 100 * 1024 * 1024 = 104857600 bytes, which fits in an Int before the
         * widening to Long. Both timeouts are 30 seconds.
         */
        fun openCache(context: Context, isDebug: Boolean, cache_path: String? = null) {
            cachePath = cache_path
            // With a null cache_path, cachePath becomes null but cacheFile keeps the value from
            // any earlier call.
            cachePath?.let { cacheFile = File(it) }
            val builder = WebViewCacheInterceptor.Builder(context)
                .setCachePath(cacheFile)
                .setCacheSize((100 * 1024 * 1024).toLong())//设置缓存大小
                .setConnectTimeoutSecond(30)
                .setReadTimeoutSecond(30)
                .setCacheType(CacheType.FORCE)
                .setDebug(isDebug)
            WebViewCacheInterceptorInst.getInstance().init(builder)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val TAG = this::class.java.simpleName
    private var activity: AppCompatActivity? = null
    /**
     * Defaults to true, and init always overwrites it.
     */
    private var initWebSeeting = true
    /**
     * The no-op defaults mean events that arrive before init invoke nothing.
     */
    private var receivedTitle: (String?) -> Unit = {}
    private var progress: (Int) -> Unit = {}
    private var pageStarted: (String) -> Unit = {}
    private var pageFinished: (String) -> Unit = {}
    /**
     * mUploadMessage is set by the legacy openFileChooser overloads, and mUploadMessage5 by
     * onShowFileChooser. Each stays set until onActivityForResult answers it.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadMessage5: ValueCallback<Array<Uri>>? = null

    override fun init(
        activity: AppCompatActivity?,
        initWebSeeting: Boolean,
        receivedTitle: (String?) -> Unit,
        progress: (Int) -> Unit,
        pageStarted: (String) -> Unit,
        pageFinished: (String) -> Unit
    ) {
        this.activity = activity
        this.initWebSeeting = initWebSeeting
        this.receivedTitle = receivedTitle
        this.progress = progress
        this.pageStarted = pageStarted
        this.pageFinished = pageFinished

        // Reads this.activity when called, not when defined. With a null activity no picker
        // starts, and the stored callback is not answered here.
        fun choosePicture() {
            this.activity?.let {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                it.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE
                )
            }
        }

        // When false, none of these settings or clients are installed, so the page lambdas never
        // fire and only loadUrl reaches the interceptor.
        if (this.initWebSeeting) {
            // This is a static WebView setting, so it applies to every WebView in the process, not
            // just this one.
            DWebView.setWebContentsDebuggingEnabled(false)
            val webSetting = settings
            //设置编码
            webSetting.defaultTextEncodingName = Charsets.UTF_8.name()
            //禁止缩放
            webSetting.setSupportZoom(false)

            webSetting.pluginState = WebSettings.PluginState.ON_DEMAND
            webSetting.databaseEnabled = true
            //默认缓存模式
            webSetting.cacheMode = WebSettings.LOAD_DEFAULT
            webSetting.domStorageEnabled = true
            webSetting.allowFileAccess = true //设置在WebView内部是否允许访问文件
            // Local file access stays on inside the WebView, but file-scheme pages can't read
            // other files or reach other origins.
            webSetting.allowFileAccessFromFileURLs = false //file协议页面不可读取其他本地文件
            webSetting.allowUniversalAccessFromFileURLs = false //禁止file协议跨域访问
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)
            }
            // Both third-party cookie control and mixedContentMode need API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(this, true)
                webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(webview: WebView?, title: String?) {
                    super.onReceivedTitle(webview, title)
                    PreloadManager.logger.i(TAG, "onReceivedTitle: $title")
                    this@CacheWebView.receivedTitle.invoke(title)
                }

                override fun onProgressChanged(webView: WebView?, i: Int) {
                    super.onProgressChanged(webView, i)
                    PreloadManager.logger.i(TAG, "progress: ----$i----")
                    this@CacheWebView.progress.invoke(i)
                }

                // 旧版本系统的隐藏文件选择回调
                override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                    // The three openFileChooser overloads match the hidden chooser signatures
                    // called by older WebViews. All of them store the single-Uri callback and open
                    // the same picker.
                    mUploadMessage = uploadMsg
                    choosePicture()
                }

                fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
                    mUploadMessage = uploadMsg
                    choosePicture()
                }

                fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
                    mUploadMessage = uploadMsg
                    choosePicture()
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    uploadMsg: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // Returning true tells the WebView this class will answer uploadMsg, so
                    // onActivityForResult must later call onReceiveValue on it.
                    mUploadMessage5 = uploadMsg
                    choosePicture()
                    return true
                }
            }
            webViewClient = object : WebViewClient() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Returning true stops the WebView's own navigation. The interceptor loads the
                    // URL into the view instead.
                    WebViewCacheInterceptorInst.getInstance().loadUrl(view, request.url.toString())
                    return true
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    PreloadManager.logger.i(TAG, "shouldOverrideUrlLoading: $url")
                    WebViewCacheInterceptorInst.getInstance().loadUrl(view, url)
                    return true
                }

                //网页开始加载
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    PreloadManager.logger.i(TAG, "onPageStarted: $url")
                    this@CacheWebView.pageStarted.invoke(url)
                }

                //网页加载结束
                override fun onPageFinished(webView: WebView, url: String) {
                    super.onPageFinished(webView, url)
                    PreloadManager.logger.i(TAG, "onPageFinished: $url")
                    this@CacheWebView.pageFinished.invoke(url)
                }

                // 证书校验失败时终止加载
                override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Cancelling makes any page whose certificate fails validation stop loading,
                    // with no prompt.
                    handler?.cancel()
                }

                // A null result from the interceptor makes the WebView fetch the resource itself.
                override fun shouldInterceptRequest(webview: WebView, url: String): WebResourceResponse? {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(url)
                }

                override fun shouldInterceptRequest(webview: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(webResourceRequest)
                }
            }
        }
    }

    /**
     * Only the two picker request codes are handled, and every other requestCode is ignored.
     */
    override fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Returns early when no chooser is pending, for example after a duplicate result.
            if (mUploadMessage == null && mUploadMessage5 == null) {
                return
            }
            mUploadMessage?.let {
                // A cancelled pick or missing data becomes null, which is still delivered, so the
                // page's chooser request is finished either way.
                val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }
            mUploadMessage5?.let {
                // A single picked Uri is wrapped in a one-element array. With no Uri, null is
                // delivered instead.
                val results = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                if (results != null) {
                    mUploadMessage5!!.onReceiveValue(arrayOf(results))
                } else {
                    mUploadMessage5!!.onReceiveValue(null)
                }
                mUploadMessage5 = null
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (mUploadMessage5 == null) {
                return
            }
            // Unlike the branch above, this branch only delivers a non-null Uri. In both cases the
            // callback is then cleared.
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (result != null) {
                mUploadMessage5!!.onReceiveValue(arrayOf(result))
            }
            mUploadMessage5 = null
        }
    }

    /**
     * The WebView starts the load first, and then the interceptor gets the same URL along with the
     * current user agent.
     */
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        WebViewCacheInterceptorInst.getInstance().loadUrl(url, settings.userAgentString)
    }

    /**
     * Deletes the whole shared cacheFile directory recursively, so the cache is gone for every
     * instance, not only this one.
     */
    override fun clearCache(includeDiskFiles: Boolean) {
        super.clearCache(includeDiskFiles)
        cacheFile?.let {
            if (it.exists()) {
                deleteFile(it)
            }
        }
    }

    /**
     * Deletes file, or a folder with everything in it.
     */
    private fun deleteFile(file: File) {
        file.deleteRecursively()
    }

    /**
     * Returns this view itself through the IWeb interface.
     */
    override fun getWebView(): CacheWebView {
        return this
    }

    override fun setCookie(domain: String?, token: String?, username: String?) {
    }
}
