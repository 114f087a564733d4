/*
 * Connects an annotation web view to the desktop-share service in both directions. When the view
 * is built while annotation is already on, init fetches the desktop stream's IComment, starts
 * loading and sizes the view from the current page. Edits made in the view, such as shapes,
 * arrows, graffiti, deletions and the laser, are passed to the cached deskComment and dropped
 * while it is null. Service callbacks go the other way and feed figures, clears, page turns and
 * laser updates into the base view's handlers. Opening a session shows the view and sets
 * deskComment, and closing it hides the view and clears that state.
 */
package com.cydelix.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.sellelor.common.utils.LogUtil
import com.cydelix.comment.jsrequest.PaintDataBean
import com.cydelix.sdk.utils.CommonUtil
import com.cydelix.service.DesktopService
import com.cydelix.service.ServiceManager
import com.tang.meetingsdk.IComment
import com.tang.meetingsdk.ReferenceHelper

/**
 * Desktop-share annotation view; each instance registers itself as a DesktopService callback when
 * attached and unregisters when detached.
 */
open class DesktopCommentWebView : BaseCommentWebView, DesktopService.DesktopServiceCallBack {
    /**
     * Always reports false, since this view annotates a desktop share.
     */
    override fun isWhiteBoard(): Boolean {
        return false
    }

    override fun pullFigure(currentPageId: Long) {
    }

    override fun whiteboardLoaded() {
    }

    /**
     * Annotation object for the active desktop stream. While it is null, every edit-forwarding
     * method below does nothing.
     */
    private var deskComment: IComment? = null
    /**
     * The cached deskComment wins and streamId is then ignored. The service is asked only when
     * nothing is cached, and a null streamId gives null. So a second open with a new streamId
     * still gets the old object unless onDesktopCommentClosed has cleared it first.
     */
    override fun getComment(streamId: Long?): IComment? {
        deskComment?.apply {
            return this
        }
        streamId?.apply {
            return desktopService.getIComment(streamId)
        }
        return null
    }

    // 从 ServiceManager 取 DesktopService，不存在时先创建并注册
    private val desktopService by lazy {
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            // The instance is stored in the shared map, so later lookups return this same service.
            // Class.newInstance needs an accessible no-argument constructor.
            ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
        }
        ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
    }

    constructor(context: Context) : super(context) {
        // init runs after the base constructor, so startLoad and onStreamSizeChanged act on a view
        // that is already set up.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        init(context)
    }

    override fun onDesktopShareStarted(ret: Long, streamId: Long, userId: Long) {
        // These share and stream callbacks only run the interface's default behaviour. The view
        // adds nothing of its own.
        super<DesktopService.DesktopServiceCallBack>.onDesktopShareStarted(ret, streamId, userId)

    }

    override fun onDesktopShareStopped(streamId: Long) {
        super<DesktopService.DesktopServiceCallBack>.onDesktopShareStopped(streamId)

    }

    override fun onDesktopStreamAdded(streamId: Long) {
        super<DesktopService.DesktopServiceCallBack>.onDesktopStreamAdded(streamId)
    }

    override fun onDesktopStreamRemoved(streamId: Long) {
        super<DesktopService.DesktopServiceCallBack>.onDesktopStreamRemoved(streamId)
    }


    override fun onRobShareStatus(streamId: Long) {
        super<DesktopService.DesktopServiceCallBack>.onRobShareStatus(streamId)
    }


    /**
     * Restores a session that was already running when this view was created. If annotation is
     * off, nothing is loaded and deskComment stays null until onDesktopCommentOpened.
     */
    private fun init(context: Context) {
        //如果正在标注 则加载之前的标注数据
        if (desktopService.isCommentOn()) {
            val streamId = desktopService.getDesktopStreamId()
            deskComment = getComment(streamId)
            startLoad(streamId)
            LogUtil.d("BaseCommentWebView", "comment info  streamId= $streamId")
            deskComment?.let {
                // The three references are out-parameters filled by GetPageInfoByID. Note the
                // argument order: offset, width, height. Offset is read but never used.
                val pwidth = ReferenceHelper.CreateUINT16()
                val pheight = ReferenceHelper.CreateUINT16()
                val poffset = ReferenceHelper.CreateUINT16()
                it.GetPageInfoByID(it.CurrentPage(), poffset, pwidth, pheight)
                LogUtil.d(
                    "BaseCommentWebView",
                    "Comment info: w=" + ReferenceHelper.Value4UINT16(pwidth).toLong() + " h="
                            + ReferenceHelper.Value4UINT16(pheight).toLong()
                )
                // The current page's width and height become the stream size, so the view matches
                // the page being annotated.
                onStreamSizeChanged(ReferenceHelper.Value4UINT16(pwidth).toLong(), ReferenceHelper.Value4UINT16(pheight).toLong())
            }
        }
    }

    override fun onUpdateSceneData(figureId: Long, data: String) {
        // Sends a shape edit from the view to the SDK object.
        deskComment?.apply {
            this.UpdateShapeInfo(figureId, data)
        }
    }

    override fun onAddArrowLaser(figureId: Long, data: String) {
        deskComment?.apply {
            this.UpdateArrowLaserInfo(figureId, data)
        }
    }

    override fun onUpdateDrawData(data: PaintDataBean) {
        deskComment?.apply {
            // Any Throwable from point conversion or AddGraffiti is caught and logged, and the
            // stroke is discarded.
            try {
                // Style and width are widened to Long, and the point list is converted by
                // CommonUtil.vector4Point before AddGraffiti.
                this.AddGraffiti(data.figureId, data.data.color, data.data.style.toLong(), data.data.width.toLong(),
                    CommonUtil.vector4Point(data.data.points)
                )
            } catch (e: Throwable) {
                LogUtil.d("BaseCommentWebView", "AddGraffiti failed: figureId=${data.figureId} ${e.message}")
            }
        }

    }

    override fun onElementDeleted(figureId: Long) {
        deskComment?.apply {
            this.RemoveGraphic(figureId)
        }
    }

    override fun onDelArrowLaser(figureId: Long) {
        deskComment?.apply {
            this.RemoveArrowLaserInfo(figureId)
        }
    }

    override fun onUpdateLaserData(x: Double, y: Double) {
        deskComment?.apply {
            // Coordinates are passed through unchanged.
            this.UpdateLaserPointer(x, y)
        }
    }

    override fun onAddFigure(streamId: Long, shapeInfo: String) {
        // The streamId argument is ignored here and in the callbacks below, so events for any
        // stream reach this view.
        notifyDataReceived(shapeInfo)
    }

    override fun onDelFigure(streamId: Long, shapeInfo: String) {
        onDelFigure(shapeInfo)
    }

    override fun onClear(streamId: Long, shapeInfo: String) {
        onClear()
    }

    override fun onTurnToPage(status: Long, operatorId: Long, streamId: Long, pageIndex: Int) {
        // Only streamId and pageIndex are used, and status and operatorId are ignored.
        turnToPage(streamId, pageIndex)
    }

    override fun onUpdateLaserPointer(streamId: Long, uUserID: Long, data: String) {
        updateLaser(data)
    }

    override fun onDeleteLaserPointer(streamId: Long, uUserID: Long) {
        delLaser()
    }

    override fun onDesktopCommentOpened(result: Long, streamId: Long, operatorId: Long, streamWith: Long, streamHeigt: Long) {
        LogUtil.i("BaseCommentWebView", "onDesktopCommentOpened:$streamId")
        // Order: the view is shown, the IComment is fetched, loading starts, and the size reported
        // by the event is applied.
        visibility = View.VISIBLE
        deskComment = getComment(streamId)
        startLoad(streamId)
        onStreamSizeChanged(streamWith, streamHeigt)
    }

    override fun onDesktopCommentClosed(streamId: Long) {
        LogUtil.i("BaseCommentWebView", "onWhiteboardShareStopped:$streamId")
        visibility = View.GONE
        // Clearing both makes getComment ask the service again on the next open and turns the
        // forwarding methods into no-ops.
        this.streamId = null
        deskComment = null
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        desktopService.addDestopCallback(this);
    }

    override fun onDetachedFromWindow() {
        // Removal pairs with the add in onAttachedToWindow. Without it the service would keep
        // calling into a detached view.
        desktopService.removeDestopCallback(this);
        super.onDetachedFromWindow()
    }

}
