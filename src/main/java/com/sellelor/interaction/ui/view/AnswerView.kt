/*
 * Draws a fixed-size badge made of a colored ring, a filled disc and a tilted white label. It is
 * green with the right text or red with the wrong text, depending on the last setStatus call.
 * setStatus stores the flag and schedules a redraw, and onDraw reads the color and text from it
 * through two computed properties.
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
 * 答案view
 */
class AnswerView : View {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var right: Boolean = false

    /**
     * Both constructors enable drawing for this view and switch it to a software layer.
     */
    constructor(context: Context) : super(context) {
        // 保证onDraw能够执行
        setWillNotDraw(false)
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // 保证onDraw能够执行
        setWillNotDraw(false)
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size is fixed at 49 by 60 dp, whatever the parent offers.
        setMeasuredDimension(context.dp2px(49), context.dp2px(60))
    }

    fun setStatus(right: Boolean) {
        this.right = right
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = currentColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        // Draws a ring of radius 30 dp with a 2 px stroke, then a solid disc of radius 25 dp on
        // the same center, both in the status color.
        val radius = context.dp2px(30).toFloat()
        canvas?.drawCircle(radius, radius, radius, paint)
        paint.style = Paint.Style.FILL
        canvas?.drawCircle(radius, radius, context.dp2px(25).toFloat(), paint)

        canvas?.save()
        // Rotates the label 10 degrees counterclockwise about the view center; save and restore
        // keep the rotation from affecting later drawing.
        canvas?.rotate(-10f, width / 2f, height / 2f)
        paint.textSize = context.dp2px(16).toFloat()
        paint.color = ContextCompat.getColor(context, R.color.gnet_white)
        canvas?.drawText(text, context.dp2px(14).toFloat(), context.dp2px(35).toFloat(), paint)
        canvas?.restore()
    }

    private val currentColor: Int
        get() {
            if (right) {
                return ContextCompat.getColor(context, R.color.answer_right_green)
            } else {
                return ContextCompat.getColor(context, R.color.error_red)
            }
        }

    private val text: String
        get() = if (right) context.getString(R.string.right) else context.getString(R.string.wrong)

}
