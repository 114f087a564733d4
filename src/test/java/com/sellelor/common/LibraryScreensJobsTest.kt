/*
 * Opens each of the base libraries' screens from its own entry point under Robolectric and checks
 * what appears. The cases are the skin switch at meeting login, the generic web screen, the
 * handover and cache of a preloaded web view, and the new-user guide. Entry points start
 * activities through the application. next() takes the started intent that the shadow application
 * recorded and builds a real activity from it. caller() supplies a plain, fully set-up activity
 * where an entry point needs one. idle() runs the work queued on the main looper.
 */
package com.sellelor.common

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.util.CustomActivityHelper
import com.sellelor.common.baselib.widget.CommonWebViewUI
import com.sellelor.dsbridge.PreloadManager
import com.sellelor.dsbridge.webview.CacheWebView
import com.sellelor.onemeeting.SDKProxyManager
import com.sellelor.skin.SkinManager
import com.sellelor.skin.SkinSupportable
import com.talvoria.nova.app.AppApplication
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.app.AppServer
import java.io.File

/** The base libraries' screens and web views, each from its own entry point, and the skins. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensJobsTest {
    /**
     * The test application must be AppApplication for this cast and for initCydeLix below.
     */
    private val app = RuntimeEnvironment.getApplication() as AppApplication

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The screen the app started last, started. */
    private fun next(): Activity {
        // nextStartedActivity removes the intent it returns, so each call yields the next one not
        // yet taken. If nothing was started it is null, and the !! below throws.
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The user's night theme loads the night skin at the meeting login; any other theme the default. */
    @Test
    fun nightThemeLoadsTheNightSkin() {
        app.initCydeLix()
        // A context that declares skin support, so SkinManager resolves colors for it through the
        // active skin.
        val screen = object : android.content.ContextWrapper(app), SkinSupportable {
            override fun isSkinSupportable() = true
            override fun applySkin() {}
        }
        // Reads the skin-resolved value of one color resource, compared before and after the skin
        // changes.
        fun textColor() = SkinManager.getColor(screen, com.sellelor.interaction.R.color.gnet_skin_blackColor)
        val day = textColor()
        val settings = app.getSharedPreferences("sellelor_settings", Context.MODE_PRIVATE)
        // commit writes synchronously, so the "1" theme value is stored before the login reads it.
        settings.edit().putString("theme", "1").commit()
        SDKProxyManager.login(SDKProxyManager.LoginInfo("10001", "1", "s-1"))
        val end = System.currentTimeMillis() + 5000
        // The night skin loads in the background, so the test polls every 10 ms for up to 5 s and
        // idles the main looper between polls.
        while (!SkinManager.isDark() && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
        // Under the night skin the text color is expected to be 0xFFE6E6E6, without a dark status
        // bar.
        assertEquals(0xFFE6E6E6.toInt(), textColor())
        assertFalse(SkinManager.isDarkStatusBar(screen))

        settings.edit().putString("theme", "0").commit()
        SDKProxyManager.login(SDKProxyManager.LoginInfo("10001", "1", "s-2"))
        // The switch back to the default skin is checked right away, with no waiting.
        assertFalse(SkinManager.isDark())
        assertEquals(day, textColor())
        // Logging out keeps the session from carrying into later tests.
        SDKProxyManager.logout()
    }

    /** The generic web screen shows its title and loads its page. */
    @Test
    fun webScreenShowsTheTitleAndLoadsThePage() {
        CommonWebViewUI.launch(caller(), "使用帮助", "http://127.0.0.1/help.html")
        val screen = next()
        // The title is the first non-empty text found anywhere under the app bar.
        assertEquals("使用帮助", screen.findViewById<View>(R.id.app_bar).texts().first())
        assertEquals("http://127.0.0.1/help.html", shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /**
     * Collects texts depth-first in child order and skips empty ones, so untitled views do not
     * come first.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** A preloaded web view is handed to the screen that wants it; its static files come through the cache. */
    @Test
    fun preloadedWebViewIsHandedOverAndCachesStaticFiles() {
        val server = AppServer().start()
        try {
            val script = "window.ready = true;".toByteArray()
            // Registers the script as app.js under company "01", so the page's static file is
            // served by the local server.
            server.addCompany("01", "演示", mapOf("0001" to "账套")).files["app.js"] = AppServer.StoredFile("app.js", "app.js", script, emptyMap())
            CacheWebView.openCache(app, false, File(app.cacheDir, "web-cache").path)
            val page = "${server.productAddress("01")}/files/index.html"
            val events = ArrayList<String>()
            var preloaded: CacheWebView? = null
            // The test expects the preload callback to have run before preload returns, because
            // the !! below relies on it.
            PreloadManager.INSTANCE.preload(app, page, { preloaded = it }, object : PreloadManager.OnLoadListener {
                override fun onStart() { events += "start" }
                override fun onComplete() { events += "complete" }
            })
            val web = preloaded!!
            assertEquals(page, shadowOf(web).lastLoadedUrl)
            // Robolectric runs no browser engine: the page's client is told what the engine would tell it
            val client = shadowOf(web).webViewClient
            client.onPageStarted(web, page, null)
            // Two finish events must produce only one "complete", after the single "start".
            repeat(2) { client.onPageFinished(web, page) }
            assertEquals(listOf("start", "complete"), events)

            val screen = caller()
            assertSame(web, PreloadManager.INSTANCE.getWebView(screen, page))
            // At handover the web view's MutableContextWrapper is expected to point at the screen
            // that asked for it.
            assertSame(screen, (web.context as MutableContextWrapper).baseContext)

            val file = "${server.productAddress("01")}/files/app.js"
            // The first fetch is served by the server; after close, the same bytes must come from
            // the web cache.
            assertArrayEquals(script, client.shouldInterceptRequest(web, file)!!.data.readBytes())
            server.close()
            assertArrayEquals(script, client.shouldInterceptRequest(web, file)!!.data.readBytes())
        } finally {
            // Releasing the preloaded web view keeps it from reaching later tests.
            PreloadManager.INSTANCE.release()
            server.close()
        }
    }

    /** The new-user guide shows its picture and text over the screen; a tap closes it. */
    @Test
    fun newUserGuideShowsUntilTapped() {
        // Shows the guide with the given picture and string resources.
        CustomActivityHelper.showNewGuide(app, 1, R.drawable.bl_ic_input_x, R.string.bl_fetch_verify_code)
        val guide = next()
        // The guide's text is expected to equal the string resource passed above.
        assertEquals("获取验证码", guide.findViewById<TextView>(R.id.bl_new_guide_content).text.toString())
        assertTrue(guide.findViewById<View>(R.id.bl_new_guide_image).isShown)
        // A tap anywhere on the root is expected to finish the guide screen.
        guide.findViewById<View>(R.id.bl_new_guide_root).performClick()
        assertTrue(guide.isFinishing)
    }
}
