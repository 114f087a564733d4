package com.talvoria.nova.webview

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.talvoria.nova.IRemoteCaller
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The web container opened on a local page (handed over as html, as
 * openWebBrowser does) whose script calls copyText; the page's bridge goes in once the page has
 * loaded, and the page gets copyText's answer.
 */
class WebBridgeTest : WebJobTest() {
    private val page = """
        <html><body><script>
        document.addEventListener('WebViewJavascriptBridgeReady', function() {
          WebViewJavascriptBridge.callHandler('copyText', {name: 'copyText', data: {value: 'hello'}},
            function(answer) { document.body.innerText = answer; });
        });
        </script></body></html>
    """.trimIndent()

    @Test
    fun pageCallsCopyTextAndGetsTheAnswer() {
        val web = WebPage(Bundle().apply {
            putString("type", "html")
            putBinder("binder", object : IRemoteCaller.Stub() {
                override fun largeContent() = page
            })
        })
        val shadow = shadowOf(web.webView)
        // The page was loaded from the handed-over html, and the bridge script went in.
        assertTrue(String(android.util.Base64.decode(shadow.lastLoadData.data, 0)).contains("copyText"))
        assertTrue(RecordingWebView.scripts.first().contains("window.WebViewJavascriptBridge"))

        val answer = JSONObject(web.call("copyText", """{"name":"copyText","data":{"value":"hello"}}""")!!)
        assertEquals(true, answer.getBoolean("success"))
        assertEquals("copyText", answer.getString("name"))
        assertEquals(true, answer.getJSONObject("data").getBoolean("success"))
        val clipboard = web.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
