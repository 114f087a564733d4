/*
 * Runs one conversation on ChatMessageViewModel: onCreate works out the peer from the intent,
 * calls init once, then wires up the list, the input, the menu and the observers. Sending goes
 * through sendText and sendFile. The history comes back through messages, is shown by
 * ChatMessageAdapter and is scrolled to the newest entry. Mentions typed in a group collect in a
 * set that each send empties. The group member list is fetched in a coroutine before the mention
 * dialog or the member screen uses it.
 */
package com.talvoria.nova.ui.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.eventbus.Subscribe
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.ActivityChatMessageBinding
import com.talvoria.nova.message.ChatDownloadMessage
import com.talvoria.nova.ui.chat.adapter.BottomViewPagerAdapter
import com.talvoria.nova.ui.chat.adapter.ChatMessageAdapter
import com.talvoria.nova.ui.chat.dialog.SelectGroupUserDialog
import com.talvoria.nova.ui.chat.viewmodel.ChatMessageViewModel
import com.talvoria.nova.ui.chat.viewmodel.GroupMemberViewModel
import kotlinx.coroutines.launch

/**
 * A conversation. Opened for one contact (extra "shortContactVoList", a list whose first entry is
 * the contact) or for a group (extras "fromTo", the group jid, and "fromName"). Shows the history,
 * sends text (in a group, "@" picks the members to mention), and from the "+" menu pictures,
 * videos and files; the toolbar opens the chat's details (the members for a group). A file a row
 * fetched opens in a viewer app.
 */
class ChatMessageActivity : NGBaseActivity() {

    private lateinit var binding: ActivityChatMessageBinding
    private val viewModel: ChatMessageViewModel by viewModels()
    private val adapter = ChatMessageAdapter()

    /** The group members mentioned in the text being written (jids, "select_all" for everyone). */
    private val mentions = LinkedHashSet<String>()

    /**
     * A picker closed without a choice returns null and sends nothing. The launchers are
     * registered as fields because the result API requires registration before the activity
     * starts.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.sendFile(this, it, MessageType.IMAGE) }
    }
    private val pickVideo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.sendFile(this, it, MessageType.VIDEO) }
    }
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.sendFile(this, it, MessageType.FILE) }
    }
    /**
     * The detail screen closes this chat by returning resultAction "finishAction"; any other
     * result, or no result, leaves it open.
     */
    private val openDetail = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data?.getStringExtra("resultAction") == "finishAction") finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val contact = contactExtra()
        val to = contact?.no ?: intent.getStringExtra("fromTo") ?: ""
        val name = contact?.name ?: intent.getStringExtra("fromName") ?: ""
        // The contact extra wins over fromTo and fromName. With a contact, only type ORG makes a
        // group; without one, an "@" in the id does. For example, "team@conf" gives a group and
        // "1001" gives a person.
        val isGroup = contact?.type == ContactNodeType.ORG || (contact == null && to.contains("@"))
        // Without an id nothing can be loaded or sent, so the screen closes before init, and the
        // return skips the rest of onCreate.
        if (to.isEmpty()) {
            with(Toasts) { toast("缺少参数") }
            finish()
            return
        }
        viewModel.init(to, name, isGroup)

        binding.chatMessageToolbar.title = name
        binding.chatMessageToolbar.setNavigationOnClickListener { finish() }
        binding.chatMessageToolbar.setOnClickListener { openDetail(to, name, isGroup) }

        binding.chatMessageRecyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.chatMessageRecyclerView.adapter = adapter

        binding.chatMessageSendBt.setOnClickListener {
            // toList copies the mentions before they are cleared, so the list handed to the view
            // model is not emptied along with the set.
            viewModel.sendText(binding.chatMessageInput.text.toString(), mentions.toList())
            mentions.clear()
            binding.chatMessageInput.setText("")
        }
        if (isGroup) binding.chatMessageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count == 1 means exactly one character was inserted at start, so only a typed
                // "@" opens the picker, not a paste or a deletion that contains one.
                if (count == 1 && s?.get(start) == '@') pickMention()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.chatMessageBottomMenu.adapter = BottomViewPagerAdapter { view ->
            when (view.id) {
                R.id.chat_message_image_bt, R.id.chat_message_camera_bt -> pickImage.launch("image/*")
                R.id.chat_message_video_bt -> pickVideo.launch("video/*")
                R.id.chat_message_file_bt -> pickFile.launch("*/*")
                else -> with(Toasts) { toast("暂未开放，敬请期待") }
            }
        }
        binding.chatMessageMoreBt.setOnClickListener {
            val menu = binding.chatMessageBottomMenu
            menu.visibility = if (menu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        viewModel.messages.observe(this) {
            // The scroll runs in submitList's commit callback, after the new list has been
            // applied, so the last position already exists; an empty list has nothing to scroll
            // to.
            adapter.submitList(it) {
                if (it.isNotEmpty()) binding.chatMessageRecyclerView.scrollToPosition(it.size - 1)
            }
        }
        viewModel.showToastLiveData.observe(this) { with(Toasts) { toast(it) } }
        viewModel.showLoadingLiveData.observe(this) { if (it) showLoading() else hideLoading() }
    }

    /**
     * A message's file was fetched (ChatDownloadMessage from its row): it opens in a viewer app.
     */
    @Subscribe
    fun onFileDownloaded(message: ChatDownloadMessage) {
        val uri = Uri.parse(message.url)
        val extension = MimeTypeMap.getFileExtensionFromUrl(message.url)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        try {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type), "请选择打开方式"))
        } catch (e: ActivityNotFoundException) {
            with(Toasts) { toast("未找到可打开的应用") }
        }
    }

    /**
     * "@" typed in a group chat: the member picked (or 所有人) goes into the text and is mentioned.
     */
    private fun pickMention() {
        lifecycleScope.launch {
            val dialog = SelectGroupUserDialog(this@ChatMessageActivity)
            dialog.getSelectLiveData().observe(this@ChatMessageActivity) { picked ->
                val member = picked.values.firstOrNull() ?: return@observe
                mentions.add(member.cNo)
                binding.chatMessageInput.text.insert(binding.chatMessageInput.selectionStart, "${member.name} ")
                dialog.dismiss()
            }
            // The dialog gets its members only after groupMemberList returns inside the coroutine.
            dialog.showContactList(GroupMemberViewModel.members(viewModel.groupMemberList()))
        }
    }

    private fun contactExtra(): ShortContactVo? {
        val list = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(SELECT_SHORT_CONTACT_VO_LIST, ShortContactVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<ShortContactVo>(SELECT_SHORT_CONTACT_VO_LIST)
        }
        // Only the first entry is the peer. A missing or empty list gives null, and the group
        // extras are read instead.
        return list?.firstOrNull()
    }

    private fun openDetail(to: String, name: String, isGroup: Boolean) {
        // A group opens its member list once the list is loaded. A one-to-one chat uses the
        // openDetail launcher so that its result can close this screen.
        if (isGroup) {
            lifecycleScope.launch {
                startActivity(Intent(this@ChatMessageActivity, GroupMemberActivity::class.java).putExtra("allGroupMemberList", viewModel.groupMemberList()))
            }
        } else {
            openDetail.launch(Intent(this, ChatDetailActivity::class.java).apply {
                putExtra(ChatDetailActivity.FROM_NO, to)
                putExtra(ChatDetailActivity.FROM_NAME, name)
            })
        }
    }
}
