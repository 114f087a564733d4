/*
 * Custom horizontal toolbar for a meeting screen that inflates its own layout and then works only
 * through child views looked up by id. Callers pass numeric codes from the nested ShareState,
 * VoiceState and VideoState objects to the state setters, which swap icons, labels and small tip
 * markers. The voice and share setters also keep the last code in public fields. Click setters
 * attach callbacks to the button containers, and the live methods switch between the user and live
 * buttons and start or stop a CountTimeTextView timer. The position getters return anchor points
 * under individual buttons, which are meaningful only after layout has run.
 */
package com.cydelix.meeting.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.utils.setNoDoubleClickListener
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

/**
 * A LinearLayout whose children come only from the inflated toolbar layout; every method looks its
 * views up by id on each call, so no view references are cached.
 */
class MeetingToolBar : LinearLayout {

    /**
     * Read only at the moment a click setter runs. When false, the setter attaches nothing and any
     * listener set earlier stays in place. Changing the flag later neither adds nor removes
     * listeners.
     */
    var TOUCH_ENABLE: Boolean = true
    /**
     * The last code passed to setVoiceState. It is stored before any view changes, so it also
     * holds codes that match no branch there. It starts as VOICE_STATE_NONE.
     */
    var VOICE_STATE = VoiceState.VOICE_STATE_NONE

    constructor(context: Context?) : this(context, null)

    /**
     * Inflates the toolbar layout that every child lookup below relies on; the one-argument
     * constructor delegates here.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.gnet_layout_meeting_toolbar, this
        )
    }

    /**
     * The last code passed to setShareState, stored in the same way as VOICE_STATE; the toolbar
     * keeps no such field for video state.
     */
    var SHARE_STATE = ShareState.SHARE_STATE_NONE

    /**
     * The codes are plain Long constants rather than an enum, so any Long can reach setShareState;
     * values outside 0..3 are stored in SHARE_STATE but change no view.
     */
    object ShareState {
        const val SHARE_STATE_NONE = 0L

        /** 无权限共享 */
        const val SHARE_STATE_NO_AUTHORITY = 1L

        /** 共享中 */
        const val SHARE_STATE_STARTED = 2L

        /** 共享停止 */
        const val SHARE_STATE_STOPED = 3L
    }

    /**
     * VOICE_STATE_SELECT (-1) has no branch in setVoiceState, so passing it only updates
     * VOICE_STATE and leaves the voice icon and label as they were.
     */
    object VoiceState {

        const val VOICE_STATE_SELECT: Long = -1
        const val VOICE_STATE_NONE: Long = 0

        /** 打开的voip */
        const val VOICE_STATE_VOIP_OPEN: Long = 1

        /** voip自己静音 */
        const val VOICE_STATE_VOIP_SELF_MUTE: Long = 2
        /** Voip被主持人静音 */
        const val VOICE_STATE_VOIP_MASTER_MUTE: Long = 3
        /** 手机打开的 */
        const val VOICE_STATE_PHONE_OPEN: Long = 4
        /** 手机自己静音 */
        const val VOICE_STATE_PHONE_SELF_MUTE: Long = 5
        /** 手机被主持人静音 */
        const val VOICE_STATE_PHONE_MASTER_MUTE: Long = 6
    }

    /**
     * Unlike the other two groups, these codes are not remembered by the toolbar, and NO_AUTHORITY
     * is the only one that hides the video button entirely.
     */
    object VideoState {

        const val NONE = 0L

        /** 打开视频 */
        const val ON = 1L

        /** 关闭视频 */
        const val OFF = 2L

        /** 无权限 */
        const val NO_AUTHORITY = 3L
    }

    /**
     * Sets the listener on the user-list button container; passing null clears any listener the
     * container had, as View.setOnClickListener does.
     */
    fun setOnUserClick(clickListener: View.OnClickListener?) {
        findViewById<ConstraintLayout>(R.id.user_layout)?.let {
            if (TOUCH_ENABLE) {
                it.setOnClickListener(clickListener)
            }
        }
    }

    fun setOnVoiceClick(clickListener: View.OnClickListener?) {
        findViewById<ConstraintLayout>(R.id.voice_layout)?.let {
            if (TOUCH_ENABLE) {
                it.setOnClickListener(clickListener)
            }
        }
    }

    /**
     * Video, share and live take a Kotlin lambda wrapped by setNoDoubleClickListener, while user,
     * voice and more take a plain, nullable View.OnClickListener.
     */
    fun setOnVideoClick(callback: (View) -> Unit) {
        findViewById<ConstraintLayout>(R.id.video_layout)?.let {
            if (TOUCH_ENABLE) {
                it.setNoDoubleClickListener(callback)
            }
        }
    }

    fun setOnMoreClick(clickListener: View.OnClickListener?) {
        findViewById<ConstraintLayout>(R.id.more_layout)?.let {
            if (TOUCH_ENABLE) {
                it.setOnClickListener(clickListener)
            }
        }
    }

    fun setOnShareClick(callback: (View) -> Unit) {
        findViewById<ConstraintLayout>(R.id.share_layout)?.let {
            if (TOUCH_ENABLE) {
                it.setNoDoubleClickListener(callback)
            }
        }
    }

    fun setOnLiveClick(callback: (View) -> Unit) {
        findViewById<ConstraintLayout>(R.id.live_layout)?.let {
            if (TOUCH_ENABLE) {
                it.setNoDoubleClickListener(callback)
            }
        }
    }

    /**
     * Each branch sets three views: the main icon, the tip marker (visible only for
     * VOICE_STATE_NONE) and the label. VoIP and phone states share label strings but use different
     * icons, and self-muted and host-muted states share an icon but use different labels. Example:
     * VOICE_STATE_PHONE_SELF_MUTE (5) shows gnet_meeting_phone_off with the
     * gnet_toolbar_txt_voice_unmute label.
     */
    fun setVoiceState(state: Long) {
        VOICE_STATE = state
        when (state) {
            VoiceState.VOICE_STATE_NONE -> {
                findViewById<ImageView>(R.id.voice_img).setImageResource(R.drawable.gnet_meeting_voice_none)
                findViewById<ImageView>(R.id.voice_tip_img).visibility = View.VISIBLE
                findViewById<TextView>(R.id.voice_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_voice_open)
            }

            VoiceState.VOICE_STATE_VOIP_OPEN -> {
                findViewById<ImageView>(R.id.voice_img).setImageResource(R.drawable.gnet_meeting_voip_on)
                findViewById<ImageView>(R.id.voice_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.voice_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_voice_mute)
            }

            VoiceState.VOICE_STATE_VOIP_SELF_MUTE -> {
                findViewById<ImageView>(R.id.voice_img).setImageResource(R.drawable.gnet_meeting_voip_off)
                findViewById<ImageView>(R.id.voice_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.voice_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_voice_unmute)
            }

            VoiceState.VOICE_STATE_VOIP_MASTER_MUTE -> {
                findViewById<ImageView>(R.id.voice_img).setImageResource(R.drawable.gnet_meeting_voip_off)
                findViewById<ImageView>(R.id.voice_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.voice_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_voice_muted)
            }

            VoiceState.VOICE_STATE_PHONE_OPEN -> {
                findViewById<ImageView>(R.id.voice_img).setImageResource(R.drawable.gnet_meeting_phone_on)
                findViewById<ImageView>(R.id.voice_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.voice_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_voice_mute)
            }

            VoiceState.VOICE_STATE_PHONE_SELF_MUTE -> {
                findViewById<ImageView>(R.id.voice_img).setImageResource(R.drawable.gnet_meeting_phone_off)
                findViewById<ImageView>(R.id.voice_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.voice_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_voice_unmute)
            }

            VoiceState.VOICE_STATE_PHONE_MASTER_MUTE -> {
                findViewById<ImageView>(R.id.voice_img).setImageResource(R.drawable.gnet_meeting_phone_off)
                findViewById<ImageView>(R.id.voice_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.voice_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_voice_muted)
            }
        }
    }

    /**
     * Every branch except NO_AUTHORITY makes the video container visible again, so a button hidden
     * by NO_AUTHORITY comes back when NONE, ON or OFF arrives. NONE and ON share the same icon and
     * label and differ only in the tip marker.
     */
    fun setVideoState(state: Long) {
        when (state) {
            VideoState.NONE -> {
                findViewById<ConstraintLayout>(R.id.video_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.video_img).setImageResource(R.drawable.gnet_meeting_video_on)
                findViewById<ImageView>(R.id.video_tip_img).visibility = View.VISIBLE
                findViewById<TextView>(R.id.video_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_video_close)
            }

            VideoState.ON -> {
                findViewById<ConstraintLayout>(R.id.video_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.video_img).setImageResource(R.drawable.gnet_meeting_video_on)
                findViewById<ImageView>(R.id.video_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.video_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_video_close)
            }

            VideoState.OFF -> {
                findViewById<ConstraintLayout>(R.id.video_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.video_img).setImageResource(R.drawable.gnet_meeting_video_off)
                findViewById<ImageView>(R.id.video_tip_img).visibility = View.GONE
                findViewById<TextView>(R.id.video_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_video_open)
            }

            // Hides the whole container and leaves the icon and tip marker as they were; the label
            // is still reset to the open text, so it is correct once another state shows the
            // button again.
            VideoState.NO_AUTHORITY -> {
                findViewById<ConstraintLayout>(R.id.video_layout).visibility = View.GONE
                findViewById<TextView>(R.id.video_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_video_open)
            }
        }
    }

    /**
     * Only SHARE_STATE_STARTED switches to the on icon and the close label. NONE, NO_AUTHORITY and
     * STOPED all render identically, so code that needs to tell them apart must read SHARE_STATE.
     */
    fun setShareState(state: Long) {
        SHARE_STATE = state
        when (state) {
            ShareState.SHARE_STATE_NONE -> {
                findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.gnet_ic_share_off)
                findViewById<TextView>(R.id.share_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_share_open)
            }

            ShareState.SHARE_STATE_NO_AUTHORITY -> {
                findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.gnet_ic_share_off)
                findViewById<TextView>(R.id.share_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_share_open)
            }

            ShareState.SHARE_STATE_STARTED -> {
                findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.gnet_ic_share_on)
                findViewById<TextView>(R.id.share_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_share_close)
            }

            ShareState.SHARE_STATE_STOPED -> {
                findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.gnet_ic_share_off)
                findViewById<TextView>(R.id.share_txt).text =
                        context.getString(R.string.gnet_toolbar_txt_share_open)
            }
        }
    }

    /** 设置直播按钮状态 */
    fun setLiveState(enable: Boolean, duration: Long = 0) {
        // When enabled, shows the pause background, the dot and the timer, then starts counting
        // from duration (0 if omitted). When disabled, shows the start label, hides the dot, and
        // cancels the count before hiding the timer. The icon here is changed through
        // setBackgroundResource, not setImageResource as on the other buttons.
        if (enable) {
            findViewById<ImageView>(R.id.live_img).setBackgroundResource(R.drawable.gnet_pause_live)
            findViewById<TextView>(R.id.start_live_text).visibility = View.GONE
            findViewById<View>(R.id.live_dot).visibility = View.VISIBLE
            findViewById<CountTimeTextView>(R.id.count_time_text).visibility = View.VISIBLE
            this.findViewById<CountTimeTextView>(R.id.count_time_text).startCountTime(duration)
        } else {
            findViewById<ImageView>(R.id.live_img).setBackgroundResource(R.drawable.gnet_start_live)
            findViewById<TextView>(R.id.start_live_text).visibility = View.VISIBLE
            findViewById<View>(R.id.live_dot).visibility = View.GONE
            findViewById<CountTimeTextView>(R.id.count_time_text).cancelCount()
            findViewById<CountTimeTextView>(R.id.count_time_text).visibility = View.GONE
        }
    }

    /** 暂停计时 */
    fun pauseCountTime() {
        // Only cancels the count; unlike setLiveState(false), it leaves the timer, dot and pause
        // icon visible.
        this.findViewById<CountTimeTextView>(R.id.count_time_text).cancelCount()
    }

    /** 设置直播时长 */
    fun setLiveDuration(
        duration: Long,
        start: Boolean = ConfigService.isLive()
    ) {
        // The default start value is ConfigService.isLive() evaluated anew on each call that omits
        // it. Both values go straight to CountTimeTextView.setLiveDuration.
        this.findViewById<CountTimeTextView>(R.id.count_time_text).setLiveDuration(duration, start)
    }

    /** 显示直播显示直播按钮 */
    fun showLiveLayout(isHost: Boolean) {
        // The live and user buttons are never both shown by this method. The live button appears
        // only when isHost and ConfigService.isLive() are both true; otherwise the user button
        // returns in its place.
        if (isHost && ConfigService.isLive()) {
            findViewById<ConstraintLayout>(R.id.live_layout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.user_layout).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.live_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.user_layout).visibility = View.VISIBLE
        }
    }

    /** 显示人员列表红点 */
    fun showUserDot(isShow: Boolean) {
        // Toggles only the user-list tip marker; setVoiceState and setVideoState manage their own
        // tip markers separately.
        if (isShow) {
            findViewById<ImageView>(R.id.user_tip_img).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.user_tip_img).visibility = View.GONE
        }
    }

    /** 显示更多功能红点 */
    fun showMoreDot(isShow: Boolean) {
        if (isShow) {
            findViewById<ImageView>(R.id.more_tip_img).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.more_tip_img).visibility = View.GONE
        }
    }

    /** 获取视频按钮的位置 */
    fun getVideoBtnPosition(): Point? {
        // The point is the horizontal centre of the button's bottom edge, in its parent's
        // coordinates, computed from left, width and bottom. For example, left 200 and width 81
        // give x 240 by integer division. Before the first layout pass all three values are 0, so
        // the point is (0, 0). The result is null only if the id lookup finds nothing.
        val vidBtn: ConstraintLayout = findViewById(R.id.video_layout) ?: return null
        val vidBtnPosition = Point().apply {
            x = vidBtn.left + vidBtn.width / 2
            y = vidBtn.bottom
        }
        return vidBtnPosition
    }

    /** 获取共享按钮的位置 */
    fun getShareBtnPosition(): Point? {
        // Uses the same bottom-centre calculation as getVideoBtnPosition, applied to the share
        // button container.
        val shareBtn: ConstraintLayout = findViewById(R.id.share_layout) ?: return null

        val shareBtnPosition = Point().apply {
            x = shareBtn.left + shareBtn.width / 2
            y = shareBtn.bottom
        }
        return shareBtnPosition
    }

    /** 获取语音按钮的位置 */
    fun getVoiceBtnPosition(): Point? {
        // Uses the same bottom-centre calculation, applied to the voice button container; voice
        // state changes do not move it because they touch only its children.
        val voiceBtn: ConstraintLayout = findViewById(R.id.voice_layout) ?: return null

        val voiceBtnPosition = Point().apply {
            x = voiceBtn.left + voiceBtn.width / 2
            y = voiceBtn.bottom
        }
        return voiceBtnPosition
    }

    /** 获取更多按钮的位置 */
    fun getMoreBtnPosition(): Point? {
        // Uses the same bottom-centre calculation, applied to the more button container.
        val moreBtn: ConstraintLayout = findViewById(R.id.more_layout) ?: return null
        val shareBtnPosition = Point().apply {
            x = moreBtn.left + moreBtn.width / 2
            y = moreBtn.bottom
        }
        return shareBtnPosition
    }
}
