/*
 * Decodes a serialized message and resends it to each chosen contact through
 * ChatMessageManager.sendTo, reporting the outcome by toast and isForward. Organisation contacts
 * are sent as group chats.
 */
package com.talvoria.nova.ui.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.chat.response.ChatFileInfoBean
import com.talvoria.app.shared.defaultJson
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.message.ChatMessageManager
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Forwards a message (MessageData JSON, as the long-press menu sends it) to the chosen chats.
 */
class ChatChoiceViewModel : BaseViewModel() {

    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)

    /** True once the message went to every chosen chat. */
    val isForward = MutableLiveData<Boolean>()

    fun forwardMessage(forwardContent: String, list: List<ShortContactVo>) {
        val message = try {
            defaultJson.decodeFromString(MessageData.serializer(), forwardContent)
        } catch (e: Exception) {
            // Undecodable content stops here, before any sending, and isForward is left unset.
            showToastLiveData.value = "转发内容有误"
            return
        }
        // An empty fileId means a message with no attachment, so null is passed as the file.
        val file = message.fileId.takeIf { it.isNotEmpty() }?.let {
            ChatFileInfoBean(it, message.fileName, message.fileSize, message.fileUrl)
        }
        viewModelScope.launch {
            // Every contact is tried even after a failure; the count of false results decides the
            // outcome, so an empty list counts as success.
            val failed = list.count {
                !chatMessageManager.sendTo(it.no, it.name, it.type == ContactNodeType.ORG, message.type, message.body, file)
            }
            if (failed == 0) {
                showToastLiveData.value = "转发成功"
                isForward.value = true
            } else {
                showToastLiveData.value = "转发失败"
                isForward.value = false
            }
        }
    }
}
