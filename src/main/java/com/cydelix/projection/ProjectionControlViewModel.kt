/*
 * Gives the UI meeting joining, screen projection and a floating stop control by passing each call
 * to one ProjectionService held in the shared ServiceManager map. The service is fetched or
 * created lazily on first use, and every later call goes to that same instance, which other users
 * of the map also share. Joining wraps the caller's callback, so a successful join sets
 * TangInterface.isConferenceCreated before the caller hears of it. The projection and float
 * methods add no checks of their own and return whatever the service returns.
 */
package com.cydelix.projection

import android.content.Context
import android.content.Intent
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.cydelix.sdk.TangInterface
import com.cydelix.service.MeetingService
import com.cydelix.service.ProjectionService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.base.IJoinService

class ProjectionControlViewModel : BaseViewModel(), MeetingService.MeetingServiceCallBack, UserService.UserServiceCallBack {

    // Registers a ProjectionService in the shared service map on first use
    private val projectionService: ProjectionService by lazy {
        // Creates an instance only when the map has none for this class, so an instance stored
        // there earlier is reused; newInstance needs a public no-argument constructor.
        if (ServiceManager.serviceMap[ProjectionService::class.java] == null) {
            ServiceManager.serviceMap.put(
                    ProjectionService::class.java,
                    ProjectionService::class.java.newInstance()
            )
        }
        ServiceManager.serviceMap[ProjectionService::class.java] as ProjectionService
    }

    companion object {
        private const val TAG = "ProjectionViewModel"
    }

    // ==============================================
    //                  Meeting Service
    // ==============================================

    fun joinMeeting(joinKey: String?, joinServiceCallback: IJoinService.JoinServiceCallback) {
        projectionService.joinMeeting(joinKey, object : IJoinService.JoinServiceCallback {
            override fun onJoinMeetingSucceed(meetingId: Long) {
                // Set before forwarding, so the caller's success handler already sees the flag as
                // true; the failure path leaves it unchanged.
                TangInterface.isConferenceCreated = true
                joinServiceCallback.onJoinMeetingSucceed(meetingId)
            }

            override fun onJoinMeetingFailed(meetingId: Long, errorCode: Long, errorMsg: String?) {
                joinServiceCallback.onJoinMeetingFailed(meetingId, errorCode, errorMsg)
            }

        })
    }

    fun stopMeeting() {
        projectionService.stopMeeting()
    }

    // ==============================================
    //                  Projection
    // ==============================================

    fun prepareProjection(context: Context) {
        projectionService.prepareProjection(context)
    }

    /**
     * The caller passes its activity-result arguments through, and gets the service's Boolean back
     * unchanged.
     */
    fun onPrepareProjectionActivityResult(mContext: Context, requestCode: Int, resultCode: Int, mData: Intent?): Boolean {
        return projectionService.onPrepareProjectionActivityResult(mContext, requestCode, resultCode, mData)
    }

    fun releaseProjection() {
        return projectionService.releaseProjection()
    }

    fun startProjection(): Boolean {
        return projectionService.startProjection()
    }

    fun stopProjection(): Boolean {
        return projectionService.stopProjection()
    }

    // ==============================================
    //                  float
    // ==============================================

    fun startFloat(stopText: String, stopCallback: (() -> Unit)?) {
        // stopCallback may be null and is passed on as is, together with the label text.
        projectionService.startFloat(stopText, stopCallback)
    }

    fun showFloat() {
        projectionService.showFloat()
    }

    fun hideFloat() {
        projectionService.hideFloat()
    }

    fun stopFloat() {
        projectionService.stopFloat()
    }
}
