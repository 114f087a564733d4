package com.cydelix.service.base

import com.cydelix.service.WhiteboardService
import com.tang.meetingsdk.IComment
import com.tang.meetingsdk.bean.CommentInfo
import com.tang.meetingsdk.bean.StreamInfo

/**
 * The laser and shape methods match IDesktopService and are keyed by streamId.
 */
interface IWhiteboardService : BaseService {

    fun addWhiteboardCallback(whiteboardCallBack: WhiteboardService.WhiteboardCallBack?)

    fun removeWhiteboardCallback(whiteboardCallBack: WhiteboardService.WhiteboardCallBack?)

    fun getWhiteboardStream(): StreamInfo?

    fun hasWhiteboard(): Boolean

    /**
     * 开启白板绘制功能
     *
     * @param pageCount
     * @param pageWidth
     * @param pageHeight
     * @return
     */
    fun startShare(pageCount: Long, pageWidth: Long, pageHeight: Long): Boolean

    /**
     * 停止分享白板绘制流
     *
     * @param streamId 流id
     * @return 是否成功
     */
    fun stopShare(streamId: Long): Boolean

    /**
     * 更新镭射笔信息
     *
     * @param streamId
     * @param x
     * @param y
     */
    fun updateLaserPointer(streamId: Long, x: Double, y: Double)

    fun elementDeleted(streamId: Long, graphicId: Long)

    fun deleteLaserPoint(streamId: Long)

    /**
     * 更新标注图形信息
     *
     * @param streamId 流id
     * @param graphicId 元素id
     * @param shapeInfo svg信息
     */
    fun updateShapeInfo(streamId: Long, graphicId: Long, shapeInfo: String)


    /**
     * Declared non-null. The same call is named getIComment in IDesktopService.
     */
    fun getComment(streamId: Long): IComment?

    /**
     * The result may be null. pageIndex is an Int, while stream ids are Long.
     */
    fun getCommentInfo(streamId: Long, pageIndex: Int): CommentInfo?


    fun getFigureId(streamId: Long): Long

}
