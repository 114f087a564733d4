/*
 * Draws a row of page dots, one per item, with the dot at the target index in the highlight color
 * and the others in the normal color. setTotal and setTarget store the value and request both a
 * layout pass and a redraw, because the total decides the measured width. Each dot is 6 dp across,
 * and dot centers are 3 diameters apart.
 */
package com.sellelor.interaction.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.sellelor.interaction.R
import com.sellelor.interaction.util.dp2px

/**
 * 指示器view
 */
class IndicatorView : View {
    private var total = 0
    private var target = 0
    private val normalPaint: Paint
    private val targetPaint: Paint

    /**
     * Both constructors set the same default paints: translucent white for normal dots and white
     * for the target dot.
     */
    constructor(context: Context) : super(context) {
        normalPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.gnet_alpha_40_white)
        }
        targetPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.gnet_white)
        }
        // 保证onDraw能够执行
        setWillNotDraw(false)
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        normalPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.gnet_alpha_40_white)
        }
        targetPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.gnet_white)
        }
        // 保证onDraw能够执行
        setWillNotDraw(false)
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    fun setTotal(total: Int) {
        this.total = total
        // Layout is requested because the measured width depends on total.
        requestLayout()
        invalidate()
    }

    fun setTarget(target: Int) {
        this.target = target
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val diameter = context.dp2px(6)
        val itemWidth = diameter * 3
        // The width covers all slots minus the trailing 2-diameter gap, e.g. 4 dots give 4·3d − 2d
        // = 10 diameters; with 0 or 1 items the width is 0, so nothing shows.
        setMeasuredDimension(if (total <= 1) 0 else total * itemWidth - diameter * 2, diameter)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = context.dp2px(6) / 2
        // Despite its name, this value is the spacing between dot centers, three diameters, not
        // one diameter.
        val diameter = context.dp2px(6) * 3
        if (total > 0) {
            // Dot centers sit at radius + spacing · index; if target is outside 0 until total,
            // every dot uses the normal color.
            for (index in 0 until total) {
                canvas?.drawCircle(
                    (radius + diameter * index).toFloat(), radius.toFloat(), radius.toFloat(),
                    if (index == target) targetPaint else normalPaint
                )
            }
        }
    }

    fun setEnableColor(color: Int) {
        // Only the paint changes here; the new color appears at the next draw.
        targetPaint.color = color
    }

    fun setDisableColor(color: Int) {
        normalPaint.color = color
    }
}
