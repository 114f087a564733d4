/*
 * Checks how web pages open, switch and close. Each test builds a WebPage from WebJobTest and
 * drives it by its toolbar, a bottom tab or a bridge call through page.call. It then checks the
 * URL the web view loaded, the "url" argument of the current navigation entry, the intents the
 * page started or the JSON that the call answered.
 */
package com.talvoria.nova.webview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.talvoria.nova.IRemoteCaller
import com.talvoria.nova.R
import com.talvoria.nova.ui.PreviewFileViewModel
import com.talvoria.nova.ui.homepage.fragment.BottomWebViewFragment
import com.talvoria.nova.webview.WebPage.Companion.idle
import com.talvoria.nova.webview.x5.NGBridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.app.AppServer

/** Pages opened, switched and closed. */
class WebPageJobsTest : WebJobTest() {

    /**
     * Gives null when the back stack has no entry or the entry has no "url" argument.
     */
    private fun WebPage.shownUrl() =
        Navigation.findNavController(activity, R.id.fragment_container).currentBackStackEntry?.arguments?.getString("url")

    @Test
    fun opensTheUrlWithItsToolbar() {
        val page = WebPage(Bundle().apply { putString("url", "http://127.0.0.1/app.html"); putBoolean("key_is_normal", true) })
        // The shadow's last loaded URL shows that the page loaded the given URL unchanged.
        assertEquals("http://127.0.0.1/app.html", shadowOf(page.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, page.activity.findViewById<View>(R.id.toolbar)!!.visibility)
    }

    /** With the original file, each tap on the toolbar's open item downloads the file and opens it once. */
    @Test
    fun openWithOpensTheDownloadedFileOncePerTap() {
        // The file the tap downloads, stored on the test server under "a.txt" with the five bytes
        // of "hello".
        login().files["a.txt"] = AppServer.StoredFile(id = "a.txt", name = "a.txt", bytes = "hello".toByteArray(), fields = emptyMap())
        val page = WebPage(Bundle().apply {
            putString("url", "http://127.0.0.1/app.html"); putBoolean("key_is_normal", true)
            putString("original_url", "${server.productAddress("01")}/files/a.txt")
        })
        // The view model is read with the container's first child fragment as owner, so the
        // provider returns the same instance that fragment posts its downloads to.
        val fragment = page.activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments.first()
        val downloaded = ViewModelProvider(fragment)[PreviewFileViewModel::class.java].downloadFileLiveData
        val opened = mutableListOf<Intent>()
        repeat(2) {
            val before = downloaded.value
            page.activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.nova_open_with, 0)
            // Compared by identity, so a newly posted value ends the wait even if it equals the
            // previous one.
            waitFor { downloaded.value !== before }
            // Takes every intent started during this tap until started() gives null. The check
            // below then proves two in all, one per tap.
            opened += generateSequence { page.started() }
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
    }

    @Test
    fun reportTabLoadsTheReportModule() {
        val page = WebPage()
        val tab = BottomWebViewFragment().apply { arguments = Bundle().apply { putInt("navigationId", R.id.nav_bottom_report_view) } }
        page.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The bridge view's inner view is cast to the platform WebView so its shadow can report
        // the loaded URL.
        val web = tab.requireView().findViewById<NGBridgeWebView>(R.id.webview_content)!!.view as android.webkit.WebView
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("module=MR"))
    }

    @Test
    fun closeWindowAnswersAndCloses() {
        val page = WebPage()
        // The call answers success before the activity finishes.
        assertEquals("""{"isSuccess":true}""", page.call("closeWindow"))
        assertTrue(page.activity.isFinishing)
    }

    @Test
    fun routeToModuleOpensTheModuleWithItsData() {
        val page = WebPage()
        page.call("routeToModule", """{"module":"MR","params":{"id":7},"env":"test"}""", 0)
        val url = page.shownUrl()!!
        // The module's params go into the pushdata query value, and env must be the final
        // parameter.
        assertTrue(url, url.contains("module=MR") && url.contains("&pushdata=") && url.endsWith("&env=test"))
    }

    @Test
    fun openWebBrowserOpensHtmlInAPageOrAUrlInTheBrowser() {
        val page = WebPage()
        page.call("openWebBrowser", """{"type":"html","html":"<p>hello</p>"}""", 0)
        val opened = page.started()!!
        assertEquals(X5WebViewActivity::class.java.name, opened.component?.className)
        // The HTML is not passed as a plain extra: the new page reads it back through the
        // IRemoteCaller binder under "binder".
        assertEquals("<p>hello</p>", (opened.extras!!.getBinder("binder") as IRemoteCaller).largeContent())
        page.call("openWebBrowser", """{"url":"http://127.0.0.1/x","isOpenBrowser":true}""", 0)
        val chooser = page.started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("http://127.0.0.1/x", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.dataString)
    }

    @Test
    fun navigatorOpensTheModuleOrAnswersFalse() {
        val page = WebPage()
        assertEquals("true", page.call("navigator", """{"code":"M1","name":"报表","type":"regular","extra":"http://127.0.0.1/m1"}"""))
        // The call answers "true" first; the new entry is read only after idle() runs the pending
        // work.
        idle()
        assertEquals("http://127.0.0.1/m1", page.shownUrl())
        // A JSON string in place of an object gets "false".
        assertEquals("false", page.call("navigator", "\"no module\""))
    }
}
