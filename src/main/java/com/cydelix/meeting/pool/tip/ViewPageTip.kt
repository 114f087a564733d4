package com.cydelix.meeting.pool.tip

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Tip that more pages can be swiped to; show() puts it up for a few seconds.
 */
class ViewPageTip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val SHOW_TIME = 3000L
    }

    private val hideRunnable = Runnable { visibility = GONE }

    fun show() {
        removeCallbacks(hideRunnable)
        visibility = VISIBLE
        postDelayed(hideRunnable, SHOW_TIME)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }
}
