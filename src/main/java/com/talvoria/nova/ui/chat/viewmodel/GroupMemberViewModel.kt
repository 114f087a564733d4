package com.talvoria.nova.ui.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvoria.app.shared.chat.data.GroupMemberData
import com.talvoria.app.shared.getUserName
import com.talvoria.nova.base.BaseViewModel

/**
 * The members of a group chat, searchable by name or number.
 */
class GroupMemberViewModel : BaseViewModel() {

    private var allMembers: List<GroupMemberData> = emptyList()

    val contactList = MutableLiveData<List<GroupMemberData>>()

    fun parseMemberList(members: String) {
        allMembers = members(members)
        contactList.value = allMembers
    }

    fun searchMemberList(text: String) {
        contactList.value = allMembers.filter {
            it.nick.contains(text, true) || getUserName(it.jid).contains(text, true)
        }
    }

    fun showAllMemberList() {
        contactList.value = allMembers
    }

    companion object {
        /**
         * The members as the group record keeps them: comma-separated jids, each optionally
         * followed by "|nick".
         */
        fun members(list: String) = list.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map {
            val jid = it.substringBefore("|")
            val nick = it.substringAfter("|", "").ifEmpty { getUserName(jid) }
            GroupMemberData("", jid, nick)
        }
    }
}
