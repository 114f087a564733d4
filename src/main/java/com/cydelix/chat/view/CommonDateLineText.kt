/*
 * Draws the text as usual, then adds a faint horizontal line at mid-height from each padded edge
 * up to a gap around the measured text.
 */
package com.cydelix.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A centred date with a thin line on each side of it, as a divider between days in the chat.
 */
class CommonDateLineText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = resources.displayMetrics.density
    }
    private val lineGap = 8 * resources.displayMetrics.density

    init {
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = text?.toString() ?: return
        if (text.isEmpty()) return
        linePaint.color = currentTextColor
        // Set after the color because setting a color also sets its alpha; 0x40 draws the line at
        // about a quarter of full opacity.
        linePaint.alpha = 0x40
        val textWidth = paint.measureText(text)
        val centerX = width / 2f
        val y = height / 2f
        // Example: width 300, text 100 wide and a gap of 16 px (density 2) give a left line ending
        // at 84 and a right one starting at 216.
        val textStart = centerX - textWidth / 2 - lineGap
        val textEnd = centerX + textWidth / 2 + lineGap
        if (textStart > paddingLeft) {
            canvas.drawLine(paddingLeft.toFloat(), y, textStart, y, linePaint)
        }
        if (textEnd < width - paddingRight) {
            canvas.drawLine(textEnd, y, (width - paddingRight).toFloat(), y, linePaint)
        }
    }
}
