/*
 * Exercises chat pieces through different entries. The group file list is hosted directly over the
 * home screen, and its adapter is fed the server's list of files. The member picker is raised by
 * typing "@" in a group chat. The message tab's menu opens from its "+" button. Every test logs in
 * first and prepares groups or files on the chat server. Assertions read the server's state and
 * the views' state.
 */
package com.talvoria.nova.chat

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.eventbus.Subscribe
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ChatApi
import com.talvoria.app.shared.api.requset.ShareFileBeanRequest
import com.talvoria.app.shared.api.response.ShareFileBean
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.nova.R
import com.talvoria.nova.contact.ChatKit
import com.talvoria.nova.message.ChatFileUploader
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.ui.chat.SelectContactsActivity
import com.talvoria.nova.ui.chat.adapter.ShareFileAdapterListAdapter
import com.talvoria.nova.ui.chat.dialog.SelectGroupUserDialog
import com.talvoria.nova.utils.NGEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Chat pieces on the logged-in app: group files from their own entry point (nothing in the app opens them yet), the member picker and the message tab's menu from where the app opens them. */
@RunWith(RobolectricTestRunner::class)
class ChatPiecesJobsTest : ChatKit() {

    /** A group's file list previews a file and lets its owner delete it on the chat server. */
    @Test
    fun groupFilesPreviewAndDelete() = runBlocking {
        val home = loggedIn()
        // The user owns this group with 李四 as a member.
        val groupJid = group(USER, PEER)
        val address = koin<CompanyDao>().getNetCallAddress()!!
        val file = File(app.cacheDir, "spec.txt").apply { writeText("规格") }
        // Uploads through the app's own uploader, so the file exists on the server with a fileId.
        val uploaded = (koin<ChatFileUploader>().upload(app, Uri.fromFile(file)) as StatusOr.Success).value
        val api = koin<ChatApi>()
        // Registers the upload as a shared file of the group, credited to 李四.
        api.addShareFile(address, ShareFileBeanRequest(groupJid, uploaded.fileId, "spec.txt", "6", jid(PEER), "李四"))
        // Reads the list back as the server returns it; it is what the adapter displays.
        val files = (api.queryGroupShareFileList(address, mapOf("chinagroupjid" to groupJid)) as StatusOr.Success).value.list

        // isOwner set on the adapter is what makes the long press offer deletion here.
        val adapter = ShareFileAdapterListAdapter().apply { isOwner = true }
        // Lays a RecyclerView over the home screen to host the adapter, since no screen of the app
        // shows it.
        home.addContentView(RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); this.adapter = adapter },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        adapter.submitList(files)
        val opened = ArrayList<ShareFileBean>()
        // Tapping a file posts its ShareFileBean on the app's event bus; this subscriber collects
        // what was posted.
        NGEventBus.getInstance().register(object {
            @Subscribe
            fun on(bean: ShareFileBean) = opened.add(bean)
        })
        // The name's view two levels up is taken as the row that takes clicks.
        val row = home.shown("spec.txt").parent.parent as android.view.View
        click(row)
        // The posted bean's path must serve the uploaded text.
        assertEquals("规格", java.net.URL(waitFor { opened.firstOrNull()?.path }).readText())
        row.performLongClick()
        clickInDialog("是")
        // deleteLiveData reaching 0 is taken as the delete being done; the server's group must
        // then hold no files.
        waitUntil { adapter.deleteLiveData.value == 0 }
        assertTrue(server.chat.group(COMPANY, groupJid)!!.files.isEmpty())
    }

    /** "@" in a group chat opens the member picker, which leaves the user out, searches and picks everyone; the picks are mentioned. */
    @Test
    fun groupMemberPickerSearchesAndPicksAll() {
        loggedIn()
        waitUntil { server.chat.isOnline(COMPANY, jid(USER)) }
        // Opens the group chat directly, with the group's jid as fromTo and its title as fromName.
        val chat = start(Intent(app, ChatMessageActivity::class.java).putExtra("fromTo", group(USER, PEER, "wang")).putExtra("fromName", "项目组"))
        val input = chat.view<EditText>(R.id.chat_message_input)
        input.text.append("@")
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? SelectGroupUserDialog }
        // Lets the dialog's delayed member load run.
        settle()
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // Texts longer than one character are the members' ids; the user is left out of the list.
        assertEquals(listOf(PEER, "wang"), texts(list).filter { it.length > 1 })
        dialog.findViewById<EditText>(R.id.select_contacts_search_et).setText("wa")
        waitUntil { texts(list).filter { it.length > 1 } == listOf("wang") }
        // Select-all stores the single key select_all and writes "@所有人 " into the input.
        click(dialog.findViewById(R.id.select_all_layout))
        assertEquals(setOf("select_all"), dialog.getSelectLiveData().value!!.keys)
        assertEquals("@所有人 ", input.text.toString())
        click(chat.view(R.id.chat_message_send_bt))
        input.text.append("@")
        // A second "@" raises the dialog again; 李四 is picked by his id.
        clickInDialog(PEER)
        click(chat.view(R.id.chat_message_send_bt))
        val sent = waitFor { deliveredTo(PEER).filter { it.get("type").asString == "TEXT" }.takeIf { it.size == 2 } }
        // remindAll is "1" only for the @所有人 message; jidList is empty there and names 李四 for the
        // direct mention.
        assertEquals(listOf("@所有人 " to "1", "@$PEER " to ""), sent.map { it.get("body").asString to it.get("remindAll").asString })
        assertEquals(listOf("", jid(PEER)), sent.map { it.get("jidList").asString })
    }

    /** The message tab's "+" menu starts a group chat (the contact picker opens) and closes. */
    @Test
    fun chatMenuRunsItsActionAndCloses() {
        val home = loggedIn()
        home.openTab(R.id.nav_message)
        click(home.view(R.id.message_add_bt))
        // Robolectric's latest popup window is the "+" menu.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        click(popup.contentView.findViewById(R.id.add_chat_group_bt))
        assertTrue(next() is SelectContactsActivity)
        assertFalse(popup.isShowing)
        // Once the menu closes, the home window's alpha must be back at 1.
        assertEquals(1f, home.window.attributes.alpha)
    }
}
