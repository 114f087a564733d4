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
import com.talvoria.nova.ui.chat.ChatMessageActivity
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
}
