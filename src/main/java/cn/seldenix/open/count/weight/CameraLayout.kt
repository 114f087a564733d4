/*
 * Sizes a FrameLayout to a 3:4 portrait box: the width comes from the parent's spec, and the
 * height is derived from that width. Both values are passed to the children as EXACTLY.
 */
package cn.seldenix.open.count.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CameraLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // 高度固定为宽度的 4/3
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMeasure: Int = View.getDefaultSize(0, widthMeasureSpec)
        val heightMeasure: Int = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(widthMeasure, heightMeasure)
        // Integer division runs before the multiply, so a width of 1000 gives 333 * 4 = 1332, not
        // 1333. A width of 1080 gives exactly 1440.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredWidth / 3 * 4, MeasureSpec.EXACTLY)
        )
    }


}
