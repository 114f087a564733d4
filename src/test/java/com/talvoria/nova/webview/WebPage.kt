package com.talvoria.nova.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import androidx.core.content.FileProvider
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.http.APP_SERVER_PROPERTY
import com.talvoria.app.shared.service.LoginService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import com.talvoria.nova.app.AppApplication
import com.talvoria.nova.webview.x5.NGBridgeWebView
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.app.AppServer
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The web container (X5WebViewActivity) opened on a page and driven the way the page's bridge
 * drives it: Robolectric runs no page script, so [call] sends what the page's
 * `WebViewJavascriptBridge.callHandler(handler, data, callback)` sends, and returns what the
 * page's callback is given. Test classes using it run with [RecordingWebView] as a shadow.
 */
class WebPage(extras: Bundle = Bundle().apply { putString("url", "http://127.0.0.1/page.html") }) {
    val app: Application = RuntimeEnvironment.getApplication()
    init {
        RecordingWebView.scripts.clear()
    }
    val controller = Robolectric.buildActivity(
        X5WebViewActivity::class.java, Intent(app, X5WebViewActivity::class.java).putExtras(extras)
    ).setup()
    val activity: X5WebViewActivity get() = controller.get()
    val bridge: NGBridgeWebView = find(activity.window.decorView)!!
    val webView = bridge.view as android.webkit.WebView
    private var ids = 0

    init {
        idle()
        shadowOf(webView).webViewClient.onPageFinished(webView, "about:blank")
    }

    /** Calls [handler] with [data] (JSON text) as the page does; the page's answer, or null. */
    fun call(handler: String, data: String = "{}", waitMillis: Long = 3000): String? {
        val id = "cb_${++ids}"
        val message = JSONObject().put("handlerName", handler).put("data", JSONTokener(data).nextValue())
            .put("callbackId", id)
        val client = shadowOf(webView).webViewClient
        client.shouldOverrideUrlLoading(webView, request(NGBridgeWebView.QUEUE_HAS_MESSAGE))
        client.shouldOverrideUrlLoading(webView, request(NGBridgeWebView.RETURN_DATA + Uri.encode(JSONArray().put(message).toString())))
        return answer(id, waitMillis)
    }

    /** The answer to call [id] (cb_1, cb_2, ...), waiting up to [waitMillis] for it. */
    fun answer(id: String = "cb_$ids", waitMillis: Long = 3000): String? {
        val until = System.currentTimeMillis() + waitMillis
        while (true) {
            idle()
            RecordingWebView.scripts.map { it.removePrefix(PREFIX).removeSuffix(");") }
                .filter { it.startsWith("\"") }
                .map { JSONObject(JSONTokener(it).nextValue() as String) }
                .firstOrNull { it.optString("responseId") == id }
                ?.let { return it.getString("responseData") }
            if (System.currentTimeMillis() > until) return null
            Thread.sleep(20)
        }
    }

    /** The next screen the page's handlers started (for result or not), or null. */
    fun started(): Intent? = shadowOf(activity).nextStartedActivity

    /** The started screen [request] finishes with [code] and [data]. */
    fun result(request: Intent, code: Int = Activity.RESULT_OK, data: Intent? = null) {
        shadowOf(activity).receiveResult(request, code, data)
        idle()
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun find(view: View): NGBridgeWebView? {
        if (view is NGBridgeWebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }

    companion object {
        private const val PREFIX = "WebViewJavascriptBridge._handleMessageFromNative("

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)
    }
}

/**
 * A test of the web container's jobs: the app as it starts (AppApplication and its Koin modules),
 * with the app-server replacement on loopback standing in for the servers the handlers reach.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class, shadows = [RecordingWebView::class])
abstract class WebJobTest {
    val server: AppServer = AppServer().start().also { System.setProperty(APP_SERVER_PROPERTY, it.baseUrl) }

    init {
        // FileProvider keeps each authority's roots for the process; every test has new app folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Signs in user zhang of company 01 through the app's login service, as the login screen does. */
    fun login(): AppServer.Company = runBlocking {
        val company = server.addCompany("01", "演示企业", mapOf("0001" to "主账套"))
        server.addUser("01", "zhang", "secret", "张三", mobile = "13800000000")
        server.authoriseDevice("01", WebPage.koin<DeviceInfoDao>().getDeviceCode())
        val service = WebPage.koin<LoginService>()
        val account = (service.getAccounts("01").accounts as StatusOr.Success).value.first()
        assertTrue(service.loginWithCompanyId("01", "zhang", "secret", account).success is StatusOr.Success)
        company
    }

    /** Runs the main looper until [check] holds (3 s at most); whether it holds. */
    fun waitFor(check: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 3000
        while (!check() && System.currentTimeMillis() < until) WebPage.idle().also { Thread.sleep(20) }
        return check()
    }

    @After
    fun closeServer() {
        stopKoin()
        server.close()
        System.clearProperty(APP_SERVER_PROPERTY)
    }
}

/** The system web view as Robolectric has it, keeping every script run in it. */
@Implements(android.webkit.WebView::class)
class RecordingWebView : ShadowWebView() {
    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts.add(script)
        super.evaluateJavascript(script, callback)
    }

    companion object {
        val scripts: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    }
}
