package com.cydelix.components

import android.content.Context
import android.util.AttributeSet

/**
 * Zoom and pan holder of the whiteboard web page. The page takes touches itself only while
 * drawing, when its holder turns the gestures off.
 */
class ScaleFlingWebView : ScaleFlingSurfaceView {

    interface OnClickListener : ScaleFlingSurfaceView.OnClickListener

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
