/*
 * Robolectric tests that drive the logged-in app against the chat server from ChatKit. The server
 * pushes JSON messages built by message(), and the test taps through real screens. Assertions then
 * read three things: what the server delivered to each user, the app's stored messages, and the
 * database's unread count. Before each test, staff() adds the department and 李四 to the directory,
 * so every login and colleague search finds him. Unread counts add up across chats, so a test that
 * sends to several chats must check totals in the order it reads them.
 */
package com.talvoria.nova.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import com.talvoria.app.shared.chat.ChatDBService
import com.talvoria.nova.R
import com.talvoria.nova.contact.ChatKit
import com.talvoria.nova.message.ChatStore
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.PreviewFileActivity
import com.talvoria.nova.ui.ReceiveSharedActivity
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.ui.chat.ChatDetailActivity
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.ui.chat.ChatReportActivity
import com.talvoria.nova.ui.chat.SelectContactsActivity
import com.talvoria.nova.ui.persondetail.PersonDetailActivity
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ChatApi
import com.talvoria.app.shared.api.requset.CreateGroupReq
import com.talvoria.app.shared.api.requset.InviteGroupMemberReq
import com.talvoria.app.shared.api.requset.ModifyGroupNameReq
import com.talvoria.app.shared.api.requset.WithdrawMessageReq
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.NGDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : ChatKit() {

    /**
     * Runs before every test, so 研发部 and 李四 exist on the server before any login; tests that need
     * 王五 add him on top of this directory.
     */
    @Before
    fun staff() = directory()

    /**
     * Reads the texts that ChatStore holds for the chat with [peer]. Callers poll it inside
     * waitUntil because incoming messages are stored asynchronously, after the server has sent
     * them.
     */
    private fun stored(peer: String) = koin<ChatStore>().messages(peer).map { it.msgContent }

    /** The app connects at start; what came while the user was away arrives at login, and the server forgets it. */
    @Test
    fun offlineMessagesArriveAtLoginAndLiveOnesAfter() {
        // Sent before login, so the server has to hold it in the user's offline queue until the
        // app connects.
        server.chat.send(COMPANY, message(PEER, "李四", "在吗"))
        loggedIn()
        // Waits for two things: the connection, and an empty offline queue. The empty queue shows
        // the server dropped the message once the app took it at login.
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) && server.chat.offline(COMPANY, jid(USER)).isEmpty() }
        waitUntil { "在吗" in stored(PEER) }
        // Sent while connected, so this one arrives live on the same connection.
        server.chat.send(COMPANY, message(PEER, "李四", "开会了"))
        waitUntil { "开会了" in stored(PEER) }
        // The chat was never opened, so both messages are still unread: 1 offline + 1 live = 2.
        assertEquals(2L, koin<ChatDBService>().queryAllUnReadMessageCount())
    }

    /** A message marks the message tab; the tab lists the chat with its last message, time and unread count, whatever other chats hold; opening it reads it and tells the sender. */
    @Test
    fun messageTabListsChatsWithTheirUnreadCount() {
        val home = loggedIn()
        // Waits for the connection so that the next message arrives live, not from the offline
        // queue.
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) }
        server.chat.send(COMPANY, message(PEER, "李四", "在吗"))
        // The badge view may not exist until a message arrives, hence the nullable lookups. One
        // unread message makes it read "1".
        waitUntil { home.view<android.view.View>(R.id.nav_message).findViewById<TextView?>(R.id.corner_marker)?.text?.toString() == "1" }
        (1..4).forEach { server.chat.send(COMPANY, message("wang", "王五", "第${it}条")) }
        waitUntil { "第4条" in stored("wang") }
        home.openTab(R.id.nav_message)
        val row = home.row(R.id.message_recycler_view, "李四")
        // The row's time is compared with the date the server stamped on the delivery, so the test
        // fixes no clock.
        val sent = deliveredTo(USER).first { it.get("body").asString == "在吗" }
        // The row must show the body, the date and the count "1"; containsAll ignores the order of
        // the row's texts and any others.
        assertTrue(texts(row).containsAll(listOf("在吗", sent.get("date").asString, "1")))
        click(row)
        val chat = next() as ChatMessageActivity
        chat.row(R.id.chat_message_recycler_view, "在吗")
        // Opening the chat reads 李四's one message: 5 unread − 1 = 4, all of them 王五's.
        waitUntil { koin<ChatDBService>().queryAllUnReadMessageCount() == 4L }
        // The receipt is a STATUS message to the sender. singleOrNull yields null for zero or
        // several matches, so waitFor keeps waiting until exactly one exists.
        val receipt = waitFor { deliveredTo(PEER).singleOrNull { it.get("type").asString == "STATUS" } }
        assertEquals(sent.get("id").asString, receipt.get("packetId").asString)
    }

    /** Text and a picked file go to the colleague, unread until he reads them; his picture and voice message show in the chat. */
    @Test
    fun chatSendsTextAndFilesAndShowsWhatArrives() {
        val chat = chatWithPeer()
        chat.view<EditText>(R.id.chat_message_input).setText("下午开会")
        click(chat.view(R.id.chat_message_send_bt))
        // The outgoing text is matched by body and TEXT type; its id is what 李四's receipt must
        // name below.
        val text = waitFor { deliveredTo(PEER).firstOrNull { it.get("body")?.asString == "下午开会" && it.get("type").asString == "TEXT" } }
        chat.row(R.id.chat_message_recycler_view, "下午开会")
        // Before any receipt, the sent message carries the 未读 mark.
        chat.row(R.id.chat_message_recycler_view, "未读")
        // Splices packetId into message()'s JSON by replacing "}". replace acts on every brace, so
        // the field lands only at the end while the body has none, as with this empty body.
        server.chat.send(COMPANY, message(PEER, "李四", "", type = "STATUS").replace("}", ""","packetId":"${text.get("id").asString}"}"""))
        // The receipt changes the message's mark to 已读.
        chat.row(R.id.chat_message_recycler_view, "已读")

        // A real file in the cache dir, so the app can open and upload it.
        val file = File(app.cacheDir, "plan.txt").apply { writeText("计划") }
        click(chat.view(R.id.chat_message_more_bt))
        click(waitFor { chat.findViewById(R.id.chat_message_file_bt) })
        // Answers the picker that the app started for a result with the file's Uri, as a file
        // picker would.
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val sent = waitFor { deliveredTo(PEER).firstOrNull { it.get("type").asString == "FILE" } }
        assertEquals("plan.txt", sent.get("fileName").asString)
        // Fetching fileUrl must return the written text, which proves the bytes were uploaded and
        // not just the name.
        assertEquals("计划", java.net.URL(sent.get("fileUrl").asString).readText())
        chat.row(R.id.chat_message_recycler_view, "plan.txt")

        // Robolectric's MediaPlayer needs media info for any source to prepare: here a 1000 ms
        // duration and 0 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A voice message whose body "5" the row shows as its length, 5".
        server.chat.send(COMPANY, message(PEER, "李四", "5", type = "VOICE").replace("}", ""","fileId":"V1","fileName":"v.amr","fileUrl":"http://voice/v.amr"}"""))
        val voice = chat.row(R.id.chat_message_recycler_view, "5\"")
        click(voice)
        click(voice)
        // Advances the main looper 2 s, past the 1000 ms given to the player. Afterwards the
        // duration label must again read 5".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { chat.findViewById<TextView?>(R.id.voice_duration)?.takeIf { it.text.toString() == "5\"" } }
        // An image with no fileUrl; only the received-image view's appearance is checked.
        server.chat.send(COMPANY, message(PEER, "李四", "photo.jpg", type = "IMAGE").replace("}", ""","fileId":"P1","fileName":"photo.jpg"}"""))
        waitFor { chat.findViewById<View?>(R.id.receive_image_iv) }
        server.chat.send(COMPANY, message(PEER, "李四", "spec.doc", type = "FILE").replace("}", ""","fileId":"F9","fileName":"spec.doc"}"""))
        click(chat.row(R.id.chat_message_recycler_view, "spec.doc"))
        // Reads the intent that tapping the received file started, from the application's record
        // of started activities.
        val preview = waitFor { shadowOf(app).nextStartedActivity }
        // The preview screen must get the file's own fileId, F9, not its name.
        assertEquals(PreviewFileActivity::class.java.name, preview.component!!.className)
        assertEquals("F9", preview.getStringExtra("fileId"))
    }

    /** The chat's details clear its history, open the colleague's card, and report the chat. */
    @Test
    fun chatDetailsClearHistoryOpenTheCardAndTheReport() {
        val chat = chatWithPeer()
        server.chat.send(COMPANY, message(PEER, "李四", "在吗"))
        // Waits for the message to show, so there is history to clear.
        chat.row(R.id.chat_message_recycler_view, "在吗")
        // Tapping the chat's toolbar opens its details.
        click(chat.view(R.id.chat_message_toolbar))
        val detail = next() as ChatDetailActivity
        click(detail.view(R.id.chat_detail_clear_chat_history))
        // Confirms the clear; the stored messages of the chat with 李四 must then become empty.
        clickInDialog("是")
        waitUntil { stored(PEER).isEmpty() }
        // The colleague's icon opens his card, recognised by the mobile number that directory()
        // gave him.
        click(detail.view(R.id.chat_detail_user_icon))
        (next() as PersonDetailActivity).shown("13900000000")
        click(detail.view(R.id.report))
        val report = next() as ChatReportActivity
        // Picks the reason by its label; shown returns the view that bears that text.
        click(report.shown("骚扰信息"))
        report.view<EditText>(R.id.chat_report_content).setText("深夜推销")
        click(report.view(R.id.chat_report_submit_bt))
        assertToast("举报已提交")
        // The report reaches the server as feedback; .second holds the submitted fields.
        val sent = server.feedbacks.single().second
        assertEquals(USER, sent["contact"])
        // The content must start with the reason and the peer's id and end with the typed text;
        // the lines between are not checked.
        assertTrue(sent["content"]!!.startsWith("聊天举报:骚扰信息\n对象:$PEER\n") && sent["content"]!!.endsWith("深夜推销"))
    }

    /** The people picked besides the colleague make a group chat with him. */
    @Test
    fun addingPeopleToAChatMakesAGroupChat() {
        // A second colleague in 研发部 to pick.
        server.addUser(COMPANY, "wang", PASSWORD, "王五").dept = DEPT
        val chat = chatWithPeer()
        click(chat.view(R.id.chat_message_toolbar))
        // The details screen's add button opens the contact picker.
        click(next().view(R.id.person_add_bt))
        val pick = next() as SelectContactsActivity
        // Picks from company to department to person; row() waits for each row to show before
        // clicking it.
        click(pick.row(R.id.select_contacts_recycler_view, "演示企业"))
        click(pick.row(R.id.select_contacts_recycler_view, "研发部"))
        click(pick.row(R.id.select_contacts_recycler_view, "王五"))
        click(pick.view(R.id.select_contacts_confirm_bt))
        val group = next() as ChatMessageActivity
        // The new group is found through the first group_notify the server delivered, whose from
        // field is the group's jid.
        val created = server.chat.delivered.toList().first { it.second.get("type").asString == "group_notify" }.second
        val members = server.chat.group(COMPANY, created.get("from").asString)!!.members
        // Members must be exactly the user, 李四 and 王五, in any order.
        assertEquals(setOf(jid(USER), jid(PEER), jid("wang")), members.toSet())
        // The new chat's title must be the name the server stored for the group.
        group.shown(server.chat.group(COMPANY, created.get("from").asString)!!.name)
    }

    /** The contacts tab's group chats open a group's chat; its members are listed and searched; a member's receipt leaves the user's unread counts. */
    @Test
    fun groupChatsOpenAndListTheirMembers() {
        // A group with 李四 as owner and the user and 王五 as members, made before login.
        group(PEER, USER, "wang")
        // A direct message from 李四 left unopened; it makes up the single unread message counted
        // later.
        server.chat.send(COMPANY, message(PEER, "李四", "在吗"))
        val home = loggedIn()
        waitUntil { "在吗" in stored(PEER) }
        home.openTab(R.id.nav_contact)
        click(home.view(R.id.contacts_to_chat))
        click(home.row(R.id.choice_contacts_recyclerview, "项目组"))
        val chat = next() as ChatMessageActivity
        chat.shown("项目组")
        chat.view<EditText>(R.id.chat_message_input).setText("大家好")
        click(chat.view(R.id.chat_message_send_bt))
        // The group message is matched by body and the groupchat chatType in what reached 李四.
        val sent = waitFor { deliveredTo(PEER).firstOrNull { it.get("body")?.asString == "大家好" && it.get("chatType").asString == "groupchat" } }
        // Two other members have not read it, so the row shows 2人未读.
        chat.row(R.id.chat_message_recycler_view, "2人未读")
        // 李四's receipt for the group message lowers the count to 1人未读.
        server.chat.send(COMPANY, message(PEER, "李四", "", type = "STATUS").replace("}", ""","packetId":"${sent.get("id").asString}"}"""))
        chat.row(R.id.chat_message_recycler_view, "1人未读")
        // The total is 1: 李四's direct message, which was never opened.
        assertEquals(1L, koin<ChatDBService>().queryAllUnReadMessageCount())
        click(chat.view(R.id.chat_message_toolbar))
        val members = next()
        // Member rows show the raw user ids, li and the user's id.
        members.row(R.id.group_member_recyclerview, PEER)
        members.row(R.id.group_member_recyclerview, USER)
        // After searching "li", only 李四's row remains; its texts are "l" and his id.
        members.view<EditText>(R.id.group_member_search_et).setText("li")
        // the list adapter works out the filtered list's changes on its own executor
        waitUntil { texts(members.view(R.id.group_member_recyclerview)).filter { it.isNotEmpty() } == listOf("l", PEER) }
    }

    /** Presses [view] until its long press fires, then lets go, as a finger does. */
    private fun hold(view: View) {
        // Both events share one downTime, so the view treats them as a single gesture.
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Idles the main looper 100 ms past the long-press timeout, so the long-press callback
        // runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Runs whatever the up event posted, such as the menu it opens.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks 王五 in 研发部 on the chat choice and confirms. */
    private fun pickWang(choice: Activity) {
        // Company, then 研发部, then 王五; row() waits for each row to show before the next click.
        click(choice.row(R.id.select_contacts_recycler_view, "演示企业"))
        click(choice.row(R.id.select_contacts_recycler_view, "研发部"))
        click(choice.row(R.id.select_contacts_recycler_view, "王五"))
        click(choice.view(R.id.select_contacts_confirm_bt))
    }

    /** With the long-press menu, a received file is forwarded to a colleague picked on the chat choice. */
    @Test
    fun longPressForwardsAFileToAnotherColleague() {
        server.addUser(COMPANY, "wang", PASSWORD, "王五").dept = DEPT
        val chat = chatWithPeer()
        // A file received from 李四, with its size given as a string like every other field.
        server.chat.send(COMPANY, message(PEER, "李四", "plan.txt", type = "FILE").replace("}", ""","fileId":"F1","fileName":"plan.txt","fileSize":"6"}"""))
        hold(chat.row(R.id.chat_message_recycler_view, "plan.txt"))
        // A long press must not start the preview that a tap starts.
        assertNull(shadowOf(app).nextStartedActivity)
        clickInDialog("转发")
        val choice = next() as ChatChoiceActivity
        pickWang(choice)
        val forwarded = waitFor { deliveredTo("wang").firstOrNull() }
        // The forward to 王五 keeps the received file's type, fileId and fileName.
        assertEquals(listOf("FILE", "F1", "plan.txt"), listOf("type", "fileId", "fileName").map { forwarded.get(it).asString })
        // The choice screen finishes once the forward goes out.
        assertTrue(choice.isFinishing)
    }

    /** The share screen for a file [name] holding [text], shared as [type] from another app after a login. */
    private fun shared(name: String, text: String, type: String): ReceiveSharedActivity {
        // Logs in and closes the app, so the share intent reaches it as if from another app.
        loggedIn()
        closeApp()
        val file = File(app.cacheDir, name).apply { writeText(text) }
        // An ACTION_SEND aimed at MainHomeActivity with the file as EXTRA_STREAM; the app must
        // answer it by starting ReceiveSharedActivity.
        start(Intent(Intent.ACTION_SEND).setClass(app, MainHomeActivity::class.java).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)))
        return next() as ReceiveSharedActivity
    }

    /** A file shared from another app is sent to the colleague chosen for it. */
    @Test
    fun sharedFileIsSentToTheChosenColleague() {
        server.addUser(COMPANY, "wang", PASSWORD, "王五").dept = DEPT
        val share = shared("report.pdf", "报告", "application/pdf")
        click(share.row(R.id.receive_share_list_view, "发送给同事"))
        // The share screen asks for a colleague with startActivityForResult. The test starts that
        // intent itself, then passes the choice's result code and intent back.
        val request = waitFor { shadowOf(share).nextStartedActivityForResult }
        val choice = start(request.intent)
        pickWang(choice)
        shadowOf(share).receiveResult(request.intent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        val sent = waitFor { deliveredTo("wang").firstOrNull() }
        assertEquals("report.pdf", sent.get("fileName").asString)
        // Fetching fileUrl must return the shared file's text.
        assertEquals("报告", java.net.URL(sent.get("fileUrl").asString).readText())
        assertToast("分享成功")
    }

    /** A shared photo named in upper case (.JPG) is taken for invoice entry. */
    @Test
    fun sharedPhotoWithAnUpperCaseExtensionGoesToInvoiceEntry() {
        val share = shared("SCAN.JPG", "照片", "image/jpeg")
        click(share.row(R.id.receive_share_list_view, "发票录入"))
        // Choosing 发票录入 must close the share screen; that is the only check made.
        assertTrue(share.isFinishing)
    }

    /** The group calls make, fill, rename and leave a group on the chat server, and withdraw a message. */
    @Test
    fun groupCallsManageAGroupOnTheChatServer() = runBlocking {
        loggedIn()
        // Each call below needs the user online on the chat server.
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) }
        val api = koin<ChatApi>()
        // The company's call address, known once logged in; every group call takes it.
        val address = koin<CompanyDao>().getNetCallAddress()!!
        // A fixed group jid in the company's conference domain.
        val groupJid = "team@conference.${server.chat.domain(COMPANY)}"
        // Fails with the result's text whenever a call does not return Success.
        fun ok(result: StatusOr<*>) = assertTrue("$result", result is StatusOr.Success)
        ok(api.createGroupChat(address, CreateGroupReq(jid(USER), "演示用户", groupJid, "项目组")))
        ok(api.inviteGroupMember(address, InviteGroupMemberReq(jid(USER), groupJid, listOf(jid(PEER)))))
        val info = api.queryGroupInfo(address, mapOf("chinagroupjid" to groupJid)) as StatusOr.Success
        // Members must come back in join order: the creator, then the invitee.
        assertEquals(listOf(jid(USER), jid(PEER)), info.value.members)
        val database = koin<NGDatabase>()
        // Reads the name the app stored locally for room "team" under UCODE; it is null until the
        // app knows the group.
        fun stored() = database.chatGroupQueries.getChatGroupInfo("team", UCODE).executeAsOneOrNull()?.group_room_name
        // The app learns of the group from the server asynchronously, so the test waits.
        waitUntil { stored() == "项目组" }
        ok(api.modifyGroupName(address, ModifyGroupNameReq(groupJid, "攻关组")))
        waitUntil { stored() == "攻关组" }

        // A message from the user to 李四 with a known id, so that the withdraw call can name it.
        server.chat.send(COMPANY, message(USER, "演示用户", "发错了", to = jid(PEER), id = "wrong-1"))
        ok(api.withdrawMessage(address, WithdrawMessageReq(jid(USER), jid(PEER), "wrong-1")))
        // Withdrawing delivers exactly one WITHDRAW message to 李四, whose packetId is the withdrawn
        // id.
        assertEquals("wrong-1", deliveredTo(PEER).single { it.get("type").asString == "WITHDRAW" }.get("packetId").asString)

        ok(api.userExit(address, mapOf("userjid" to jid(USER), "chinagroupjid" to groupJid)))
        // After the user leaves, only 李四 remains a member.
        assertEquals(setOf(jid(PEER)), server.chat.group(COMPANY, groupJid)!!.members.toSet())
    }
}
