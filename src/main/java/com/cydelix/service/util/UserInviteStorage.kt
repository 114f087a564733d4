/*
 * Keeps a per-user invitee history in DataStore as URL-encoded Gson JSON. Each change reads the
 * whole stored list into a new ArrayList and merges invitees through addOrReplace, which matches
 * them by userIdPar, email or mobile number. A changed list is written back and handed to every
 * InviteStorageCallback. addToInviteeHistory appends unknown invitees, while notifyInviteeJoined
 * and notifyInviteeChanged only replace entries that already exist. setUmsUserId should come
 * first, because the id is part of the storage key.
 */
package com.cydelix.service.util

import android.text.TextUtils
import com.sellelor.common.utils.store.DataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydelix.common.utils.PhoneNumberUtils
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp.MeetingInvitee
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

object UserInviteStorage {

    private const val INVITEE_HISTORY = "invitee_history"

    /**
     * Part of the key; until set, reads and writes use "0_invitee_history".
     */
    private var umsUserId: Long = 0

    private val storageCallbackList = CopyOnWriteArrayList<InviteStorageCallback>()

    fun setUmsUserId(umsUserId: Long) {
        this.umsUserId = umsUserId
    }

    fun addStorageCallback(callback: InviteStorageCallback) {
        if (!storageCallbackList.contains(callback)) {
            storageCallbackList.add(callback)
        }
    }

    fun removeStorageCallback(callback: InviteStorageCallback) {
        storageCallbackList.remove(callback)
    }

    /**
     * autoAdd makes addOrReplace return true whether it replaces or appends, so this path always
     * writes and notifies.
     */
    fun addToInviteeHistory(invitee: MeetingInvitee) {
        ArrayList<MeetingInvitee>().also {
            it.addAll(getInviteHistory())
            addOrReplace(invitee, it, true)
            notifyStorageChanged(it)
        }
    }

    /**
     * Merges all users and writes at most once, only if at least one of them matched an existing
     * entry; users with no match are not added.
     */
    fun notifyInviteeJoined(users: List<MeetingInvitee>) {
        ArrayList<MeetingInvitee>().run {
            var isListChanged = false
            addAll(getInviteHistory())
            users.forEach {
                if (addOrReplace(it, this)) {
                    isListChanged = true
                }
            }
            if (isListChanged) {
                notifyStorageChanged(this)
            }
        }
    }

    /**
     * Writes nothing when no stored entry matches the user.
     */
    fun notifyInviteeChanged(user: MeetingInvitee) {
        ArrayList<MeetingInvitee>().run {
            addAll(getInviteHistory())
            if (addOrReplace(user, this)) {
                notifyStorageChanged(this)
            }
        }
    }

    private fun notifyStorageChanged(inviteeList: List<MeetingInvitee>) {
        // Serialized to JSON and then URL-encoded in UTF-8; getInviteHistory decodes in reverse
        // order.
        val jsonStr = URLEncoder.encode(Gson().toJson(inviteeList), Charsets.UTF_8.name())
        DataStore.put(umsUserId.toString() + "_" + INVITEE_HISTORY, jsonStr)
        storageCallbackList.forEach { it.onInviteStorageChanged(inviteeList) }
    }

    fun getInviteHistory(): List<MeetingInvitee> {
        ArrayList<MeetingInvitee>().run {
            // With nothing stored, the default "[]" decodes to an empty list.
            val historyStr = URLDecoder.decode(DataStore.get(umsUserId.toString() + "_" + INVITEE_HISTORY, "[]"), Charsets.UTF_8.name())
            // The TypeToken keeps the element type, so Gson builds MeetingInvitee objects.
            val inviteHistory: List<MeetingInvitee> = Gson().fromJson(historyStr, object : TypeToken<List<MeetingInvitee>>() {}.type)
            addAll(inviteHistory)
            return this
        }
    }

    /**
     * Stores a copy rather than the caller's object. It returns false only when nothing matches
     * and autoAdd is false, for example when an unknown invitee reaches notifyInviteeChanged.
     */
    private fun addOrReplace(invitee: MeetingInvitee, inviteeList: MutableList<MeetingInvitee>, autoAdd: Boolean = false): Boolean {
        inviteCopy(invitee).let { user ->
            var isListChanged = false
            findHistoryInvite(user, inviteeList).let {
                if (it == -1) {
                    if (autoAdd) {
                        isListChanged = true
                        inviteeList.add(user)
                    }
                } else {
                    isListChanged = true
                    inviteeList[it] = user
                }
            }
            return isListChanged
        }

    }

    /**
     * Returns the first matching index, or -1. An id matches only when above 0, an email only when
     * non-empty, and mobiles are compared after removeCountryCode when the stored one is
     * non-empty. Later duplicates are never reached.
     */
    private fun findHistoryInvite(user: MeetingInvitee, inviteeList: List<MeetingInvitee>): Int {
        inviteeList.forEachIndexed { index, element ->
            if (user.userIdPar > 0 && user.userIdPar == element.userIdPar
                    || !TextUtils.isEmpty(user.email) && TextUtils.equals(user.email, element.email)) {
                return index
            } else {
                val mobile1 = PhoneNumberUtils.removeCountryCode(element.mobile)
                val mobile2 = PhoneNumberUtils.removeCountryCode(user.mobile)
                if (!TextUtils.isEmpty(mobile1) && TextUtils.equals(mobile1, mobile2)) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Copies eight fields; any other field keeps the default from MeetingInvitee().
     */
    private fun inviteCopy(invitee: MeetingInvitee): MeetingInvitee {
        return MeetingInvitee().let {
            it.email = invitee.email
            it.mobile = invitee.mobile
            it.name = invitee.name
            it.userIdPar = invitee.userIdPar
            it.department = invitee.department
            it.imagePath = invitee.imagePath
            it.inviteTime = invitee.inviteTime
            it.joinTime = invitee.joinTime
            it
        }
    }

    interface InviteStorageCallback {
        /**
         * The default body does nothing, so implementers may override it or leave it as is.
         */
        fun onInviteStorageChanged(inviteeList: List<MeetingInvitee>) {}
    }
}
