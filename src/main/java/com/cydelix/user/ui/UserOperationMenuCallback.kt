/*
 * Dispatches a choice from a member's operation menu to the fragment or its view model, acting on
 * the user this callback was built with. Disabled entries only show their hint. Entries are told
 * apart by comparing the menu title with localized strings, so each title must match its resource
 * text exactly. The host switch, joint-host cancel and host take-back paths first show a confirm
 * popup when a live stream is on, and the confirm classes reach back through fragment and user.
 */
package com.cydelix.user.ui

import com.sellelor.common.popup.GNetPopup
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.service.ConfigService
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import com.cydelix.user.view.UserMenu
import com.cydelix.user.view.UserMenuDialog

/**
 * 成员 operation 菜单点击事件 [UserMenu]
 */
internal class UserOperationMenuCallback(
        internal val fragment: UserListFragment,
        internal val user: GNetUser
) : UserMenuDialog.MenuChoseCallback {
    override fun onMenuChose(menu: UserMenu, parentPosition: Int, childPosition: Int) {
        // A null disableHint still shows a toast, just an empty one.
        if (menu.enabled.not()) {
            fragment.showToast(menu.disableHint ?: "")
            return
        }

        // when tests branches top to bottom and calls getString for each. If two resources
        // resolved to the same text, only the first branch would run, and a title that matches
        // none does nothing.
        when (menu.title) {
            fragment.getString(R.string.gnet_meeting_switch_host) -> {
                // 直播时，切换主持人处理
                if (fragment.isUserStartLive(ConfigService.self?.userId ?: 0)) {
                    GNetPopup.Builder(fragment.requireContext())
                            .asConfirm("", fragment.getString(R.string.gnet_live_switch_host_tip), SwitchHostConfirm(this))
                            .show()
                } else {
                    // Without a live stream the switch happens directly and its result is ignored.
                    fragment.userViewModel.switchHost(user)
                }
            }
            fragment.getString(R.string.gnet_meeting_switch_speaker) -> {
                fragment.userViewModel.switchSpeaker(user)
            }
            fragment.getString(R.string.gnet_meeting_cancel_speaker) -> {
                fragment.userViewModel.cancelSpeaker(user)
            }
            fragment.getString(R.string.gnet_meeting_change_user_name) -> fragment.doRenameUser(user)//重命名
            fragment.getString(R.string.gnet_meeting_bring_front) -> //设为主讲人
                fragment.userViewModel.bringUserToFront(user)
            fragment.getString(R.string.gnet_meeting_cancel_front) -> //取消主讲人
                fragment.userViewModel.cancelFrontUser(user)
            fragment.getString(R.string.gnet_meeting_require_video) -> //打开摄像头
                fragment.userViewModel.requireOpenVideo(user)
            fragment.getString(R.string.gnet_meeting_close_user_video) -> //关闭摄像头
                fragment.userViewModel.requireCloseVideo(user)
            fragment.getString(R.string.gnet_meeting_private_chat) -> {//进入私聊界面
                fragment.goConfChat(user)
            }
            fragment.getString(R.string.gnet_meeting_put_back_waiting_room) -> {
                // The message is formatted with the target's name; PutBackWaitingRoomConfirm
                // receives this callback to reach fragment and user.
                GNetPopup.Builder(fragment.requireContext())
                        .asConfirm(fragment.getString(R.string.gnet_prompt), fragment.getString(R.string.gnet_dialog_confirm_join, user.userName), PutBackWaitingRoomConfirm(this))
                        .show()
            }
            fragment.getString(R.string.gnet_meeting_kick_out) -> {
                fragment.doKickUserOut(user)
            }
            // The title embeds RoleHelper's joint-host title as a format argument, so the
            // comparison uses the same formatted text.
            fragment.getString(R.string.gnet_meeting_add_joint_host, RoleHelper.getJointHostTitle()) -> {
                fragment.userViewModel.addJointHost(user)
            }
            fragment.getString(R.string.gnet_meeting_cancel_joint_host, RoleHelper.getJointHostTitle()) -> {
                // Here the target user's live state decides whether the warning is shown.
                if (fragment.isUserStartLive(user.userId)) {
                    GNetPopup.Builder(fragment.requireContext())
                            .asConfirm("", fragment.getString(R.string.gnet_live_joint_tip), CancelJointHostConfirm(this))
                            .show()
                } else {
                    fragment.userViewModel.cancelJointHost(user)
                }
            }
            fragment.getString(R.string.gnet_meeting_invite_speaking) -> {
                fragment.userViewModel.inviteSpeaking(user)
            }
            fragment.getString(R.string.gnet_meeting_stop_speaking) -> {
                fragment.userViewModel.stopSpeaking(user)
            }
            fragment.getString(R.string.gnet_take_back_host) -> {
                // Taking back the host role needs only the user id; the popup path passes this
                // callback so RecycleHostConfirm can read user.
                if (fragment.isUserStartLive(user.userId)) {
                    GNetPopup.Builder(fragment.requireContext())
                            .asConfirm("", fragment.getString(R.string.gnet_live_recycle_host_tip), RecycleHostConfirm(this))
                            .show()
                } else {
                    fragment.userViewModel.tackBackHost(user.userId)
                }
            }
        }
    }
}
