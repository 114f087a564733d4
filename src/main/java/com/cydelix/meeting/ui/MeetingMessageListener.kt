/*
 * Reacts to server-pushed meeting messages by updating the in-meeting screen. Each override
 * receives a raw string, usually JSON, and turns it into a toast, dialog or view-model call on the
 * InMeetingActivity it holds. That activity and its meetingControlViewModel are the state all
 * handlers share. Several handlers parse inside try/catch, so a malformed payload is swallowed or
 * only logged.
 */
package com.cydelix.meeting.ui

import com.sellelor.common.utils.LogUtil
import com.cydelix.components.QsToast
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.message.CustomizedMessageListener
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import org.json.JSONObject

class MeetingMessageListener(private val activity: InMeetingActivity) : CustomizedMessageListener() {

    /**
     * The payload is ignored; a fixed localized hint is shown instead.
     */
    override fun inviteSpeaking(data: String) {
        val hintText = activity.getString(R.string.gnet_host_invite_speaking_hint)
        activity.showInviteSpeakingTip(hintText)
    }

    /**
     * Dismisses any pending video request dialog and shows a host-stopped notice. Only when the
     * payload's isMuteBySelf is true is the mute marked self-initiated. A missing key, a
     * non-Boolean value or bad JSON leaves isMuteBySelf null, so nothing further happens.
     */
    override fun stopUserSpeak(msg: String) {
        activity.requireVideoDialog?.dismiss()
        val tip = activity.getString(R.string.gnet_meeting_handup_close_by_host)
        activity.showToast(tip)
        var isMuteBySelf: Boolean? = null
        try {
            isMuteBySelf = JSONObject(msg).get("isMuteBySelf") as Boolean
        } catch (e: Exception) {
        }
        if (isMuteBySelf == true) {
            activity.meetingControlViewModel.muteBySelf()
        }
    }

    /**
     * The raw payload is the toast text; an empty string shows nothing.
     */
    override fun onMuteChange(data: String) {
        if (data.length > 0) {
            activity.showToast(data)
        }
    }

    /**
     * Only a positive userId triggers the notice. The activity is brought to the front first, and
     * the toast is posted 200 ms later on the toolbar view, giving the activity time to surface. A
     * blank or unknown name suppresses the toast.
     */
    override fun replaceYourShare(data: String) {
        LogUtil.d("InMeeting", "replaceYourShare: data=$data")
        try {
            val userId = JSONObject(data).get("userId") as Int
            if (userId > 0) {
                val name = activity.meetingControlViewModel.getUserNameByUserId(userId.toLong())
                activity.bringActivityToFront()
                activity.findViewById<MeetingToolBar>(R.id.meeting_toolBar).postDelayed({
                    if (!name.isNullOrBlank()) {
                        QsToast.show(activity, activity.getString(R.string.gnet_share_replaced, name))
                    }
                }, 200)
            }
        } catch (e: Exception) {
            LogUtil.e("InMeeting", "replaceYourShare:$e")
        }
    }

    /**
     * Acts only when the user's video is off and the config allows video sharing. A type of 1
     * picks the speaking-plus-video hint. Any other value picks the plain invite, including 0 from
     * optInt for a missing key, or null after a parse failure. If fromUserId is absent, get
     * throws, fromUserId stays null and type keeps its parsed value.
     */
    override fun openVideoForShare(data: String) {
        LogUtil.i("InMeeting", "openVideoForShare: data=$data")
        if (!activity.meetingControlViewModel.userVideoStatus && ConfigService.canShareVideo()) {
            var type: Int? = null
            var fromUserId: Int? = null
            try {
                val jo = JSONObject(data)
                type = jo.optInt("type")
                fromUserId = jo.get("fromUserId") as Int?
            } catch (e: Exception) {
            }
            if (type == null || type != 1) {
                val dataString = activity.getString(R.string.gnet_host_invite_video)
                val btnString = activity.getString(R.string.gnet_open_video)
                activity.showRequireVideoDialog(fromUserId, dataString, btnString)
            } else {
                val dataString = activity.getString(R.string.gnet_host_invite_speaking_video_hint)
                val btnString = activity.getString(R.string.gnet_open_video)
                activity.showRequireVideoDialog(fromUserId, dataString, btnString)
            }
        }
    }

    /**
     * Does nothing when video is already off; otherwise stops the share and sets isVideoClose to
     * true.
     */
    override fun closeVideoForShare(data: String) {
        LogUtil.i("InMeeting", "closeVideoForShare: data=$data")
        if (activity.meetingControlViewModel.userVideoStatus) {
            activity.showToast(R.string.gnet_video_control_closed_by_host)
            activity.meetingControlViewModel.stopVideoShare()
            activity.meetingControlViewModel.isVideoClose = true
        }
    }

    /**
     * Uses the same userId and name checks as replaceYourShare, but the toast shows at once and
     * the activity is not brought forward.
     */
    override fun laterOpenVideo(data: String) {
        try {
            val userId = JSONObject(data).get("userId") as Int
            if (userId > 0) {
                val name = activity.meetingControlViewModel.getUserNameByUserId(userId.toLong())
                if (!name.isNullOrBlank()) {
                    val tip = activity.getString(R.string.gnet_user_open_camera_later, name)
                    activity.showToast(tip)
                }
            }
        } catch (e: Exception) {
            LogUtil.e("InMeeting", "replaceYourShare:$e")
        }
    }

    /**
     * Warns only when the live slot moves from this user to someone else. For example, with self
     * 12, from=12 and to=34 shows user 34's name, while from=12 and to=12 shows nothing.
     */
    override fun liveReplaced(data: String) {
        val jsonObject = JSONObject(data)
        val from = jsonObject.getLong("from")
        val to = jsonObject.getLong("to")
        val userId = ConfigService.self?.userId ?: 0L
        LogUtil.i("InMeeting", "liveReplaced, $data self: $userId")
        if (from == userId && from != to) {
            QsToast.show(
                activity,
                activity.getString(
                    R.string.gnet_live_replace_tip2,
                    activity.meetingControlViewModel.findUserById(to).userName
                )
            )
        }
    }
}
