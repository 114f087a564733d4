/*
 * Handles the comment toolbar buttons. Collapse mirrors CommentNormalClickListener: it captures
 * open_layout's bounds and swaps in shrink_layout. After one layout pass it aligns shrink_layout's
 * right edge with the old right edge, sets status 0, clears laser points when the laser pen is
 * active, and shows the bar. Paint, pattern and laser each open a popup next to their button,
 * seeded with the toolbar's current type. A pick writes the type back to the toolbar and passes it
 * to updateCommentToolType. Every popup is kept in activity.commentToolDialog.
 */
package com.cydelix.meeting.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.enums.PopupAnimation
import com.sellelor.common.popup.enums.PopupPosition
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.widget.layout.DragLayout
import com.cydelix.meeting.comment.CommentToolBar
import com.cydelix.meeting.comment.dialog.ColorSelectDialog
import com.cydelix.meeting.comment.dialog.LaserSelectDialog
import com.cydelix.meeting.comment.dialog.PaintSelectDialog
import com.cydelix.meeting.comment.dialog.PatternSelectDialog
import com.cydelix.meeting.comment.interfaces.OnColorSelectCallBack
import com.cydelix.meeting.comment.interfaces.OnToolSelectCallBack
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

class CommentToolListener(private val activity: InMeetingActivity) : CommentToolBar.ToolClickListener {
    override fun onCommentButtonClick() {
        if (activity.meetingControlViewModel.isDisconnecting()){
            LogUtil.i("InMeeting", "onCommentButtonClick(), meeting disconnect")
            return
        }
        // Captured before open_layout goes GONE; afterwards it no longer has a visible rect or
        // layout width.
        val comment_normal_rect = Rect()
        activity.findViewById<DragLayout>(R.id.open_layout).getGlobalVisibleRect(comment_normal_rect)
        val open_width = activity.findViewById<DragLayout>(R.id.open_layout).width
        activity.findViewById<DragLayout>(R.id.open_layout).visibility = View.GONE
        activity.findViewById<DragLayout>(R.id.shrink_layout).visibility = View.VISIBLE
        val shrink_layout_vto =
            activity.findViewById<DragLayout>(R.id.shrink_layout).viewTreeObserver
        val shrink_listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Example: open_layout has left 600 and width 400, so its right edge is 1000. With
                // shrink width 100, x is 900.
                val pop_up_x = comment_normal_rect.left + open_width
                val shrink_width = activity.findViewById<DragLayout>(R.id.shrink_layout).width
                activity.findViewById<DragLayout>(R.id.shrink_layout).x =
                    (pop_up_x - shrink_width).toFloat()
                activity.findViewById<DragLayout>(R.id.shrink_layout).y =
                    comment_normal_rect.top.toFloat()
                // One-shot, so later layout passes do not move shrink_layout again.
                activity.findViewById<DragLayout>(R.id.shrink_layout).viewTreeObserver
                    .removeOnGlobalLayoutListener(this)

                activity.updateCommentToolBarStatus(0)
                // Laser points are cleared from both the page pool and the view model, only when
                // the active tool is "laser-pen".
                if (activity.meetingControlViewModel.commentTool.elementLogicalType == "laser-pen"){
                    //关闭激光笔,删除pptPage所有的激光笔
                    activity.poolContainer.delLaser()
                    activity.meetingControlViewModel.deleteLaserPoint()
                }
                // Undoes the hideBar done when commenting was opened.
                if (!activity.isBarShowing) {
                    activity.showBar()
                }
            }
        }
        shrink_layout_vto.addOnGlobalLayoutListener(shrink_listener)
    }

    /**
     * The popup is anchored to the left of the paint button and is destroyed on dismiss.
     */
    override fun onPaintButtonClick() {
        //画笔打开先更新样式，方便打开是选中当前画笔
        activity.updateCommentToolType(activity.findViewById<CommentToolBar>(R.id.commentToolBar).penType)
        activity.commentToolDialog = GNetPopup.Builder(activity)
            .hasShadowBg(false)
            .hasStatusBar(true)
            .popupPosition(PopupPosition.Left)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .atView(activity.findViewById<CommentToolBar>(R.id.commentToolBar).getPaintView())
            .asCustom(PaintSelectDialog(activity,
                activity.findViewById<CommentToolBar>(R.id.commentToolBar).penType,
                object : OnToolSelectCallBack {
                    // Storing the pick on penType makes the next paint popup preselect it, and
                    // makes it the type reapplied on reopen.
                    override fun onToolTypeChange(type: String) {
                        activity.findViewById<CommentToolBar>(R.id.commentToolBar).penType =
                            type
                        activity.updateCommentToolType(type)
                    }
                })
            ).show()
    }

    /**
     * Same flow as paint, but for patternType, with the popup moved a further 8 dp to the left.
     */
    override fun onPatternButtonClick() {
        //图形打开先更新样式，方便打开是选中当前图形
        activity.updateCommentToolType(activity.findViewById<CommentToolBar>(R.id.commentToolBar).patternType)
        activity.commentToolDialog = GNetPopup.Builder(activity)
            .hasShadowBg(false)
            .hasStatusBar(true)
            .isDestroyOnDismiss(true)
            .popupPosition(PopupPosition.Left)
            .popupAnimation(PopupAnimation.NoAnimation)
            .atView(activity.findViewById<CommentToolBar>(R.id.commentToolBar).getPatternView())
            .offsetX(-DensityUtils.dp2px(activity, 8f))
            .asCustom(PatternSelectDialog(activity,
                activity.findViewById<CommentToolBar>(R.id.commentToolBar).patternType,
                object : OnToolSelectCallBack {
                    override fun onToolTypeChange(type: String) {
                        activity.findViewById<CommentToolBar>(R.id.commentToolBar).patternType =
                            type
                        activity.updateCommentToolType(type)
                    }
                })
            ).show()
    }

    /**
     * Unlike paint and pattern, no type is applied before the popup shows; the tool changes only
     * through the callback. The dialog also receives whether this user is the main speaker.
     */
    override fun onLaserButtonClick() {
        activity.commentToolDialog = GNetPopup.Builder(activity)
            .hasShadowBg(false)
            .hasStatusBar(true)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .atView(activity.findViewById<CommentToolBar>(R.id.commentToolBar).getLaserView())
            .popupPosition(PopupPosition.Left)
            .asCustom(LaserSelectDialog(activity,
                activity.findViewById<CommentToolBar>(R.id.commentToolBar).laserType,
                ConfigService.isSelfMainSpeaker(),
                object : OnToolSelectCallBack {
                    override fun onToolTypeChange(type: String) {
                        activity.findViewById<CommentToolBar>(R.id.commentToolBar).laserType =
                            type
                        activity.updateCommentToolType(type)
                    }
                })
            ).show()
    }

    /**
     * The eraser has no options popup, so the fixed type is applied at once.
     */
    override fun onEraserButtonClick() {
        activity.updateCommentToolType("eraser")
    }

    /**
     * The colour popup opens to the right and is not seeded with the current colour. Each pick
     * goes straight to updateCommentToolColor and is not stored on the toolbar.
     */
    override fun onColorButtonClick() {
        activity.commentToolDialog = GNetPopup.Builder(activity)
            .hasShadowBg(false)
            .hasStatusBar(true)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .popupPosition(PopupPosition.Right)
            .atView(activity.findViewById<CommentToolBar>(R.id.commentToolBar).getColorLayout())
            .asCustom(ColorSelectDialog(activity, object : OnColorSelectCallBack {
                override fun onColorChange(type: String) {
                    activity.updateCommentToolColor(type)
                }
            })
            ).show()
    }
}
