package com.talvoria.nova.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.message.ChatFileUploader
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.utils.GetRealPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * A file shared from another app: its path (for the web modules) and sending it to chats.
 */
class ReceiveShareViewModel : BaseViewModel() {

    private val uploader: ChatFileUploader by inject(ChatFileUploader::class.java)
    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)

    val realPathLiveData = MutableLiveData<String?>()

    /** The outcome of sending the file to a chat. */
    val statusOr = MutableLiveData<StatusOr<Any>>()

    fun getRealPath(context: Context, uri: Uri?) {
        viewModelScope.launch {
            realPathLiveData.value = withContext(Dispatchers.IO) { GetRealPath.getFileAbsolutePath(context, uri) }
        }
    }

    /**
     * Uploads the file and sends it as a [type] message to [toNo] ([toName]): a user number, or a
     * group jid (with "@").
     */
    fun uploadFile(uri: Uri, context: Context, type: MessageType, toNo: String, toName: String) {
        viewModelScope.launch {
            showLoadingLiveData.value = true
            val result = withContext(Dispatchers.IO) { uploader.upload(context, uri) }
            statusOr.value = when (result) {
                is StatusOr.Success -> {
                    val sent = chatMessageManager.sendTo(toNo, toName, toNo.contains("@"), type, result.value.fileName, result.value)
                    if (sent) StatusOr.Success(true) else StatusOr.Error("聊天未连接", Failure.UNKNOWN)
                }
                is StatusOr.Error -> result
            }
            showLoadingLiveData.value = false
        }
    }
}
