/*
 * Fetches the user's group chats from the chat server and publishes the response in
 * chatGroupListResp, or shows the error message as a toast. The loading indicator stays on for the
 * length of the request.
 */
package com.talvoria.nova.ui.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ChatGroupUpdateResp
import com.talvoria.app.shared.service.ChatHttpService
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.message.ChatMessageManager
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * The group chats the user belongs to, from the chat server.
 */
class SelectGroupChatViewModel : BaseViewModel() {

    private val chatHttpService: ChatHttpService by inject(ChatHttpService::class.java)
    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)

    val chatGroupListResp = MutableLiveData<ChatGroupUpdateResp>()

    fun queryChatGroupList() {
        viewModelScope.launch {
            showLoadingLiveData.value = true
            // The list comes from updateGroupName, called with the current user's jid and a null
            // second argument.
            when (val result = chatHttpService.updateGroupName(chatMessageManager.currentUserJid, null)) {
                is StatusOr.Success -> chatGroupListResp.value = result.value
                is StatusOr.Error -> showToastLiveData.value = result.message
            }
            showLoadingLiveData.value = false
        }
    }
}
