package com.talvoria.nova.webview

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import com.talvoria.nova.IRemoteCaller
import com.talvoria.nova.app.AppApplication
import com.talvoria.nova.webview.x5.NGBridgeWebView
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web container opened on a local page (handed over as html, as openWebBrowser does) whose
 * script calls copyText. Robolectric runs no page script, so the test sends what the page's bridge
 * sends (the queue signal, then the queued call) and reads what the page is given back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class WebBridgeTest {
    private val page = """
        <html><body><script>
        document.addEventListener('WebViewJavascriptBridgeReady', function() {
          WebViewJavascriptBridge.callHandler('copyText', {name: 'copyText', data: {value: 'hello'}},
            function(answer) { document.body.innerText = answer; });
        });
        </script></body></html>
    """.trimIndent()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pageCallsCopyTextAndGetsTheAnswer() {
        val context = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply {
            putString("type", "html")
            putBinder("binder", object : IRemoteCaller.Stub() {
                override fun largeContent() = page
            })
        }
        val activity = Robolectric.buildActivity(
            X5WebViewActivity::class.java,
            Intent(context, X5WebViewActivity::class.java).putExtras(extras)
        ).setup().get()
        idle()

        val bridgeView = findBridgeView(activity.window.decorView)!!
        val webView = bridgeView.view as android.webkit.WebView
        val shadow = shadowOf(webView)
        // The page was loaded from the handed-over html.
        assertTrue(String(android.util.Base64.decode(shadow.lastLoadData.data, 0)).contains("copyText"))

        // Page loaded: the bridge script goes in.
        shadow.webViewClient.onPageFinished(webView, "about:blank")
        assertTrue(shadow.lastEvaluatedJavascript.contains("window.WebViewJavascriptBridge"))

        // The page's bridge signals a queued message, is asked for its queue and hands it over.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, request(NGBridgeWebView.QUEUE_HAS_MESSAGE)))
        assertEquals("WebViewJavascriptBridge._fetchQueue();", shadow.lastEvaluatedJavascript)
        val queue = """[{"handlerName":"copyText","data":{"name":"copyText","data":{"value":"hello"}},"callbackId":"cb_1"}]"""
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, request(NGBridgeWebView.RETURN_DATA + Uri.encode(queue))))
        idle()

        val script = shadow.lastEvaluatedJavascript
        val prefix = "WebViewJavascriptBridge._handleMessageFromNative("
        assertTrue(script, script.startsWith(prefix))
        val message = JSONObject(JSONTokener(script.removePrefix(prefix).removeSuffix(");")).nextValue() as String)
        assertEquals("cb_1", message.getString("responseId"))
        val answer = JSONObject(message.getString("responseData"))
        assertEquals(true, answer.getBoolean("success"))
        assertEquals("copyText", answer.getString("name"))
        assertEquals(true, answer.getJSONObject("data").getBoolean("success"))
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun findBridgeView(view: View): NGBridgeWebView? {
        if (view is NGBridgeWebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findBridgeView(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
