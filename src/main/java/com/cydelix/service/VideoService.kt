/*
 * Wraps the SDK's video and device managers to start and stop local camera preview and sharing and
 * remote video viewing, and passes SDK video events on to listeners. The instance registers itself
 * as a VideoCallBack when it is created. onVideoShareStarted then stores the share's stream id in
 * myGroupId, which stopShare() and toggleCamera read later, and release() unregisters it. Per-view
 * observers live in a map keyed by groupId: startViewVideo adds them, stopViewVideo removes them
 * and onVideoViewStarted looks them up. Stream add and remove events go to every
 * VideoServiceCallBack in a copy-on-write list.
 */
package com.cydelix.service

import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.video.UserVideoObservable
import com.cydelix.meeting.pool.video.UserVideoObserver
import com.cydelix.meeting.pool.video.VideoEventsObserver
import com.cydelix.sdk.callback.VideoCallBack
import com.cydelix.sdk.device.VideoDeviceManager
import com.cydelix.sdk.manager.DeviceManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.manager.VideoManager
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.base.IVideoService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.VideoResolution
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class VideoService : IVideoService, VideoCallBack {

    companion object {
        const val TAG = "VideoService"
    }

    private val videoManager: VideoManager by lazy {
        TangService.getInstance().videoManager
    }

    private val deviceManager: DeviceManager by lazy {
        TangService.getInstance().deviceManager
    }

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener can add or remove callbacks
     * while an event is being sent without a ConcurrentModificationException.
     */
    private var videoServiceCallBackList = CopyOnWriteArrayList<VideoServiceCallBack>()

    private val videoEventsObserverMap: ConcurrentHashMap<Long, VideoEventsObserver> by lazy {
        ConcurrentHashMap<Long, VideoEventsObserver>()
    }

    private val userVideoObservable: UserVideoObservable by lazy {
        UserVideoObservable()
    }

    init {
        // This registration happens at construction and also resolves the lazy videoManager;
        // release() is the only place that removes it.
        videoManager.addVideoCallBackList(this)
    }

    override fun addVideoCallback(videoCallBack: VideoServiceCallBack) {
        // Registering the same callback twice has no effect, so each listener gets an event once.
        if (!videoServiceCallBackList.contains(videoCallBack)) {
            videoServiceCallBackList.add(videoCallBack)
        }
    }

    override fun removeVideoCallback(videoCallBack: VideoServiceCallBack?) {
        if (videoServiceCallBackList.contains(videoCallBack)) {
            videoServiceCallBackList.remove(videoCallBack)
        }
    }

    /**
     * Starts at -1 and is set by onVideoShareStarted. stopShare() resets it to 0, so a positive
     * value marks a share this service can stop.
     */
    private var myGroupId = -1L

    /**
     * Read from ConfigService once, when the instance is created; toggleCamera may write 0 or 1
     * back.
     */
    private var currentCameraId = ConfigService.camreaId

    override fun startShare(pDeviceID: String?): Boolean {
        LogUtil.i(TAG, "startShare(), camera=$currentCameraId")
        return videoManager.startShare(pDeviceID)
    }

    override fun stopShare(): Boolean {
        LogUtil.i(TAG, "stopShare(), camera=$currentCameraId, groupId=$myGroupId")
        // Before any share (-1) or after an earlier stopShare (0), this returns false and leaves
        // the preview running.
        return if (myGroupId > 0) {
            videoManager.stopPreview(currentCameraId.toString(), 0)
            // apply sets myGroupId to 0 after the manager call whatever that call returns, and the
            // manager's result is still returned.
            stopShare(myGroupId).apply {
                myGroupId = 0
            }
        } else false
    }

    override fun stopShare(streamId: Long): Boolean {
        return videoManager.stopShare(streamId)
    }

    override fun getStreamProviderId(groupId: Long): Long {
        return videoManager.getVideoSourceId(groupId)
    }

    override fun getCurrentCameraId(): Int {
        return currentCameraId
    }

    override fun toggleCamera() {
        // The old id is kept so changePreview gets both the camera being left and the one being
        // switched to.
        val cameraId = currentCameraId
        when {
            // With at most one device only the in-memory id is reset to 0; the stored camera id is
            // left as is, and changePreview switches to the in-memory id.
            VideoDeviceManager.getInstance().Count() <= 1 -> currentCameraId = 0
            // With two or more devices, 1 becomes 0 and any other value becomes 1; for example,
            // camera 1 gives changePreview("1", "0").
            currentCameraId == 1 -> {
                currentCameraId = 0
                ConfigService.camreaId = 0
            }
            else -> {
                currentCameraId = 1
                ConfigService.camreaId = 1
            }
        }
        deviceManager.changePreview(cameraId.toString(), currentCameraId.toString())
        // myGroupId is passed as it is, even -1 or 0 when no share has started.
        videoManager.changeShareDevice(myGroupId, currentCameraId.toString())
    }

    override fun startViewVideo(viewInstance: ViewInstance?, surfaceView: TangGLSurfaceView?, observer: VideoEventsObserver?): Int {
        var ret = 0
        // A null observer or view returns 0 and stores nothing in the map.
        if (observer == null || viewInstance == null) return ret
        val groupId = viewInstance!!.groupId
        val vesListener = observer!!
        val user = viewInstance!!.user
        // Stored before the view starts, so onVideoViewStarted for this groupId can find it; a
        // later call for the same groupId replaces it.
        videoEventsObserverMap.put(groupId, vesListener)
        // For the local user, ret is the preview result, and sharing is started only when the user
        // is not already sharing video.
        if (user.isMySelf) {
            ret = deviceManager.startPreview(currentCameraId.toString(), surfaceView)
            if (!user.isVideoShare) {
                videoManager.startShare(getCurrentCameraId().toString())
            }
        } else {
            LogUtil.i(TAG, "startView(), groupId=" + viewInstance!!.groupId)
            ret = videoManager.startView(viewInstance!!.groupId, surfaceView)
            val currentVideoResolution = ConfigService.currentVideoResolution
            // Only box clients get the box size; phone, pc and every other client type get the
            // normal size.
            when (user.clientType) {
                GNetUser.ClientType.phone, GNetUser.ClientType.pc -> videoManager.changeViewResolution(viewInstance!!.groupId, currentVideoResolution.normal.width, currentVideoResolution.normal.height)
                GNetUser.ClientType.box -> videoManager.changeViewResolution(viewInstance!!.groupId, currentVideoResolution.box.width, currentVideoResolution.box.height)
                else -> videoManager.changeViewResolution(viewInstance!!.groupId, currentVideoResolution.normal.width, currentVideoResolution.normal.height)
            }
        }
        return ret
    }

    /**
     * delayTime only affects remote views; for the local user the preview on the current camera
     * stops with a delay of 0.
     */
    private fun stopView(viewInstance: ViewInstance?, delayTime: Long = 8000) {
        viewInstance?.run {
            if (isMySelf) {
                LogUtil.i(TAG, "stopPreview(), camera=$currentCameraId")
                videoManager.stopPreview(currentCameraId.toString(), 0)
            } else {
                LogUtil.i(TAG, "stopView(), groupId=${groupId}")
                videoManager.stopView(groupId, delayTime)
            }
        }
    }

    override fun stopViewVideo(viewInstance: ViewInstance?) {
        if (viewInstance != null) {
            // The observer is removed first, so a later onVideoViewStarted for this group notifies
            // no one.
            videoEventsObserverMap.remove(viewInstance!!.groupId)
            stopView(viewInstance)
        }
    }

    /**
     * Stops with no delay but leaves the group's observer in the map, unlike stopViewVideo.
     */
    override fun stopViewVideoNow(viewInstance: ViewInstance?) {
        stopView(viewInstance, 0)
    }

    override fun observerUserVideoEvents(observer: UserVideoObserver) {

    }

    override fun onAssignVideoToHardwareResult(groupId: Long, result: Long) {

    }

    override fun onQueryCarouselStatusResult(groupId: Long, result: Long) {

    }

    override fun onQueryVideoAssignedToHardwareResult(groupId: Long, result: Long) {

    }

    override fun onShareSuccess(groupId: Long) {

    }

    override fun onStartCarouselResult(groupId: Long) {

    }

    override fun onStopCarouselResult(groupId: Long) {

    }

    override fun onVideoShareStopped(streamId: Long, isVideoFocus: Boolean) {

    }

    override fun onViewResolutionChangedResult(groupId: Long, success: Boolean) {

    }

    fun changeVideoResolution(groupId: Long, videoResolution: VideoResolution) {
        // Group ids of 0 or below are ignored.
        if (groupId > 0) {
            videoManager.changeViewResolution(groupId, videoResolution!!.width, videoResolution!!.height)
        }
    }

    override fun OnVideoCommentOpened(eventLabelType: Long, groupId: Long, clickPositionX: Long, clickPositionY: Long, isVideoFocus: Long) {

    }

    override fun OnVideoCommentClosed(clickPositionX: Long) {

    }

    override fun onVideoStreamAdded(streamId: Long) {
        LogUtil.i(TAG, "onVideoStreamAdded(), streamId=$streamId")
        for (videoServiceCallBack in videoServiceCallBackList) {
            videoServiceCallBack!!.onVideoStreamAdded(streamId)
        }
    }

    override fun onVideoViewStarted(groupId: Long, success: Boolean) {
        LogUtil.i(TAG, "onVideoViewStarted, groupId:$groupId, success: ${success}")
        // success is only logged; the registered observer, if any, gets onViewSuccess in both
        // cases.
        videoEventsObserverMap[groupId]?.onViewSuccess(groupId)
    }

    override fun onVideoStreamRemoved(streamId: Long) {
        LogUtil.i(TAG, "onVideoStreamRemoved(), streamId=$streamId")
        for (videoServiceCallBack in videoServiceCallBackList) {
            videoServiceCallBack!!.onVideoStreamRemoved(streamId)
        }
    }

    override fun onVideoShareStarted(deviceId: String, streamId: Long, success: Boolean) {
        LogUtil.i(TAG, "onVideoShareStarted(), streamId=$streamId, deviceId=$deviceId, success=$success")
        // Ids of 0 or below leave myGroupId unchanged; a positive id is stored even when success
        // is false.
        if (streamId > 0) {
            myGroupId = streamId
        }
    }

    override fun release() {
        // Clears observers and listeners and unregisters from the manager; reading
        // userVideoObservable here creates it if it was never used.
        videoEventsObserverMap.clear()
        userVideoObservable.deleteObservers()
        videoManager.removeVideoCallBackList(this)
        videoServiceCallBackList.clear()
    }

    /**
     * Both methods have empty default bodies, so a listener overrides only the events it needs.
     */
    interface VideoServiceCallBack {
        fun onVideoStreamAdded(streamId: Long) {}
        fun onVideoStreamRemoved(streamId: Long) {}
    }
}
