/*
 * Holds one row for an invitee who has not joined. bindData sets the avatar, display name and call
 * state from a MeetingInvitee and does nothing for null. The avatar is drawn by building a
 * temporary GNetUser, so the same UserAvatarHelper used for in-meeting rows can draw it.
 * updateCallState chooses the text, icon, background and color of the action view from the mobile
 * number and callState, then applies all four together at the end.
 */
package com.cydelix.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.service.bean.CallingState
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

class UserUnJoinVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var context: Context
    lateinit var avatarLayout: UserAvatarLayout
    lateinit var nameTv: TextView
    lateinit var callResultTv: TextView
    lateinit var actionTv: TextView
    lateinit var actionContainer: View

    init {
        context = itemView.context

        avatarLayout = itemView.findViewById(R.id.gnet_user_unjoin_item_avatar)
        nameTv = itemView.findViewById(R.id.gnet_user_unjoin_item_name)
        callResultTv = itemView.findViewById(R.id.gnet_user_unjoin_item_call_result)
        actionTv = itemView.findViewById(R.id.gnet_user_unjoin_item_action)
        actionContainer = itemView.findViewById(R.id.gnet_user_unjoin_item_action_container)
    }

    fun bindData(user: MeetingInviteeInfoResp.MeetingInvitee?) {
        user?.let {
            // 头像
            updateAvatar(it)
            nameTv.text = it.disPlayName()
            //通话状态
            updateCallState(it)
        }
    }

    private fun updateAvatar(invitee: MeetingInviteeInfoResp.MeetingInvitee) {
        // Only these four fields are set, and all other fields are left as GNetUser() creates
        // them.
        val user = GNetUser().apply {
            this.umsUserId = invitee.userIdPar
            this.mobile = invitee.mobile
            this.userName = invitee.name
            this.imagePath = invitee.imagePath
        }
        UserAvatarHelper.updateUserAvatar(user, avatarLayout)
    }

    private fun updateCallState(user: MeetingInviteeInfoResp.MeetingInvitee) {
        // Every branch assigns all four values, and they are applied after the branches, so each
        // path updates every attribute of the action view.
        var callStateActionText: String
        var actionResId: Int
        var actionBackgroundResId: Int
        var actionTextColorId: Int

        // With no mobile number, the result line is hidden and the action shows the no-mobile text
        // with resource id 0 for both icon and background.
        if (TextUtils.isEmpty(user.mobile)) {
            callResultTv.visibility = View.GONE
            callStateActionText = context.getString(R.string.gnet_user_mobile_none)
            actionResId = 0
            actionBackgroundResId = 0
            actionTextColorId = R.color.gnet_skin_alpha_70_black
        } else {
            // These are the defaults for an invitee who can be called. CALLING overrides all three
            // for the hang-up look, and NOANSWER clears only the icon.
            actionResId = R.drawable.gnet_ic_call_hold_on
            actionBackgroundResId = R.drawable.gnet_user_unjoin_call_bg
            actionTextColorId = R.color.gnet_common_green_color
            val callState: Int = user.callState
            if (callState == CallingState.CALLING) {
                callResultTv.text = context.getString(R.string.gnet_calling_user)

                actionTextColorId = R.color.gnet_common_red_color
                actionResId = R.drawable.gnet_ic_call_hang_up
                actionBackgroundResId = R.drawable.gnet_user_unjoin_call_hangup
                callStateActionText = context.getString(R.string.gnet_calling_hangup)
            } else if (callState == CallingState.NOANSWER) {
                callResultTv.text = context.getString(R.string.gnet_calling_noanswer)
                actionResId = 0
                callStateActionText = context.getString(R.string.gnet_calling_recall)
            } else {
                // Any other state shows an empty result line, still set visible below, and the
                // call action.
                callResultTv.text = ""
                callStateActionText = context.getString(R.string.gnet_calling)
            }
            callResultTv.visibility = View.VISIBLE
        }
        // A background id of 0 clears the container background.
        actionContainer.setBackgroundResource(actionBackgroundResId)
        actionTv.text = callStateActionText
        actionTv.setTextColor(context.resources.getColor(actionTextColorId))
        // An icon id of 0 removes the left drawable, which the no-mobile and NOANSWER cases rely
        // on.
        actionTv.setCompoundDrawablesWithIntrinsicBounds(actionResId, 0, 0, 0)
    }
}
