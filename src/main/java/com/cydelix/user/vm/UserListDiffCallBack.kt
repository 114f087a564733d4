/*
 * Computes the difference for DiffUtil between two flat lists that mix GNetUser rows and
 * MeetingUserGroupBean rows. Items match by user id or by group unique key. Their contents match
 * when a fixed set of user fields is equal, checked per user and in order for groups. For changed
 * users the companion builds a Bundle payload whose keys name UserDiff categories, so a bound view
 * can refresh only the affected parts; groups give no payload. The companion helpers are public,
 * so a payload can also be built from a single user's propertyChangeType outside a diff.
 */
package com.cydelix.user.vm

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.MeetingUserGroupBean

class UserListDiffCallBack(oldUsers: List<Any>?, newUsers: List<Any>?) : DiffUtil.Callback() {

    /**
     * Payload categories. saveUserDiff stores each one as its name mapped to its ordinal, so the
     * order here fixes the stored values (AVATAR 0 through OTHER 8).
     */
    enum class UserDiff {
        AVATAR, TYPE, CLIENT, NAME, ROLE, AUDIO, VIDEO, SHARE, OTHER
    }

    private val oldUsers: MutableList<Any> = mutableListOf()
    private val newUsers: MutableList<Any> = mutableListOf()

    /**
     * Copies both lists so later changes to the caller's lists cannot shift the indices DiffUtil
     * reads; a null list becomes empty.
     */
    init {
        this.oldUsers.clear()
        this.newUsers.clear()
        oldUsers?.let { this.oldUsers.addAll(it) }
        newUsers?.let { this.newUsers.addAll(it) }
    }

    override fun getOldListSize(): Int {
        return oldUsers.size
    }

    override fun getNewListSize(): Int {
        return newUsers.size
    }

    /**
     * 是否是同一条目
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldUsers[oldItemPosition]
        val newItem = newUsers[newItemPosition]
        // A user and a group never match, so a row that changes kind is treated as a removal plus
        // an insertion.
        return when {
            oldItem is GNetUser && newItem is GNetUser -> areSameUsers(oldItem, newItem)

            oldItem is MeetingUserGroupBean && newItem is MeetingUserGroupBean -> {
                areSameGroup(oldItem, newItem)
            }
            else -> false
        }
    }

    /**
     * 是否有相同内容
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldUsers[oldItemPosition]
        val newItem = newUsers[newItemPosition]
        return when {
            oldItem is GNetUser && newItem is GNetUser -> areUserContentsTheSame(oldItem, newItem)
            oldItem is MeetingUserGroupBean && newItem is MeetingUserGroupBean -> {
                areGroupContentsTheSame(oldItem, newItem)
            }
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepts and areContentsTheSame
     * rejects.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldUsers[oldItemPosition]
        val newItem = newUsers[newItemPosition]
        return getItemChangePayload(oldItem, newItem)
    }

    /**
     * 是否为同一个用户
     */
    private fun areSameUsers(
        oldUser: GNetUser,
        newUser: GNetUser
    ): Boolean {
        return oldUser.userId == newUser.userId
    }

    /**
     * Checks the same fields that getChangePayload turns into keys, so any difference found here
     * yields a non-empty payload there; isSpeaking is compared separately but reported under
     * AUDIO.
     */
    private fun areUserContentsTheSame(
        oldUser: GNetUser,
        newUser: GNetUser
    ): Boolean {
        if (oldUser.imagePath != newUser.imagePath) return false
        if (oldUser.userType != newUser.userType) return false
        if (oldUser.clientType != newUser.clientType) return false
        if (oldUser.userName != newUser.userName) return false
        if (oldUser.roles != newUser.roles) return false
        if (oldUser.audioStatus != newUser.audioStatus) return false
        if (oldUser.isSpeaking != newUser.isSpeaking) return false
        if (oldUser.videoShareStatus != newUser.videoShareStatus) return false
        return true
    }


    private fun areSameGroup(
        oldGroup: MeetingUserGroupBean,
        newGroup: MeetingUserGroupBean
    ): Boolean {
        return oldGroup.getUniqueKey() == newGroup.getUniqueKey()
    }


    /**
     * 比较group是否相同
     */
    private fun areGroupContentsTheSame(
        oldGroup: MeetingUserGroupBean,
        newGroup: MeetingUserGroupBean
    ): Boolean {
        // Compares member lists pairwise by index, so the same users in a different order count as
        // changed contents; a size difference fails before any user is checked.
        val oldUsers = oldGroup.users
        val newUsers = newGroup.users
        if (oldUsers.size != newUsers.size) return false
        for (i in oldUsers.indices) {
            val oldUser = oldUsers[i]
            val newUser = newUsers[i]
            //same user
            if (!areSameUsers(oldUser, newUser)) return false
            //user contents
            if (!areUserContentsTheSame(oldUser, newUser)) {
                return false
            }
        }
        return true
    }


    companion object {
        /**
         * Maps the user's propertyChangeType to exactly one UserDiff key, with OTHER for unlisted
         * types; for example, chgIsSpeaking gives {AUDIO=5}. A non-GNetUser leaves the bundle
         * empty and returns null.
         */
        fun getItemChangePayload(item: Any): Any? {
            val bundle = Bundle()
            if (item is GNetUser) {
                when (item.propertyChangeType) {
                    GNetUser.PropertyChangeType.chgCardLine -> {
                        saveUserDiff(bundle, UserDiff.AVATAR)
                    }
                    GNetUser.PropertyChangeType.chgUserType -> {
                        saveUserDiff(bundle, UserDiff.TYPE)
                    }
                    GNetUser.PropertyChangeType.chgClientType -> {
                        saveUserDiff(bundle, UserDiff.CLIENT)
                    }
                    GNetUser.PropertyChangeType.chgUserName -> {
                        saveUserDiff(bundle, UserDiff.NAME)
                    }
                    GNetUser.PropertyChangeType.chgUserRoles, GNetUser.PropertyChangeType.chgUserCustomizedRoles -> {
                        saveUserDiff(bundle, UserDiff.ROLE)
                    }
                    GNetUser.PropertyChangeType.chgAudioStatus, GNetUser.PropertyChangeType.chgIsSpeaking -> {
                        saveUserDiff(bundle, UserDiff.AUDIO)
                    }
                    GNetUser.PropertyChangeType.chgVideoShareStatus -> {
                        saveUserDiff(bundle, UserDiff.VIDEO)
                    }
                    GNetUser.PropertyChangeType.chgShare -> {
                        saveUserDiff(bundle, UserDiff.SHARE)
                    }
                    else -> {
                        saveUserDiff(bundle, UserDiff.OTHER)
                    }
                }
            }
            return if (bundle.isEmpty) null else bundle
        }

        /**
         * 对比前后数据内容，获取更新的字段部分
         */
        fun getItemChangePayload(oldItem: Any, newItem: Any): Any? {
            // Only user pairs get a payload; groups and mixed pairs return null, which DiffUtil
            // passes on as a full rebind of the row.
            return when {
                oldItem is GNetUser && newItem is GNetUser -> getChangePayload(oldItem, newItem)
                else -> null
            }
        }

        private fun getChangePayload(
            oldUser: GNetUser,
            newUser: GNetUser
        ): Bundle? {
            // Adds one key per differing category, and several can be set at once; for example, a
            // rename plus a mute gives NAME=3 and AUDIO=5.
            var payload = Bundle()
            // If the user's properties are different
            // update the fields that are relevant
            if (oldUser.imagePath != newUser.imagePath) {
                saveUserDiff(payload, UserDiff.AVATAR)
            }
            if (oldUser.userType != newUser.userType) {
                saveUserDiff(payload, UserDiff.TYPE)
            }
            if (oldUser.clientType != newUser.clientType) {
                saveUserDiff(payload, UserDiff.CLIENT)
            }
            if (oldUser.userName != newUser.userName) {
                saveUserDiff(payload, UserDiff.NAME)
            }
            if (oldUser.roles != newUser.roles) {
                saveUserDiff(payload, UserDiff.ROLE)
            }

            if ((oldUser.audioStatus != newUser.audioStatus) || (oldUser.isSpeaking != newUser.isSpeaking)) {
                saveUserDiff(payload, UserDiff.AUDIO)
            }

            if (oldUser.videoShareStatus != newUser.videoShareStatus) {
                saveUserDiff(payload, UserDiff.VIDEO)
            }
            // When no compared field differs, this falls back to the single-user overload, whose
            // when always writes a key for a GNetUser, so the cast succeeds and this method then
            // returns a non-null bundle.
            if (payload.isEmpty) payload = getItemChangePayload(newUser) as Bundle
            return if (payload.isEmpty) null else payload
        }

        /**
         * 指定更新的范围
         */
        private fun saveUserDiff(payload: Bundle, diff: UserDiff) {
            // The value is the ordinal, so readers can test containsKey with the name or read the
            // int; reordering the enum changes the stored ints.
            payload.putInt(diff.name, diff.ordinal)
        }
    }
}
