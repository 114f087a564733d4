/*
 * Drives one conversation screen: init records the peer and registers a listener on
 * ChatMessageManager, and each load reads the peer's messages from ChatStore into messages.
 * Loading also marks the conversation read: it cancels the unread count, clears the remind remark
 * and sends read receipts for unreceipted messages, grouped by sender. Messages to or from the
 * peer, any status message and any IQ result trigger a reload, as does a successful text or file
 * send. onCleared unregisters the listener.
 */
package com.talvoria.nova.ui.chat.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.chat.data.IQData
import com.talvoria.app.shared.chat.data.IQResultResponse
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.dao.DataChangeAction
import com.talvoria.app.shared.getUserName
import com.talvoria.app.shared.chat.ChatDBService
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.message.ChatFileUploader
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.message.ChatStore
import com.talvoria.nova.message.ClientMessageListener
import com.talvoria.nova.ui.chat.domain.MessageVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * One conversation: its messages (refreshed when a message of it arrives), sending text and
 * files, and marking it read.
 */
class ChatMessageViewModel : BaseViewModel() {

    private val chatStore: ChatStore by inject(ChatStore::class.java)
    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)
    private val chatDBService: ChatDBService by inject(ChatDBService::class.java)
    private val uploader: ChatFileUploader by inject(ChatFileUploader::class.java)

    /** The other party: a user number or a group jid. */
    var to: String = ""
        private set
    var name: String = ""
        private set
    var isGroup = false
        private set

    private val peer: String
        get() = getUserName(to)

    val messages = MutableLiveData<List<MessageVo>>()

    /**
     * Serialises loads so overlapping reloads do not adjust the unread count or send the same read
     * receipts twice.
     */
    private val loadLock = Mutex()

    private val listener = object : ClientMessageListener {
        override fun onReceiveMessageData(data: MessageData) {
            // A group's read receipts come from its members, not from the group.
            if (data.type == MessageType.STATUS || getUserName(data.from).equals(peer, true) || getUserName(data.to).equals(peer, true)) {
                viewModelScope.launch { load() }
            }
        }

        override fun onIQResultReceive(data: IQData<IQResultResponse?>) {
            viewModelScope.launch { load() }
        }
    }

    /**
     * Must run before the other calls, since every query and send uses to, name and isGroup.
     */
    fun init(to: String, name: String, isGroup: Boolean) {
        this.to = to
        this.name = name
        this.isGroup = isGroup
        chatMessageManager.addListener(listener)
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        val list = loadLock.withLock { withContext(Dispatchers.IO) {
            val beans = chatStore.messages(peer)
            // Opening the conversation reads it, and tells each sender which of their messages were read.
            val record = chatStore.conversations().firstOrNull { it.toNo.equals(peer, true) }
            val unread = record?.unread ?: 0L
            // The count is cancelled by adding its negative: an unread of 3 is updated with -3
            // under ADD.
            if (unread > 0) chatDBService.updateMessageRecordUnReadCount(-unread.toInt(), peer, DataChangeAction.ADD)
            if (!record?.remark.isNullOrEmpty()) chatDBService.updateMessageRecordRemindRemark(peer, "")
            // Each sender gets one receipt listing all its message ids, e.g. two messages from one
            // member and one from another give two receipts.
            chatStore.unreceipted(peer).groupBy({ chatMessageManager.jidOf(it.getFromUserNo(), false) }, { it.msgId })
                .forEach { (sender, ids) -> chatMessageManager.sendReadReceipt(sender, ids) }
            beans.map { MessageVo(isSend = it.isMine, messageBean = it) }
        } }
        // Assigned after the lock and the IO context are left, so the LiveData is set on the main
        // thread.
        messages.value = list
    }

    /**
     * Sends [text], mentioning the group members [mentioned] (jids, "select_all" for everyone).
     */
    fun sendText(text: String, mentioned: List<String>) {
        if (text.isBlank()) return
        viewModelScope.launch {
            // For ["a@x", "select_all", "b@x"] this gives jidList "a@x,b@x" and remindAll "1".
            val jidList = mentioned.filter { it != "select_all" }.joinToString(",")
            val remindAll = if ("select_all" in mentioned) "1" else ""
            // A false result is reported as the chat not being connected; the list is only
            // reloaded on success.
            if (chatMessageManager.sendTo(to, name, isGroup, MessageType.TEXT, text, jidList = jidList, remindAll = remindAll)) {
                load()
            } else {
                showToastLiveData.value = "消息发送失败，聊天未连接"
            }
        }
    }

    /**
     * Uploads a picked file and sends it as a [type] message.
     */
    fun sendFile(context: Context, uri: Uri, type: MessageType) {
        viewModelScope.launch {
            // The loading indicator covers only the upload; it is hidden before sending, so a
            // failed send still clears it.
            showLoadingLiveData.value = true
            val result = withContext(Dispatchers.IO) { uploader.upload(context, uri) }
            showLoadingLiveData.value = false
            when (result) {
                is StatusOr.Success -> {
                    // The uploaded file's name is the message body, and the upload result is
                    // attached as the file.
                    if (chatMessageManager.sendTo(to, name, isGroup, type, result.value.fileName, result.value)) {
                        load()
                    } else {
                        showToastLiveData.value = "消息发送失败，聊天未连接"
                    }
                }
                is StatusOr.Error -> showToastLiveData.value = result.message
            }
        }
    }

    /** The group's members (comma-separated jids). */
    suspend fun groupMemberList(): String = chatMessageManager.groupMembers(to).joinToString(",")

    override fun onCleared() {
        // Unregistering stops the manager from calling into this cleared view model and launching
        // loads in its cancelled scope.
        chatMessageManager.removeListener(listener)
        super.onCleared()
    }
}
