/*
 * Starts a camera preview and a video share for the view model's screen, and reports a failed
 * share start to one meeting user. The device and video services are resolved lazily from the
 * shared service map on first use, so all callers reuse the registered instances. setFromUser
 * should run before startVideoShare to choose who gets the error report; otherwise the master user
 * receives it.
 */
package com.cydelix.meeting.vm

import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.ConfigService
import com.cydelix.service.DeviceService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.VideoService
import com.cydelix.service.base.BaseService
import org.json.JSONObject

// Returns the registered service, creating and registering it on first use
private inline fun <reified T : BaseService> getService(): T {
    val serviceMap = ServiceManager.serviceMap
    if (serviceMap[T::class.java] == null) {
        // Uses reflection, so T needs a no-argument constructor; the instance stays in the shared
        // map for later lookups.
        serviceMap[T::class.java] = T::class.java.newInstance()
    }
    return serviceMap[T::class.java] as T
}

class VideoShareViewModel: BaseViewModel() {

    private val deviceService by lazy {
        getService<DeviceService>()
    }

    private val videoService by lazy {
        getService<VideoService>()
    }

    /**
     * -1 means no target was set; any value at or below zero makes startVideoShare fall back to
     * the master user.
     */
    private var fromUser: Long = -1

    fun setFromUser(fromUser: Long) {
        this.fromUser = fromUser
    }

    fun startPreView(surfaceView: TangGLSurfaceView, callBack: (Int) -> Unit) {
        deviceService.startPreView(surfaceView) { ret ->
            callBack(ret)
        }
    }

    fun startVideoShare(){
        val isStart = videoService.startShare(ConfigService.camreaId.toString())
        if (!isStart) {
            val userService = getService<UserService>()
            val meetingService = getService<MeetingService>()
            // For example, fromUser -1 picks userService.master's id, while fromUser 42 sends to
            // user 42.
            val fromUserId = when(fromUser <= 0) {
                true -> userService.master?.userId
                false -> fromUser
            }
            // If there is no master the id is null and no message is sent.
            fromUserId?.let {
                val message = JSONObject()
                    .apply {
                        put("userId", userService.getSelf().userId)
                        put("deviceid", ConfigService.camreaId)
                        put("errorStatus", 4)
                    }.toString()
                // The command text is the "cameraError," prefix followed by the JSON string built
                // above.
                val cmdMessage = "cameraError," + message
                meetingService.sendCustomMessage(arrayListOf(it), cmdMessage)
            }
        }
    }
}
