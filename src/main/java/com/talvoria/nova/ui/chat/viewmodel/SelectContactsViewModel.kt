/*
 * Drives the contact picker: a stack of organisation ids tracks where the user is in the
 * directory, and each load fetches the top organisation's contacts from StaffInfoService into
 * contactList. openOrg pushes and back pops, while search replaces the list with matches until an
 * empty keyword reloads the current organisation. createGroup makes a group on the chat server,
 * invites the picked members and publishes the group through createdGroup only when both calls
 * succeed.
 */
package com.talvoria.nova.ui.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ChatApi
import com.talvoria.app.shared.api.requset.CreateGroupReq
import com.talvoria.app.shared.api.requset.InviteGroupMemberReq
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.StaffInfoService
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.message.ChatMessageManager
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import java.util.Locale
import java.util.UUID

/**
 * Picking people from the company directory: walking down the organisations (and back up),
 * searching, and starting a group chat with the people picked.
 */
class SelectContactsViewModel : BaseViewModel() {

    private val staffInfoService: StaffInfoService by inject(StaffInfoService::class.java)
    private val chatApi: ChatApi by inject(ChatApi::class.java)
    private val companyDao: CompanyDao by inject(CompanyDao::class.java)
    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)
    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)

    /** The organisations opened, the company root ("1") first. */
    private val orgStack = ArrayDeque(listOf(ROOT_ORG))

    val contactList = MutableLiveData<List<Contact>>()

    /** The group chat made by createGroup, as a chat contact. */
    val createdGroup = MutableLiveData<ShortContactVo>()

    /**
     * Loads the top of the stack, which is the root only until an organisation has been opened.
     */
    fun loadRoot() = load(orgStack.last())

    fun openOrg(orgId: String) {
        orgStack.addLast(orgId)
        load(orgId)
    }

    /** Goes up one organisation; false at the root. */
    fun back(): Boolean {
        // The root is never popped, so the stack keeps at least one id.
        if (orgStack.size <= 1) return false
        orgStack.removeLast()
        load(orgStack.last())
        return true
    }

    fun search(keyword: String) {
        if (keyword.isEmpty()) {
            load(orgStack.last())
            return
        }
        // Search shows no loading indicator, and an error leaves the previous list in place.
        viewModelScope.launch {
            when (val result = staffInfoService.searchContact(keyword)) {
                is StatusOr.Success -> contactList.value = result.value.data
                is StatusOr.Error -> showToastLiveData.value = result.message
            }
        }
    }

    private fun load(orgId: String) {
        viewModelScope.launch {
            showLoadingLiveData.value = true
            when (val result = staffInfoService.getContactList(orgId)) {
                is StatusOr.Success -> contactList.value = result.value.data
                is StatusOr.Error -> showToastLiveData.value = result.message
            }
            showLoadingLiveData.value = false
        }
    }

    /**
     * Creates a group chat named after its first members and invites [members] into it; the new
     * group arrives in createdGroup.
     */
    fun createGroup(members: List<ShortContactVo>) {
        viewModelScope.launch {
            showLoadingLiveData.value = true
            val domain = companyDao.getDomain()
            // A random UUID without dashes, 32 hex characters, followed by @conference. and the
            // company domain.
            val groupJid = "${UUID.randomUUID().toString().replace("-", "")}@conference.$domain"
            // The user's nickname comes first, empty names are dropped and at most three are
            // joined: nickname Ann with members Bo, Cy and Di gives Ann、Bo、Cy.
            val groupName = (listOf(userInfoDao.getUserNickName()) + members.map { it.name })
                .filter { it.isNotEmpty() }.take(3).joinToString("、")
            val result = chatApi.createGroupChat(
                companyDao.getNetCallAddress(),
                CreateGroupReq(chatMessageManager.currentUserJid, userInfoDao.getUserNickName(), groupJid, groupName)
            )
            if (result is StatusOr.Success) {
                val ucode = companyDao.getNetcallAccount()?.ucode ?: ""
                // Each member is invited by a jid built from the lowercased number, the ucode and
                // the domain: number AB12, ucode u1 and domain d give ab12_u1@d.
                val inviteResult = chatApi.inviteGroupMember(
                    companyDao.getNetCallAddress() ?: "",
                    InviteGroupMemberReq(
                        chatMessageManager.currentUserJid,
                        groupJid,
                        members.map { "${it.no.lowercase(Locale.ROOT)}_$ucode@$domain" }
                    )
                )
                if (inviteResult is StatusOr.Error) {
                    showToastLiveData.value = inviteResult.message
                } else {
                    // Marked as an organisation contact, the type ChatChoiceViewModel sends to as
                    // a group chat.
                    createdGroup.value = ShortContactVo(groupJid, groupName, ContactNodeType.ORG)
                }
            } else {
                // A result that is neither success nor error falls back to a fixed failure
                // message.
                showToastLiveData.value = (result as? StatusOr.Error)?.message ?: "创建群聊失败"
            }
            // Reached on every path, so the indicator is hidden after success, invite failure or
            // create failure.
            showLoadingLiveData.value = false
        }
    }

    companion object {
        const val ROOT_ORG = "1"
    }
}
