/*
 * Shows an app bar title above a WebView that loads a URL handed over through Intent extras.
 * `launch` puts the title and URL into the Intent under the companion's keys. `onCreate` inflates
 * the layout, then `initView` reads those extras, sets the title and configures the WebView before
 * loading the URL. The WebView is destroyed in `onDestroy` before the Activity's own teardown.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.ui.AppBarBlue
import com.sellelor.common.baselib.ui.CommonBaseActivity
import com.sellelor.common.baselib.util.LogUtil

/**
 * <p>
 * Description：通用WebView页面<br>
 */
class CommonWebViewUI : CommonBaseActivity() {

    /**
     * Evaluated on first use in `initView`, once the Activity's Intent is set; a missing or null
     * extra (`launch` accepts a null title) becomes an empty string.
     */
    private val extraTitle: String by lazy {
        intent.getStringExtra(WEBVIEW_TITLE) ?: ""
    }

    /**
     * Empty when the extra is missing, and that empty string is still passed to `loadUrl`.
     */
    private val extraUrl: String by lazy {
        intent.getStringExtra(WEBVIEW_URL) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bl_webview_layout)
        initView()
    }

    private fun initView() {
        findViewById<AppBarBlue>(R.id.app_bar).apply {
            setTitle(extraTitle)
            titleTv.ellipsize = TextUtils.TruncateAt.MIDDLE
        }

        val webView = findViewById<WebView>(R.id.web_view)
        initWebViewSetting(webView)

        // Loaded only after `initWebViewSetting`, so JavaScript, zoom and cache settings already
        // apply to the first page.
        webView.loadUrl(extraUrl)
        LogUtil.i(TAG, "loadUrl -> $extraUrl")
    }

    private fun initWebViewSetting(webview: WebView) {
        webview.settings.run {
            builtInZoomControls = true
            javaScriptEnabled = true
            setSupportZoom(true)
            loadWithOverviewMode = true
            // `mediaPlaybackRequiresUserGesture` exists only from API 17, so older devices skip
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mediaPlaybackRequiresUserGesture = false
            }

            webview.webChromeClient = object : WebChromeClient() {
                // Copies each page console message, with its level, source and line, into the app
                // log, then returns the base class result.
                override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
                    val message: CharSequence = TextUtils.concat(
                        msg.message() + ", source: " + msg.sourceId() + " in " + msg.lineNumber()
                    )
                    LogUtil.i(TAG, "onConsoleMessage -> ${msg.messageLevel()} $message")
                    return super.onConsoleMessage(msg)
                }
            }

            // Every load goes to the network instead of reading the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    override fun onDestroy() {
        // The view is looked up again by id because no reference to it is kept.
        findViewById<WebView>(R.id.web_view).destroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "CommonWebViewUI"

        private const val WEBVIEW_TITLE = "webview_title"
        private const val WEBVIEW_URL = "webview_url"

        fun launch(context: Context, title: String?, url: String) {
            val intent = Intent(context, CommonWebViewUI::class.java).apply {
                putExtra(WEBVIEW_TITLE, title)
                putExtra(WEBVIEW_URL, url)
            }
            context.startActivity(intent)
        }
    }

}
