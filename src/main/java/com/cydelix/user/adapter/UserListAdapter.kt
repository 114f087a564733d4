/*
 * Drives a flat list whose entries are either group beans or single users, picks the row type for
 * each entry and sends clicks back through one OnUserItemClickListener. setData replaces the whole
 * list and carries each group's expanded flag over by its unique key. setUser swaps in one changed
 * user and refreshes only that row, reaching into a group's nested adapter when the user sits
 * inside a group. Views store their layout position as a tag, which onClick uses to find the item.
 * setUser can update bound holders directly only after bindToRecyclerView has run; otherwise it
 * falls back to notifyItemChanged.
 */
package com.cydelix.user.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.utils.LogUtil
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.MeetingUserGroupBean
import com.cydelix.tangmeeting.R
import com.cydelix.user.vm.UserListDiffCallBack

class UserListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * The mic and group callbacks have empty defaults, so a listener must implement only closing
     * video and selecting a user.
     */
    interface OnUserItemClickListener {
        fun onCloseUserVideo(user: GNetUser)
        fun onUserSelected(user: GNetUser)
        fun onToggleUserMic(user: GNetUser) {}
        fun onGroupToggled(group: MeetingUserGroupBean) {}
    }

    companion object {
        /**
         * View types returned by getItemViewType: GROUP for MeetingUserGroupBean entries and ITEM
         * for everything else.
         */
        const val GROUP: Int = 1
        const val ITEM: Int = 2

        private const val TAG = "UserListAdapter"
    }

    private var mData: MutableList<Any> = mutableListOf()
    /**
     * User ids passed to each user row's bindData. The set is replaced only when setData receives
     * a non-null set.
     */
    private val topSet: MutableSet<Long> = mutableSetOf()
    private var itemClickListener: OnUserItemClickListener? = null
    var isGroup: Boolean = false

    /**组是否展开的状态 **/
    private val groupExpandStatus = mutableMapOf<String, Boolean>()
    /**
     * Expanded state for a group with no saved state. Nothing in this class assigns it, so it
     * stays false.
     */
    private var autoExpand = false
    /**
     * Lets setUser and updateGroup look up bound holders by position. It is null until
     * bindToRecyclerView runs.
     */
    private var bindRecyclerView: RecyclerView? = null

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        bindRecyclerView = recyclerView
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == GROUP) {
            val groupView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.gnet_user_list_item_group, parent, false)
            UserGroupVH(groupView)
        } else {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.gnet_user_list_item, parent, false)
            UserListVH(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads by layoutPosition rather than the position argument. The same value is stored as
        // the view tags, so onClick resolves the item the view currently shows.
        val data: Any? = getItem(holder.layoutPosition)
        holder.itemView.tag = holder.layoutPosition

        if (holder is UserGroupVH) {
            holder.bindData((data as MeetingUserGroupBean), itemClickListener)

            holder.header.tag = holder.layoutPosition
            // Only the header toggles the group. Clicks on member rows are handled by the nested
            // adapter.
            holder.header.setOnClickListener(this)
        } else if (holder is UserListVH) {
            holder.bindData((data as GNetUser), topSet)

            // The row, the video icon and the mic icon all share this adapter as listener, and
            // onClick tells them apart by view id.
            holder.itemView.setOnClickListener(this)

            holder.videoIv.tag = holder.layoutPosition
            holder.micIv.tag = holder.layoutPosition
            holder.videoIv.setOnClickListener(this)
            holder.micIv.setOnClickListener(this)
        }
    }


    /**
     * Each Bundle key names a changed user field and is passed to updateUserDiff, so only that
     * part of the row is redrawn. With no payloads the full bind runs. Payloads for group rows are
     * ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.map { payload ->
                if (payload is Bundle && holder is UserListVH) {
                    val position = holder.layoutPosition
                    val data = getItem(position)
                    if (data is GNetUser) {
                        payload.keySet().map { s: String ->
                            holder.updateUserDiff(s, data)
                        }
                    }
                }
            }
        }
    }

    private fun getItem(position: Int): Any? {
        // Out-of-range positions, such as NO_POSITION (-1), return null instead of throwing.
        if (position < 0 || position >= itemCount) {
            return null
        }
        return mData[position]
    }

    override fun getItemViewType(position: Int): Int {
        val data: Any? = getItem(position)

        return if (data is MeetingUserGroupBean) GROUP else ITEM
    }

    override fun getItemId(position: Int): Long {
        val data = getItem(position)

        // User rows report their userId, and group rows fall back to the default id.
        if (data is GNetUser) {
            return data.userId
        }
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onClick(v: View?) {
        val id: Int? = v?.id
        val tag: Any? = v?.tag
        if (tag != null && tag is Int) {
            val position: Int = tag
            val data: Any? = getItem(position)
            LogUtil.i(TAG, "onClick=[${data}]")

            if (data is MeetingUserGroupBean) {
                data.toggle()
                onGroupExpandStateChanged(position, data)
            } else if (data is GNetUser) {
                // The video icon closes the user's video and the mic icon toggles the mic. Any
                // other view, such as the row itself, selects the user.
                if (id == null || id != R.id.gnet_user_list_item_video) {
                    if (id != null && id == R.id.gnet_user_list_item_mic) {
                        itemClickListener?.onToggleUserMic(data)
                    } else {
                        itemClickListener?.onUserSelected(data)
                    }
                } else {
                    itemClickListener?.onCloseUserVideo(data)
                }
            }
        }
    }

    private fun onGroupExpandStateChanged(position: Int, group: MeetingUserGroupBean) {
        // Saving the state under the group's key lets the next setData restore it on freshly
        // supplied group objects.
        groupExpandStatus[group.getUniqueKey()] = group.isExpand
        // Rebinding the group row makes UserGroupVH reload its nested list, either with the
        // members or empty.
        notifyItemChanged(position)
        itemClickListener?.onGroupToggled(group)
    }

    fun setItemClickListener(itemClickListener: OnUserItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun setData(data: List<Any>?, topSet: Set<Long>? = null) {
        // A null list keeps the current rows and expanded states but still triggers the refresh
        // below.
        data?.let { list ->
            val expandStatus = mutableMapOf<String, Boolean>()
            // Example: the saved map is {A=true} and the new list has groups A and B. A is set
            // expanded, B gets autoExpand, and the map becomes {A=true, B=false}. Keys of groups
            // no longer in the list are dropped.
            list.map {
                if (it is MeetingUserGroupBean) {
                    it.isExpand = groupExpandStatus[it.getUniqueKey()] ?: autoExpand
                    expandStatus[it.getUniqueKey()] = it.isExpand
                }
            }
            groupExpandStatus.clear()
            groupExpandStatus.putAll(expandStatus)

            mData.clear()
            mData.addAll(list)
        }
        topSet?.apply {
            this@UserListAdapter.topSet.clear()
            this@UserListAdapter.topSet.addAll(this)
        }
        LogUtil.i(TAG, "setData=[size= ${mData.size}, topSet= ${topSet}]")
        // The whole list is redrawn, with no per-row diffing.
        notifyDataSetChanged()
    }

    fun setUser(user: GNetUser) {
        // Stops at the first top-level user with a matching id, or at the first group that
        // contains that user.
        val iterator = mData.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val data = iterator.next()
            if (data is GNetUser && data.userId == user.userId) {
                mData[index] = user
                val holder = getHolder(index)
                // If the row is bound, the payload is applied by calling onBindViewHolder
                // directly, without a notify call. A null payload leaves the payload list empty
                // there, which causes a full rebind. If the row is not bound, notifyItemChanged
                // schedules the update.
                val payload = UserListDiffCallBack.getItemChangePayload(user)
                if (holder != null) {
                    val payloads = mutableListOf<Any>()
                    if (payload != null) {
                        payloads.add(payload)
                    }
                    onBindViewHolder(holder, index, payloads)
                } else {
                    LogUtil.d(TAG, "setUser: holder is null")
                    notifyItemChanged(index, payload)
                }
                break
            }

            if (data is MeetingUserGroupBean) {
                // On a match, returning ends setUser entirely, so a user is updated in only one
                // place.
                data.users.withIndex().find {
                    val value = it.value
                    if (value.userId == user.userId) {
                        // Groups are built from mutable lists (UserExtService), so the member is
                        // replaced in place.
                        (data.users as MutableList<GNetUser>)[it.index] = user
                        updateGroup(user, index, it.index)
                        return
                    }
                    return@find false
                }
            }
            index++
        }
    }

    /**
     * When the group row is bound, its nested adapter runs the same setUser search over its own
     * rows. A collapsed group's nested list is empty, so nothing is redrawn there.
     */
    private fun updateGroup(user: GNetUser, parentIndex: Int, childIndex: Int) {
        val holder = getHolder(parentIndex)
        if (holder is UserGroupVH) {
            holder.userAdapter.setUser(user)
        } else {
            // the group row is not bound, so refresh the group row itself
            notifyItemChanged(parentIndex)
        }
    }

    private fun getHolder(position: Int): RecyclerView.ViewHolder? {
        // Looks up by layout position, the same kind of position that setUser's index counts.
        return bindRecyclerView?.findViewHolderForLayoutPosition(position)
    }
}
