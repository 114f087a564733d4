/*
 * A TextView that shows a count of seconds as HH:MM:SS and adds one each second from a coroutine
 * launched on the main scope. startCountTime always restarts the ticker from the given count.
 * setLiveDuration replaces the shown count and restarts the ticker only when start is true.
 * cancelCount and detaching from the window stop the ticker.
 */
package com.cydelix.meeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.sellelor.skin.SkinManager
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 该view仅提供秒数递增能力
 */
class CountTimeTextView : TextView {

    private var duration = 0L
    private var job: Job? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        setText(R.string.gnet_start_time)
        setTextColor(SkinManager.getColor(context, R.color.gnet_skin_toolbar_txt_color))
    }

    /**
     * For example, duration 3725 gives hour 1, minute 2, second 5 and shows "01:02:05". Hours are
     * not wrapped at 24, and values of 100 or more are printed without padding.
     */
    private fun updateDuration(plus: Boolean = true) {
        if (plus) duration++
        val second = duration % 60L
        val hour = duration / 3600
        val minute = duration / 60 % 60L
        val sb = StringBuffer()
        if (hour in 0..9) {
            sb.append(0)
        }
        sb.append("${hour}:")
        if (minute in 0..9) {
            sb.append(0)
        }
        sb.append("${minute}:")
        if (second in 0..9) {
            sb.append(0)
        }
        sb.append(second.toString())
        setText(sb.toString())
    }

    fun startCountTime(duration: Long = 0L) {
        job?.cancel()
        this.duration = duration
        // This shows the starting value at once instead of waiting for the first tick.
        updateDuration(false)
        // Each call creates a new MainScope, and only the job is kept, so stopping goes through
        // job.
        job = MainScope().launch {
            while (isActive) {
                delay(1000)
                updateDuration()
            }
        }
    }

    fun setLiveDuration(duration: Long, start: Boolean) {
        this.duration = duration
        updateDuration(false)
        // When start is false, a running job is left alone and keeps ticking from the new
        // duration.
        if (start) {
            job?.cancel()
            job = MainScope().launch {
                while (isActive) {
                    delay(1000)
                    updateDuration()
                }
            }
        }
    }

    fun cancelCount(){
        job?.cancel()
        job = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The job reference is kept here, and nothing restarts the count when the view is attached
        // again.
        job?.cancel()
    }
}
