package com.cydelix.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.OverScroller
import com.cydelix.meeting.pool.ScaleChangeListener

/**
 * Holds a shared surface (the slide view) that the user can pinch-zoom (1x to MAX_SCALE), pan and
 * fling. The slide is moved with its own scale and translation, always kept inside this view:
 * narrower than the view it is centred, wider it may not leave a gap at either edge. Taps the
 * children leave unused are reported as single or double clicks.
 */
open class ScaleFlingSurfaceView : FrameLayout {

    companion object {
        const val MAX_SCALE = 4f
    }

    interface OnClickListener {
        fun onSingleClick()
        fun onDoubleClick()
    }

    private var slide: View? = null
    private var scale = 1f
    private var transX = 0f
    private var transY = 0f
    private var gestureEnabled = true
    private var topPading = 0
    private var scaleListener: ScaleChangeListener? = null
    private var clickListener: ScaleFlingSurfaceView.OnClickListener? = null
    private val scroller = OverScroller(context)

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scaleDetector.isInProgress || scale <= 1f) return false
            transX -= distanceX
            transY -= distanceY
            reFixTrans()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (scale <= 1f) return false
            val x = bounds(true)
            val y = bounds(false)
            scroller.fling(transX.toInt(), transY.toInt(), velocityX.toInt(), velocityY.toInt(),
                x.first.toInt(), x.second.toInt(), y.first.toInt(), y.second.toInt())
            postOnAnimation(flingStep)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickListener?.onSingleClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            clickListener?.onDoubleClick()
            return true
        }
    })

    private val flingStep = object : Runnable {
        override fun run() {
            if (!scroller.computeScrollOffset()) return
            transX = scroller.currX.toFloat()
            transY = scroller.currY.toFloat()
            reFixTrans()
            postOnAnimation(this)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The view that is zoomed and moved; it may sit deeper inside this container.
     */
    fun setSlide(view: View) {
        slide = view
        view.pivotX = 0f
        view.pivotY = 0f
    }

    /**
     * Called with the holder's top on every layout; a moved holder re-fits the slide to the new
     * bounds.
     */
    fun setTopPading(top: Int) {
        if (topPading != top) {
            topPading = top
            reFixTrans()
        }
    }

    /**
     * Turning gestures off stops a running fling; the zoom that is set stays.
     */
    fun setGestureEnabled(enabled: Boolean) {
        gestureEnabled = enabled
        if (!enabled) scroller.forceFinished(true)
    }

    fun setScaleListener(listener: ScaleChangeListener?) {
        scaleListener = listener
    }

    fun setOnClickListener(listener: ScaleFlingSurfaceView.OnClickListener?) {
        clickListener = listener
    }

    /**
     * Back to 1x, centred, and tells the listener.
     */
    protected fun resetScale() {
        scroller.forceFinished(true)
        scale = 1f
        transX = 0f
        transY = 0f
        reFixTrans()
        scaleListener?.onScaleChanged(scale)
    }

    /**
     * Clamps the translation to the slide's current size and position and applies it.
     */
    fun reFixTrans() {
        val view = slide ?: return
        transX = bounds(true).let { transX.coerceIn(it.first, it.second) }
        transY = bounds(false).let { transY.coerceIn(it.first, it.second) }
        view.scaleX = scale
        view.scaleY = scale
        view.translationX = transX
        view.translationY = transY
    }

    /**
     * Zooms about the focus point (in this view's coordinates), which stays under the fingers.
     */
    private fun zoomTo(newScale: Float, focusX: Float, focusY: Float) {
        val s = newScale.coerceIn(1f, MAX_SCALE)
        if (s == scale) return
        val left = offset(true)
        val top = offset(false)
        transX = focusX - left - (focusX - left - transX) * s / scale
        transY = focusY - top - (focusY - top - transY) * s / scale
        scale = s
        reFixTrans()
        scaleListener?.onScaleChanged(scale)
    }

    /**
     * The slide's untransformed left (or top) edge in this view's coordinates.
     */
    private fun offset(horizontal: Boolean): Float {
        var v: View? = slide
        var sum = 0f
        while (v != null && v !== this) {
            sum += if (horizontal) v.left else v.top
            v = v.parent as? View
        }
        return sum
    }

    /**
     * Allowed translation range on one axis: a single centring value when the scaled slide is
     * smaller than this view, else the range that keeps both edges covered.
     */
    private fun bounds(horizontal: Boolean): Pair<Float, Float> {
        val view = slide ?: return 0f to 0f
        val start = offset(horizontal)
        val size = (if (horizontal) view.width else view.height) * scale
        val box = (if (horizontal) width else height).toFloat()
        if (size <= box) {
            val centre = (box - size) / 2 - start
            return centre to centre
        }
        return box - size - start to -start
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!gestureEnabled || slide == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }
}
