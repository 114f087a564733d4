/*
 * Joins and leaves meetings through the TangService singleton, obtains screen-capture permission
 * and shares the screen through its desktop manager, and controls a floating stop/share window.
 * Projection calls must come in order: prepareProjection starts the system capture prompt,
 * onPrepareProjectionActivityResult turns the granted result into a MediaProjection and a
 * DesktopShareParam, and startProjection hands that parameter to the desktop manager. The manager,
 * projection and parameter fields are state shared across these calls on one instance.
 * releaseProjection stops the projection and clears that state, so sharing needs a fresh grant
 * afterwards.
 */
package com.cydelix.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import com.sellelor.common.utils.LogUtil
import com.cydelix.TangSdkApp
import com.cydelix.common.permission.IFloatWindowCallback
import com.cydelix.components.FloatManager
import com.cydelix.sdk.callback.MeetingGroupCallBack
import com.cydelix.sdk.manager.DesktopManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.IJoinService
import com.cydelix.service.base.IProjectionService
import com.tang.meetingsdk.IMeeting
import com.tang.meetingsdk.bean.DesktopShareParam

class ProjectionService : IProjectionService {


    companion object {
        private const val TAG = "ProjectionService"
    }

    /**
     * Used to request screen capture permissions
     */
    private var mMediaProjectionManager: MediaProjectionManager? = null
    /**
     * Created on first use and shared by startFloat, showFloat, hideFloat and stopFloat, so all
     * four act on the same floating views.
     */
    private val floatManager: FloatManager by lazy {
        FloatManager()
    }
    /**
     * Looked up from the TangService singleton on first access, not at construction.
     */
    private val desktopManager: DesktopManager by lazy {
        TangService.getInstance().desktopManager
    }
    /**
     * Set only after a granted capture result; while null, startProjection returns false.
     */
    private var desktopParam: DesktopShareParam? = null

    private var mediaProjection: MediaProjection? = null

    /**
     * Passed to startActivityForResult and checked again in onPrepareProjectionActivityResult to
     * recognise the capture reply.
     */
    private val mProjectionRequestCode = 18


    /**
     * join meeting
     */
    override fun joinMeeting(
        joinKey: String?,
        joinServiceCallback: IJoinService.JoinServiceCallback
    ) {

        val meetingGroupCallback = object : MeetingGroupCallBack {
            override fun onJoinMeetingFailed(id: Long, code: Long, reason: String?) {
                joinServiceCallback.onJoinMeetingFailed(id, code, reason)
            }

            // If the meeting is null, no success callback is made at all.
            override fun onJoinMeetingSucceed(meeting: IMeeting?) {
                meeting?.apply {
                    joinServiceCallback.onJoinMeetingSucceed(this.ID())
                }
            }
        }
        TangService.getInstance().joinMeeting(joinKey, meetingGroupCallback)
    }


    override fun stopMeeting() {
        TangService.getInstance().meetingManager.quit()

    }


    override fun prepareProjection(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Request screen capture permissions
            if (mMediaProjectionManager == null) {
                // Cached so that onPrepareProjectionActivityResult can turn the reply into a
                // projection; prepareProjection must therefore run first on this same instance.
                mMediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }
            // Throws ClassCastException for a non-Activity context; the reply reaches that
            // Activity's onActivityResult, which has to forward it here.
            val activity = context as Activity
            activity.startActivityForResult(
                mMediaProjectionManager?.createScreenCaptureIntent(),
                mProjectionRequestCode
            )
        }
    }

    /**
     * Result of request screen capture
     */
    override fun onPrepareProjectionActivityResult(
        mContext: Context,
        requestCode: Int,
        resultCode: Int,
        mData: Intent?
    ): Boolean {
        // Needs all three conditions; if the user cancels the prompt, the result code is not
        // RESULT_OK, so this returns false and keeps any earlier projection and parameter.
        if (resultCode == Activity.RESULT_OK && requestCode == mProjectionRequestCode && mData != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //get permission
                mediaProjection?.stop()
                // Yields null if prepareProjection never set the manager.
                mediaProjection = mMediaProjectionManager?.getMediaProjection(resultCode, mData)
                desktopParam = DesktopShareParam.Builder().context(mContext).type(1)
                    .mediaProjection(mediaProjection).build()
                return true
            }
        }
        return false

    }

    override fun startProjection(): Boolean {
        // Holds until a capture grant has been handled.
        if (desktopParam == null) {
            //hint: maybe you do not get permission for the screen of this  device
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            desktopManager.startShare(1, desktopParam)
            return true

        }
        return false
    }

    override fun stopProjection(): Boolean {
        return desktopManager.stopShare(0)
    }

    override fun startFloat(stopText: String, stopCallback: (() -> Unit)?) {
        // Uses the application context. A click logs and then invokes stopCallback if one was
        // given.
        floatManager.showShareStopView(
            TangSdkApp.appContext,
            object : IFloatWindowCallback {
                override fun viewClick(context: Context?) {
                    LogUtil.d(TAG, "click stop projection from float")
                    stopCallback?.invoke()
                }

                override fun onWaitingRoom(inWaitRoom: Boolean) {
                    LogUtil.d(TAG, "inWaitingRoom: $inWaitRoom")
                }
            },
            stopText
        )
    }


    override fun showFloat() {
        floatManager.showFloatView()
    }

    override fun hideFloat() {
        floatManager.hideFloatView()
    }

    override fun stopFloat() {
        floatManager.hideShareStopFloatView()
    }

    override fun releaseProjection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           // After this, startProjection returns false until a new grant is processed.
           mediaProjection?.stop()
           mediaProjection = null
           desktopParam = null
        }
    }


    override fun release() {
    }
}
