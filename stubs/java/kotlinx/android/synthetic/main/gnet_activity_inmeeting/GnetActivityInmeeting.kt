// Stands in for the Kotlin Android Extensions synthetic accessors of layout gnet_activity_inmeeting
// (the compiler plugin can't run here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.gnet_activity_inmeeting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydelix.chat.view.ChatRoomLayout
import com.cydelix.meeting.comment.CommentToolBar
import com.cydelix.meeting.pool.tip.ViewPageTip
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.view.RecordStatusView
import com.cydelix.tangmeeting.R
import com.sellelor.common.widget.layout.DragLayout
import com.sellelor.common.widget.view.StatusBarView

/**
 * Unlike Kotlin Android Extensions, which caches views per activity and types them as platform
 * types that read as null when missing, each getter here looks the view up on every read, and its
 * non-null type makes Kotlin throw a NullPointerException when the id is not in the activity's
 * layout.
 */
val Activity.gnet_meeting_bar_exit_meeting: TextView get() = findViewById(R.id.gnet_meeting_bar_exit_meeting)
val Activity.gnet_view_page_tip: ViewPageTip get() = findViewById(R.id.gnet_view_page_tip)
val Activity.gnet_meeting_bar_top: ConstraintLayout get() = findViewById(R.id.gnet_meeting_bar_top)
val Activity.gnet_meeting_status_bar: StatusBarView get() = findViewById(R.id.gnet_meeting_status_bar)
val Activity.cs_tip: View get() = findViewById(R.id.cs_tip)
val Activity.tv_help: TextView get() = findViewById(R.id.tv_help)
val Activity.iv_guide_close: ImageView get() = findViewById(R.id.iv_guide_close)
val Activity.gnet_meeting_bar_bottom: ConstraintLayout get() = findViewById(R.id.gnet_meeting_bar_bottom)
val Activity.gnet_meeting_screen_rate: ImageView get() = findViewById(R.id.gnet_meeting_screen_rate)
val Activity.gnet_live_barrage: ChatRoomLayout get() = findViewById(R.id.gnet_live_barrage)
val Activity.gnet_commet_progress: View get() = findViewById(R.id.gnet_commet_progress)
val Activity.gnet_commet_status_img: ImageView get() = findViewById(R.id.gnet_commet_status_img)
val Activity.float_interaction: FrameLayout get() = findViewById(R.id.float_interaction)
val Activity.interaction_icon: ImageView get() = findViewById(R.id.interaction_icon)
val Activity.speaking_list_text: TextView get() = findViewById(R.id.speaking_list_text)
val Activity.meeting_toolBar: MeetingToolBar get() = findViewById(R.id.meeting_toolBar)
val Activity.commentToolBar: CommentToolBar get() = findViewById(R.id.commentToolBar)
val Activity.gnet_meeting_bar_switch_camera: ImageView get() = findViewById(R.id.gnet_meeting_bar_switch_camera)
val Activity.gnet_meeting_record_status: RecordStatusView get() = findViewById(R.id.gnet_meeting_record_status)
val Activity.tip_warning: TextView get() = findViewById(R.id.tip_warning)
val Activity.gnet_syn_tag: View get() = findViewById(R.id.gnet_syn_tag)
val Activity.gnet_market_timer: View get() = findViewById(R.id.gnet_market_timer)
val Activity.gnet_meeting_bar_handup: ImageView get() = findViewById(R.id.gnet_meeting_bar_handup)
val Activity.gnet_handup_red_dot: TextView get() = findViewById(R.id.gnet_handup_red_dot)
val Activity.open_layout: DragLayout get() = findViewById(R.id.open_layout)
val Activity.shrink_layout: DragLayout get() = findViewById(R.id.shrink_layout)
val Activity.gnet_user_operate_text: TextView get() = findViewById(R.id.gnet_user_operate_text)
