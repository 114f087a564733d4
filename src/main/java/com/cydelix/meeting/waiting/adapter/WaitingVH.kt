package com.cydelix.meeting.waiting.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.meeting.waiting.WaitingData
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

/**
 * 成员列表ViewHolder
 */
class WaitingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var context: Context = itemView.context

     var item: ConstraintLayout = itemView.findViewById(R.id.item)

     var avatarLayout: UserAvatarLayout = itemView.findViewById(R.id.avatar)

     var deviceIv: ImageView = itemView.findViewById(R.id.device)

     var title: TextView = itemView.findViewById(R.id.tv_title)

     var unRead: TextView = itemView.findViewById(R.id.unRead)

     var outBtn: TextView = itemView.findViewById(R.id.out)

     var joinBtn: TextView = itemView.findViewById(R.id.join)

     var loading: TextView = itemView.findViewById<TextView>(R.id.loading)

     var btnGroup: Group = itemView.findViewById<Group>(R.id.btnGroup)

    fun bindData(data: WaitingData?) {
        data?.run {
            updateAvatar(user)
            val userName = user?.userName ?: ""
            title.text = userName
            updateUnRead(unReadCount)
        }
    }

    private fun updateAvatar(user: GNetUser?) {
        if (user != null) {
            UserAvatarHelper.updateUserAvatar(user, avatarLayout)
            updateTypeAndClient(user)
        }
    }

    private fun updateTypeAndClient(user: GNetUser) {
        when {
            user.isPhoneUser -> {
                deviceIv.setImageResource(0)
                deviceIv.visibility = View.GONE
            }
            else -> {
                deviceIv.visibility = View.VISIBLE
                when {
                    user.isBox -> deviceIv.setImageResource(R.drawable.gnet_ic_user_box)
                    user.isPad -> deviceIv.setImageResource(R.drawable.gnet_ic_user_ipad)
                    user.isPhone || user.isMiniProgram -> deviceIv.setImageResource(R.drawable.gnet_ic_user_phone) // 设备类型展示-手机，coWIN小程序，使用同一个图标
                    user.isPC || user.isWeb -> deviceIv.setImageResource(R.drawable.gnet_ic_hardware) // 设备类型展示-Web和PC同一套UI
                    else -> {
                        deviceIv.visibility = View.GONE
                        deviceIv.setImageResource(0)
                    }
                }
            }
        }
    }

    fun updateUnRead(count: Int) {
        unRead.visibility = if (count > 0) View.VISIBLE else View.GONE
        unRead.text = if (count > 99) "99+" else "$count"
    }
}
