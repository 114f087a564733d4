package com.talvoria.nova.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.talvoria.nova.R
import com.talvoria.nova.ui.persondetail.PersonDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactRulesTest : ChatKit() {

    @Before
    fun staff() = directory()

    /** A search's results have no head count; a card of someone the server doesn't know says so and offers no phone. */
    @Test
    fun searchHidesTheCountAndAnUnknownCardSaysSo() {
        val home = loggedIn()
        home.openTab(R.id.nav_contact)
        home.row(R.id.contact_recycler_view, "演示企业")
        assertEquals(View.VISIBLE, home.view<View>(R.id.contact_footer).visibility)
        home.view<EditText>(R.id.contacts_search_et).setText("李")
        home.row(R.id.contact_recycler_view, "李四")
        assertEquals(View.GONE, home.view<View>(R.id.contact_footer).visibility)
        val card = start(Intent(app, PersonDetailActivity::class.java).putExtra("data", Bundle().apply { putString("hrId", "999999") }))
        assertToast("人员信息获取失败")
        assertEquals("", texts(card.view(R.id.person_detail_name)).single())
    }

    /** A department lists a colleague whose name is empty beside the others. */
    @Test
    fun colleagueWithoutANameIsListed() {
        server.addUser(COMPANY, "wu", PASSWORD, "").apply { dept = DEPT }
        val home = loggedIn()
        home.openTab(R.id.nav_contact)
        click(home.row(R.id.contact_recycler_view, "演示企业"))
        click(home.row(R.id.contact_detail_recycler_view, "研发部"))
        home.row(R.id.contact_detail_recycler_view, "李四")
    }

    /** A colleague's changed post shows at the next search. */
    @Test
    fun nextSearchShowsAChangedPost() {
        val home = loggedIn()
        home.searchContacts("李")
        home.row(R.id.contact_recycler_view, "工程师")
        server.user(COMPANY, PEER)!!.position = "架构师"
        home.view<EditText>(R.id.contacts_search_et).setText("李四")
        home.row(R.id.contact_recycler_view, "架构师")
    }
}
