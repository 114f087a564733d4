package com.talvoria.nova.contact

import android.content.Intent
import android.widget.EditText
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.R
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.webview.X5WebViewActivity
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.util.Base64
import com.talvoria.nova.ui.persondetail.PersonDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactJobsTest : ChatKit() {

    @Before
    fun staff() = directory()

    /** The contacts tab opens the company, then a department, then a colleague's card. */
    @Test
    fun browsesTheDirectoryDownToAColleaguesCard() {
        val home = loggedIn()
        home.openTab(R.id.nav_contact)
        click(home.row(R.id.contact_recycler_view, "演示企业"))
        val dept = home.row(R.id.contact_detail_recycler_view, "研发部")
        assertEquals("共2人", texts(home.view(R.id.contact_footer)).single())
        click(dept)
        click(home.row(R.id.contact_detail_recycler_view, "李四"))
        val card = next() as PersonDetailActivity
        card.shown("李四")
        card.shown("研发部")
        card.shown("13900000000")
    }

    /** The card of 李四, opened from the contacts tab's search. */
    private fun colleaguesCard(): PersonDetailActivity {
        val home = loggedIn()
        home.searchContacts("李")
        click(home.row(R.id.contact_recycler_view, "李四"))
        return (next() as PersonDetailActivity).also { it.shown("13900000000") }
    }

    /** The search box finds staff across the company; clearing it brings the company back. */
    @Test
    fun searchFindsStaffAndClearingReturnsToTheCompany() {
        val home = loggedIn()
        home.searchContacts("139")
        home.row(R.id.contact_recycler_view, "李四")
        assertEquals(listOf("李", "李四", "工程师"), texts(home.view(R.id.contact_recycler_view)).filter { it.isNotEmpty() })
        click(home.view(R.id.contacts_search_bt))
        home.row(R.id.contact_recycler_view, "演示企业")
    }

    /** The toolbar switches between full and short names, and the choice is kept. */
    @Test
    fun nameStyleSwitchIsKept() {
        val home = loggedIn()
        home.openTab(R.id.nav_contact)
        home.shown("简称")
        click(home.view(R.id.nav_search_btn))
        home.shown("全称")
        assertTrue(koin<UserInfoDao>().getContactShortNameShow())
        home.row(R.id.contact_recycler_view, "演示企业")
    }

    /** A department's search opens the search page, which finds staff. */
    @Test
    fun searchInsideADepartment() {
        val home = loggedIn()
        home.openTab(R.id.nav_contact)
        click(home.row(R.id.contact_recycler_view, "演示企业"))
        home.row(R.id.contact_detail_recycler_view, "研发部")
        click(home.view(R.id.nav_search_btn))
        waitFor { home.findViewById<EditText?>(R.id.search_et) }.setText("li")
        click(home.row(R.id.search_recycler_view, "李四"))
        assertTrue(next() is PersonDetailActivity)
    }

    /** The phone number offers a call or a text, handed to the dialer or the messaging app. */
    @Test
    fun phoneNumberCallsOrTexts() {
        val card = colleaguesCard()
        click(card.row(R.id.person_detail_phone, "13900000000"))
        clickInDialog("拨打电话")
        val dial = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13900000000", dial.dataString)
        click(card.row(R.id.person_detail_phone, "13900000000"))
        clickInDialog("发送短信")
        val sms = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:13900000000", sms.dataString)
    }

    /** "send message" opens the chat with the colleague. */
    @Test
    fun sendMessageOpensTheChat() {
        val chat = chatWithPeer() as ChatMessageActivity
        chat.shown("李四")
    }

    /** "net call" opens the net-call module with the colleague in its push data. */
    @Test
    fun netCallOpensTheNetCallModuleWithTheColleague() {
        val card = colleaguesCard()
        click(card.view(R.id.person_detail_send_net_call_bt))
        val web = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(X5WebViewActivity::class.java.name, web.component!!.className)
        val url = web.getStringExtra("url")!!
        val pushData = URLDecoder.decode(String(Base64.getDecoder().decode(url.substringAfter("pushdata="))), "utf-8")
        assertTrue(pushData, pushData.contains("\"userName\":\"李四\"") && pushData.contains("\"module\":\"MMP\""))
    }
}
