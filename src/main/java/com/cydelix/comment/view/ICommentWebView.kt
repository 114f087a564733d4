/*
 * Declares the contract for annotation web views. getComment supplies the SDK annotation object,
 * and startLoad and onStreamSizeChanged prepare the display. The on* methods carry edits from the
 * view to that object, while turnToPage and updateLaser apply changes that arrive from outside.
 */
package com.cydelix.comment.view

import com.cydelix.comment.jsrequest.PaintDataBean
import com.tang.meetingsdk.IComment

/**
 * Implemented by DesktopCommentWebView through BaseCommentWebView.
 */
interface ICommentWebView {

    /**
     * 获取标注对象
     */
    fun getComment(streamId: Long?): IComment?

    fun pullFigure(currentPageId: Long) // 拉取当前页标注图元

    /**
     * DesktopCommentWebView implements this as a no-op.
     */
    fun whiteboardLoaded() // 白板加载phtoto

    /**
     * 结束标注
     */
    fun destory()

    /**
     * 加载js脚本
     */
    fun loadJs(js: String)

    /**
     * 修改画笔样式
     */
    fun changeColorStyle(colorStr: String?)


    /**
     * 切换到某一页
     */
    fun turnToPage(streamId: Long, page: Int)

    /**
     * 切换操作工具 darw pointer
     */
    fun useTools(tool: String?)

    /**
     * 标注处于可用状态
     */
    fun drawAvailable(value: String)


    /**
     * 标注初始化
     */
    fun setJsBridge(jsBridge: CommentJsBridge?)

    /**
     * 更新角色
     */
    fun userRoleUpdate(userInfo: String)

    /**
     * 停止显示
     */
    fun stopView()

    /**
     * 标注 width、height 发生变化
     */
    fun onStreamSizeChanged(width: Long, height: Long)


    /**
     * 开始加载标注
     */
    fun startLoad(streamId: Long?)


    /**
     * 更新输入的图元标注内容
     */
    fun onUpdateSceneData(figureId: Long, data: String)

    /**
     * 添加输入的图元标注内容
     */
    fun onAddArrowLaser(figureId: Long, data: String)

    /**
     * 涂鸦
     */
    fun onUpdateDrawData(data: PaintDataBean)

    /**
     * 删除输入的图元标注内容
     */
    fun onElementDeleted(figureId: Long)

    /**
     * 删除输入的激光笔
     */
    fun onDelArrowLaser(figureId: Long)

    /**
     * 激光笔
     */
    fun onUpdateLaserData(x: Double, y: Double)

    /**
     * 获取当前操作图元ID
     */
    fun getFigureId() :Long

    /**
     * Laser data arrives as a string. DesktopCommentWebView passes the service's data to it
     * unchanged.
     */
    fun updateLaser(data: String)
}
