/*
 * Handles a tap on the collapsed comment button. The tap is ignored while the meeting is
 * disconnecting, and is refused with a toast when the current page shows no shared content.
 * Otherwise it schedules a loading indicator and asks the view model to open desktop commenting.
 * When the open callback arrives, it clears the loading state and swaps shrink_layout for
 * open_layout. It then waits one layout pass, so open_layout has a measured width before it is
 * placed and the bar is hidden.
 */
package com.cydelix.meeting.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.widget.layout.DragLayout
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

internal class CommentNormalClickListener(private val activity: InMeetingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.meetingControlViewModel.isDisconnecting()){
            LogUtil.i("InMeeting", "comment_normal_btn click, meeting disconnect")
            return
        }
        if (!activity.poolContainer.currentPageContainShare()) {
            activity.showToast(activity.getString(R.string.gnet_comment_disabled))
            return
        }

        // The loading runnable runs only if opening takes longer than 1000 ms.
        activity.commentHandler.postDelayed(activity.showCommentLoading, 1000)

        activity.meetingControlViewModel.openDeskTopComment(object : MeetingControlViewModel.OnCommentOpenCallBack {
            override fun onCommentOpened() {
                // Also cancels any pending hideCommentToast runnable queued on the same handler.
                activity.commentHandler.removeCallbacks(activity.hideCommentToast)
                //标注打开，而loadingView还未显示， 则只移除定时器，不做后续处理
                activity.commentHandler.removeCallbacks(activity.showCommentLoading)
                //loadingView已经显示， 需要进行关闭，否则会一直处于loading状态
                activity.commentHandler.post(activity.hideCommentLoading)

                // Bounds and width are read while shrink_layout is still visible, because the
                // listener below uses them after the layout is GONE.
                val comment_normal_rect = Rect()
                activity.findViewById<DragLayout>(R.id.shrink_layout).getGlobalVisibleRect(comment_normal_rect)
                val shrink_width = activity.findViewById<DragLayout>(R.id.shrink_layout).width
                activity.findViewById<DragLayout>(R.id.shrink_layout).visibility = View.GONE
                activity.findViewById<DragLayout>(R.id.open_layout).visibility = View.VISIBLE

                val last_comment_mode_vto = activity.findViewById<DragLayout>(R.id.open_layout).viewTreeObserver
                // open_layout has just become VISIBLE, so its width is only known after the next
                // layout pass.
                val last_comment_mode_listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val pop_up_x = comment_normal_rect.left + shrink_width
                        val open_width = activity.findViewById<DragLayout>(R.id.open_layout).width
                        // Example: shrink_layout has left 900 and width 100, so its right edge is
                        // 1000. With open width 400, x is 600 and both right edges line up. If
                        // open width is over 1000, x is clamped to 0.
                        val popUpX = (pop_up_x - open_width).toFloat()
                        activity.findViewById<DragLayout>(R.id.open_layout).x = if (popUpX < 0) 0f else popUpX
                        activity.findViewById<DragLayout>(R.id.open_layout).y = comment_normal_rect.top.toFloat()
                        // Removed on its first call, so the layout is positioned once and later
                        // layouts do not move it back.
                        activity.findViewById<DragLayout>(R.id.open_layout).viewTreeObserver.removeOnGlobalLayoutListener(this)


                        // Status 1 marks the toolbar as open; CommentToolListener sets 0 when
                        // collapsing.
                        activity.updateCommentToolBarStatus(1)
                        activity.updateCommentTool(ConfigService.commentToolBean)
                        // The chat room is hidden only when the bar was showing.
                        if (activity.isBarShowing) {
                            activity.hideBar()
                            if (activity.mChatRoomLayout.visibility == View.VISIBLE){
                                activity.mChatRoomLayout.visibility = View.GONE
                            }
                        }
                    }
                }
                last_comment_mode_vto.addOnGlobalLayoutListener(last_comment_mode_listener)
            }
        })
    }
}
