/*
 * Sends custom meeting messages to single users as "eventName,payload" strings through the meeting
 * service, and publishes sync state as JSON config items. The public helpers wrap private builders
 * that add the local user's id, which comes from the user service, as "fromUserId". Both services
 * are fetched from ServiceManager's shared map on each access, and each is created and registered
 * by reflection the first time it is missing. The last SyncModel sent is kept in this object, so a
 * later barrage-only update changes and resends that stored model.
 */
package com.cydelix.message

import com.sellelor.common.utils.LogUtil
import com.google.gson.Gson
import com.cydelix.service.ConfigService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.OldSyncModel
import com.cydelix.service.bean.SyncModel
import org.json.JSONObject

object CustomMessageService {

    private const val TAG = "CustomMessage"
    private val gson by lazy { Gson() }
    private var currentSyncModel: SyncModel? = null

    /**
     * Asks only when the user's video is not already shared. The type goes into the payload
     * unchanged: 0 by default, and 1 when called from inviteSpeaking.
     */
    fun requireOpenVideo(user: GNetUser, type: Int = 0) {
        user.isBox

        if (!user.isVideoShare) {
            requireOpenVideo(user.userId, type)
        }
    }

    /**
     * Always sends the close request, with no check of the current sharing state.
     */
    fun requireCloseVideo(user: GNetUser) {
        user.isBox
        requireCloseVideo(user.userId, 1)
    }


    /**
     * Sends two messages in order: a bare "inviteSpeaking" event with no payload, then an
     * open-video request with type 1.
     */
    fun inviteSpeaking(user: GNetUser) {
        meetingService.sendCustomMessage(arrayListOf(user.userId), "inviteSpeaking")
        requireOpenVideo(user, 1)
    }

    fun stopSpeaking(userId: Long, msg: String = "") {
        // With the default empty msg the receiver splits this at the first comma and gets
        // "stopUserSpeak" with empty data.
        meetingService.sendCustomMessage(arrayListOf(userId), "stopUserSpeak,$msg")
    }

    /**
     * Without a syncModel, only the barrage flag of the stored model changes, and nothing goes to
     * item 131 until a model has been stored. A given syncModel replaces the stored one.
     * oldSyncModel is written to item 71 separately and is never stored.
     */
    fun sendSyncMessage(isBarrageOn: Int, syncModel: SyncModel? = null, oldSyncModel: OldSyncModel? = null) {
        if (syncModel == null) {
            currentSyncModel?.barrage = isBarrageOn
        } else {
            currentSyncModel = syncModel
        }

        if (currentSyncModel != null) {
            meetingService.setConfigDataItem(131, gson.toJson(currentSyncModel))
        }

        if (oldSyncModel != null) {
            meetingService.setConfigDataItem(71, gson.toJson(oldSyncModel))
        }
    }

    private fun requireOpenVideo(userId: Long, type: Int, deviceId: Int? = ConfigService.camreaId) {
        try {
            // The payload is a JSON object with userId, type and fromUserId after the
            // "openVideoForShare," prefix. Any error while building or sending is logged and
            // dropped.
            val json = JSONObject()
            json.put("userId", userId)
            json.put("type", type)
            json.put("fromUserId", self.userId)
            val message = json.toString()
            val msg = "openVideoForShare,${message}"
            meetingService.sendCustomMessage(arrayListOf(userId), msg)
            return
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, "requireOpenVideo parse error, message: ${e.message}", e)
        }
    }

    /**
     * 请求某人关闭视频
     */
    private fun requireCloseVideo(userId: Long, deviceId: Int? = ConfigService.camreaId) {
        try {
            // Builds the same payload as the open request but with no type field.
            val json = JSONObject()
            json.put("userId", userId)
            json.put("fromUserId", self.userId)
            val message = json.toString()
            val msg = "closeVideoForShare,$message"
            meetingService.sendCustomMessage(arrayListOf(userId), msg)
            return
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, "requireCloseVideo parse error, message: ${e.message}", e)
        }
    }

    // 服务不存在时先创建并注册
    private val meetingService: MeetingService
        get() {
            // The getter runs on every access. The first use creates a MeetingService through its
            // no-arg constructor and stores it, so later uses get that same instance.
            val serviceMap = ServiceManager.serviceMap
            if (serviceMap[MeetingService::class.java] == null) {
                serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
            }
            return serviceMap[MeetingService::class.java] as MeetingService
        }

    private val userService: UserService
        get() {
            val serviceMap = ServiceManager.serviceMap
            if (serviceMap[UserService::class.java] == null) {
                serviceMap[UserService::class.java] = UserService::class.java.newInstance()
            }
            return serviceMap[UserService::class.java] as UserService
        }

    /**
     * Resolved through userService each time it is read, and never cached.
     */
    private val self
        get() = userService.getSelf()
}
