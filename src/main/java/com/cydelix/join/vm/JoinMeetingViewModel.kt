/*
 * Connects a meeting-join screen to a shared join service and a shared camera device service.
 * joinMeeting hands this view model to the join service as its callback. The service later calls
 * onJoinMeetingFailed or onJoinMeetingSucceed, which post a JoinMeetingResult to
 * joinMeetingResult. On failure, the result also goes to TangInterface.joinMeetingCallback with a
 * mapped message. Preview and camera calls pass straight to the device service. Camera and tip
 * decisions are read from ConfigService state.
 */
package com.cydelix.join.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.cydelix.TangSdkApp
import com.cydelix.common.bean.JoinMeetingResult
import com.cydelix.data.CmdlineBean
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.ConfigService
import com.cydelix.service.DeviceService
import com.cydelix.service.JoinService
import com.cydelix.service.ServiceManager
import com.cydelix.service.base.IJoinService
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.JoinMeetingStatus
import com.tang.meetingsdk.utils.TangLogUtil

class JoinMeetingViewModel : BaseViewModel(), IJoinService.JoinServiceCallback {

    /**
     * Posted with postValue, so a join callback on any thread reaches observers on the main
     * thread.
     */
    var joinMeetingResult: MutableLiveData<JoinMeetingResult> = MutableLiveData()

    /**
     * On first use, looks up the DeviceService in ServiceManager.serviceMap and creates it through
     * its no-argument constructor if it is absent. Every holder of that map then reuses the same
     * instance.
     */
    private val deviceService: DeviceService by lazy {
        if (null == ServiceManager.serviceMap[DeviceService::class.java]) {
            ServiceManager.serviceMap[DeviceService::class.java] = DeviceService::class.java.newInstance()
        }
        ServiceManager.serviceMap[DeviceService::class.java] as DeviceService
    }

    /**
     * Same lookup-or-create pattern as deviceService, applied to JoinService.
     */
    private val joinService: JoinService by lazy {
        if (null == ServiceManager.serviceMap[JoinService::class.java]) {
            ServiceManager.serviceMap[JoinService::class.java] = JoinService::class.java.newInstance()
        }
        ServiceManager.serviceMap[JoinService::class.java] as JoinService
    }

    companion object {
        /**
         * Resolved again from TangSdkApp.appContext on every access, so the companion keeps no
         * Context reference of its own.
         */
        val context: Context
            get() = TangSdkApp.appContext

        fun getString(idRes: Int): String {
            return context.resources.getString(idRes)
        }
    }

    /**
     * Passes this as the callback, so the outcome arrives later in onJoinMeetingFailed or
     * onJoinMeetingSucceed rather than as a return value.
     */
    fun joinMeeting(joinKey: String?) {
        TangLogUtil.e("onStartJoinMeeting joinKey=${joinKey}",true)
        joinService.joinMeeting(joinKey, this)
    }

    fun startPreView(surfaceView: TangGLSurfaceView, callBack: (Int) -> Unit) {
        deviceService.startPreView(surfaceView) {
            callBack(it)
        }
    }

    fun resetPreviewSurface(surfaceView: TangGLSurfaceView) {
        deviceService.resetPreviewSurface(surfaceView)
    }

    fun stopPreView(): Boolean {
        return deviceService.stopPreView()
    }

    fun stopPreView(delayTime: Long) {
        deviceService.stopPreView(delayTime)
    }

    fun rotateByOrientation(orientation: Int) {
        deviceService.rotateByOrientation(orientation)
    }

    fun switchCamera() {
        deviceService.switchCamera()
    }

    // A configured mode takes precedence over the one from the command line
    fun mustOpenCamera(): Boolean {
        return if (null == ConfigService.videoConferenceMode) {
            (ConfigService.cmdline?.videoConferenceMode == 1)
        } else {
            ((ConfigService.videoConferenceMode == 1))
        }
    }

    /**
     * Mirrors mustOpenCamera, with mode 0 meaning the camera is closed. If both sources are null,
     * or the chosen mode is neither 0 nor 1, both methods return false.
     */
    fun mustCloseCamera(): Boolean {
        return if (null == ConfigService.videoConferenceMode) {
            (ConfigService.cmdline?.videoConferenceMode == 0)
        } else {
            ((ConfigService.videoConferenceMode == 0))
        }
    }

    fun initEndpoint(pConfigPath: String?, pRoomConfigStr: String?, logPath: String) {
        joinService.initEndPoint(
            pConfigPath,
            pRoomConfigStr,
            logPath
        )
    }

    fun cancelMeeting(meetingId: Long): Boolean {
        return joinService.cancelMeeting(meetingId)
    }

    fun isShowOpenCameraTip(): Boolean {
        // Shows the tip when there is no command line, and otherwise only when the command line is
        // not for a host.
        return ConfigService.cmdline?.let { !it.isHost() } ?: true
    }

    fun getMeetingReq(): MeetingReq? {
        return ConfigService.meetingReq
    }

    fun getCmdlineBean(): CmdlineBean? {
        return ConfigService.cmdline
    }

    /**
     * Reports straight to the registered join callback without posting to joinMeetingResult. It
     * does nothing if no callback is registered.
     */
    fun onJoinMeetingCallBack(isSuccess: Boolean, uErrCode: Int, pErrMsg: String?) {
        val baseResp = BaseResp<String>()
        baseResp.setReturn(isSuccess, uErrCode, pErrMsg)
        TangInterface.joinMeetingCallback?.onCallback(baseResp)
    }

    override fun onJoinMeetingFailed(uMeetingID: Long, uErrCode: Long, pErrMsg: String?) {
        TangLogUtil.e(
            "onJoinMeetingFailed uMeetingID=${uMeetingID}" +
                    "\tuErrCode=${uErrCode}\tpErrMsg=${pErrMsg}",true)
        joinMeetingResult.postValue(
            JoinMeetingResult(
                success = false,
                meetingId = uMeetingID,
                errorCode = uErrCode,
                errorMsg = pErrMsg
            )
        )

        // On failure the registered join callback gets the mapped error below.
        val baseResp = BaseResp<String>()
        when {
            // Cancellation is reported with the fixed code 15007. The other branches pass uErrCode
            // through, narrowed to Int.
            uErrCode == JoinMeetingStatus.status_cancelmeeting.swigValue().toLong() -> {
                baseResp.setReturn(
                    false,
                    15007,
                    getString(R.string.gnet_meeting_joining_cancel)
                )
            }
            uErrCode == JoinMeetingStatus.status_getuserinfo_failed.swigValue().toLong() -> {
                baseResp.setReturn(
                    false,
                    uErrCode.toInt(),
                    getString(R.string.gnet_meeting_get_userinfo_failed)
                )
            }
            uErrCode == JoinMeetingStatus.status_getmeetininfo_failed.swigValue().toLong() -> {
                baseResp.setReturn(
                    false,
                    uErrCode.toInt(),
                    getString(R.string.gnet_meeting_get_confinfo_failed)
                )
            }
            else -> {
                // Any code not matched above is reported with the network-error text, keeping its
                // own number.
                baseResp.setReturn(false, uErrCode.toInt(), getString(R.string.gnet_meeting_join_network_error))
            }
        }

        TangInterface.joinMeetingCallback?.onCallback(baseResp)


    }

    /**
     * The posted result carries only success = true. meetingId is logged but not included.
     */
    override fun onJoinMeetingSucceed(meetingId: Long) {
        TangLogUtil.e("onJoinMeetingSucceed meetingId=${meetingId}",true)
        // Feedback mails name the user who joined.
        getMeetingReq()?.let { TangSdkApp.getModules().feedback()?.setUserConfig(it.userId?.toIntOrNull(), it.name, it.pstnCallNumber, it.email) }
        joinMeetingResult.postValue(
            JoinMeetingResult(
                success = true
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
    }


}
