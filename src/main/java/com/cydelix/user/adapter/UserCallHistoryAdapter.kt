/*
 * Shows meeting invitees in a RecyclerView with a check mark and lets the user select them by
 * tapping a row. Selection is stored as invitee keys in callList, separate from the user list. One
 * click listener toggles a key and reports the change through the add or remove lambda, after
 * checking isOverLimit for additions. setUsers replaces the list and drops selected keys that
 * vanished. updateUsers applies selection changes made outside the adapter, and getCallItems
 * returns the selected invitees.
 */
package com.cydelix.user.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

/**
 * isOverLimit is asked before every new selection; add and remove run after callList and the check
 * mark have been updated.
 */
class UserCallHistoryAdapter(
    val isOverLimit: () -> Boolean,
    val add: (MeetingInviteeInfoResp.MeetingInvitee) -> Unit,
    val remove: (MeetingInviteeInfoResp.MeetingInvitee) -> Unit
) : RecyclerView.Adapter<UserCallHistoryAdapter.UserCallVH>(), View.OnClickListener {
    /**
     * The adapter owns this copy; it changes only through setUsers.
     */
    private val users: MutableList<MeetingInviteeInfoResp.MeetingInvitee> = mutableListOf()

    //选中的用户，数据类型：key
    private val callList: MutableSet<String> = mutableSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCallVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.gnet_user_call_history_item, parent, false)
        return UserCallVH(view)
    }

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: UserCallVH, position: Int) {

        // Binds by layoutPosition; out-of-range positions give null from getItem, so the row
        // content is left as it was.
        getItem(holder.layoutPosition)?.let {
            // The check state is taken from callList each time, so recycled views never carry
            // another row's selection.
            holder.callChk.isChecked = callList.contains(it.key)
            holder.nameTxt.text = it.name
            // Builds a GNetUser from the invitee so the shared avatar helper can draw it.
            val user = GNetUser()
            user.umsUserId = it.userIdPar
            user.mobile = it.mobile
            user.userName = it.name
            user.imagePath = it.imagePath
            UserAvatarHelper.updateUserAvatar(user, holder.avatarLayout)
        }

        // Storing the holder as the tag lets the single adapter-wide listener find the tapped row.
        holder.itemView.tag = holder
        holder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        (v?.tag as? UserCallVH)?.let { holder ->
            val position = holder.layoutPosition
            val group = getItem(position)!!
            // Deselecting is always allowed, even when the limit has been reached.
            if (callList.contains(group.key)) {//取消选择
                callList.remove(group.key)
                holder.callChk.isChecked = false
                remove(users[position])
            } else {//选择
                //判断是否已满
                if (isOverLimit()) return
                callList.add(group.key)
                holder.callChk.isChecked = true
                add(users[position])
            }
        }
    }

    fun getItem(position: Int): MeetingInviteeInfoResp.MeetingInvitee? {
        return if (position < 0 || position >= users.size) null
        else users[position]
    }

    /**
     * Returns -1 when no invitee has the key.
     */
    fun getPositionByKey(key: String) = users.indexOfFirst { it.key == key }

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(users: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        // Copies the caller's list, so later changes to that list do not reach the adapter.
        this.users.clear()
        this.users.addAll(users)

        //判断callList里面的group是否被删除
        callList.removeAll { key ->
            users.none {
                it.key == key
            }
        }

        //更新child checkBox
        notifyDataSetChanged()
    }

    fun updateUsers(item: MeetingInviteeInfoResp.MeetingInvitee, isAdd: Boolean) {
        // Ignores invitees not in the current list, so callList only holds keys that are shown.
        if (users.any { it.key == item.key }) {
            val index = getPositionByKey(item.key)
            // Adding a key that is already present, or removing one that is absent, leaves the set
            // unchanged.
            if (isAdd) callList.add(item.key) else callList.remove(item.key)
            notifyItemChanged(index)
        }
    }

    fun getCallItems(): List<MeetingInviteeInfoResp.MeetingInvitee> {
        //排序
        val keys = callList.toMutableList().apply {
            sort()
        }
        return users.filter { keys.contains(it.key) }
    }

    /**
     * Looks up the row's check mark, avatar, and name views once, when the holder is created.
     */
    class UserCallVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val callChk: CheckedTextView = itemView.findViewById(R.id.gnet_user_call_history_item_chk)
        val avatarLayout: UserAvatarLayout = itemView.findViewById(R.id.gnet_user_call_history_item_avatar)
        val nameTxt: TextView = itemView.findViewById(R.id.gnet_user_call_history_item_name)
    }
}
