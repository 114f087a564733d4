/*
 * Lists invitees who have not joined the meeting. setData copies the given list and redraws all
 * rows. onBindViewHolder fills each row and tags its action view with the invitee, and the shared
 * click handler reads that tag back to pass the invitee to userCallClickCallBack. Positions
 * outside the list give a null item, and such a row binds nothing.
 */
package com.cydelix.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.tangmeeting.R

class UserUnJoinListAdapter : RecyclerView.Adapter<UserUnJoinVH>(), View.OnClickListener {
    /**
     * Null until setData is first called, and the item count is 0 until then.
     */
    private var mData: MutableList<MeetingInviteeInfoResp.MeetingInvitee>? = null
    var userCallClickCallBack: OnUserCallClickCallBack? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserUnJoinVH {
        return UserUnJoinVH(LayoutInflater.from(parent.context).inflate(R.layout.gnet_user_unjoin_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onBindViewHolder(holder: UserUnJoinVH, position: Int) {
        // The invitee is looked up by the holder's layoutPosition, not by the position argument.
        val user = getItem(holder.layoutPosition)
        holder.bindData(user)
        holder.actionTv.tag = user
        // The adapter itself is the listener for every row, so onClick depends on the tag set just
        // above.
        holder.actionTv.setOnClickListener(this@UserUnJoinListAdapter)
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        // Clicks on a view whose tag is not an invitee are ignored, for example a row that was
        // bound with a null item.
        if (tag is MeetingInviteeInfoResp.MeetingInvitee) {
            userCallClickCallBack?.onUserCallClick(tag)
        }
    }

    fun getItem(position: Int): MeetingInviteeInfoResp.MeetingInvitee? {
        return if (mData != null && position in 0..(mData!!.size - 1)) {
            mData!![position]
        } else null
    }

    /**
     * A null list becomes an empty list. Because the items are copied into a new list, later
     * changes to the caller's list do not affect the adapter.
     */
    fun setData(data: List<MeetingInviteeInfoResp.MeetingInvitee>?) {
        val list = mutableListOf<MeetingInviteeInfoResp.MeetingInvitee>()
        data?.let {
            list.addAll(it)
        }
        mData = list
        notifyDataSetChanged()
    }

    fun getData(): List<MeetingInviteeInfoResp.MeetingInvitee>? {
        // Returns the adapter's own list, not a copy.
        return mData
    }

    interface OnUserCallClickCallBack {
        fun onUserCallClick(user: MeetingInviteeInfoResp.MeetingInvitee)
    }
}
