/*
 * Shows one group member's nick as both the avatar label and the name. Tapping the row opens
 * PersonDetailActivity for that member, passing an id derived from the member's jid.
 */
package com.talvoria.nova.ui.chat.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talvoria.app.shared.chat.data.GroupMemberData
import com.talvoria.app.shared.getUserName
import com.talvoria.nova.databinding.ItemGroupMemberContactsBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.ui.persondetail.PersonDetailActivity

class GroupMemberViewHolder(var binding: ItemGroupMemberContactsBinding) :
    BaseViewHolder<GroupMemberData>(binding.root) {

    override fun showData(t: GroupMemberData) {
        super.showData(t)
        binding.personDetailProfile.setUsername(t.nick)
        binding.userName.text = t.nick

        // A fresh listener capturing this member is set on every bind, so a recycled row opens the
        // member it currently shows.
        binding.root.setOnClickListener(MemberOnClickListener(t))
    }

    inner class MemberOnClickListener(val groupMemberData: GroupMemberData) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            val intent = Intent(itemView.context, PersonDetailActivity::class.java)
            val bundle = Bundle()
            // The extras go into a nested Bundle stored under the key "data", not directly on the
            // intent.
            bundle.putString("hrId", getUserName(groupMemberData.jid))
            bundle.putString("type", "cno")
            bundle.putBoolean("isShowSendMessage", false)
            intent.putExtra("data", bundle)
            itemView.context.startActivity(intent)
        }
    }

}
