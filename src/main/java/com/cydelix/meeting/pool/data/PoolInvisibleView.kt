package com.cydelix.meeting.pool.data

import android.content.Context
import android.view.MotionEvent
import com.cydelix.meeting.pool.BaseMediaView
import com.cydelix.tangmeeting.R

/**
 * A pool entry that takes its place in the page but shows nothing and takes no touches.
 */
class PoolInvisibleView(context: Context) : BaseMediaView(context) {

    init {
        visibility = INVISIBLE
    }

    override fun provideContentLayout(): Int = R.layout.gnet_layout_empty_holder

    override fun onTouchEvent(event: MotionEvent?) = false

    override fun onPullUp() {
    }

    override fun onPullDown() {
    }
}
