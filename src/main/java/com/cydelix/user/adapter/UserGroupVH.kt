/*
 * Binds one group row of the user list: a header with the group's title and member count, a
 * rotating indicator, and a nested list of the group's members. The nested list has its own
 * UserListAdapter, so member rows are bound and their clicks handled by the same adapter code as
 * top-level rows.
 */
package com.cydelix.user.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.service.bean.Group
import com.cydelix.service.bean.MeetingUserGroupBean
import com.cydelix.tangmeeting.R
import com.cydelix.user.view.EllipsisTextView

class UserGroupVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var header: ViewGroup = itemView.findViewById(R.id.gnet_user_list_item_group_header)
    var indicator: ImageView = itemView.findViewById(R.id.gnet_user_list_item_group_indicator)
    var nameTv: EllipsisTextView = itemView.findViewById(R.id.gnet_user_list_item_group_title)
    var userRecyclerView: RecyclerView = itemView.findViewById(R.id.gnet_user_list_item_group_recycler)
    var userAdapter: UserListAdapter

    init {
        userRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
        // Nested scrolling is turned off so the inner list does not take scroll gestures from the
        // outer list.
        userRecyclerView.isNestedScrollingEnabled = false
        userAdapter = UserListAdapter().apply { isGroup = true }
        userAdapter.bindToRecyclerView(userRecyclerView)
    }

    fun bindData(group: MeetingUserGroupBean?, itemClickListener: UserListAdapter.OnUserItemClickListener?) {
        group ?: return

        val groupBean = group
        userAdapter.setItemClickListener(itemClickListener)
        // Only Group.common groups show their own name, and every other group type shows the
        // shared no-group title. The count suffix is built the same way in both cases, so 3 users
        // gives （3）.
        if (groupBean.group == Group.common) {
            nameTv.setup(groupBean.groupname, "（${groupBean.users.size}）")
        } else {
            nameTv.setup(nameTv.resources.getString(R.string.gnet_user_nogroup_title), "（${groupBean.users.size}）")
        }
        indicator.rotation = if (groupBean.isExpand) 90f else 0f

        // A collapsed group passes an empty list to the inner adapter, so its member rows
        // disappear while the header still shows the full count.
        val params = mutableListOf<Any>()
        if (groupBean.isExpand) {
            params.addAll(groupBean.users)
        }
        userAdapter.setData(params)
    }
}
