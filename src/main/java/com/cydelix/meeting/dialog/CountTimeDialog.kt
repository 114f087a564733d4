/*
 * Shows a 3, 2, 1 countdown in a centered popup with no shadow background, then runs
 * startLiveBlock. One ValueAnimator, replayed once per number, grows the digit from 50sp to 100sp
 * while fading it out. Its listener lowers repeat on each replay and dismisses after the last run.
 * A separate coroutine waits the same three seconds and invokes the block, so the dismissal and
 * the callback are timed independently.
 */
package com.cydelix.meeting.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.sellelor.common.popup.core.CenterPopupView
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountTimeDialog(context: Context, val startLiveBlock:(() ->Unit)):CenterPopupView(context) {
    /**
     * Current digit on screen; it also sets the replay count, so changing it changes both the
     * first number and the length of the countdown.
     */
    private var repeat = 3
    private var startJob: Job? = null
    private var animator = ValueAnimator.ofFloat(0f, 1.0f).apply {
        duration = 1000
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Float
            // Each frame maps value 0 to 1 onto size 50f+50*value sp and alpha 1-value, so 0.5
            // gives 75sp at half opacity.
            if (value < 0f || value > 1.0f) return@addUpdateListener
            if(!isAttachedToWindow) return@addUpdateListener
            findViewById<TextView>(R.id.count_time_text).text = "${repeat}"
            findViewById<TextView>(R.id.count_time_text).setTextSize(TypedValue.COMPLEX_UNIT_SP,50f+(50*value))
            findViewById<TextView>(R.id.count_time_text).alpha = 1 - value
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                repeat--
            }

            override fun onAnimationEnd(animation: Animator?) {
                // With repeat = 3 and two replays, repeat reaches 1 only when the third run ends.
                if (repeat == 1) {
                    dismiss()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                findViewById<TextView>(R.id.count_time_text).setTextSize(TypedValue.COMPLEX_UNIT_SP,50f)
                findViewById<TextView>(R.id.count_time_text).alpha = 1f
                findViewById<TextView>(R.id.count_time_text).text = "${repeat}"
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.gnet_dialog_count_time
    }

    override fun onCreate() {
        super.onCreate()
        popupInfo.hasShadowBg = false
        findViewById<TextView>(R.id.count_time_text).post {
            // The animator plays repeat times in total: repeatCount 2 gives three one-second runs,
            // matching the 3000 ms delay below.
            animator.repeatCount = repeat-1
            animator.start()
            startJob = MainScope().launch {
                delay(3000)
                startLiveBlock.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A countdown that ran out dismissed itself, and its block still runs.
        if (animator.isRunning) startJob?.cancel()
        startJob = null
    }
}
