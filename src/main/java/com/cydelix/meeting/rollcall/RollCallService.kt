/*
 * Tracks a meeting roll call and lets the local attendee check in. Pipe-separated
 * "start|duration|flag" strings enter through checkRollCallStatus, which asks the server whether
 * signing is open and not yet done before handing the same string to rollCall. rollCall keeps
 * statusOn and currentRollCallInfo and tells registered listeners whether a roll call opened,
 * changed or closed. checkIn signs against the stored start time; on success sendCheckInMsg builds
 * a JSON payload for the online hosts and passes it to listeners through onCheckIn. setCancelled
 * suppresses repeats of one roll call until a close or a new start time arrives.
 */
package com.cydelix.meeting.rollcall

import android.text.TextUtils
import com.sellelor.common.utils.LogUtil
import com.google.gson.Gson
import com.cydelix.data.RollCallReq
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.base.BaseService
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.state.LoginContext

class RollCallService : BaseService {

    object RollCallResult {
        const val SUCCESS = 0
        const val FAILED = 1
        const val CANCEL = 2
    }

    companion object {
        const val TAG = "RollCallService"
    }

    /**
     * Set by setCancelled and cleared by rollCall as soon as a message with a different start time
     * (or a close) arrives.
     */
    private var isCancelled: Boolean
    /**
     * Start time of the last roll call message processed; compared against incoming ones to
     * recognise a cancelled roll call.
     */
    private var rollCallStartTime: Long
    /**
     * True while a roll call is open; decides whether listeners get a status change or only an
     * update.
     */
    private var statusOn: Boolean
    /**
     * Snapshot handed to listeners; checkIn reads its startTime, so rollCall must have stored an
     * open roll call first.
     */
    private var currentRollCallInfo: RollCallInfo

    private val rollCallListeners by lazy { ArrayList<RollCallListener>() }

    // Creates and registers the UserService on first use if the ServiceManager has none yet
    private val userService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    init {
        isCancelled = false
        rollCallStartTime = 0L
        statusOn = false
        currentRollCallInfo = RollCallInfo()
    }

    /**
     * Empty input or a string without exactly three fields does nothing. Only flag "1" triggers
     * the server query; other flags are dropped here rather than forwarded.
     */
    fun checkRollCallStatus(rollCalInfo: String) {
        if (!TextUtils.isEmpty(rollCalInfo)) {
            val strings = rollCalInfo.split(Regex("\\|"))
            if (strings.size != 3) {
                return
            }

            val isCall = strings[2]
            val startTime = strings[0].toLong()
            strings[1].toInt()
            if (TextUtils.equals("1", isCall)) {
                val reqData = RollCallReq().apply {
                    openRollcallTime = startTime.toString()
                    tempConferenceId = ConfigService.cmdline?.confId
                    // Logged-in users sign with their email and mobile; guests send empty strings
                    // for both.
                    if (LoginContext.getInstance().isLogin) {
                        setAttendeeSign(ConfigService.cmdline?.userId, LoginContext.getInstance().email,
                                LoginContext.getInstance().mobile)
                    } else {
                        setAttendeeSign(ConfigService.cmdline?.userId, "", "")
                    }
                    userId = ConfigService.cmdline?.huid
                    conferenceId = ConfigService.cmdline?.cid
                }

                // rollCall runs only when the server reports status "1" and isSign 0, and it
                // receives the server's currentTime alongside the original string, which it parses
                // again.
                ServiceManager.request({ ServiceManager.apiService().getAttendeeSign(reqData) }, { data ->
                    if (data.isSuccess()) {
                        data.result?.let {
                            if (it.status == "1" && it.isSign == 0) {
                                rollCall(rollCalInfo, it.currentTime)
                            }// 如果开启可以签到，且没有签到
                        }
                    } else {
                        LogUtil.i(TAG, "roll call failed, status = ${data.status}, msg = ${data.msg}")
                    }
                })
            }
        }
    }

    /**
     * For "1000|60|1" with no open roll call: statusOn becomes true and listeners get
     * onRollCallStatusChanged; the same string again gives onRollCallUpdate; "1000|60|2" resets
     * the info and sends a status change. Other flags only record the start time. Parse errors are
     * caught and logged.
     */
    fun rollCall(info: String?, currentTime: Long = -1L) {
        if (info == null || info.isEmpty()) return
        try {
            val strings = info.split(Regex("\\|"))
            if (strings.size != 3) return
            val startTime = strings[2].toInt()
            val rollCallStartTime = strings[0].toLong()
            val rollCallDuration = strings[1].toLong()
            // A cancelled roll call is ignored, except for its close, only while its start time
            // matches. A different start time clears the cancellation, so a new roll call is shown again.
            if (isCancelled && this.rollCallStartTime == rollCallStartTime && startTime != 2) {
                LogUtil.i(TAG, "the same roll call is denied")
                return
            } else {
                isCancelled = false
            }

            // Recorded before the flag is checked, so a close also becomes the reference for later
            // cancellation checks.
            this.rollCallStartTime = rollCallStartTime
            if (startTime == 1) {
                if (statusOn) {
                    // The default currentTime of -1 falls back to the roll call start time.
                    currentRollCallInfo = RollCallInfo(statusOn, rollCallStartTime, rollCallDuration, if (currentTime > 0L) currentTime else rollCallStartTime)
                    notifyRollCallInfoChanged()
                } else {
                    statusOn = true
                    currentRollCallInfo = RollCallInfo(statusOn, rollCallStartTime, rollCallDuration, if (currentTime > 0L) currentTime else rollCallStartTime)
                    notifyStatusChanged()
                }
            } else if (startTime == 2) {
                statusOn = false
                currentRollCallInfo = RollCallInfo()
                notifyStatusChanged()
            }

        } catch (e: Exception) {
            LogUtil.i(TAG, "roll call exception:${e.message}")
        }
    }

    fun checkIn() {
        val reqData = RollCallReq().apply {
            tempConferenceId = ConfigService.cmdline?.confId
            openRollcallTime = currentRollCallInfo.startTime.toString()
            if (LoginContext.getInstance().isLogin) {
                setAttendeeSign(ConfigService.cmdline?.userId, LoginContext.getInstance().email,
                        LoginContext.getInstance().mobile)
            } else {
                setAttendeeSign(ConfigService.cmdline?.userId, "", "")
            }
            userId = ConfigService.cmdline?.huid
            conferenceId = ConfigService.cmdline?.cid
        }

        // On failure listeners get onCheckIn(false) with an empty receiver list and message; on
        // success the check-in message is built and sent.
        ServiceManager.request({ ServiceManager.apiService().checkIn(reqData) }, { data ->
            if (data.isSuccess()) {
                LogUtil.i(TAG, "rollCall success, msg:${data.msg}")
                sendCheckInMsg()
            } else {
                LogUtil.i(TAG, "rollCall failed, code=$${data.status}, erroMsg:${data.result}")
                onCheckIn(false)
            }

        })

    }

    /**
     * Only notifies listeners; no roll call state changes.
     */
    fun denyCheckIn() {
        rollCallListeners.forEach {
            it.onDenyCheckIn()
        }
    }

    private fun sendCheckInMsg() {
       val user = userService.getSelf()
        val map = HashMap<String, Any?>()
        map["userId"] = user.userId
        map["userName"] = user.userName
        map["email"] = user.email
        // Mobile falls back to phoneNumber with "(86)" removed, e.g. "(86)123" becomes "123", and
        // to an empty string if both are empty.
        if (!TextUtils.isEmpty(user.mobile)) {
            map["mobile"] = user.mobile
        } else {
            if (!TextUtils.isEmpty(user.phoneNumber)) {
                map["mobile"] = user.phoneNumber?.replace(Regex("\\(86\\)"), "")
            } else {
                map["mobile"] = ""
            }
        }

        map["status"] = 1

        // Payload is the text "onCheckin," followed by the JSON of the map.
        var rollcallInfo = "onCheckin" + "," + Gson().toJson(map)
        val userList = userService.getOnLineUsers()

        val hostList = mutableListOf<GNetUser>()

        // Receivers are online users that are control masters or role masters.
        userList.forEach {
            if (it.isControlMaster || it.isRoleMaster) {
                hostList.add(it)
            }
        }

        val receiverPeerIds = hostList.map {
            it.userId
        }.toMutableList()
        LogUtil.i(TAG, "check in : $rollcallInfo")
        // With no host online the check-in is only logged and listeners are not told.
        if (receiverPeerIds.isNotEmpty()) {
            onCheckIn(true, receiverPeerIds, rollcallInfo)
        } else {
            LogUtil.i(TAG, "host is null")
        }
    }

    private fun notifyStatusChanged() {
        rollCallListeners.forEach {
            it.onRollCallStatusChanged(currentRollCallInfo)
        }
    }

    private fun notifyRollCallInfoChanged() {
        rollCallListeners.forEach {
            it.onRollCallUpdate(currentRollCallInfo)
        }
    }

    /**
     * Defaults let the failure path notify without receivers or a message.
     */
    private fun onCheckIn(success: Boolean, userIdList: MutableList<Long> = ArrayList(), message: String = "") {
        rollCallListeners.forEach {
            it.onCheckIn(success, userIdList, message)
        }
    }

    /**
     * Takes effect for the next rollCall messages carrying the same start time.
     */
    fun setCancelled() {
        isCancelled = true
    }

    fun addRollCallListener(listener: RollCallListener) {
        rollCallListeners.add(listener)
    }

    fun removeRollCallListener(listener: RollCallListener) {
        rollCallListeners.remove(listener)
    }

    /**
     * Drops listeners only; roll call state and cancellation stay as they were.
     */
    override fun release() {
        rollCallListeners.clear()
    }
}
