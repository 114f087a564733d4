/*
 * Declares video viewing and sharing: starting and stopping the view of a stream on a
 * TangGLSurfaceView, with both a delayed and an immediate stop. It also covers starting and
 * stopping camera sharing, toggling the camera, and registering observers and callbacks.
 * onVideoViewStarted and onShareSuccess feed results back in by group id.
 */
package com.cydelix.service.base

import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.video.UserVideoObserver
import com.cydelix.meeting.pool.video.VideoEventsObserver
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.VideoService

interface IVideoService : BaseService {

    /**
     * 视频画面开启后的处理
     *
     * @param groupId
     * @param success
     */
    fun onVideoViewStarted(groupId: Long, success: Boolean)


    /**
     * 用户打开共享
     *
     * @param groupId
     */
    fun onShareSuccess(groupId: Long)


    /**
     * 观察用户视频总的回调
     *
     * @param observer
     */
    fun observerUserVideoEvents(observer: UserVideoObserver);


    /**
     * 开始预览
     *
     * @param viewInstance
     * @param surfaceView
     * @param observer
     * @return
     */
    fun startViewVideo(
        viewInstance: ViewInstance?,
        surfaceView: TangGLSurfaceView?,
        observer: VideoEventsObserver?
    ): Int

    /**
     * 停止预览
     *
     * @param viewInstance
     */
    fun stopViewVideo(viewInstance: ViewInstance?)

    /**
     * 立即执行，不需要延时
     *
     * @param viewInstance
     */
    fun stopViewVideoNow(viewInstance: ViewInstance?)

    fun getStreamProviderId(groupId: Long): Long

    /**
     * 停止指定的共享流
     *
     * @return
     */
    fun stopShare(streamId: Long): Boolean

    fun startShare(pDeviceID: String?): Boolean

    /**
     * This no-argument overload sits beside stopShare(streamId), and Kotlin picks between them by
     * whether an id is passed.
     */
    fun stopShare(): Boolean

    fun toggleCamera()

    fun getCurrentCameraId(): Int

    /**
     * Registers a VideoService.VideoServiceCallBack; removeVideoCallback accepts null.
     */
    fun addVideoCallback(videoCallBack: VideoService.VideoServiceCallBack)

    fun removeVideoCallback(videoCallBack: VideoService.VideoServiceCallBack?)

}
