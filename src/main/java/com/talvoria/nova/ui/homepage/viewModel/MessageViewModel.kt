/*
 * Builds the conversation list off the main thread, pairing each stored conversation with its
 * latest message, and publishes it through conversations. load runs each time the fragment
 * resumes. It also runs on every incoming message, through a listener registered at construction
 * and removed in onCleared.
 */
package com.talvoria.nova.ui.homepage.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.chat.response.ChatMessageBean
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.message.ChatStore
import com.talvoria.nova.message.ClientMessageListener
import com.talvoria.nova.message.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * The message tab: the user's conversations with their last message, refreshed as messages
 * arrive.
 */
class MessageViewModel : BaseViewModel() {

    private val chatStore: ChatStore by inject(ChatStore::class.java)
    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)

    val conversations = MutableLiveData<List<Pair<Conversation, ChatMessageBean?>>>()

    /**
     * Every received message triggers a full reload of all conversations, not an update of just
     * the affected one.
     */
    private val listener = object : ClientMessageListener {
        override fun onReceiveMessageData(data: MessageData) {
            load()
        }
    }

    init {
        chatMessageManager.addListener(listener)
    }

    fun load() {
        viewModelScope.launch {
            // The store is queried on the IO dispatcher. The result is assigned back on
            // viewModelScope's main dispatcher, which setting LiveData.value requires.
            conversations.value = withContext(Dispatchers.IO) {
                // lastOrNull yields null for a conversation whose message query returns an empty
                // list; the adapter then shows no time or summary.
                chatStore.conversations().map { it to chatStore.messages(it.toNo, 1).lastOrNull() }
            }
        }
    }

    override fun onCleared() {
        // Unregistering keeps the manager from holding this model and from calling load after it
        // is cleared.
        chatMessageManager.removeListener(listener)
        super.onCleared()
    }
}
