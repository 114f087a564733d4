/*
 * Shows a recording bar whose dot pulses while it is visible, with a live label shown only when
 * live mode is configured and the caller allows it. show() builds the animator set lazily and
 * starts it. hide() cancels the set and drops it, so each later show() builds a new one. The
 * label's click goes to the stored callback, and the two position getters report the bar's
 * bottom-centre point.
 */
package com.cydelix.meeting.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RecordStatusView : ConstraintLayout {
    /**
     * Null before the first pulse and after hide(); show() takes null as the signal to rebuild the
     * animators.
     */
    private var animatorSet: AnimatorSet? = null
    private var liveStatusClick: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    /**
     * Inflates the layout; the one-argument constructor delegates here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.gnet_layout_meeting_bar_speak, this)
    }

    fun setLiveStatusClick(click: () -> Unit) {
        this.liveStatusClick = click
    }

    fun show(isLiveEnable: Boolean = false) {
        visibility = View.VISIBLE
        if (ConfigService.isLive() && isLiveEnable) {
            findViewById<TextView>(R.id.live_text).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.live_text).visibility = View.GONE
        }
        // The block is dispatched to the main thread instead of running inline, so visibility is
        // checked again in case hide() ran first; without the check the pulse could start on a
        // hidden bar.
        MainScope().launch {
            if (visibility != View.VISIBLE) return@launch
            if (animatorSet == null) {
                initAnimator()
            }
            animatorSet?.start()
        }
        // liveStatusClick is read at click time, so a callback set after show() is still used, and
        // with none set the click does nothing.
        findViewById<TextView>(R.id.live_text).setOnClickListener {
            liveStatusClick?.invoke()
        }
    }

    fun hide() {
        visibility = View.GONE
        animatorSet?.cancel()
        animatorSet = null
    }


    /**
     * Returns null only if the layout lacks the record tip text; otherwise x is the left position
     * plus half the measured width, e.g. x 100 and width 200 give (200, bottom).
     */
    fun getRecordPosition(): Point? {
        findViewById<TextView>(R.id.record_tip_txt) ?: return null
        val y = bottom + 0
        val x = x + measuredWidth / 2
        return Point(x.toInt(), y)
    }


    fun getLivePosition(): Point? {
        findViewById<TextView>(R.id.live_text) ?: return null
        val y = bottom + 0
        val x = (x + measuredWidth / 2).toInt()
        LogUtil.i("test", "live x: $x, live x: ${DensityUtils.px2dp(context, x.toFloat())}")
        LogUtil.i("test", "75 dp: ${DensityUtils.dp2px(context, 75f)}")
        return Point(x, y)
    }

    private fun initAnimator() {
        animatorSet = AnimatorSet()
        val animScaleX = createAnimator("scaleX", 1.0f, 0.8f)
        val animScaleY = createAnimator("scaleY", 1.0f, 0.8f)
        val animAlpha = createAnimator("alpha", 1.0F, 0.5F)
        animatorSet?.play(animScaleX)?.with(animScaleY)?.with(animAlpha)
    }

    private fun createAnimator(property: String, vararg values: Float): ObjectAnimator {
        val anim = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.record_dot),
            property,
            *values
        )
        // Infinite reverse repeats with a 500 ms duration give a 1000 ms shrink-and-grow cycle
        // that lasts until cancel().
        anim.repeatCount = ValueAnimator.INFINITE
        anim.repeatMode = ValueAnimator.REVERSE
        anim.duration = 500
        return anim
    }
}
