/*
 * Backs the one-to-one chat details screen: it compares the peer's user name with the stored user
 * name, and deletes the local messages exchanged with the peer. Deletion runs off the main thread
 * and reports completion through clearCacheResult.
 */
package com.talvoria.nova.ui.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.getUserName
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.message.ChatStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * The details of a one-to-one chat: clearing its history, and whether it is the user's chat with
 * themselves.
 */
class ChatDetailViewModel : BaseViewModel() {

    private val database: NGDatabase by inject(NGDatabase::class.java)
    private val chatStore: ChatStore by inject(ChatStore::class.java)
    private val companyDao: CompanyDao by inject(CompanyDao::class.java)
    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)

    /** True once the history was cleared. */
    val clearCacheResult = MutableLiveData<Boolean>()

    /**
     * The comparison ignores case; the answer is computed once when called and never updates.
     */
    fun isOwnerSingleChat(fromNo: String): LiveData<Boolean> =
        MutableLiveData(getUserName(fromNo).equals(userInfoDao.getUserName() ?: "", true))

    /**
     * Deletes every message between the user and [fromNo].
     */
    fun deleteChatMessage(fromNo: String) {
        viewModelScope.launch {
            val ucode = companyDao.getNetcallAccount()?.ucode ?: ""
            val peer = getUserName(fromNo)
            withContext(Dispatchers.IO) {
                // All deletions run in one transaction, so a failure part-way leaves no partial
                // history.
                database.chatMessageQueries.transaction {
                    chatStore.messages(peer, Int.MAX_VALUE / 8).forEach {
                        database.chatMessageQueries.deleteChatMessageById(ucode, it.msgId)
                    }
                }
            }
            // Set back on the main thread after the IO block returns, so observers see true only
            // once the deletions have finished.
            clearCacheResult.value = true
        }
    }
}
