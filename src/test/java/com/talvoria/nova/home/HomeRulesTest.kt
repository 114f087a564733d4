package com.talvoria.nova.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.nova.R
import com.talvoria.nova.ui.components.ListCard
import com.talvoria.nova.ui.components.NGListDialog
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.components.ReportCard
import com.talvoria.nova.ui.moremodels.CommonMoreFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.app.AppServer.Category
import server.app.AppServer.Module

/** The rules the workbench's cards and editors keep (on a tall phone, all cards in view). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeRulesTest : WorkbenchKit() {

    /** Other tests start activities that the manifest's filters don't resolve. */
    @After
    fun stopCheckingActivities() = shadowOf(app).checkActivities(false)

    /** Each kind of module opens its own way, or says why it can't. */
    @Test
    fun eachKindOfModuleOpensItsOwnWay() {
        server.setCatalogue(COMPANY, listOf(Category("C1", "办公", modules = listOf(
            Module("MEA", "审批", menuRightKey = "approve"),
            Module("C100", "巡检", type = "custom"),
            Module("W1", "官网", type = "URL", urlType = "regular", url = "http://www.company.example/?u={username}"),
            Module("W2", "空地址", type = "URL", urlType = "regular"),
            Module("W3", "坏地址", type = "URL", urlType = "regular", url = "not an address"),
            Module("A1", "外部应用", type = "URL", urlType = "schema", url = "otherapp://open"),
        ))))
        shadowOf(app).checkActivities(true)
        val home = loggedIn()
        home.tap("审批")
        assertTrue(started().getStringExtra("url")!!.let { it.contains("module=MEA") && !it.contains("rightKeys") })
        home.tap("巡检")
        assertTrue(started().getStringExtra("url")!!.let { it.contains("module=MZD") && it.endsWith("&busType=C100") })
        home.tap("官网")
        val page = started()
        assertEquals("http://www.company.example/?u=$USER", page.getStringExtra("url"))
        assertTrue(page.getBooleanExtra("key_is_normal", false))
        home.tap("空地址")
        assertToast("未配置地址,请联系管理员")
        home.tap("坏地址")
        assertToast("无法打开当前配置地址,请联系管理员")
        home.tap("外部应用")
        assertToast("未找到当前应用")
    }

    /** A list card shows three items at most, the report card three charts at most. */
    @Test
    fun cardsShowThreeItemsAtMost() {
        server.setCatalogue(COMPANY, listOf(Category("N", "新闻", "category_news"), Category("R", "我的报表", "category_report")))
        (1..4).forEach {
            server.addInform(COMPANY, "inform", "新闻$it")
            server.addReport(COMPANY, USER, "报表$it")
        }
        val home = loggedIn()
        home.shown("新闻1")
        val news = home.view<ListCard>(R.id.list_card).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, news.adapter!!.itemCount)
        assertEquals(3, waitFor { home.findViewById<ReportCard>(R.id.report_card).imageUrlList.takeIf { it.isNotEmpty() } }.size)
    }

    /** The card settings, over the cards 办公 and 人事 of the server. */
    private fun cardSettings(): Activity {
        server.setCatalogue(COMPANY, listOf(Category("C1", "办公"), Category("C2", "人事")))
        val home = loggedIn()
        home.shown("人事") // the settings list the cards that the home has stored
        click(home.view(R.id.home_setting))
        return home
    }

    /** Restoring the default shows every card of the server again. */
    @Test
    fun restoringTheDefaultShowsHiddenCardsAgain() {
        val home = cardSettings()
        click(home.inRow("人事", R.id.card_move_action))
        click(home.view(R.id.complete_card_change))
        click(waitFor { home.findViewById<View?>(R.id.home_setting)?.takeIf { it.isShown } })
        home.shown("人事")
        click(home.view(R.id.initialize))
        waitUntil { home.view<RecyclerView>(R.id.card_hidden_list).adapter!!.itemCount == 0 }
        click(home.view(R.id.complete_card_change))
        home.shown("人事")
    }

    /** Restoring the default while the server can't be reached keeps the cards as they are. */
    @Test
    fun restoringTheDefaultOfflineKeepsTheCards() {
        val home = cardSettings()
        click(home.inRow("人事", R.id.card_move_action))
        server.close()
        click(home.view(R.id.initialize))
        waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing && it is NGLoadingDialog } }
        assertEquals(1, home.view<RecyclerView>(R.id.card_hidden_list).adapter!!.itemCount)
    }

    /** The often-used card holds eight modules at most. */
    @Test
    fun oftenUsedCardHoldsEightModulesAtMost() {
        server.setCatalogue(COMPANY, listOf(Category("C1", "办公", modules = (1..9).map { Module("M$it", "应用$it") })))
        server.setOftenUsed(COMPANY, UCODE, USER, (1..8).map { "M$it" })
        val home = loggedIn()
        home.shown("办公") // the page lists the modules that the home has stored
        click(home.inRow<View>("常用应用", R.id.jump_button))
        waitUntil { home.page() is CommonMoreFragment }
        click(home.inRow<View>("应用9", R.id.model_add_or_delete_btn))
        assertToast("常用应用最大个数为8")
        click(home.inRow<View>("应用1", R.id.model_add_or_delete_btn))
        Thread.sleep(1000) // a second tap on the same cell counts after a second
        click(home.inRow<View>("应用9", R.id.model_add_or_delete_btn))
        click(home.view(R.id.save_bt))
        waitUntil { server.oftenUsed(COMPANY, UCODE, USER) == (2..9).map { "M$it" } }
    }

    /** The bar keeps the mine tab and two tabs at least; a hidden tab can come back. */
    @Test
    fun barKeepsMineAndTwoTabs() {
        val home = loggedIn()
        home.openMine(R.id.setting_navigation)
        click(home.inRow("我的", R.id.navigation_move_action))
        assertToast("当前底部导航无法被移除")
        click(home.inRow("通讯录", R.id.navigation_move_action))
        click(home.inRow("通知", R.id.navigation_move_action))
        click(home.inRow("工作台", R.id.navigation_move_action))
        assertToast("请最少保留2个底部导航")
        click(home.inRow("通讯录", R.id.navigation_move_action))
        click(home.view(R.id.complete_card_change))
        waitUntil { home.tabTitles() == listOf("工作台", "我的", "通讯录") }
    }

    /** A list dialog given a new list with a row above the old ones reports the row tapped. */
    @Test
    fun listDialogReportsTheRowTappedAfterANewList() {
        val home = loggedIn()
        val picked = ArrayList<Pair<String, Int>>()
        val dialog = NGListDialog(home).setChoiceItems(listOf("乙", "丙"))
        dialog.show()
        inDialog("丙")
        dialog.setChoiceItems(listOf("甲", "乙", "丙")) { _, _, item, position -> picked.add(item to position) }
        inDialog("甲")
        clickInDialog("丙")
        assertEquals(listOf("丙" to 2), picked)
    }

    /** A second quick tap on a card being hidden hides nothing more. */
    @Test
    fun secondTapOnACardBeingHiddenDoesNothing() {
        val home = cardSettings()
        home.inRow<View>("人事", R.id.card_move_action).apply { performClick(); performClick() }
        waitUntil { home.view<RecyclerView>(R.id.card_hidden_list).adapter!!.itemCount == 1 }
    }
}
