/*
 * Turns join failures, delivered to a LiveData observer as ErrorHandle values, into actions on the
 * ReadyMeetingActivity that owns it: toasts, dialogs, a stop-and-rejoin request, or a final report
 * followed by closing the screen. onChanged dispatches on the numeric status. For several statuses
 * it first converts the untyped response map into a typed error class through the activity's Gson,
 * then builds the message or request from that class's fields. Most outcomes end in cancelJoin or
 * cancelSpaceJoin, in readyViewModel.onJoinMeetingCallBack followed by finish, or in
 * readyViewModel.stopMeeting. Any status not listed is reported with ErrorCode's message for it,
 * and the screen is closed.
 */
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
 * Keeps no state of its own. Every read and action goes through the activity: meetingReq, gson,
 * readyViewModel, and the dialog and toast helpers.
 */
internal class JoinErrorObserver(internal val activity: ReadyMeetingActivity) : Observer<ErrorHandle?> {

    /**
     * A null handle ends the flow by finishing the activity, with no callback to the view model.
     */
    override fun onChanged(handle: ErrorHandle?) {
        if (handle == null) {
            activity.finish()
        } else {
            // Statuses are plain ints matched case by case. Values listed together in one branch
            // get identical handling, and a value matched by no branch falls to else.
            when (handle.status) {
                -1300 -> {
                    // A null response still produces a toast, because Kotlin's toString on a
                    // nullable value returns the text "null".
                    activity.showHandleToast(handle.response.toString())
                    activity.cancelJoin()
                }
                // These four share one dialog, and only its message depends on the status. The
                // first action cancels the join. The second is empty, so the join state is left as
                // it is.
                50311,
                50755,
                50756,
                50751 -> {
                    // For example, status 50311 selects R.string.e50311, while 50751 reaches the
                    // else arm.
                    val msg = when (handle.status) {
                        50755 -> activity.getString(R.string.gnet_enter_50755)
                        50756 -> activity.getString(R.string.gnet_enter_50756)
                        50311 -> activity.getString(R.string.e50311)
                        else -> activity.getString(R.string.gnet_enter_50751)
                    }
                    activity.showErrorHandleDialog(
                        "",
                        msg,
                        activity.getString(R.string.gnet_dialog_cancel),
                        activity.getString(R.string.gnet_alert_dialog_sure),
                        {
                            activity.cancelJoin()
                        },
                        {},
                        true
                    )
                }
                // Nothing is done for these statuses: no toast, no dialog, no callback, and the
                // activity stays open.
                50735,
                50736,
                50314,
                50312,
                50313 -> {
                }

                50732 -> {
                    // The response must be a String here; a null or non-String response makes this
                    // cast throw.
                    val data = handle.response as String
                    var meetingType = ""
                    if (data.isNotEmpty()) {
                        meetingType = String.format("(%s)", data)
                    }
                    // Both actions report status 50732 with an empty message and then finish, so
                    // which one runs does not change the outcome.
                    activity.showErrorHandleDialog(
                        "",
                        activity.getString(R.string.gnet_enter_50732_msg),
                        activity.getString(R.string.gnet_enter_got_it),
                        activity.getString(R.string.gnet_enter_50732_positive),
                        {
                            activity.readyViewModel.onJoinMeetingCallBack(false, 50732, "")
                            activity.finish()
                        },
                        {
                            activity.readyViewModel.onJoinMeetingCallBack(false, 50732, "")
                            activity.finish()
                        }
                    )
                }
                50734 -> {
                    activity.showErrorHandleDialog(
                        activity.getString(R.string.gnet_prompt),
                        activity.getString(R.string.gnet_enter_50734_msg),
                        activity.getString(R.string.gnet_enter_got_it),
                        activity.getString(R.string.gnet_enter_50734_positive),
                        {
                            // Only this first action also calls cancelSpaceJoin before reporting.
                            // Apart from that, the two actions match.
                            activity.cancelSpaceJoin()
                            activity.readyViewModel.onJoinMeetingCallBack(false, 50734, "")
                            activity.finish()
                        },
                        {
                            activity.readyViewModel.onJoinMeetingCallBack(false, 50734, "")
                            activity.finish()
                        }
                    )
                }
                50731 -> {
                    // The two actions are identical: each reports 50731 with an empty message and
                    // finishes.
                    activity.showErrorHandleDialog(
                        activity.getString(R.string.gnet_prompt),
                        activity.getString(R.string.gnet_enter_50731_msg),
                        activity.getString(R.string.gnet_enter_got_it),
                        activity.getString(R.string.gnet_enter_50731_positive),
                        {
                            activity.readyViewModel.onJoinMeetingCallBack(false, 50731, "")
                            activity.finish()
                        },
                        {
                            activity.readyViewModel.onJoinMeetingCallBack(false, 50731, "")
                            activity.finish()
                        }
                    )
                }
                50741 -> {
                    // The numeric status is formatted into the resource text taken from the
                    // application context, and then the join is cancelled.
                    activity.showHandleToast(String.format(TangSdkApp.appContext.getString(R.string.gnet_conference_password_invalid_ask_manager), handle.status))
                    activity.cancelJoin()
                }
                50749 -> {
                    // At runtime the cast checks only that the response is a Map, not its key or
                    // value types; a null or non-Map response throws. An empty map cancels the
                    // join and returns without a dialog.
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        activity.cancelJoin()
                        return
                    }
                    // Writing the map back to JSON and parsing it into Error50749 turns the
                    // loosely typed response into named fields through Gson's field mapping.
                    val dataJson = activity.gson.toJson(data)
                    activity.gson.fromJson(dataJson, Error50749::class.java).let {
                        val accessNumber = it.accessNumber
                        // When accessNumber is null or empty, this branch ends here: no dialog, no
                        // callback, and the activity stays open.
                        if (!accessNumber.isNullOrEmpty()) {
                            activity.showErrorHandleDialog(
                                activity.getString(R.string.gnet_prompt),
                                String.format(TangSdkApp.appContext.getString(R.string.gnet_space_account_disable_join), accessNumber),
                                activity.getString(R.string.gnet_enter_got_it),
                                activity.getString(R.string.gnet_space_account_disable_join_dial),
                                {
                                    // open the dialer with the access number filled in
                                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$accessNumber")))
                                    // This action finishes after opening the dialer, without
                                    // calling onJoinMeetingCallBack.
                                    activity.finish()
                                },
                                {
                                    // This action reports 50749 with an empty message and then
                                    // finishes.
                                    activity.readyViewModel.onJoinMeetingCallBack(false, 50749, "")
                                    activity.finish()
                                }
                            )
                        }
                    }
                }
                50757 -> {
                    val data = handle.response as Map<String, Any>
                    // The status and msg are forwarded unchanged through the overload that takes
                    // the raw status and message instead of a success flag.
                    val statusCode = handle.status
                    val statusMsg = handle.msg

                    if (data.isEmpty()) {
                        activity.cancelJoin()
                        return
                    }

                    val dataJson = activity.gson.toJson(data)
                    activity.gson.fromJson(dataJson, Error50757::class.java)?.let {
                        val confId = it.conferenceId

                        // Android's JSONObject.put removes the key when the value is null. A null
                        // conferenceId, room type or meetingReq therefore leaves that key out; for
                        // example, confId 123 with no room type yields {"confId":123}.
                        val json = JSONObject()
                        try {
                            json.put("confId", confId)
                            json.put("remoteVideoConferenceRoomType", activity.meetingReq?.remoteVideoConferenceRoomType)
                        } catch (e: Exception) {
                            // put can throw a JSONException, for example for a non-finite number.
                            // The exception is caught and printed, so the callback still sends the
                            // keys already added.
                            e.printStackTrace()
                        }

                        // The JSON text becomes the MeetingCallBackData payload, and the screen is
                        // closed after reporting.
                        activity.readyViewModel.onJoinMeetingCallBack(statusCode, statusMsg, MeetingCallBackData(json.toString()))
                        activity.finish()
                    }
                }
                50715 -> {
                    activity.showErrorHandleDialog(
                        "",
                        activity.getString(R.string.e50715),
                        activity.getString(R.string.gnet_dialog_cancel),
                        activity.getString(R.string.gnet_alert_dialog_sure),
                        {
                            // The first action calls cancelSpaceJoin. The second is empty, so the
                            // activity stays open.
                            activity.cancelSpaceJoin()
                        },
                        {},
                        true
                    )
                }
                50711 -> {
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        activity.cancelJoin()
                        return
                    }
                    val dataJson = activity.gson.toJson(data)

                    activity.gson.fromJson(dataJson, Error50711::class.java)?.let {
                        // The dialog appears only when advanceHours is present. With a null or
                        // empty value nothing happens, and the activity stays open.
                        if (!it.advanceHours.isNullOrEmpty()) {
                            // The string resource is chosen by the advanceHours text. For "3",
                            // gnet_join_conference_before_time is formatted with "3". For exactly
                            // "1", that result is discarded, and gnet_join_conference_before_time2
                            // is formatted with "1" instead.
                            var msg = activity.getString(R.string.gnet_join_conference_before_time)
                            msg = String.format(msg, it.advanceHours)

                            if (TextUtils.equals("1", it.advanceHours)) {
                                msg = activity.getString(R.string.gnet_join_conference_before_time2)
                                msg = String.format(msg, it.advanceHours)
                            }
                            activity.showErrorHandleDialog(
                                activity.getString(R.string.gnet_prompt),
                                msg,
                                "",
                                activity.getString(R.string.gnet_enter_got_it),
                                {
                                    // With a non-empty confId, the report carries it as
                                    // MeetingCallBackData; otherwise only the status and an empty
                                    // message are sent. The activity finishes in both cases.
                                    if (!TextUtils.isEmpty(it.confId)) {
                                        activity.readyViewModel.onJoinMeetingCallBack(
                                            false,
                                            50711,
                                            "",
                                            MeetingCallBackData(it.confId)
                                        )
                                    } else {
                                        activity.readyViewModel.onJoinMeetingCallBack(false, 50711, "")
                                    }

                                    activity.finish()
                                },
                                null,
                                true
                            )
                        }
                    }
                }

                50762 -> {
                    // A missing userId, or one equal to "0", stops this branch before the response
                    // is read. The join is cancelled with false, and the e50738 text is shown as a
                    // toast.
                    if (TextUtils.isEmpty(activity.meetingReq?.userId) || TextUtils.equals(activity.meetingReq?.userId, "0")) {
                        activity.cancelJoin(false)
                        activity.showHandleToast(activity.getString(R.string.e50738))
                        return
                    }

                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        activity.cancelJoin()
                        return
                    }
                    val dataJson = activity.gson.toJson(data)
                    activity.gson.fromJson(dataJson, Error50762::class.java)?.let {
                        val conferenceTitle = it.conferenceTitle
                        val tempConferenceId = it.tempConferenceId
                        if (it.userId == null) {
                            activity.meetingReq?.userId
                        }
                        // The conference title fills the template, then a newline and a second
                        // line are appended, giving "<template with title>\n<50762 second line>".
                        var msg = activity.getString(R.string.gnet_enter_50762_msg)
                        msg = String.format(msg, conferenceTitle)
                        msg = msg + "\n" + activity.getString(R.string.gnet_enter_50762_msg_1)

                        // The response's userId wins. Otherwise meetingReq.userId is parsed: "42"
                        // gives 42L, while a non-numeric text such as "abc" gives null, which
                        // leaves params null.
                        val userId = it.userId ?: activity.meetingReq?.userId?.toLongOrNull()
                        // A stop request needs both tempConferenceId and userId. The pcode goes
                        // through toString, so a null pcode or a null meetingReq becomes the text
                        // "null".
                        val params = if (tempConferenceId != null && userId != null) StopMeetingRequest(userId, tempConferenceId, activity.meetingReq?.pcode.toString()) else null
                        activity.showErrorVerHandleDialog(
                            activity.getString(R.string.gnet_enter_50762_title),
                            msg,
                            activity.getString(R.string.gnet_enter_50762_confirm),
                            activity.getString(R.string.gnet_enter_50762_cancel),
                            {
                                // The first action cancels the join.
                                activity.cancelJoin()
                            },
                            lambda@{
                                // Without params this action returns and leaves the dialog's
                                // outcome to the dialog alone. With them the other conference is
                                // stopped, and stopMeetingHandle then joins again or cancels.
                                if (params == null) return@lambda
                                activity.readyViewModel.stopMeeting(params)
                            }
                        )
                    }
                }

                50763 -> {
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        activity.cancelJoin()
                        return
                    }
                    val dataJson = activity.gson.toJson(data)
                    activity.gson.fromJson(dataJson, Error50763::class.java)?.let {
                        val conferenceTitle = it.conferenceTitle
                        // Reuses the 50762 title, template and button labels, but appends the
                        // second line written for 50763. Both actions cancel the join, so no stop
                        // request is ever made here.
                        var msg = TangSdkApp.appContext.getString(R.string.gnet_enter_50762_msg)
                        msg = String.format(msg, conferenceTitle)
                        msg = msg + "\n" + activity.getString(R.string.gnet_enter_50763_msg_1)

                        activity.showErrorVerHandleDialog(
                            activity.getString(R.string.gnet_enter_50762_title),
                            msg,
                            activity.getString(R.string.gnet_enter_50762_confirm),
                            activity.getString(R.string.gnet_enter_50762_cancel),
                            {
                                activity.cancelJoin()
                            },
                            {
                                activity.cancelJoin()
                            }
                        )
                    }
                }

                50705 -> {
                    activity.showErrorHandleDialog(
                        activity.getString(R.string.gnet_prompt),
                        activity.getString(R.string.e50705),
                        activity.getString(R.string.gnet_enter_got_it),
                        activity.getString(R.string.gnet_contact_ustomer_service),
                        {
                            // The first action reports with ErrorCode's message for 50705 and
                            // finishes.
                            activity.readyViewModel.onJoinMeetingCallBack(
                                false,
                                50705,
                                ErrorCode.getCodeMessage(50705)
                            )
                            activity.finish()
                        },
                        {
                            // The second action only calls contactUsGet; it neither reports nor
                            // finishes the activity.
                            activity.readyViewModel.contactUsGet()
                        }
                    )
                }
                52229 -> {
                    // There is no empty check here. The whole map is serialized, so an empty map
                    // becomes "{}" and is still sent as the payload together with the
                    // force-upgrade message.
                    val data = handle.response as Map<String, Any>
                    val dataJson = activity.gson.toJson(data)
                    val meetingCallBackData = MeetingCallBackData(dataJson)
                    activity.readyViewModel.onJoinMeetingCallBack(
                        handle.status,
                        activity.getString(R.string.gnet_sdk_force_upgrade_toast),
                        meetingCallBackData
                    )
                    activity.finish()
                }
                53040 -> {
                    // The response's string form is used as the dialog message. The only action
                    // reports 53040 and finishes.
                    activity.showErrorHandleDialog(
                        activity.getString(R.string.gnet_prompt),
                        handle.response.toString(),
                        "",
                        activity.getString(R.string.gnet_sure),
                        {
                            activity.readyViewModel.onJoinMeetingCallBack(
                                false,
                                53040,
                                ErrorCode.getCodeMessage(53040)
                            )
                            activity.finish()
                        },
                        null,
                        true
                    )
                }
                50752 -> {
                    val msg = activity.getString(R.string.gnet_enter_50752)

                    // The payload stays null unless the parsed isMyHostPCode equals 1; for
                    // example, 0 or an empty map sends a null payload. The report and finish
                    // happen either way.
                    var meetingCallBackData: MeetingCallBackData? = null

                    val data = handle.response as Map<String, Any>
                    if (!data.isEmpty()) {
                        val dataJson = activity.gson.toJson(data)

                        activity.gson.fromJson(dataJson, Error50752::class.java)?.let {
                            if (it.isMyHostPCode == 1) {
                                meetingCallBackData = MeetingCallBackData(
                                    TangSdkApp.appContext.getString(R.string.gnet_enter_50752_host_pcode)
                                )
                            }
                        }
                    }
                    activity.readyViewModel.onJoinMeetingCallBack(handle.status, msg, meetingCallBackData)
                    activity.finish()
                }
                50753 -> {
                    // The first action is empty, so the activity stays open. The second reports
                    // 50753 with ErrorCode's message and finishes.
                    activity.showErrorHandleDialog(
                        "",
                        activity.getString(R.string.gnet_enter_50753),
                        activity.getString(R.string.gnet_dialog_cancel),
                        activity.getString(R.string.gnet_enter_50753_pos),
                        {},
                        {
                            activity.readyViewModel.onJoinMeetingCallBack(
                                false,
                                50753,
                                ErrorCode.getCodeMessage(50753)
                            )
                            activity.finish()
                        }
                    )
                }
                50738 -> {
                    // Applies the same userId guard as the 50762 branch, before the response is
                    // read.
                    if (TextUtils.isEmpty(activity.meetingReq?.userId) || TextUtils.equals(activity.meetingReq?.userId, "0")) {
                        activity.cancelJoin(false)
                        activity.showHandleToast(activity.getString(R.string.e50738))
                        return
                    }
                    val data = handle.response as Map<String, Any>
                    if (data.isEmpty()) {
                        activity.cancelJoin()
                        return
                    }
                    val dataJson = activity.gson.toJson(data)

                    activity.gson.fromJson(dataJson, Error50738::class.java)?.let {
                        val tempConferenceId = it.tempConferenceId
                        // Unlike 50762, userId is taken only from the response, with no fallback
                        // to meetingReq, so a missing value leaves params null.
                        val userId = it.userId

                        val params = if (tempConferenceId != null && userId != null) StopMeetingRequest(userId, tempConferenceId, activity.meetingReq?.pcode.toString()) else null
                        activity.showErrorHandleDialog(
                            activity.getString(R.string.gnet_prompt),
                            activity.getString(R.string.gnet_enter_rejoin_50738_msg2),
                            activity.getString(R.string.gnet_enter_rejoin_negative),
                            activity.getString(R.string.gnet_enter_rejoin_positive_new),
                            lambda@{
                                // With params the other conference is stopped, and
                                // stopMeetingHandle then joins again or cancels.
                                if (params == null) return@lambda
                                activity.readyViewModel.stopMeeting(params)
                            },
                            {
                                // The second action cancels the join.
                                activity.cancelJoin()
                            }
                        )
                    }
                }
                else -> {
                    // Any other status is reported as a failure with ErrorCode's message for it,
                    // and the screen closes.
                    activity.readyViewModel.onJoinMeetingCallBack(
                        false,
                        handle.status,
                        ErrorCode.getCodeMessage(handle.status)
                    )
                    activity.finish()
                }
            }
        }
    }
}
