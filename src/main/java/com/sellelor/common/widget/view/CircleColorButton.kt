/*
 * A round colour swatch, centred in the view and sized from the padded shorter side. When
 * selected, it adds a ring of the same colour separated from the fill by a gap. setColor and
 * setSelected both invalidate, so the next onDraw uses the new state.
 */
package com.sellelor.common.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * A round colour swatch; when selected it is ringed in the same colour.
 */
class CircleColorButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    @ColorInt
    private var color = Color.BLACK

    init {
        isClickable = true
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val outer = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        val stroke = outer / 8f
        fillPaint.color = color
        ringPaint.color = color
        ringPaint.strokeWidth = stroke
        if (isSelected) {
            canvas.drawCircle(cx, cy, outer - stroke / 2f, ringPaint)
            // With an outer radius of 40 the stroke is 5. The ring is centred at 37.5 and covers
            // 35 to 40, the selected fill ends at 27.5 and leaves a 7.5 gap, and the unselected
            // fill reaches 32.5.
            canvas.drawCircle(cx, cy, outer - stroke * 2.5f, fillPaint)
        } else {
            canvas.drawCircle(cx, cy, outer - stroke * 1.5f, fillPaint)
        }
    }
}
