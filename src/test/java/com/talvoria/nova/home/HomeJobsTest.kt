package com.talvoria.nova.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.fromBase64
import com.talvoria.nova.R
import com.talvoria.nova.ui.Test1Activity
import com.talvoria.nova.ui.components.ReportCard
import com.talvoria.nova.ui.components.WebViewCard
import com.talvoria.nova.ui.moremodels.CommonMoreFragment
import com.talvoria.nova.ui.moremodels.NativeMoreFragment
import com.talvoria.nova.webview.X5WebViewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.app.AppServer.Category
import server.app.AppServer.Module
import java.net.URLDecoder

/** The workbench tab: its cards, the modules they open, and the pages that edit them (on a tall phone, all cards in view). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeJobsTest : WorkbenchKit() {

    private fun catalogue(vararg categories: Category) = server.setCatalogue(COMPANY, categories.toList())

    private val office = Category("C1", "办公", modules = listOf(Module("MEA", "审批"), Module("MWP", "知识")))

    /** The web page the app opened, with the data it hands the page (pushdata, decoded). */
    private fun openedPage(): Pair<String, JSONObject?> {
        val page = started()
        assertEquals(X5WebViewActivity::class.java.name, page.component?.className)
        val url = page.getStringExtra("url")!!
        val data = Regex("&pushdata=([^&]*)").find(url)?.groupValues?.get(1)
            ?.let { JSONObject(URLDecoder.decode(String(it.fromBase64()), "utf-8")).getJSONObject("data") }
        return url to data
    }

    /** After login the workbench shows the company's cards with their modules and badges. */
    @Test
    fun workbenchShowsTheCardsWithTheirModulesAndBadges() {
        catalogue(office)
        val home = loggedIn()
        home.shown("办公")
        home.shown("审批")
        koin<NGDatabase>().localModuleQueries.updateModuleBadgeNumber(3, koin<UserInfoDao>().getUserId()!!, "MEA")
        home.openMine()
        home.tabs().selectedItemId = R.id.nav_home
        waitUntil { home.inRow<TextView>("审批", R.id.module_item_cornermarker).text == "3" }
        waitUntil { home.tabs().findViewById<TextView>(R.id.corner_marker)?.text == "3" }
    }

    /** A native module opens its page in the web container with the rights the user holds. */
    @Test
    fun moduleOpensItsPageWithTheUsersRights() {
        catalogue(Category("C1", "办公", modules = listOf(Module("MEA", "审批", menuRightKey = "approve,admin"))))
        server.user(COMPANY, USER)!!.rights.add("approve")
        loggedIn().tap("审批")
        val (url, _) = openedPage()
        assertTrue(url, url.contains("module=MEA") && url.endsWith("&rightKeys=approve"))
    }

    /** The report card shows the charts of the user's home reports. */
    @Test
    fun reportCardShowsTheChartsOfTheHomeReports() {
        catalogue(Category("R", "我的报表", "category_report"))
        val sales = server.addReport(COMPANY, USER, "销售")
        server.addReport(COMPANY, USER, "库存", home = false)
        val home = loggedIn()
        val card = waitFor { home.findViewById<ReportCard?>(R.id.report_card)?.takeIf { it.imageUrlList.isNotEmpty() } }
        assertEquals(listOf("${server.productAddress(COMPANY)}/rest/report/chart/${sales.relId}"), card.imageUrlList)
        assertEquals(1, card.findViewById<ViewPager2>(R.id.report_view_page).adapter!!.itemCount)
    }

    /** The news and notice cards list the company's items; a notice opens on its page. */
    @Test
    fun newsAndNoticeCardsListTheirItems() {
        catalogue(Category("N", "新闻", "category_news"), Category("B", "公告", "category_bulletin"))
        server.addInform(COMPANY, "inform", "新产品发布", "公司新闻")
        server.addInform(COMPANY, "notice", "五一放假通知", "行政")
        val home = loggedIn()
        home.shown("新产品发布")
        home.tap("五一放假通知")
        val (url, data) = openedPage()
        assertTrue(url, url.contains("module=MAI"))
        assertEquals("五一放假通知", data!!.getString("noticename"))
    }

    /** The knowledge-share card lists articles; one opens in detail. */
    @Test
    fun knowledgeCardListsArticles() {
        catalogue(Category("S", "知识分享", "category_sharing"))
        server.addWiki(COMPANY, "安全生产手册", "制度")
        loggedIn().tap("安全生产手册")
        val (url, data) = openedPage()
        assertTrue(url, url.contains("module=MWP"))
        assertTrue(data!!.getBoolean("toDetail"))
    }

    /** The RSS and RC cards show their module pages inside the workbench. */
    @Test
    fun rssAndRcCardsShowTheirPages() {
        catalogue(Category("RSS", "订阅", "category_mrss_buss"), Category("RC", "报表中心", "category_mrc_buss"))
        val home = loggedIn()
        val urls = waitFor {
            val cards = listOfNotNull(home.findViewById<View>(R.id.recycler)).flatMap { cardsIn(it) }
            cards.map { shadowOf(it.webView.view as android.webkit.WebView).lastLoadedUrl ?: "" }.takeIf { u -> u.size == 2 && u.all { it.isNotEmpty() } }
        }
        assertTrue(urls[0], urls[0].contains("module=MRSS") && urls[0].endsWith("&tabIndex=0"))
        assertTrue(urls[1], urls[1].contains("module=MR&") && urls[1].endsWith("&MRCBussCard=1"))
    }

    private fun cardsIn(view: View): List<WebViewCard> = when (view) {
        is WebViewCard -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { cardsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A card hidden in the card settings leaves the workbench. */
    @Test
    fun hiddenCardLeavesTheWorkbench() {
        catalogue(office, Category("C2", "人事", modules = listOf(Module("MHR", "请假"))))
        val home = loggedIn()
        home.shown("人事")
        click(home.view(R.id.home_setting))
        click(home.inRow("办公", R.id.card_move_action))
        click(home.view(R.id.complete_card_change))
        home.shown("请假")
        waitUntil { home.findViewById<View>(R.id.recycler).let { r -> cardsTitled(r, "办公").isEmpty() } }
    }

    private fun cardsTitled(view: View, title: String): List<View> = when {
        view is TextView && view.id == R.id.card_head_title && view.text == title && view.isShown -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { cardsTitled(view.getChildAt(it), title) }
        else -> emptyList()
    }

    /** The all-apps page lists every card's modules; a module opens its page. */
    @Test
    fun allAppsPageOpensAModule() {
        catalogue(office)
        val home = loggedIn()
        home.shown("办公") // the page lists the modules that the home has stored
        // this edition's bar has no 应用 tab: its page is opened as the tab opens it
        (home.page() as androidx.fragment.app.Fragment).let { NavHostFragment.findNavController(it).navigate(R.id.mi8WorkFragment) }
        home.shown("办公")
        click(home.inRow<View>("知识", R.id.module_item_img))
        assertTrue(openedPage().first.contains("module=MWP"))
    }

    /** A tab taken off the bottom bar stays off at the next start. */
    @Test
    fun tabTakenOffTheBarStaysOff() {
        val home = loggedIn()
        home.openMine(R.id.setting_navigation)
        click(home.inRow("通讯录", R.id.navigation_move_action))
        click(home.view(R.id.complete_card_change))
        waitUntil { home.tabTitles() == listOf("工作台", "通知", "我的") }
        closeApp()
        assertEquals(listOf("工作台", "通知", "我的"), launch().tabTitles())
    }

    /** Modules added on the often-used page are saved and shown in the often-used card. */
    @Test
    fun oftenUsedModulesAreEditedAndSaved() {
        catalogue(office)
        val home = loggedIn()
        home.shown("办公") // the page lists the modules that the home has stored
        click(home.inRow<View>("常用应用", R.id.jump_button))
        waitUntil { home.page() is CommonMoreFragment }
        click(home.inRow<View>("审批", R.id.model_add_or_delete_btn))
        click(home.view(R.id.save_bt))
        waitUntil { server.oftenUsed(COMPANY, UCODE, USER) == listOf("MEA") }
        home.shown("审批")
    }

    /** A card's "more" page lists all its modules. */
    @Test
    fun cardMorePageListsItsModules() {
        catalogue(office)
        val home = loggedIn()
        click(home.inRow<View>("办公", R.id.jump_button))
        waitUntil { home.page() is NativeMoreFragment }
        home.shown("知识")
        click(home.inRow<View>("审批", R.id.module_item_img))
        assertTrue(openedPage().first.contains("module=MEA"))
    }

    /** The card demo screen shows the often-used card, the fourth card and a report card. */
    @Test
    fun cardDemoScreenShowsItsCards() {
        catalogue(office, Category("C2", "人事"), Category("C3", "财务", modules = listOf(Module("MFI", "报销"))))
        loggedIn().shown("财务")
        val demo = start(Intent(app, Test1Activity::class.java))
        demo.shown("常用应用")
        demo.shown("报销")
        assertFalse(demo.findViewById<View>(R.id.linear).let { cardsTitled(it, "人事").isNotEmpty() })
    }
}
