/*
 * Binds one in-meeting participant row. bindData refreshes every indicator on the row.
 * updateUserDiff always refreshes the message, pin, share, audio and video indicators, and
 * refreshes the name, device icon or role label only when the given diff name calls for it. Views
 * are looked up once in init and reused on every bind. bindData copies the pinned user ids into
 * the holder and updateFront reads them, so a partial update through updateUserDiff uses the set
 * from the last bind that passed one.
 */
package com.cydelix.user.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.utils.LogUtil
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import com.cydelix.user.view.EllipsisTextView
import com.cydelix.user.vm.UserListDiffCallBack

class UserListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val topSet = mutableSetOf<Long>()   // 置顶用户集合
    lateinit var context: Context
    lateinit var frontIv: ImageView
    lateinit var avatarLayout: UserAvatarLayout
    lateinit var deviceIv: ImageView
    lateinit var videoIv: ImageView
    lateinit var micIv: ImageView
    lateinit var displayTxt: EllipsisTextView
    lateinit var messageView: View
    lateinit var shareIv: View

    init {
        context = itemView.context

        frontIv = itemView.findViewById(R.id.gnet_user_list_item_front)
        avatarLayout = itemView.findViewById(R.id.gnet_user_list_item_avatar)
        deviceIv = itemView.findViewById(R.id.gnet_user_list_item_device)
        videoIv = itemView.findViewById(R.id.gnet_user_list_item_video)
        micIv = itemView.findViewById(R.id.gnet_user_list_item_mic)
        displayTxt = itemView.findViewById(R.id.gnet_user_list_item_display)
        messageView = itemView.findViewById(R.id.gnet_user_list_item_new_message)
        shareIv = itemView.findViewById(R.id.gnet_user_list_item_share)
    }

    fun bindData(user: GNetUser?, topSet: Set<Long>?) {
        // A null set keeps the ids copied earlier. A non-null set replaces them, so an empty set
        // unpins everyone.
        topSet?.let {
            this.topSet.clear()
            this.topSet.addAll(topSet)
        }

        // A null user leaves every view as it was last bound, which on a recycled holder is the
        // previous row's content.
        user?.let {
            updateMessage(user)
            updateFront(user)
            // 头像/名字
            updateAvatarAndName(user)
            // 类型/客户端
            updateTypeAndClient(user)
            // 音频状态标识
            updateAudioState(user)
            // 视频状态标识
            updateVideoState(user)
            // 共享标识
            updateShare(user)
        }
    }

    /**
     * diffName is compared with the UserDiff constant names. A string that matches none of them
     * still refreshes the five indicators above but skips the name, device and role updates. Only
     * one of the three branches runs per call, so a change to both the name and the type needs one
     * call per diff.
     */
    fun updateUserDiff(diffName: String, user: GNetUser) {
        LogUtil.i(TAG, "updateUserDiff=[diffName:$diffName, user:$user]")
        // 消息提示
        updateMessage(user)
        // 置顶标识
        updateFront(user)
        // 共享标识
        updateShare(user)
        // 音频状态标识
        updateAudioState(user)
        // 视频状态标识
        updateVideoState(user)
        // 头像/名字
        if (diffName == UserListDiffCallBack.UserDiff.AVATAR.name || diffName == UserListDiffCallBack.UserDiff.NAME.name) {
            // The role label is refreshed here too, because updateAvatarAndName calls
            // updateRoleName.
            updateAvatarAndName(user)
        } else if (diffName == UserListDiffCallBack.UserDiff.TYPE.name || diffName == UserListDiffCallBack.UserDiff.CLIENT.name) {
            // 类型/客户端
            updateTypeAndClient(user)
        } else if (diffName == UserListDiffCallBack.UserDiff.ROLE.name) {
            // 角色
            updateRoleName(user)
        }
    }

    /**
     * 消息提示
     */
    private fun updateMessage(user: GNetUser) {
        messageView.visibility = if (user.isNewMessage) View.VISIBLE else View.GONE
    }

    /**
     * 置顶标识 --- 主讲人、联席主持人、自己、主持人不显示置顶标识
     */
    private fun updateFront(user: GNetUser) {
        // 主讲人、联席主持人、自己、主持人不显示置顶标识
        frontIv.visibility = if (user.isRoleMainSpeaker || user.isMySelf || user.isRoleMaster || user.isJointHost) {
            // The exclusions win over the pinned set: a host whose id is in topSet still shows no
            // pin icon.
            View.GONE
        } else {
            if (topSet.contains(user.userId)) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新用户头像和名字
     */
    private fun updateAvatarAndName(user: GNetUser) {
        UserAvatarHelper.updateUserAvatar(user, avatarLayout)
        updateRoleName(user)
    }

    /**
     * A role change reaches only this method, so the avatar is not redrawn for it.
     */
    private fun updateRoleName(user: GNetUser) {
        // Only names that begin with "+86" are changed, e.g. "+86abc" is shown as "abc". A null
        // userName is passed on as null.
        val name = if (user.userName?.startsWith("+86") == true) {
            user.userName?.replace("+86", "")
        } else {
            user.userName
        }
        // The role text is an empty string for users with no listed role.
        displayTxt.setup(name, getRoleText(user))
    }

    /**
     * 更新用户类型以及客户端类型
     */
    private fun updateTypeAndClient(user: GNetUser) {
        // The phone-user flag is checked first, so it hides the icon even if a device flag such as
        // isPad is also set.
        if (user.isPhoneUser) {
            // 手机用户不显示客户端icon
            deviceIv.setImageResource(0)
            deviceIv.visibility = View.GONE
        } else {
            // 普通用户客户端icon
            deviceIv.visibility = View.VISIBLE
            // Device flags are checked in the order box, pad, phone or mini program, then PC or
            // web. The first true flag picks the icon, and if none is true the view is hidden.
            if (user.isBox) {
                deviceIv.setImageResource(R.drawable.gnet_ic_user_box)
            } else if (user.isPad) {
                deviceIv.setImageResource(R.drawable.gnet_ic_user_ipad)
            } else if (user.isPhone || user.isMiniProgram) {
                deviceIv.setImageResource(R.drawable.gnet_ic_user_phone)
            } else if (user.isPC || user.isWeb) {
                deviceIv.setImageResource(R.drawable.gnet_ic_hardware)
            } else {
                deviceIv.visibility = View.GONE
                deviceIv.setImageResource(0)
            }
        }
    }

    /**
     * 获取角色名称
     */
    private fun getRoleText(user: GNetUser): String {
        // Host takes priority over joint host, and joint host over guest. For example, a user who
        // is both host and guest is labelled only as host.
        return when {
            user.isRoleMaster -> context.getString(R.string.gnet_user_list_host)
            // The joint-host label is a format string filled in with the title returned by
            // RoleHelper.
            user.isJointHost -> context.getString(R.string.gnet_user_role_joint_host, RoleHelper.getJointHostTitle())
            user.isGuest -> context.getString(R.string.gnet_user_role_guest)

            else -> ""
        }
    }

    /**
     * 更新音频状态标识
     */
    private fun updateAudioState(user: GNetUser) {
        // When the icon is not shown it is set to INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (user.isAudioOpen && !user.isOldMcu) {
            // A muted user never shows as speaking, whatever isSpeakingActive says.
            val isSpeaking = !user.isAudioMute() && user.isSpeakingActive()
            micIv.visibility = View.VISIBLE
            // A user who is neither VoIP nor PSTN gets no new image, so the icon from the previous
            // bind stays while its visibility and selected state are still updated.
            if (user.isAudioVoip) {   // voip用户
                if (isSpeaking) {
                    micIv.setImageResource(R.drawable.gnet_ic_user_speaking)
                } else {
                    micIv.setImageResource(R.drawable.gnet_user_mic_selector)
                }
            } else if (user.isAudioPstn) {  // pstn用户
                if (isSpeaking) {
                    micIv.setImageResource(R.drawable.gnet_ic_user_pstn_speaking)
                } else {
                    micIv.setImageResource(R.drawable.gnet_user_call_selector)
                }
            }
            // The selected state follows the mute flag whichever image was chosen above.
            micIv.isSelected = user.isAudioMute()
        } else {
            micIv.visibility = View.INVISIBLE
        }
    }

    /**
     * 更新视频状态标识
     */
    private fun updateVideoState(user: GNetUser) {
        // 视频标识：旧MCU上或未共享视频时不显示
        if (user.isVideoShare && !user.isOldMcu) {
            videoIv.visibility = View.VISIBLE
            // The selected state follows isShowVideo, so the icon's look depends on whether the
            // video is shown, not on whether it is shared.
            videoIv.isSelected = user.isShowVideo
        } else {
            videoIv.visibility = View.GONE
        }
    }

    /**
     * 更新共享标识
     */
    private fun updateShare(user: GNetUser) {
        // 共享标识：共享中的用户显示；非主持人的主讲人也显示；其余不显示
        shareIv.visibility = if (user.isShare || (user.isRoleMainSpeaker && !user.isRoleMaster)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // isSelected tracks only isShare, so a non-host main speaker who is not sharing shows the
        // icon in its unselected state.
        shareIv.isSelected = user.isShare
    }

    companion object {
        val TAG = "UserListVH"
    }
}
