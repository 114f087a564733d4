/*
 * Draws a white rounded rectangle with a blurred shadow behind the children. The rectangle is
 * inset by padding equal to the shadow size on each side whose shadow is switched on. Each side
 * setter changes its flag, recomputes all four paddings and redraws, so both content and rectangle
 * shrink on the enabled sides. Padding set from outside is overwritten by the next setter call.
 */
package com.sellelor.common.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container drawing a soft shadow around its content, on the sides switched on (all by default).
 * The shadow takes the padding of those sides.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val density = resources.displayMetrics.density
    /**
     * At density 3 the shadow spreads 12 px, each shown side gets 12 px padding, and the corner
     * radius is 18 px.
     */
    private val shadowSize = 4 * density
    private val cornerRadius = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadowSize, 0f, 0f, SHADOW_COLOR)
    }
    private val rect = RectF()
    private var leftShow = true
    private var topShow = true
    private var rightShow = true
    private var bottomShow = true

    init {
        // A FrameLayout skips onDraw by default; clearing this flag lets the rectangle and its
        // shadow be drawn.
        setWillNotDraw(false)
        // shadow layers are drawn in software only
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        updatePadding()
    }

    fun setLeftShow(show: Boolean) {
        leftShow = show
        updatePadding()
    }

    fun setTopShow(show: Boolean) {
        topShow = show
        updatePadding()
    }

    fun setRightShow(show: Boolean) {
        rightShow = show
        updatePadding()
    }

    fun setBottomShow(show: Boolean) {
        bottomShow = show
        updatePadding()
    }

    private fun updatePadding() {
        val s = shadowSize.toInt()
        setPadding(if (leftShow) s else 0, if (topShow) s else 0, if (rightShow) s else 0, if (bottomShow) s else 0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        // Children are drawn after onDraw, so they appear over the white rectangle.
        super.onDraw(canvas)
    }

    companion object {
        private val SHADOW_COLOR = Color.parseColor("#33000000")
    }
}
