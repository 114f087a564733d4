/*
 * Holds the views of one waiting-room row and fills them from a WaitingData: the user's avatar, a
 * device icon chosen from the user's client flags, and the user name as the title. A null
 * WaitingData leaves the row as it was. A null user skips the avatar and icon and sets an empty
 * title.
 */
package com.cydelix.chat.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.meeting.waiting.WaitingData
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

class WaitingControllerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var context: Context
    var item: ConstraintLayout
    var avatarLayout: UserAvatarLayout
    var deviceIv: ImageView
    var title: TextView
    var pickView: ImageView

    /**
     * Looks up every view once at construction; the inflated layout is expected to contain the
     * item, avatar, device, tv_title and pickView ids.
     */
    init {
        context = itemView.context
        item = itemView.findViewById(R.id.item)
        avatarLayout = itemView.findViewById(R.id.avatar)
        deviceIv = itemView.findViewById(R.id.device)
        title = itemView.findViewById(R.id.tv_title)
        pickView = itemView.findViewById(R.id.pickView)
    }

    fun bindData(data:WaitingData?) {
        data?.also { data ->
            updateAvatar(data.user);
            title.setText(data.user?.userName ?: "")
        }

    }

    private fun updateAvatar(user: GNetUser?) {
        user?.also { user ->
            UserAvatarHelper.updateUserAvatar(user, avatarLayout)
            updateTypeAndClient(user)
        }
    }
    /**
     * Picks the icon by the first flag that matches, in this order: isPhoneUser hides it, then
     * box, then pad, then phone or mini program, then PC or web. A user matching none of these
     * hides it as well. Rows are recycled, so each branch sets both visibility and image, and no
     * earlier row's icon is left behind.
     */
    private fun updateTypeAndClient(user: GNetUser) {
        if (user.isPhoneUser) {
            // Resource 0 clears the image.
            deviceIv.setImageResource(0)
            deviceIv.setVisibility(View.GONE)
            return
        }
        deviceIv.setVisibility(View.VISIBLE)
        if (user.isBox) {
            deviceIv.setImageResource(R.drawable.gnet_ic_user_box)
        } else if (user.isPad) {
            deviceIv.setImageResource(R.drawable.gnet_ic_user_ipad)
        } else if (user.isPhone || user.isMiniProgram) {
            deviceIv.setImageResource(R.drawable.gnet_ic_user_phone)
        } else if (user.isPC || user.isWeb) {
            deviceIv.setImageResource(R.drawable.gnet_ic_hardware)
        } else {
            deviceIv.setVisibility(View.GONE)
            deviceIv.setImageResource(0)
        }
    }
}
