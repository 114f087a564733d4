/*
 * Listens to meeting, desktop-share and user events from shared services and turns them into
 * projection-screen signals: a network-state LiveData and calls on one registered
 * ProjectionStateCallback. The three services are found or created lazily in
 * ServiceManager.serviceMap. This view model subscribes to them in init and unsubscribes in
 * onCleared. Meeting or user errors, a removed host or a stopped desktop share call onBoxQuit,
 * while onQuit tears down global state before calling onReleased.
 */
package com.cydelix.projection

import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LogUtil
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.service.DesktopService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.util.VoiceInspire
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.MeetingStatus

class ProjectionStateViewModel : BaseViewModel(),
MeetingService.MeetingServiceCallBack,
UserService.UserServiceCallBack,
DesktopService.DesktopServiceCallBack {
    /**
     * Only one callback is held, and registerBackToFront replaces any earlier one; events that
     * arrive before registration are dropped by the safe calls.
     */
    var callBack: ProjectionStateCallback? = null

    /**会议服务*/
    private val meetingService: MeetingService by lazy {
        // Reuses the instance already in ServiceManager.serviceMap so other holders share it;
        // otherwise one is created reflectively and stored. The desktop and user services below
        // follow the same pattern.
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }
    /**桌面共享服务*/
    private val desktopService: DesktopService by lazy {
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
        }
        ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
    }
    /**用户服务*/
    private val userService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    /**网络状态的LiveData*/
    val netLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    companion object {
        private const val TAG = "InProjectionViewModel"
    }


    /**
     * Touching each lazy property here creates or looks up the service at construction and
     * subscribes this object to its events.
     */
    init {
        meetingService.addMeetingCallback(this)
        desktopService.addDestopCallback(this)
        userService.addUserCallback(this)
    }

    /**
     * Unsubscribes from services held in the shared map so they stop calling into a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        meetingService.removeMeetingCallback(this)
        desktopService.removeDestopCallback(this)
        userService.removeUserCallback(this)
    }

    fun registerBackToFront(callBack: ProjectionStateCallback) {
        this.callBack = callBack
    }

    override fun onStatusChanged(status: MeetingStatus?) {
        status ?: return

        when(status) {
            MeetingStatus.STATUS_DISCONNECTED -> {
                LogUtil.w(TAG, "meeting statusChanged:DisConnect")
                // postValue may be called from any thread; false marks the connection as lost, and
                // only onMeetingReadyChanged posts true.
                netLiveData.postValue(false)
            }
            MeetingStatus.STATUS_CONNECTED -> {
                LogUtil.w(TAG, "meeting statusChanged:Connected")
            }
            MeetingStatus.STATUS_STARTED -> {
                LogUtil.w(TAG, "meeting statusChanged:Started")
            }
            MeetingStatus.STATUS_STOPED -> {
                LogUtil.w(TAG, "meeting statusChanged:Stoped")
            }
            MeetingStatus.STATUS_CONNECTING -> {
                LogUtil.w(TAG, "meeting statusChanged:Connecting")
            }
            MeetingStatus.STATUS_USER_ERROR -> {
                callBack?.onBoxQuit()
                LogUtil.w(TAG, "meeting statusChanged:UserError")
            }
            MeetingStatus.STATUS_MEETING_ERROR -> {
                callBack?.onBoxQuit()
                LogUtil.w(TAG, "meeting statusChanged:MeetingError")
            }
            else -> {}
        }
    }

    override fun onMeetingReadyChanged(meetingReady: Boolean) {
        // A false readiness is ignored, so the LiveData goes false only on STATUS_DISCONNECTED.
        if (meetingReady) {
            netLiveData.postValue(true)
        }
    }

    override fun onBeforeQuit() {
        super.onBeforeQuit()
        LogUtil.w(TAG, "meeting onBeforeQuit")
        // Sets the shared flag before the quit completes.
        ConfigService.isSelfEndMeeting = true
    }

    override fun onQuit(reason: QuitReason?) {
        super.onQuit(reason)
        LogUtil.w(TAG, "meeting onQuit")

        // Releases process-wide helpers and the SDK service, then clears the conference-created
        // flag before telling the callback that teardown is done.
        VoiceInspire.release()
        ConfigService.release()
        ServiceManager.release()
        TangService.getInstance().release()
        TangInterface.isConferenceCreated = false

        callBack?.onReleased()
    }

    override fun onUsersRemoved(userList: MutableList<GNetUser>) {
        super.onUsersRemoved(userList)
        // True if any removed user has the host role, e.g. two guests plus a host gives true and
        // onBoxQuit; an empty list gives false.
        val bHostRole = userList.any { element -> element.hasHostRole() }
        if (bHostRole) {
            callBack?.onBoxQuit()
        }
    }

    override fun onDesktopShareStopped(uGroupID: Long) {
        super.onDesktopShareStopped(uGroupID)
        LogUtil.w(TAG, "meeting onDesktopShareStopped")
        callBack?.onBoxQuit()
    }
}
