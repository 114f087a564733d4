package com.cydelix.ready.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.cydelix.TangSdkApp
import com.cydelix.common.bean.ErrorHandle
import com.cydelix.data.StopMeetingRequest
import com.cydelix.ready.data.Error50711
import com.cydelix.ready.data.Error50738
import com.cydelix.ready.data.Error50749
import com.cydelix.ready.data.Error50752
import com.cydelix.ready.data.Error50757
import com.cydelix.ready.data.Error50762
import com.cydelix.ready.data.Error50763
import com.cydelix.ready.data.ErrorCode
import com.cydelix.sdk.MeetingCallBackData
import com.cydelix.tangmeeting.R

import org.json.JSONObject

/**
 * Maps each join error status to a toast, a dialog or a failed-join callback for
 * ReadyMeetingActivity. Branches that call finish() end the screen. Branches that only show a
 * dialog leave it open until a dialog action runs.
 */
internal class ReadyMeetingActivityDataObserver6<T>(private val owner: ReadyMeetingActivity) : Observer<ErrorHandle> {

    /**
     * A null handle finishes the activity without any onJoinMeetingCallBack, so the caller gets no
     * failure code for it.
     */
    override fun onChanged(handle: ErrorHandle?) {
        if (handle == null) {
            owner.finish()
        } else {
            // Any status not listed here goes to the else branch, which reports the code with its
            // ErrorCode message and finishes. Adding a case takes that code off the default path.
            when (handle.status) {
                -1300 -> {
                    owner.showHandleToast(handle.response.toString())
                    owner.cancelJoin()
                }
                // These four codes share one dialog and differ only in message. The first action
                // cancels the join; the second does nothing.
                50311,
                50755,
                50756,
                50751 -> {
                    // 50751 is the fallback text, but only the four listed codes can reach this
                    // lookup.
                    val msg = when (handle.status) {
                        50755 -> owner.getString(R.string.gnet_enter_50755)
                        50756 -> owner.getString(R.string.gnet_enter_50756)
                        50311 -> owner.getString(R.string.e50311)
                        else -> owner.getString(R.string.gnet_enter_50751)
                    }
                    owner.showErrorHandleDialog(
                        "",
                        msg,
                        owner.getString(R.string.gnet_dialog_cancel),
                        owner.getString(R.string.gnet_alert_dialog_sure),
                        {
                            owner.cancelJoin()
                        },
                        {},
                        true
                    )
                }
                // These codes are absorbed: no dialog, no callback, and the activity stays open.
                50735,
                50736,
                50314,
                50312,
                50313 -> {
                }

                50732 -> {
                    // The response must be a String here; any other type throws
                    // ClassCastException.
                    val data = handle.response as String
                    var meetingType = ""
                    if (data.isNotEmpty()) {
                        meetingType = String.format("(%s)", data)
                    }
                    // Both actions report 50732 and finish, so the choice does not change the
                    // outcome.
                    owner.showErrorHandleDialog(
                        "",
                        owner.getString(R.string.gnet_enter_50732_msg),
                        owner.getString(R.string.gnet_enter_got_it),
                        owner.getString(R.string.gnet_enter_50732_positive),
                        {
                            owner.readyViewModel.onJoinMeetingCallBack(false, 50732, "")
                            owner.finish()
                        },
                        {
                            owner.readyViewModel.onJoinMeetingCallBack(false, 50732, "")
                            owner.finish()
                        }
                    )
                }
                50734 -> {
                    owner.showErrorHandleDialog(
                        owner.getString(R.string.gnet_prompt),
                        owner.getString(R.string.gnet_enter_50734_msg),
                        owner.getString(R.string.gnet_enter_got_it),
                        owner.getString(R.string.gnet_enter_50734_positive),
                        {
                            // Only the first action calls cancelSpaceJoin, and it runs before the
                            // failure is reported and the activity finishes.
                            owner.cancelSpaceJoin()
                            owner.readyViewModel.onJoinMeetingCallBack(false, 50734, "")
                            owner.finish()
                        },
                        {
                            owner.readyViewModel.onJoinMeetingCallBack(false, 50734, "")
                            owner.finish()
                        }
                    )
                }
                50731 -> {
                    owner.showErrorHandleDialog(
                        owner.getString(R.string.gnet_prompt),
                        owner.getString(R.string.gnet_enter_50731_msg),
                        owner.getString(R.string.gnet_enter_got_it),
                        owner.getString(R.string.gnet_enter_50731_positive),
                        {
                            owner.readyViewModel.onJoinMeetingCallBack(false, 50731, "")
                            owner.finish()
                        },
                        {
                            owner.readyViewModel.onJoinMeetingCallBack(false, 50731, "")
                            owner.finish()
                        }
                    )
                }
                50741 -> {
                    // The format string receives the numeric status itself, so 50741 appears in
                    // the toast.
                    owner.showHandleToast(String.format(TangSdkApp.getAppContext().getString(R.string.gnet_conference_password_invalid_ask_manager), handle.status))
                    owner.cancelJoin()
                }
                50749 -> {
                    // The response must be a Map (unchecked cast). An empty map cancels the join
                    // without showing a dialog.
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        owner.cancelJoin()
                        return
                    }
                    // Gson round-trips the map to typed fields: {"accessNumber":"123"} becomes
                    // Error50749 with accessNumber "123".
                    val dataJson = owner.gson.toJson(data)
                    owner.gson.fromJson(dataJson, Error50749::class.java).let {
                        val accessNumber = it.accessNumber
                        if (!accessNumber.isNullOrEmpty()) {
                            owner.showErrorHandleDialog(
                                owner.getString(R.string.gnet_prompt),
                                String.format(TangSdkApp.getAppContext().getString(R.string.gnet_space_account_disable_join), accessNumber),
                                owner.getString(R.string.gnet_enter_got_it),
                                owner.getString(R.string.gnet_space_account_disable_join_dial),
                                {
                                    // open the dialer with the access number filled in
                                    owner.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$accessNumber")))
                                    // The dial action finishes without a callback; only the second
                                    // action reports 50749.
                                    owner.finish()
                                },
                                {
                                    owner.readyViewModel.onJoinMeetingCallBack(false, 50749, "")
                                    owner.finish()
                                }
                            )
                        }
                    }
                }
                50757 -> {
                    val data = handle.response as Map<String, Any>
                    // This is the only branch that passes handle.msg and the raw status to the
                    // callback, instead of a message built here.
                    val statusCode = handle.status
                    val statusMsg = handle.msg

                    if (data.isEmpty()) {
                        owner.cancelJoin()
                        return
                    }

                    val dataJson = owner.gson.toJson(data)
                    owner.gson.fromJson(dataJson, Error50757::class.java)?.let {
                        val confId = it.conferenceId

                        // org.json drops a key whose value is null, so
                        // remoteVideoConferenceRoomType is absent when meetingReq or its field is
                        // null. Example output:
                        // {"confId":"123","remoteVideoConferenceRoomType":...}.
                        val json = JSONObject()
                        try {
                            json.put("confId", confId)
                            json.put("remoteVideoConferenceRoomType", owner.meetingReq?.remoteVideoConferenceRoomType)
                        } catch (e: Exception) {
                            // If a put fails, the callback still runs with whatever keys were
                            // already added.
                            e.printStackTrace()
                        }

                        owner.readyViewModel.onJoinMeetingCallBack(statusCode, statusMsg, MeetingCallBackData(json.toString()))
                        owner.finish()
                    }
                }
                50715 -> {
                    owner.showErrorHandleDialog(
                        "",
                        owner.getString(R.string.e50715),
                        owner.getString(R.string.gnet_dialog_cancel),
                        owner.getString(R.string.gnet_alert_dialog_sure),
                        {
                            owner.cancelSpaceJoin()
                        },
                        {},
                        true
                    )
                }
                50711 -> {
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        owner.cancelJoin()
                        return
                    }
                    val dataJson = owner.gson.toJson(data)

                    owner.gson.fromJson(dataJson, Error50711::class.java)?.let {
                        if (!it.advanceHours.isNullOrEmpty()) {
                            var msg = owner.getString(R.string.gnet_join_conference_before_time)
                            msg = String.format(msg, it.advanceHours)

                            // The comparison is on text, so only exactly "1" uses the singular
                            // form. "2" or "01" keep the first string, formatted with that value.
                            if (TextUtils.equals("1", it.advanceHours)) {
                                msg = owner.getString(R.string.gnet_join_conference_before_time2)
                                msg = String.format(msg, it.advanceHours)
                            }
                            // Only the second action is supplied; the first button text is empty.
                            owner.showErrorHandleDialog(
                                owner.getString(R.string.gnet_prompt),
                                msg,
                                "",
                                owner.getString(R.string.gnet_enter_got_it),
                                {
                                    // confId is attached to the callback only when it is
                                    // non-empty.
                                    if (!TextUtils.isEmpty(it.confId)) {
                                        owner.readyViewModel.onJoinMeetingCallBack(
                                            false,
                                            50711,
                                            "",
                                            MeetingCallBackData(it.confId)
                                        )
                                    } else {
                                        owner.readyViewModel.onJoinMeetingCallBack(false, 50711, "")
                                    }

                                    owner.finish()
                                },
                                null,
                                true
                            )
                        }
                    }
                }

                50762 -> {
                    // TextUtils.isEmpty treats null as empty. A missing meetingReq, an empty
                    // userId or "0" cancels with cancelJoin(false) and shows the e50738 toast
                    // before the response is read.
                    if (TextUtils.isEmpty(owner.meetingReq?.userId) || TextUtils.equals(owner.meetingReq?.userId, "0")) {
                        owner.cancelJoin(false)
                        owner.showHandleToast(owner.getString(R.string.e50738))
                        return
                    }

                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        owner.cancelJoin()
                        return
                    }
                    val dataJson = owner.gson.toJson(data)
                    owner.gson.fromJson(dataJson, Error50762::class.java)?.let {
                        val conferenceTitle = it.conferenceTitle
                        val tempConferenceId = it.tempConferenceId
                        if (it.userId == null) {
                            owner.meetingReq?.userId
                        }
                        // The conference title fills the first line, then the second string
                        // follows after a newline. For example, title "Weekly" gives "<msg with
                        // Weekly>\n<msg_1>".
                        var msg = owner.getString(R.string.gnet_enter_50762_msg)
                        msg = String.format(msg, conferenceTitle)
                        msg = msg + "\n" + owner.getString(R.string.gnet_enter_50762_msg_1)

                        val userId = it.userId
                        // When meetingReq is null, pcode.toString() yields the text "null". params
                        // stays null unless both tempConferenceId and userId are present.
                        val params = if (tempConferenceId != null && userId != null) StopMeetingRequest(userId, tempConferenceId, owner.meetingReq?.pcode.toString()) else null
                        owner.showErrorVerHandleDialog(
                            owner.getString(R.string.gnet_enter_50762_title),
                            msg,
                            owner.getString(R.string.gnet_enter_50762_confirm),
                            owner.getString(R.string.gnet_enter_50762_cancel),
                            {
                                owner.cancelJoin()
                            },
                            lambda@{
                                // Without params this action returns and leaves the dialog's
                                // outcome to the dialog alone.
                                if (params == null) return@lambda
                                owner.cancelJoin()
                            }
                        )
                    }
                }

                50763 -> {
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        owner.cancelJoin()
                        return
                    }
                    val dataJson = owner.gson.toJson(data)
                    owner.gson.fromJson(dataJson, Error50763::class.java)?.let {
                        val conferenceTitle = it.conferenceTitle
                        // 50763 reuses the 50762 title, first line and buttons, and changes only
                        // the second line. Both actions cancel the join.
                        var msg = TangSdkApp.getAppContext().getString(R.string.gnet_enter_50762_msg)
                        msg = String.format(msg, conferenceTitle)
                        msg = msg + "\n" + owner.getString(R.string.gnet_enter_50763_msg_1)

                        owner.showErrorVerHandleDialog(
                            owner.getString(R.string.gnet_enter_50762_title),
                            msg,
                            owner.getString(R.string.gnet_enter_50762_confirm),
                            owner.getString(R.string.gnet_enter_50762_cancel),
                            {
                                owner.cancelJoin()
                            },
                            {
                                owner.cancelJoin()
                            }
                        )
                    }
                }

                50705 -> {
                    owner.showErrorHandleDialog(
                        owner.getString(R.string.gnet_prompt),
                        owner.getString(R.string.e50705),
                        owner.getString(R.string.gnet_enter_got_it),
                        owner.getString(R.string.gnet_contact_ustomer_service),
                        {
                            // The first action reports 50705 and finishes. The second action only
                            // calls contactUsGet, which keeps the activity open.
                            owner.readyViewModel.onJoinMeetingCallBack(
                                false,
                                50705,
                                ErrorCode.getCodeMessage(50705)
                            )
                            owner.finish()
                        },
                        {
                            owner.readyViewModel.contactUsGet()
                        }
                    )
                }
                52229 -> {
                    // There is no empty check here: an empty map is sent as "{}". The whole
                    // response goes to the caller as JSON text, with the force-upgrade text as the
                    // message.
                    val data = handle.response as Map<String, Any>
                    val dataJson = owner.gson.toJson(data)
                    val meetingCallBackData = MeetingCallBackData(dataJson)
                    owner.readyViewModel.onJoinMeetingCallBack(
                        handle.status,
                        owner.getString(R.string.gnet_sdk_force_upgrade_toast),
                        meetingCallBackData
                    )
                    owner.finish()
                }
                53040 -> {
                    owner.showErrorHandleDialog(
                        owner.getString(R.string.gnet_prompt),
                        handle.response.toString(),
                        "",
                        owner.getString(R.string.gnet_sure),
                        {
                            owner.readyViewModel.onJoinMeetingCallBack(
                                false,
                                53040,
                                ErrorCode.getCodeMessage(53040)
                            )
                            owner.finish()
                        },
                        null,
                        true
                    )
                }
                50752 -> {
                    val msg = owner.getString(R.string.gnet_enter_50752)

                    var meetingCallBackData: MeetingCallBackData? = null

                    val data = handle.response as Map<String, Any>
                    // An empty map skips parsing and reports 50752 with null callback data.
                    if (!data.isEmpty()) {
                        val dataJson = owner.gson.toJson(data)

                        owner.gson.fromJson(dataJson, Error50752::class.java)?.let {
                            // Host-pcode text is attached only when isMyHostPCode is exactly 1.
                            if (it.isMyHostPCode == 1) {
                                meetingCallBackData = MeetingCallBackData(
                                    TangSdkApp.getAppContext().getString(R.string.gnet_enter_50752_host_pcode)
                                )
                            }
                        }
                    }
                    // 50752 reports and finishes directly, without a dialog.
                    owner.readyViewModel.onJoinMeetingCallBack(handle.status, msg, meetingCallBackData)
                    owner.finish()
                }
                50753 -> {
                    // The first action is empty, so only the second action reports 50753 and
                    // finishes.
                    owner.showErrorHandleDialog(
                        "",
                        owner.getString(R.string.gnet_enter_50753),
                        owner.getString(R.string.gnet_dialog_cancel),
                        owner.getString(R.string.gnet_enter_50753_pos),
                        {},
                        {
                            owner.readyViewModel.onJoinMeetingCallBack(
                                false,
                                50753,
                                ErrorCode.getCodeMessage(50753)
                            )
                            owner.finish()
                        }
                    )
                }
                50738 -> {
                    // This is the same guard as 50762: no usable userId means a toast and
                    // cancelJoin(false) before the response is read.
                    if (TextUtils.isEmpty(owner.meetingReq?.userId) || TextUtils.equals(owner.meetingReq?.userId, "0")) {
                        owner.cancelJoin(false)
                        owner.showHandleToast(owner.getString(R.string.e50738))
                        return
                    }
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        owner.cancelJoin()
                        return
                    }
                    val dataJson = owner.gson.toJson(data)

                    owner.gson.fromJson(dataJson, Error50738::class.java)?.let {
                        val tempConferenceId = it.tempConferenceId
                        val userId = it.userId

                        // params is built only when both tempConferenceId and userId came back.
                        // pcode follows the same "null" text rule as in 50762.
                        val params = if (tempConferenceId != null && userId != null) StopMeetingRequest(userId, tempConferenceId, owner.meetingReq?.pcode.toString()) else null
                        owner.showErrorHandleDialog(
                            owner.getString(R.string.gnet_prompt),
                            owner.getString(R.string.gnet_enter_rejoin_50738_msg2),
                            owner.getString(R.string.gnet_enter_rejoin_negative),
                            owner.getString(R.string.gnet_enter_rejoin_positive_new),
                            lambda@{
                                if (params == null) return@lambda
                                owner.cancelJoin()
                            },
                            {
                                owner.cancelJoin()
                            }
                        )
                    }
                }
                else -> {
                    // This is the default for unlisted codes: report failure with the ErrorCode
                    // message, then finish.
                    owner.readyViewModel.onJoinMeetingCallBack(
                        false,
                        handle.status,
                        ErrorCode.getCodeMessage(handle.status)
                    )
                    owner.finish()
                }
            }
        }
    }
}
