/*
 * A blank media view that does nothing on pull up or pull down and returns false from touch
 * events, so it does not consume them.
 */
package com.cydelix.meeting.pool

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.cydelix.tangmeeting.R

class EmptyHolderView : BaseMediaView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun provideContentLayout() = R.layout.gnet_layout_empty_holder

    override fun onTouchEvent(event: MotionEvent?) = false

    override fun onPullUp() {
    }

    override fun onPullDown() {
    }
}
