package com.talvoria.nova.contact

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvoria.nova.R
import com.talvoria.nova.login.LoginKit
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app logged in on the replacement servers, with a staff directory: the company, its
 * department 研发部 (2001) and a colleague in it, 李四 (li).
 */
abstract class ChatKit : LoginKit() {

    fun directory() {
        server.addDepartment(COMPANY, DEPT, "研发部")
        server.addUser(COMPANY, PEER, PASSWORD, "李四", mobile = "13900000000").apply { dept = DEPT; position = "工程师" }
    }

    /** Lets the app's timers run (the screens wait a moment before they load), then its requests come back. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitUntil { true }
    }

    fun Activity.openTab(id: Int) {
        val tabs = view<BottomNavigationView>(R.id.main_bottom_nav_view)
        waitUntil { tabs.menu.size() > 0 }
        tabs.selectedItemId = id
        settle()
    }

    /** The row (or its clickable part) that shows [text] in the list [list] (waiting for it). */
    fun Activity.row(list: Int, text: String): View = waitFor {
        settle()
        val parent = view<View>(list)
        find(parent, text)?.let { var v: View = it; while (!v.hasOnClickListeners() && v.parent !== parent) v = v.parent as View; v }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The contacts tab, once its company shows, searched for [text]. */
    fun Activity.searchContacts(text: String) {
        openTab(R.id.nav_contact)
        row(R.id.contact_recycler_view, "演示企业")
        view<android.widget.EditText>(R.id.contacts_search_et).setText(text)
    }

    /** The user's chat with 李四, opened from his card (found by the contacts tab's search). */
    fun chatWithPeer(): Activity {
        val home = loggedIn()
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) }
        home.searchContacts("李")
        click(home.row(R.id.contact_recycler_view, "李四"))
        val card = next()
        card.shown("13900000000")
        click(card.view(R.id.person_detail_send_message_bt))
        return next()
    }

    /** A group chat 项目组 that [owner] made with [members] on the chat server; its jid. */
    fun group(owner: String, vararg members: String, name: String = "项目组"): String {
        val jid = "g${System.nanoTime()}@conference.${server.chat.domain(COMPANY)}"
        server.chat.http(COMPANY, "create", emptyMap(), """{"userjid":"${jid(owner)}","chinagroupjid":"$jid","chinagroupname":"$name"}""")
        server.chat.http(COMPANY, "invite", emptyMap(),
            """{"userjid":"${jid(owner)}","chinagroupjid":"$jid","invitejids":[${members.joinToString(",") { "\"${jid(it)}\"" }}]}""")
        return jid
    }

    fun jid(user: String) = "${user}_$UCODE@${server.chat.domain(COMPANY)}"

    /** A message that [from] ([name]) sends to [to] (a user's or a group's jid), as the chat server routes it. */
    fun message(from: String, name: String, body: String, to: String = jid(USER), type: String = "TEXT", id: String = "m${System.nanoTime()}") =
        """{"id":"$id","from":"${jid(from)}","to":"$to","body":"$body","type":"$type","chatType":"chat",""" +
            """"date":"${java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())}","senderName":"$name","senderNo":"$from"}"""

    /** What the chat server delivered to [user] so far (MessageData bodies). */
    fun deliveredTo(user: String) = server.chat.delivered.toList().filter { it.second.get("to").asString.startsWith("${user}_") }.map { it.second }

    companion object {
        const val DEPT = "2001"
        const val PEER = "li"
    }
}
