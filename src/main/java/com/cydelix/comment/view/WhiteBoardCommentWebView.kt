/*
 * Connects an annotation web view to the whiteboard share stream. On construction it registers
 * itself as a WhiteboardService callback and, if the service reports a stream, loads that stream's
 * comment object and page size. Service callbacks either push drawing, laser and deletion data
 * into the cached IComment or pass figures, page turns, clears and resizes on to the base web
 * view. A share start sets the stream id, and a share stop clears both the stream id and the
 * cached comment. Detaching from the window tears the view down and unregisters the callback.
 */
package com.cydelix.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.comment.bean.Container
import com.cydelix.comment.bean.PageSizeBean
import com.cydelix.comment.bean.Remote
import com.cydelix.comment.jsrequest.PaintDataBean
import com.cydelix.sdk.utils.CommonUtil
import com.cydelix.service.ServiceManager
import com.cydelix.service.WhiteboardService
import com.tang.meetingsdk.IComment

class WhiteBoardCommentWebView : BaseCommentWebView, WhiteboardService.WhiteboardCallBack{
    override fun isWhiteBoard(): Boolean {
        return true
    }

    /**
     * Cached comment for the current stream. getComment prefers it over asking the service, so it
     * must go back to null when a share stops, or a later stream would keep drawing into the old
     * one.
     */
    private var whiteboardComment : IComment?=null ;
    // Registers the service in the service map on first use
    private val whiteboardService: WhiteboardService by lazy {
        if (ServiceManager.serviceMap[WhiteboardService::class.java] == null) {
            // Built through its no-argument constructor, and only when the map has no instance
            // yet, so every view that reads the map gets the same service.
            ServiceManager.serviceMap[WhiteboardService::class.java] = WhiteboardService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WhiteboardService::class.java] as WhiteboardService
    }

    constructor(context: Context) : super(context){
        init(context)
    }

    /**
     * Shared by both constructors. When the service has no whiteboard stream, the stream id is
     * null and startLoad does nothing.
     */
    private fun init(context: Context) {
        whiteboardService.addWhiteboardCallback(this)
        startLoad(whiteboardService.getWhiteboardStream()?.streamId)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context)
    }

    override fun startLoad(streamId: Long?) {
        // A null stream id skips the whole load, including super.startLoad.
        streamId?.let{
            whiteboardComment = getComment(it)
            // The size is looked up for the comment's current page, or page 0 when no comment
            // exists yet. It is stored before the base load begins.
            whiteboardService.getCommentInfo(it,
                    whiteboardComment?.CurrentPage() ?: 0).let {
                streamWidth = it.width.toLong()
                streamHeight = it.height.toLong()
                LogUtil.i("BaseCommentWebView", "width= ${streamWidth}, height= ${streamHeight}")
            }
            super.startLoad(streamId)
        }
    }

    /**
     * Returns the cached comment if there is one, otherwise asks the service. The service's result
     * is not cached here; startLoad does that.
     */
    override fun getComment(streamId: Long?): IComment? {
        return whiteboardComment?:streamId?.let {
             whiteboardService.getComment(it)
        }
    }

    override fun onUpdateSceneData(figureId: Long, data: String) {
        whiteboardComment?.UpdateShapeInfo(figureId, data);
    }

    override fun onAddArrowLaser(figureId: Long, data: String) {
        whiteboardComment?.UpdateArrowLaserInfo(figureId, data)
    }

    override fun onUpdateDrawData(data: PaintDataBean) {
        LogUtil.i("BaseCommentWebView", "onUpdateDrawData: figureId=${data}")
        whiteboardComment?.run {
            // runCatching discards any exception from the point conversion or AddGraffiti, so a
            // bad stroke is dropped without being logged.
            kotlin.runCatching { AddGraffiti(data.figureId, data.data.color, data.data.style.toLong(),data.data.width.toLong(),CommonUtil.vector4Point(data.data.points))  }
        }
    }

    override fun onElementDeleted(figureId: Long) {
        LogUtil.d("BaseCommentWebView", "onElementDeleted ${figureId}")
        whiteboardComment?.RemoveGraphic(figureId)
    }

    override fun onDelArrowLaser(figureId: Long) {
        whiteboardComment?.RemoveArrowLaserInfo(figureId)
    }

    override fun pullFigure(currentPageId : Long) {
        whiteboardComment?.run {
            LogUtil.i("BaseCommentWebView", "pullFigure :" + currentPageId)
            // The page id is narrowed to Int, so a value outside Int range wraps.
            PullGraphics(currentPageId.toInt())
        }
    }

    override fun onUpdateLaserData(x: Double, y: Double) {
        whiteboardComment?.UpdateLaserPointer(x, y)
    }

    override fun onAddFigure(streamId: Long, shapeInfo: String) {
        notifyDataReceived(shapeInfo)
    }

    override fun onDelFigure(streamId: Long, shapeInfo: String) {
        // Calls the base class's one-argument overload, not this method again.
        onDelFigure(shapeInfo)
    }

    override fun onClear(streamId: Long, shapeInfo: String) {
        onClear()
    }

    override fun onTurnToPage(status: Long, operatorId: Long, streamId: Long, pageIndex: Int) {
        turnToPage(streamId, pageIndex)
    }

    override fun onUpdateLaserPointer(streamId: Long, uUserID: Long, data: String) {
        updateLaser(data)
    }

    override fun onDeleteLaserPointer(streamId: Long, uUserID: Long) {
        delLaser()
    }

    override fun onWhiteboardShareStarted(streamId: Long, operatorId: Long, pageWidth: Long, pageHeight: Long) {
        LogUtil.i("BaseCommentWebView", "onWhiteboardShareStarted:" + streamId)
        visibility = View.VISIBLE
        this.streamId = streamId
        onStreamSizeChanged(pageWidth, pageHeight);
    }

    override fun onResize(streamId: Long, pageID: Int, width: Int, height: Int) {
        streamWidth = width.toLong()
        streamHeight = height.toLong()
        var density = DisplayHelper.getDensity(context)

        // Converts measured pixels to density-independent units, height first. For example,
        // 1920x1080 px at density 3.0 gives Container(640, 360). Before the first layout the
        // measured size is 0.
        var server = Container((this.measuredHeight / density).toInt().toInt(),(this.measuredWidth / density).toInt().toInt())
        // Same height-then-width order as Container, but in the stream's own units with no density
        // applied.
        var remote = Remote(height,width)
        var pageSizeBean = PageSizeBean(server,remote)
        LogUtil.d("BaseCommentWebView", "onResize ${gson.toJson(pageSizeBean)}")
        onPageReSize(gson.toJson(pageSizeBean))
    }

    override fun onWhiteboardShareStopped(streamId: Long) {
        LogUtil.i("BaseCommentWebView", "onWhiteboardShareStopped:" + streamId)
        visibility = View.GONE
        this.streamId = null
        // Cleared so the next startLoad fetches a fresh comment instead of reusing this one.
        whiteboardComment = null;
    }


    override fun whiteboardLoaded() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The base teardown runs before the callback is removed.
        destory()
        whiteboardService.removeWhiteboardCallback(this)
    }
}
