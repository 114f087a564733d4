/*
 * Bridges the meeting SDK's desktop-sharing manager to app-level listeners: construction registers
 * this object with `DesktopManager` for SDK callbacks and with `ScreenObserver` for screen on/off,
 * and `release` undoes both and empties the listener lists. Incoming SDK events are fanned out to
 * every registered `DesktopServiceCallBack`; the annotation events (comment open/close, page turn,
 * laser pointer, figure add/delete, clear) are first turned into JSON strings by
 * `WhiteboardGraphicsHelper`. Outgoing annotation edits go through the stream's `IComment`, and
 * the `isComplete` flag gates both directions. When the screen turns off while the local user is
 * the sharer, sharing is stopped.
 */
package com.cydelix.service

import android.util.Log
import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.desktop.DesktopEventsObserver
import com.cydelix.sdk.bean.ShareCheckBean
import com.cydelix.sdk.callback.DesktopCallBack
import com.cydelix.sdk.manager.DesktopManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.base.IDesktopService
import com.cydelix.service.util.ScreenObserver
import com.cydelix.service.util.WhiteboardGraphicsHelper
import com.tang.meetingsdk.IAddGraphicsData
import com.tang.meetingsdk.IComment
import com.tang.meetingsdk.IRemoveGraphicsData
import com.tang.meetingsdk.Rect
import com.tang.meetingsdk.Size
import com.tang.meetingsdk.bean.DesktopShareParam
import com.tang.meetingsdk.bean.StreamInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 桌面共享服务
 */
class DesktopService : IDesktopService, DesktopCallBack, ScreenObserver.ScreenStateListener {
    companion object {
        const val TAG = "DesktopService"
    }

    /**
     * Every method has an empty default body, so a listener overrides only the events it cares
     * about; signatures are narrower than the SDK's, e.g. `onDesktopShareStarted` has no type or
     * id.
     */
    interface DesktopServiceCallBack {
        fun onDesktopCommentOpened(result: Long, streamId: Long, operatorId: Long, streamWith: Long, streamHeigt: Long) {}
        fun onDesktopCommentClosed(streamId: Long) {}
        fun onRobShareStatus(streamId: Long) {}
        fun onDesktopStreamAdded(streamId: Long) {}
        fun onDesktopStreamRemoved(streamId: Long) {}
        fun onTurnToPage(status: Long, operatorId: Long, streamId: Long, pageIndex: Int) {}
        fun onUpdateLaserPointer(streamId: Long, uUserID: Long, data: String) {}
        fun onDeleteLaserPointer(streamId: Long, uUserID: Long) {}
        fun onDelFigure(streamId: Long, shapeInfo: String) {}
        fun onClear(streamId: Long, shapeInfo: String) {}
        fun onAddFigure(streamId: Long, shapeInfo: String) {}
        fun onDesktopShareStopped(uGroupID: Long) {}
        fun onDesktopShareStarted(uResult: Long, uOperatorID: Long, uGroupID: Long) {}
    }


    /**
     * Gate for comment handling: while false, `isCommentOn` returns false, `getIComment` returns
     * null (which turns every annotation edit into a no-op), and the comment, page, laser and
     * figure events are dropped before logging or dispatch.
     */
    private var isComplete = true

    /**
     * Although lazy, this is resolved during construction because `init` calls it.
     */
    private val desktopManager: DesktopManager by lazy { TangService.getInstance().desktopManager }

    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot and a listener may add or remove
     * itself from inside a callback without a `ConcurrentModificationException`.
     */
    private var desktopServiceCallBackList = CopyOnWriteArrayList<DesktopServiceCallBack>()

    /**
     * Plain list without duplicate checks; registering the same observer twice stores it twice,
     * and each `unregisterDesktopEvents` call removes one entry.
     */
    private val observers = mutableListOf<DesktopEventsObserver>()


    /**
     * Registers for SDK and screen events on construction; `release` must be called to undo both
     * registrations.
     */
    init {
        desktopManager.addDesktopCallBackList(this)
        ScreenObserver.addScreenStateListener(this)
    }

    /**
     * A null argument is ignored, and a listener already present is not added again, so each
     * listener receives each event once.
     */
    fun addDestopCallback(desktopCallBack: DesktopServiceCallBack?) {
        desktopCallBack?.apply {
            if (!desktopServiceCallBackList.contains(this)) {
                desktopServiceCallBackList.add(this)
            }
        }
    }

    /**
     * Null or unknown listeners are ignored.
     */
    fun removeDestopCallback(desktopCallBack: DesktopServiceCallBack?) {
        desktopCallBack?.apply {
            if (desktopServiceCallBackList.contains(this)) {
                desktopServiceCallBackList.remove(this)
            }
        }
    }

    override fun registerDesktopEvents(observer: DesktopEventsObserver) {
        observers.add(observer)
    }

    override fun unregisterDesktopEvents(observer: DesktopEventsObserver) {
        observers.remove(observer)
    }

    override fun startShareScreen(desktopParam: DesktopShareParam?): Boolean {
        return desktopManager.startShare(1, desktopParam)
    }

    override fun stopShareScreen(): Boolean {
        return desktopManager.stopShare(0)
    }

    override fun stopShare(uGroupID: Long): Boolean {
        return false
    }

    /**
     * Returns the sharer's user id from the current desktop stream, or 0 when there is no stream.
     */
    override fun getDesktopShareUserId(): Long {
        val iqsStream = desktopManager.desktopStream
        if (iqsStream != null) {
            return iqsStream.sourceId
        }
        return 0L
    }

    override fun startView(streamId: Long, surfaceView: TangGLSurfaceView?) {
        desktopManager.startDesktopView(streamId, surfaceView)
    }

    override fun stopView(streamId: Long) {
        desktopManager.stopView(streamId)
    }

    override fun stopView(streamId: Long, delayTime: Long) {
        desktopManager.stopView(streamId, delayTime)
    }

    override fun checkShare(): ShareCheckBean {
        return desktopManager.checkShare()
    }

    /**
     * Checks comment state for the manager's current desktop stream id, not for a caller-supplied
     * stream.
     */
    override fun isCommentOn(): Boolean {
        if (!isComplete) {
            return false
        }
        return desktopManager.isCommentOn(desktopManager.desktopStreamId)
    }

    override fun openComment(): Boolean {
        return desktopManager.openComment(null)
    }

    /**
     * @return true:当前有桌面共享
     */
    override fun hasDesktop(): Boolean {
        // Any id of 0 or below counts as no share.
        return getDesktopStreamId() > 0
    }

    /**
     * True only when a desktop stream exists and its source id equals the local user's `ID()`;
     * used by `onScreenOff` to decide whether to stop sharing.
     */
    fun isDesktopShareBySelf(): Boolean {
        val stream = getDesktopStream()
        if (stream != null && stream.sourceId != null) {
            val sourceId = stream.sourceId
            val userId = TangService.getInstance().self.ID()
            if (sourceId != null && sourceId == userId) {
                return true
            }
        }
        return false
    }

    override fun getDesktopStreamId(): Long {
        return desktopManager.desktopStreamId
    }

    /**
     * Every annotation edit below goes through this, so a null result here makes them silent
     * no-ops.
     */
    override fun getIComment(streamId: Long): IComment? {
        if (!isComplete) {
            return null
        }
        return desktopManager.getComment(streamId)
    }

    override fun getDesktopStream(): StreamInfo? {
        return desktopManager.desktopStream
    }

    /**
     * Returns the comment's next serial for a new figure, or 0 when no comment is available.
     */
    override fun getFigureId(streamId: Long): Long {
        return getIComment(streamId)?.GetNextSerial() ?: 0
    }

    override fun updateShapeInfo(streamId: Long, graphicId: Long, shapeInfo: String) {
        getIComment(streamId)?.UpdateShapeInfo(graphicId, shapeInfo)
    }

    /**
     * Removes the graphic on the stream's comment; nothing happens without a comment.
     */
    override fun elementDeleted(streamId: Long, graphicId: Long) {
        getIComment(streamId)?.RemoveGraphic(graphicId)
    }


    override fun updateLaserPointer(streamId: Long, x: Double, y: Double) {
        getIComment(streamId)?.UpdateLaserPointer(x, y)
    }

    override fun deleteLaserPoint(streamId: Long) {
        getIComment(streamId)?.DeleteLaserPoint()
    }

    /**
     * Clears both listener lists after unregistering from the manager; the instance receives no
     * further SDK or screen events afterwards.
     */
    override fun release() {
        desktopManager.removeDesktopCallBackList(this)
        observers.clear()
        desktopServiceCallBackList.clear()
        ScreenObserver.removeScreenStateListener(this)
    }

    /**
     * 桌面共享开始
     */
    override fun onDesktopShareStarted(uResult: Long, uOperatorID: Long, uGroupID: Long, type: Long, id: Long) {
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onDesktopShareStarted(uResult, uOperatorID, uGroupID)
        }
    }

    override fun onDesktopShareStopped(uGroupID: Long) {
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onDesktopShareStopped(uGroupID)
        }
    }

    /**
     * Only logged; listeners are not notified of a failed stop.
     */
    override fun OnDesktopShareStopFailed(streamId: Long, userId: Long, groupId: Long) {
        LogUtil.i(TAG, "OnDesktopShareStopFailed(), $streamId, $userId, $groupId")
    }

    /**
     * Skipped entirely while `isComplete` is false, so listeners may miss the open event in that
     * state.
     */
    override fun onDesktopCommentOpened(result: Long, streamId: Long, operatorId: Long, streamWith: Long, streamHeigt: Long) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "onDesktopCommentOpened: streamId=$streamId")
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onDesktopCommentOpened(result, streamId, operatorId, streamWith, streamHeigt)
        }
    }

    override fun onDesktopCommentClosed(streamId: Long) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "onDesktopCommentClosed: streamId=$streamId")
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onDesktopCommentClosed(streamId)
        }
    }

    /**
     * Stream add and remove events are forwarded without the `isComplete` gate.
     */
    override fun onDesktopStreamAdded(streamId: Long) {
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onDesktopStreamAdded(streamId)
        }
    }

    override fun onDesktopStreamRemoved(streamId: Long) {
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onDesktopStreamRemoved(streamId)
        }
    }

    override fun onDesktopDeviceStatus(streamId: Long, status: Int) {

    }

    override fun OnPageAdd(streamId: Long, userId: Long, pageId: Long, pageNo: Int, pageIndex: Int, totalPageNum: Int) {

    }

    override fun OnPageRemove(streamId: Long, userId: Long, pageId: Long, pageIndex: Int) {

    }

    override fun OnRobShareStatus(streamId: Long) {
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onRobShareStatus(streamId)
        }
    }

    override fun OnResize(streamId: Long, newWidth: Int, newHeight: Int, expand: Int) {

    }

    override fun OnTurnToPage(status: Long, operatorId: Long, streamId: Long, pageIndex: Int) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "OnTurnToPage: status=$status, streamId=$streamId, page=$pageIndex")
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onTurnToPage(status, operatorId, streamId, pageIndex)
        }
    }

    /**
     * The integer x/y from the SDK are packed into a JSON string before dispatch; listeners get
     * the string, not the numbers.
     */
    override fun OnUpdateLaserPointer(streamId: Long, uUserID: Long, x: Int, y: Int) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "OnUpdateLaserPointer: streamId=$streamId, user=$uUserID")

        val data = WhiteboardGraphicsHelper.convertUpdateLaser2Json(x, y)
        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onUpdateLaserPointer(streamId, uUserID, data)
        }
    }

    override fun OnDeleteLaserPointer(streamId: Long, uUserID: Long) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "OnDeleteLaserPointer: streamId=$streamId, user=$uUserID")

        for (desktopServiceCallback in desktopServiceCallBackList) {
            desktopServiceCallback.onDeleteLaserPointer(streamId, uUserID)
        }
    }

    /**
     * A null figure is logged but not dispatched, so listeners never see an empty deletion.
     */
    override fun OnDelFigure(streamId: Long, figure: IRemoveGraphicsData?) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "OnDelFigure: streamId=$streamId, data=$figure")
        if (figure != null) {
            val data: String = WhiteboardGraphicsHelper.convertDelFigure2Json(streamId, figure)
            for (desktopServiceCallback in desktopServiceCallBackList) {
                desktopServiceCallback.onDelFigure(streamId, data)
            }
        }
    }

    /**
     * The target page is folded into the JSON payload together with the stream id.
     */
    override fun OnClear(streamId: Long, toPage: Long) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "OnClear: streamId=$streamId, page=$toPage")

        val data = WhiteboardGraphicsHelper.convertClear2Json(streamId, toPage)
        for (desktopServiceCallback: DesktopServiceCallBack in desktopServiceCallBackList) {
            desktopServiceCallback.onClear(streamId, data)
        }
    }

    /**
     * Like deletions, a null payload produces no callback.
     */
    override fun OnAddFigure(streamId: Long, data: IAddGraphicsData?) {
        if (!isComplete) {
            return
        }
        LogUtil.i(TAG, "OnAddFigure: streamId=$streamId")
        if (data != null) {
            val shapeInfo = WhiteboardGraphicsHelper.convertAddFigure2Json(streamId, data)
            for (desktopServiceCallback in desktopServiceCallBackList) {
                desktopServiceCallback.onAddFigure(streamId, shapeInfo)
            }
        }
    }

    override fun onScreenOn() {
        Log.d(TAG, "screen is on")
    }

    /**
     * Stops sharing only when this device is the sharer; watching someone else's share is left
     * running.
     */
    override fun onScreenOff() {
        Log.d(TAG, "screen is off")
        if (isDesktopShareBySelf()) {
            stopShareScreen()
        }
    }

    override fun OnDesktopShareRect(streamId: Long, rect: Rect?) {
    }

    override fun OnCanRedoChanged(streamId: Long, canRedo: Boolean) {
    }

    override fun OnCanUndoChanged(streamId: Long, canUndo: Boolean) {
    }

    override fun OnDesktopViewSize(streamId: Long, size: Size?) {
    }
}
