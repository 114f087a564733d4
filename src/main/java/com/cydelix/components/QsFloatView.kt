package com.cydelix.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydelix.common.permission.IFloatWindowCallback
import kotlin.math.abs

/**
 * Content of a floating window over other apps: it can be dragged, snaps to the nearer side edge
 * when let go (with anchor side on), and a tap reports viewClick to the callback.
 */
@SuppressLint("ViewConstructor")
class QsFloatView(context: Context, private val callback: IFloatWindowCallback?) : ConstraintLayout(context) {

    private val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var params: WindowManager.LayoutParams? = null
    private var anchorSide = false
    private var isShowing = false

    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0
    private var downY = 0
    private var dragging = false

    fun setParams(params: WindowManager.LayoutParams) {
        this.params = params
    }

    fun setAnchorSide(anchorSide: Boolean) {
        this.anchorSide = anchorSide
    }

    fun setIsShowing(isShowing: Boolean) {
        this.isShowing = isShowing
    }

    fun isShowing(): Boolean = isShowing

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Children (the stop button, the media view) never take the touch from the window.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val lp = params ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = lp.x
                downY = lp.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (dragging || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    dragging = true
                    lp.x = downX + dx.toInt()
                    lp.y = downY + dy.toInt()
                    updateLayout()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    anchorToSide()
                } else {
                    callback?.viewClick(context)
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) anchorToSide()
                dragging = false
            }
        }
        return true
    }

    /**
     * Moves the window to the nearer left or right edge and keeps it on screen vertically.
     */
    fun anchorToSide() {
        val lp = params ?: return
        if (width == 0) {
            // Not laid out yet: snap once the window has its size.
            post { if (width > 0) anchorToSide() }
            return
        }
        val size = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(size)
        val viewWidth = width
        val viewHeight = height
        if (anchorSide) {
            lp.x = if (lp.x + viewWidth / 2 < size.x / 2) 0 else size.x - viewWidth
        }
        lp.x = lp.x.coerceIn(0, maxOf(0, size.x - viewWidth))
        lp.y = lp.y.coerceIn(0, maxOf(0, size.y - viewHeight))
        updateLayout()
    }

    private fun updateLayout() {
        if (!isShowing || !isAttachedToWindow) return
        try {
            windowManager.updateViewLayout(this, params)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
