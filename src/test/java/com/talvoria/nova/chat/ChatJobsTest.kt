package com.talvoria.nova.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.talvoria.app.shared.chat.ChatDBService
import com.talvoria.nova.R
import com.talvoria.nova.contact.ChatKit
import com.talvoria.nova.message.ChatStore
import com.talvoria.nova.ui.chat.ChatDetailActivity
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.ui.chat.ChatReportActivity
import com.talvoria.nova.ui.chat.SelectContactsActivity
import com.talvoria.nova.ui.persondetail.PersonDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : ChatKit() {

    @Before
    fun staff() = directory()

    private fun stored(peer: String) = koin<ChatStore>().messages(peer).map { it.msgContent }

    /** CHAT-3: the app connects at start; what came while the user was away arrives at login, and the server forgets it. */
    @Test
    fun offlineMessagesArriveAtLoginAndLiveOnesAfter() {
        server.chat.send(COMPANY, message(PEER, "李四", "在吗"))
        loggedIn()
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) && server.chat.offline(COMPANY, jid(USER)).isEmpty() }
        waitUntil { "在吗" in stored(PEER) }
        server.chat.send(COMPANY, message(PEER, "李四", "开会了"))
        waitUntil { "开会了" in stored(PEER) }
        assertEquals(2L, koin<ChatDBService>().queryAllUnReadMessageCount())
    }

    /** CHAT-1: a message marks the message tab; the tab lists the chat with its unread count; opening it reads it. */
    @Test
    fun messageTabListsChatsWithTheirUnreadCount() {
        val home = loggedIn()
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) }
        server.chat.send(COMPANY, message(PEER, "李四", "在吗"))
        waitUntil { home.view<android.view.View>(R.id.nav_message).findViewById<TextView?>(R.id.corner_marker)?.text?.toString() == "1" }
        home.openTab(R.id.nav_message)
        val row = home.row(R.id.message_recycler_view, "李四")
        assertTrue(texts(row).containsAll(listOf("在吗", "1")))
        click(row)
        val chat = next() as ChatMessageActivity
        chat.row(R.id.chat_message_recycler_view, "在吗")
        waitUntil { koin<ChatDBService>().queryAllUnReadMessageCount() == 0L }
    }

    /** CHAT-2: text and a picked file go to the colleague; his picture and voice message show in the chat. */
    @Test
    fun chatSendsTextAndFilesAndShowsWhatArrives() {
        val chat = chatWithPeer()
        chat.view<EditText>(R.id.chat_message_input).setText("下午开会")
        click(chat.view(R.id.chat_message_send_bt))
        waitUntil { deliveredTo(PEER).any { it.get("body").asString == "下午开会" && it.get("type").asString == "TEXT" } }
        chat.row(R.id.chat_message_recycler_view, "下午开会")

        val file = File(app.cacheDir, "plan.txt").apply { writeText("计划") }
        click(chat.view(R.id.chat_message_more_bt))
        click(waitFor { chat.findViewById(R.id.chat_message_file_bt) })
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val sent = waitFor { deliveredTo(PEER).firstOrNull { it.get("type").asString == "FILE" } }
        assertEquals("plan.txt", sent.get("fileName").asString)
        assertEquals("计划", java.net.URL(sent.get("fileUrl").asString).readText())
        chat.row(R.id.chat_message_recycler_view, "plan.txt")

        server.chat.send(COMPANY, message(PEER, "李四", "5", type = "VOICE"))
        waitFor { chat.findViewById<TextView?>(R.id.voice_duration)?.takeIf { it.text.toString() == "5\"" } }
    }

    /** CHAT-4, CONT-6: the chat's details clear its history, open the colleague's card and the report. */
    @Test
    fun chatDetailsClearHistoryOpenTheCardAndTheReport() {
        val chat = chatWithPeer()
        server.chat.send(COMPANY, message(PEER, "李四", "在吗"))
        chat.row(R.id.chat_message_recycler_view, "在吗")
        click(chat.view(R.id.chat_message_toolbar))
        val detail = next() as ChatDetailActivity
        click(detail.view(R.id.chat_detail_clear_chat_history))
        clickInDialog("是")
        waitUntil { stored(PEER).isEmpty() }
        click(detail.view(R.id.chat_detail_user_icon))
        (next() as PersonDetailActivity).shown("13900000000")
        click(detail.view(R.id.report))
        assertTrue(next() is ChatReportActivity)
    }

    /** CHAT-9 (CHAT-4's "add"): the people picked besides the colleague make a group chat with him. */
    @Test
    fun addingPeopleToAChatMakesAGroupChat() {
        server.addUser(COMPANY, "wang", PASSWORD, "王五").dept = DEPT
        val chat = chatWithPeer()
        click(chat.view(R.id.chat_message_toolbar))
        click(next().view(R.id.person_add_bt))
        val pick = next() as SelectContactsActivity
        click(pick.row(R.id.select_contacts_recycler_view, "演示企业"))
        click(pick.row(R.id.select_contacts_recycler_view, "研发部"))
        click(pick.row(R.id.select_contacts_recycler_view, "王五"))
        click(pick.view(R.id.select_contacts_confirm_bt))
        val group = next() as ChatMessageActivity
        val created = server.chat.delivered.first { it.second.get("type").asString == "group_notify" }.second
        val members = server.chat.group(COMPANY, created.get("from").asString)!!.members
        assertEquals(setOf(jid(USER), jid(PEER), jid("wang")), members.toSet())
        group.shown(server.chat.group(COMPANY, created.get("from").asString)!!.name)
    }
}
