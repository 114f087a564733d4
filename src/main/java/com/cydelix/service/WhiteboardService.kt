/*
 * Connects the app's whiteboard features to the SDK's whiteboard manager in both directions.
 * Outgoing calls, such as shape updates, laser pointer moves and starting or stopping a share, go
 * straight to the manager or to the IComment of a stream. Events from the manager come back
 * through the callback methods implemented here. They are logged, often turned into JSON by
 * WhiteboardGraphicsHelper, and passed to every listener registered with addWhiteboardCallback.
 * The isComplete flag gates both directions, and release detaches from the manager and drops all
 * listeners.
 */
package com.cydelix.service

import android.util.Log
import com.sellelor.common.utils.LogUtil
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.IWhiteboardService
import com.cydelix.service.util.WhiteboardGraphicsHelper
import com.tang.meetingsdk.IAddGraphicsData
import com.tang.meetingsdk.IComment
import com.tang.meetingsdk.IRemoveGraphicsData
import com.tang.meetingsdk.bean.CommentInfo
import com.tang.meetingsdk.bean.StreamInfo
import java.util.concurrent.CopyOnWriteArrayList

class WhiteboardService : IWhiteboardService, com.cydelix.sdk.callback.WhiteboardCallBack {

    companion object {
        private const val TAG = "WhiteboardService"
    }

    /**
     * Resolved lazily, but the init block reads it at once, so the SDK must already hold a
     * whiteboard manager when this service is constructed.
     */
    private val whiteboardManager by lazy { TangService.getInstance().whiteboardManager }

    /**
     * A copy-on-write list, so each dispatch loop walks a snapshot: a listener that adds or
     * removes listeners during a callback does not disturb the loop that is running.
     */
    private val whiteboardServiceCallBackList = CopyOnWriteArrayList<WhiteboardCallBack>()

    /**
     * When false, getWhiteboardStream and getComment return null and every guarded SDK event
     * returns before any listener is told.
     */
    private var isComplete = true

    /**
     * Fails fast with IllegalStateException if no manager exists; otherwise registers this object
     * with the manager, which keeps it until release is called.
     */
    init {
        if (whiteboardManager == null) {
            throw IllegalStateException("meetingManager is only enabled after meeting initialized ")
        }

        whiteboardManager.addWhiteboardCallBackList(this)
    }

    override fun addWhiteboardCallback(whiteboardCallBack: WhiteboardCallBack?) {
        // Null and already-registered listeners are ignored, so a listener is notified at most
        // once per event.
        if (whiteboardCallBack != null && !whiteboardServiceCallBackList.contains(whiteboardCallBack)) {
            whiteboardServiceCallBackList.add(whiteboardCallBack)
        }
    }

    override fun removeWhiteboardCallback(whiteboardCallBack: WhiteboardCallBack?) {
        // Listeners that are not registered, including null, leave the list unchanged.
        if (whiteboardServiceCallBackList.contains(whiteboardCallBack)) {
            whiteboardServiceCallBackList.remove(whiteboardCallBack)
        }
    }

    /**
     * A missing stream counts as ID 0. For example, no stream gives 0 and false, and stream ID 42
     * gives true. The apply block only logs the ID before the comparison.
     */
    override fun hasWhiteboard() = (getWhiteboardStream()?.streamId
            ?: 0).apply { Log.i(TAG, "hasWhiteboard: ${this}") } > 0

    override fun getFigureId(streamId: Long): Long {
        // Returns 0 when the stream has no comment object, so callers must treat 0 as "no ID
        // available".
        return getComment(streamId)?.GetNextSerial() ?: 0
    }

    override fun updateShapeInfo(streamId: Long, graphicId: Long, shapeInfo: String) {
        // The calls to the stream's comment object are skipped when getComment returns null, for
        // example for an unknown stream or while isComplete is false.
        getComment(streamId)?.UpdateShapeInfo(graphicId, shapeInfo)
    }

    override fun elementDeleted(streamId: Long, graphicId: Long) {
        getComment(streamId)?.RemoveGraphic(graphicId)
    }

    override fun updateLaserPointer(streamId: Long, x: Double, y: Double) {
        getComment(streamId)?.UpdateLaserPointer(x, y)
    }

    override fun deleteLaserPoint(streamId: Long) {
        getComment(streamId)?.DeleteLaserPoint()
    }

    override fun getWhiteboardStream(): StreamInfo? {
        if (isComplete) {
            return whiteboardManager.whiteboardStream
        } else {
            return null
        }
    }

    override fun getComment(streamId: Long): IComment? {
        if (isComplete) {
            return whiteboardManager.getComment(streamId)
        } else {
            return null
        }
    }

    override fun getCommentInfo(streamId: Long, pageIndex: Int): CommentInfo {
        // Unlike getComment, this goes to the manager without checking isComplete.
        return whiteboardManager.getCommentInfo(streamId, pageIndex)
    }

    override fun startShare(pageCount: Long, pageWidth: Long, pageHeight: Long): Boolean {
        return whiteboardManager.startShare(pageCount, pageWidth, pageHeight)
    }

    override fun stopShare(streamId: Long): Boolean {
        return whiteboardManager.stopShare()
    }

    override fun release() {
        // Unregisters from the manager first, so that no new SDK event reaches the listener list
        // while it is being cleared.
        whiteboardManager.removeWhiteboardCallBackList(this)
        whiteboardServiceCallBackList.clear()
    }

    override fun OnCanRedoChanged(streamId: Long, canRedo: Boolean) {

    }

    /**
     * Only logs; listeners learn of new streams through OnWhiteboardInstanceAdded instead.
     */
    override fun OnWhiteboardStreamAdded(streamId: Long) {
        LogUtil.d(TAG, "OnWhiteboardStreamAdded: streamId=$streamId")
    }

    override fun OnWhiteboardStreamRemoved(streamId: Long) {
        LogUtil.d(TAG, "OnWhiteboardStreamRemoved: streamId=$streamId")
    }

    override fun OnWhiteboardInstanceAdded(
        streamId: Long,
        pageCount: Long,
        pageWidth: Long,
        pageHeight: Long,
        pComment: IComment?
    ) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnWhiteboardInstanceAdded: streamId= $streamId, pageCount= $pageCount, pageWidth= $pageWidth, pageHeight=$pageHeight, provider= ${pComment?.ProviderID()}, associateId= ${pComment?.AssociateID()}")
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onWhiteboardStreamAdded(streamId)
        }
        // A null pComment makes all three IDs 0, which sends the event down the share-started
        // branch.
        val associateID = pComment?.AssociateID() ?: 0
        val providerID = pComment?.ProviderID() ?: 0
        val groupID = pComment?.GroupID() ?: 0
        // An associate ID of 0 marks a plain whiteboard share, and the listeners get the page
        // size. Any other value is reported as an annotation via onCommentStarted. For example,
        // associateID 7 with groupID 3 and providerID 9 calls onCommentStarted(3, 9).
        if (associateID == 0L) {
            for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
                // The comment's group ID is passed as the first argument.
                whiteboardServiceCallBack.onWhiteboardShareStarted(
                    groupID,
                    providerID,
                    pageWidth,
                    pageHeight
                )
            }
        } else {
            for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
                whiteboardServiceCallBack.onCommentStarted(groupID, providerID)
            }
        }
    }

    override fun OnWhiteboardInstanceRemoved(streamId: Long) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnWhiteboardInstanceRemoved: streamId=$streamId")
        // Two separate loops, so every listener receives onWhiteboardStreamRemoved before any
        // listener receives onWhiteboardShareStopped.
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onWhiteboardStreamRemoved(streamId)
        }
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onWhiteboardShareStopped(streamId)
        }
    }

    override fun OnCanUndoChanged(streamId: Long, canUndo: Boolean) {

    }

    override fun OnAddFigure(streamId: Long, addGraphicsData: IAddGraphicsData?) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnAddFigure: streamId=$streamId")
        // A null payload is logged but not sent to any listener; otherwise the JSON is built once
        // and the same string goes to every listener.
        addGraphicsData?.let {
            val json = WhiteboardGraphicsHelper.convertAddFigure2Json(streamId, it)
            for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
                whiteboardServiceCallBack.onAddFigure(streamId, json)
            }
        }
    }

    override fun OnClear(streamId: Long, pageIndex: Long) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnClear: streamId=$streamId, page=$pageIndex")
        // The JSON is built once from the stream and page index and shared by all listeners.
        val json = WhiteboardGraphicsHelper.convertClear2Json(streamId, pageIndex)
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onClear(streamId, json)
        }
    }

    override fun OnDelFigure(streamId: Long, removeGraphicsData: IRemoveGraphicsData?) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnDelFigure: streamId=$streamId, data=$removeGraphicsData")
        // As with added figures, a null payload means no dispatch, and one JSON string is shared
        // by all listeners.
        removeGraphicsData?.let {
            val json = WhiteboardGraphicsHelper.convertDelFigure2Json(streamId, it)
            for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
                whiteboardServiceCallBack.onDelFigure(streamId, json)
            }
        }
    }

    override fun OnDeleteLaserPointer(streamId: Long, uUserID: Long) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnDeleteLaserPointer: streamId=$streamId, user=$uUserID")
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onDeleteLaserPointer(streamId, uUserID)
        }
    }

    override fun OnUpdateLaserPointer(streamId: Long, uUserID: Long, x: Int, y: Int) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnUpdateLaserPointer: streamId=$streamId, user=$uUserID")
        // The integer coordinates are wrapped into a JSON string, while the stream and user IDs
        // travel as separate arguments.
        val json = WhiteboardGraphicsHelper.convertUpdateLaser2Json(x, y)
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onUpdateLaserPointer(streamId, uUserID, json)
        }
    }

    override fun OnPageAdd(
        status: Long,
        operatorId: Long,
        streamId: Long,
        pageIndex: Int,
        pageWidth: Int,
        pageHeight: Int
    ) {
        // Only logs; the event is neither gated by isComplete nor forwarded to listeners.
        LogUtil.d(
            TAG,
            "OnPageAdd: status=$status, streamId=$streamId, page=$pageIndex, width=$pageWidth, height=$pageHeight"
        )
    }

    /**
     * Only logs and does not check isComplete.
     */
    override fun OnPageRemove(status: Long, operatorId: Long, streamId: Long, pageIndex: Int) {
        LogUtil.d(TAG, "OnPageRemove: status=$status, streamId=$streamId, page=$pageIndex")
    }

    override fun OnTurnToPage(status: Long, operatorId: Long, streamId: Long, pageIndex: Int) {
        if (!isComplete) return;
        LogUtil.i(TAG, "OnTurnToPage: status=$status, streamId=$streamId, page=$pageIndex")
        // The request status and operator ID are forwarded unchanged, so listeners must check the
        // status themselves.
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onTurnToPage(status, operatorId, streamId, pageIndex)
        }
    }

    override fun OnResize(streamId: Long, pageID: Int, width: Int, height: Int) {
        if (!isComplete) return;
        LogUtil.i(
            TAG,
            "OnResize: streamId=$streamId, page=$pageID, width=$width, height=$height"
        )
        for (whiteboardServiceCallBack in whiteboardServiceCallBackList) {
            whiteboardServiceCallBack.onResize(streamId, pageID, width, height)
        }
    }

    /**
     * 基础业务接口回调
     */
    interface WhiteboardCallBack {

        /**
         * 获取到白板流 ID
         */
        fun onWhiteboardStreamAdded(streamId: Long) {}

        /**
         * 当前房间白板流被删除
         */
        fun onWhiteboardStreamRemoved(streamId: Long) {

        }

        /**
         * 开始标注共享
         */
        fun onCommentStarted(commentId: Long, operatorId: Long) {
        }

        /**
         * 开始白板共享
         */
        fun onWhiteboardShareStarted(
            streamId: Long,
            operatorId: Long,
            pageWidth: Long,
            pageHeight: Long
        ) {
        }

        /**
         * 停止白板共享
         */
        fun onWhiteboardShareStopped(streamId: Long) {
        }

        /**
         * @param streamId 当前白板对应的streamID
         * @param shapeInfo 绘制信息
         */
        fun onAddFigure(streamId: Long, shapeInfo: String) {

        }

        /**
         * 清除一页上所有的图形
         *
         * @param streamId  当前白板对应的streamID
         * @param shapeInfo 待清除的页面信息 json
         */
        fun onClear(streamId: Long, shapeInfo: String) {

        }

        /**
         * 删除图形
         *
         * @param streamId  当前白板对应的streamID
         * @param shapeInfo 要删除的Shape ID及对应的页码信息
         */
        fun onDelFigure(streamId: Long, shapeInfo: String) {

        }

        /**
         * Called with the stream and the user whose laser pointer was removed; like the other
         * hooks, the default body does nothing.
         */
        fun onDeleteLaserPointer(streamId: Long, uUserID: Long) {

        }

        /**
         * data is the JSON that WhiteboardGraphicsHelper built from the pointer's integer x and y.
         */
        fun onUpdateLaserPointer(streamId: Long, uUserID: Long, data: String) {

        }

        /**
         * 切换页回调
         *
         * @param status     请求结果
         * @param operatorId 操作者id
         * @param streamId   所属stream id
         * @param pageIndex  页码
         */
        fun onTurnToPage(status: Long, operatorId: Long, streamId: Long, pageIndex: Int) {

        }

        /**
         * 分辨率改变
         */
        fun onResize(streamId: Long, pageID: Int, width: Int, height: Int) {

        }

        /**
         * 修改 shape share信息
         *
         * @param ulReqShapeID    请求编号
         * @param ulShapeID       图形id
         * @param usPageID        图形所在页面
         * @param ulOperatorID    操作者id
         * @param strShapeInfo    修改后的信息
         */
        fun onWhiteboardShapeInfoUpdated(
            ulReqShapeID: Long,
            ulShapeID: Long,
            usPageID: Int,
            ulOperatorID: Long,
            strShapeInfo: String?
        ) {

        }
    }
}
