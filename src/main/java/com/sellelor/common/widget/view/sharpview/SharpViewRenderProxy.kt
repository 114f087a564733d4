/*
 * Replaces a view's background with BubbleDrawable. The colour is read once, from a plain-colour
 * background; any other kind of background, or none, gives white. Each draw rebuilds one path: the
 * bounds are shrunk by the arrow depth on the arrow side, a rounded rectangle fills that area, and
 * a triangle fills the gap. The triangle's base lies on the rectangle's edge and its tip touches
 * the original bounds at the middle of that side. setArrowDirection changes the shared direction
 * field and asks the drawable to redraw, and the next draw picks up the change.
 */
package com.sellelor.common.widget.view.sharpview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Paints a view's background as a rounded bubble with a centred arrow on one side, in the colour
 * of the background the view had (white when none). The arrow sits in the view's padding, so the
 * content needs padding on the arrow side.
 */
class SharpViewRenderProxy(private val view: View, @Suppress("UNUSED_PARAMETER") attrs: AttributeSet?) {
    /**
     * Pixels per dp, used to scale the arrow depth and the corner radius.
     */
    private val density = view.resources.displayMetrics.density
    private var arrowDirection = SharpView.ArrowDirection.BOTTOM
    /**
     * The colour must be read before init replaces the background, which is why this property is
     * declared above the init block.
     */
    private val bubble = BubbleDrawable((view.background as? ColorDrawable)?.color ?: 0xFFFFFFFF.toInt())

    init {
        view.background = bubble
    }

    fun setArrowDirection(direction: SharpView.ArrowDirection) {
        arrowDirection = direction
        // Bounds are unchanged, so a redraw is enough. The new direction moves the shrunk edge and
        // the triangle on the next draw.
        bubble.invalidateSelf()
    }

    private inner class BubbleDrawable(color: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val path = Path()
        private val rect = RectF()

        override fun draw(canvas: Canvas) {
            // At density 2 the arrow is 16 px deep and the corners have a 12 px radius.
            val arrow = 8 * density
            val radius = 6 * density
            val b = bounds
            // Example at density 2: bounds 0,0,200,100 with BOTTOM leave the rectangle at
            // 0,0,200,84.
            rect.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
            when (arrowDirection) {
                SharpView.ArrowDirection.LEFT -> rect.left += arrow
                SharpView.ArrowDirection.TOP -> rect.top += arrow
                SharpView.ArrowDirection.RIGHT -> rect.right -= arrow
                SharpView.ArrowDirection.BOTTOM -> rect.bottom -= arrow
            }
            // Without the reset, each draw would add further shapes to those left from earlier
            // draws.
            path.reset()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            val cx = rect.centerX()
            val cy = rect.centerY()
            when (arrowDirection) {
                SharpView.ArrowDirection.LEFT -> triangle(rect.left, cy - arrow, b.left.toFloat(), cy, rect.left, cy + arrow)
                SharpView.ArrowDirection.TOP -> triangle(cx - arrow, rect.top, cx, b.top.toFloat(), cx + arrow, rect.top)
                SharpView.ArrowDirection.RIGHT -> triangle(rect.right, cy - arrow, b.right.toFloat(), cy, rect.right, cy + arrow)
                // Continuing the example, cx = 100 gives the triangle (84,84), (100,100),
                // (116,84). Its base is 2 × arrow wide and sits on the rectangle's bottom edge.
                SharpView.ArrowDirection.BOTTOM -> triangle(cx - arrow, rect.bottom, cx, b.bottom.toFloat(), cx + arrow, rect.bottom)
            }
            // Both subpaths are filled in one call with the same paint, so the rectangle and the
            // arrow read as one shape.
            canvas.drawPath(path, paint)
        }

        private fun triangle(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            path.lineTo(x3, y3)
            path.close()
        }

        override fun setAlpha(alpha: Int) {
            // Alpha and the colour filter are applied through the paint, so they affect the whole
            // bubble.
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent because the corners and the area beside the arrow are left
         * unpainted.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
