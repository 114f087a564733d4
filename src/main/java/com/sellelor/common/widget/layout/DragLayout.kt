/*
 * Lets a FrameLayout be moved with a finger inside its parent while its children still receive
 * taps. onInterceptTouchEvent watches each gesture and takes it over only after the finger passes
 * the touch slop. onTouchEvent handles the rest, and also whole gestures that no child consumes.
 * It sets x and y relative to where the gesture began.
 */
package com.sellelor.common.widget.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A container the user can drag around inside its parent. A touch that moves less than the touch
 * slop stays a tap for the children.
 */
class DragLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Raw screen coordinates are used because event.x and event.y are relative to this view. The
     * view moves while dragging, and view-relative positions would feed that movement back into
     * the offset.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(ev)
            MotionEvent.ACTION_MOVE -> if (!dragging && movedBeyondSlop(ev)) dragging = true
        }
        // Returning true takes over the rest of the gesture: children receive ACTION_CANCEL and
        // later events go to onTouchEvent.
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(event)
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && movedBeyondSlop(event)) dragging = true
                if (dragging) moveTo(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Always consuming keeps a DOWN that no child took in this view, so the following MOVE
        // events arrive here.
        return true
    }

    private fun startTouch(event: MotionEvent) {
        downRawX = event.rawX
        downRawY = event.rawY
        downX = x
        downY = y
        dragging = false
    }

    private fun movedBeyondSlop(event: MotionEvent): Boolean =
        Math.abs(event.rawX - downRawX) > touchSlop || Math.abs(event.rawY - downRawY) > touchSlop

    /**
     * Follows the finger, kept inside the parent.
     */
    private fun moveTo(event: MotionEvent) {
        val parentView = parent as? View ?: return
        val maxX = (parentView.width - width).toFloat().coerceAtLeast(0f)
        val maxY = (parentView.height - height).toFloat().coerceAtLeast(0f)
        // For example, with a parent 1080 wide and this view 200 wide, x stays within 0..880. A
        // view wider than its parent is held at 0.
        x = (downX + event.rawX - downRawX).coerceIn(0f, maxX)
        y = (downY + event.rawY - downRawY).coerceIn(0f, maxY)
    }
}
