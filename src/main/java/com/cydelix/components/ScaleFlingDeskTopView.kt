package com.cydelix.components

import android.content.Context
import android.util.AttributeSet

/**
 * Zoom and pan holder of a shared desktop. A new screen size (rotation, leaving float mode)
 * re-fits the desktop, so the zoom goes back to 1x.
 */
class ScaleFlingDeskTopView : ScaleFlingSurfaceView {

    interface OnClickListener : ScaleFlingSurfaceView.OnClickListener

    private var screenW = 0
    private var screenH = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun updateScreenSize(width: Int, height: Int) {
        if (screenW == width && screenH == height) return
        screenW = width
        screenH = height
        resetScale()
    }
}
