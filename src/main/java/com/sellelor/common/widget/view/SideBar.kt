/*
 * Draws 27 labels, A to Z and then #, in equal-height rows, and maps touches on the bar to a row.
 * onTouchEvent turns the touch's y coordinate into a row index and stores it in chosen. It
 * notifies the listener only when that index changes. onDraw paints the chosen row in the
 * highlight colour. Lifting or cancelling the touch clears the highlight.
 */
package com.sellelor.common.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical A–Z (and #) index bar; touching or sliding over a letter reports it.
 */
class SideBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // The 11 is scaled by scaledDensity, so the letter size follows the user's font scale
        // setting.
        textSize = 11 * context.resources.displayMetrics.scaledDensity
    }
    private var listener: OnTouchingLetterChangedListener? = null
    /**
     * -1 means no row is highlighted. It is also the state after each gesture ends.
     */
    private var chosen = -1

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (LETTERS.isEmpty() || height == 0) return
        // For example, a height of 540 px gives cells 20 px tall.
        val cellHeight = height / LETTERS.size.toFloat()
        for (i in LETTERS.indices) {
            paint.color = if (i == chosen) CHOSEN_COLOR else TEXT_COLOR
            // Subtracting half of (descent + ascent), which is negative, lowers the baseline so
            // the glyph is vertically centred in its cell. Row 0's centre sits at y = 10 when
            // cells are 20 px tall.
            val y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(LETTERS[i], width / 2f, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // For example, y = 100 on a 540 px bar gives 100 / 540 × 27 = 5.0, which is index 5, "F".
        // coerceIn clamps touches above or below the view to the first or last row.
        val index = (event.y / height * LETTERS.size).toInt().coerceIn(0, LETTERS.size - 1)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> chosen = -1
            else -> if (index != chosen) {
                chosen = index
                // This fires only on a change, so sliding within one row calls the listener once.
                // Because chosen resets to -1 on UP, a new press always reports its row.
                listener?.onTouchingLetterChanged(LETTERS[index])
            }
        }
        invalidate()
        // Consuming every event keeps MOVE events of the gesture arriving here.
        return true
    }

    companion object {
        private val LETTERS = ('A'..'Z').map { it.toString() } + "#"
        private val TEXT_COLOR = Color.parseColor("#8A8F99")
        private val CHOSEN_COLOR = Color.parseColor("#3A7BF7")
    }
}
