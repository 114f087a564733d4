/*
 * Binds one group chat row: the group name fills both the text and the avatar, and a tap anywhere
 * on the row passes the bound group to the callback.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.View
import com.talvoria.app.shared.api.response.GroupChatVo
import com.talvoria.nova.databinding.ItemSelectGroupChatLayoutBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder

class SelectGroupViewHolder(
    val binding: ItemSelectGroupChatLayoutBinding,
    val callback: (GroupChatVo) -> Unit
) : BaseViewHolder<GroupChatVo>(binding.root), View.OnClickListener {

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A tap does nothing while no data is present.
        data?.apply {
            callback.invoke(this)
        }
    }

    override fun showData(t: GroupChatVo) {
        super.showData(t)
        binding.apply {
            selectGroupChatImage.setUsername(t.groupName)
            selectGroupChatName.text = t.groupName
        }
    }
}
