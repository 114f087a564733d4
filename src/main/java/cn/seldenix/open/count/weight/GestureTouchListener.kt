/*
 * Turns touch events on a view into scroll, pinch-scale, single-tap and double-tap callbacks on an
 * optional CustomTouchListener. Each event goes to the ScaleGestureDetector first. It reaches the
 * GestureDetector only while no pinch is in progress, so a two-finger zoom does not also fire
 * scrolls or taps. With no listener set, gestures are still detected but dropped.
 */
package cn.seldenix.open.count.weight

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class GestureTouchListener : View.OnTouchListener {
    /**
     * Read again on every callback, so the listener can be set or replaced after this object is
     * attached to a view.
     */
    private var listener:CustomTouchListener ? = null
    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector

    // 定义额外的触摸事件回调接口
    interface CustomTouchListener {
        fun onScroll(distance: Float): Unit  // 滑动
        fun onScale(scaleFactor: Float): Unit     // 缩放
        fun onDoubleTap(): Unit
        fun onSingleTap(x:Float,y:Float):Unit
    }
    // 设置额外的触摸事件回调监听器
    fun setCustomTouchListener(customTouchListener: CustomTouchListener) {
        listener = customTouchListener
    }

    constructor( context: Context){
        val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // 缩放的处理逻辑
                val scaleFactor = detector.scaleFactor
                // Returning true makes the detector measure the next factor from the current span;
                // for example, 1.1 means the fingers spread 10% since the previous event.
                listener?.onScale(scaleFactor)
                return true
            }
        }

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            // Fires only after the double-tap timeout passes with no second tap, so taps that form
            // a double tap never reach onSingleTap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener?.onSingleTap(e.x,e.y)
                return true
            }
            //双击事件
            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener?.onDoubleTap()
                return true
            }

            // Only the vertical delta is forwarded. distanceY is the previous Y minus the current
            // Y, so it is positive when the finger moves up.
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // 滚动的处理逻辑
                listener?.onScroll(distanceY)
                return true
            }
        }

        gestureDetector = GestureDetector(context, gestureListener)
        scaleDetector = ScaleGestureDetector(context, scaleGestureListener)
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean { // 处理缩放手势
        scaleDetector.onTouchEvent(event) // 缩放手势期间不处理其他手势
        if (!scaleDetector.isInProgress) {
            // 处理其他手势
            gestureDetector.onTouchEvent(event)
        }
        // Always consumes the event, so the view's own touch handling never runs.
        return true


    }
}
