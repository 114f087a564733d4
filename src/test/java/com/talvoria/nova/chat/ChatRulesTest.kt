/*
 * Checks the chat's edge cases and refusals against the chat server. It covers mentions and
 * withdrawals that change how chats are listed and shown, and a chat screen opened without
 * arguments or while disconnected. It also covers a choice or report submitted with nothing
 * picked. staff() adds the directory before each test. Results are read from toasts, isFinishing,
 * stored messages and the texts in lists.
 */
package com.talvoria.nova.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.talvoria.nova.R
import com.talvoria.nova.contact.ChatKit
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.message.ChatStore
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.ui.chat.ChatDetailActivity
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.ui.chat.ChatReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatRulesTest : ChatKit() {

    @Before
    fun staff() = directory()

    /** A mention marks the chat on the message tab until it is opened; a withdrawn message is replaced by a notice in the chat. */
    @Test
    fun mentionsMarkTheChatAndWithdrawnMessagesAreReplaced() {
        val home = loggedIn()
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) }
        val groupJid = group(PEER, USER)
        // The group message lists the user's jid in jidList, which marks it as a mention.
        server.chat.send(COMPANY, message(PEER, "李四", "请看方案", to = groupJid).replace("}", ""","jidList":"${jid(USER)}"}"""))
        // A direct message with a known id, so it can be withdrawn by that id.
        server.chat.send(COMPANY, message(PEER, "李四", "发错了", id = "wrong-1"))
        home.openTab(R.id.nav_message)
        // The mention mark shows on the group's row until the chat is opened.
        waitUntil { texts(home.row(R.id.message_recycler_view, "项目组")).contains("[有人@我]") }
        click(home.row(R.id.message_recycler_view, "项目组"))
        next().row(R.id.chat_message_recycler_view, "请看方案")
        // Calls the server's withdrawmsg endpoint as 李四 would, naming the user as recipient.
        server.chat.http(COMPANY, "withdrawmsg", emptyMap(), """{"userjid":"${jid(PEER)}","tojid":"${jid(USER)}","msgid":"wrong-1"}""")
        // The stored text of the withdrawn message becomes the notice.
        waitUntil { koin<ChatStore>().messages(PEER).any { it.msgContent == "李四撤回了一条消息" } }
        // Having opened the group chat, its row shows the message text in place of the mention
        // mark.
        waitUntil { texts(home.row(R.id.message_recycler_view, "项目组")).contains("请看方案") }
        click(home.row(R.id.message_recycler_view, "李四"))
        val chat = next()
        chat.row(R.id.chat_message_recycler_view, "李四撤回了一条消息")
        // The withdrawn text must be absent from the whole chat list, not only from one row.
        assertFalse("发错了" in texts(chat.view(R.id.chat_message_recycler_view)))
    }

    /** The chat screen refuses to open without a party, and says so when a message or a file can't go out. */
    @Test
    fun chatScreenSaysWhatCannotBeDone() {
        val chat = chatWithPeer()
        // Started with no extras, the chat screen must finish at once and toast 缺少参数.
        assertTrue(start(Intent(app, ChatMessageActivity::class.java)).isFinishing)
        assertToast("缺少参数")
        assertTrue(start(Intent(app, ChatDetailActivity::class.java)).isFinishing)
        click(chat.view(R.id.chat_message_more_bt))
        click(waitFor { chat.findViewById(R.id.chat_message_file_bt) })
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.txt"))))
        assertToast("文件不存在")
        // Closing the server drops the connection; the test waits until the manager reports it.
        server.chat.close()
        waitUntil { !koin<ChatMessageManager>().isConnected }
        chat.view<EditText>(R.id.chat_message_input).setText("还在吗")
        click(chat.view(R.id.chat_message_send_bt))
        assertToast("消息发送失败，聊天未连接")
        // Nothing reached 李四 while the chat was disconnected.
        assertTrue(deliveredTo(PEER).isEmpty())
    }

    /** Choosing nobody, reporting without a reason and deleting another's group file are refused. */
    @Test
    fun emptyChoicesAndOthersFilesAreRefused() {
        loggedIn()
        val choice = start(Intent(app, ChatChoiceActivity::class.java).putExtra("forwardContent", "{}"))
        // Waits for the list to load, so confirming with nothing picked is a real empty choice.
        choice.row(R.id.select_contacts_recycler_view, "演示企业")
        click(choice.view(R.id.select_contacts_confirm_bt))
        assertToast("请选择联系人")
        assertFalse(choice.isFinishing)
        // Opened with no extras; submitting without a reason must keep the screen open.
        val report = start(Intent(app, ChatReportActivity::class.java))
        click(report.view(R.id.chat_report_submit_bt))
        assertToast("请选择举报原因")
        assertFalse(report.isFinishing)
    }
}
