/*
 * Fills one RecyclerView row for a hand-up entry with its avatar, its user name and an action
 * button whose look and text follow the entry's state.
 */
package com.cydelix.meeting.handup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

class HandUpVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var context: Context = itemView.context
    var avatarLayout: UserAvatarLayout = itemView.findViewById(R.id.gnet_handup_item_avatar)
    var nameTv: TextView = itemView.findViewById(R.id.gnet_handup_item_name)
    var actionTv: TextView = itemView.findViewById(R.id.gnet_handup_btn)

    /**
     * A null entry leaves every view in the row unchanged.
     */
    fun bindData(data: HandUpData?) {
        data?.let { theData ->
            //设置头像
            updateAvatar(theData.user)

            //设置用户名
            val userName = theData.user?.userName ?: ""
            // When the user or the name is missing, the row shows empty text.
            nameTv.text = userName

            //设置举手状态
            updateHandUpState(theData)
        }
    }

    private fun updateAvatar(user: GNetUser?) {
        // With no user, the avatar view keeps whatever it already shows.
        if (user != null) {
            UserAvatarHelper.updateUserAvatar(user, avatarLayout)
        }
    }

    private fun updateHandUpState(data: HandUpData) {
        // Only the hand-up and speaking states restyle the button, as allow (green) or cancel
        // speaking (red); any other state leaves it as it was.
        when (data.state) {
            HandUpService.STATE_HAND_UP -> {
                actionTv.setBackgroundResource(R.drawable.gnet_green_border_btn_bg)
                actionTv.setTextColor(ContextCompat.getColor(context, R.color.gnet_common_green_color))
                actionTv.setText(R.string.gnet_meeting_handup_allow)
            }
            HandUpService.STATE_SPEAKING -> {
                actionTv.setBackgroundResource(R.drawable.gnet_red_border_btn_bg)
                actionTv.setTextColor(ContextCompat.getColor(context, R.color.gnet_common_red_color))
                actionTv.setText(R.string.gnet_meeting_handup_cancel_speak)
            }
        }
    }
}
