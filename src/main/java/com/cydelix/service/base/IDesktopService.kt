package com.cydelix.service.base

import com.cydelix.meeting.pool.desktop.DesktopEventsObserver
import com.cydelix.sdk.bean.ShareCheckBean
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.tang.meetingsdk.IComment
import com.tang.meetingsdk.bean.DesktopShareParam
import com.tang.meetingsdk.bean.StreamInfo

interface IDesktopService : BaseService {
    /**
     * 开启桌面共享
     *
     * @param desktopParam
     * @return
     */
    fun startShareScreen(desktopParam: DesktopShareParam?): Boolean

    /**
     * surfaceView may be null. Pair each startView with a stopView for the same streamId.
     */
    fun startView(streamId: Long, surfaceView: TangGLSurfaceView?)
    fun stopView(streamId: Long)
    /**
     * The delayTime overload defers the stop. The one-argument form takes no delay.
     */
    fun stopView(streamId: Long, delayTime: Long)

    /**
     * 获取桌面共享用户Id
     *
     * @return long
     */
    fun getDesktopShareUserId(): Long

    /**
     * 判断批注是否开启
     *
     * @return true 批注已开启
     */
    fun isCommentOn(): Boolean

    /**
     * 获取当前桌面共享流信息
     *
     * @return
     */
    fun getDesktopStream(): StreamInfo?

    /**
     * 获取当前桌面共享流Id
     *
     * @return
     */
    fun getDesktopStreamId(): Long

    /**
     * 停止某流Id的桌面共享
     *
     * @param uGroupID
     * @return
     */
    fun stopShare(uGroupID: Long): Boolean

    /**
     * 是否有桌面共享
     *
     * @return
     */
    fun hasDesktop(): Boolean

    /**
     * 注册桌面回调
     * @param observer
     */
    fun registerDesktopEvents(observer: DesktopEventsObserver)

    /**
     * 注销桌面回调
     * @param observer
     */
    fun unregisterDesktopEvents(observer: DesktopEventsObserver)

    /**
     * 停止自己桌面共享
     *
     * @return
     */
    fun stopShareScreen(): Boolean


    /**
     * 更新镭射笔信息
     *
     * @param streamId
     * @param x
     * @param y
     */
    fun updateLaserPointer(streamId: Long, x: Double, y: Double)

    /**
     * Annotation edits are keyed by streamId, with graphicId naming the shape within that stream.
     */
    fun elementDeleted(streamId: Long, graphicId: Long)

    /**
     * Removes the laser pointer for one stream only.
     */
    fun deleteLaserPoint(streamId: Long)

    /**
     * 更新标注图形信息
     *
     * @param streamId
     * @param graphicId
     * @param shapeInfo
     */
    fun updateShapeInfo(streamId: Long, graphicId: Long, shapeInfo: String)


    /**
     * Declared non-null, so callers get an IComment for any streamId they pass.
     */
    fun getIComment(streamId: Long): IComment?

    fun getFigureId(streamId: Long): Long



    /**
     * 发起批注
     *
     * @return
     */
    fun openComment(): Boolean

    /**
     * 判断可否批注
     *
     * @return
     */
    fun checkShare(): ShareCheckBean
}
