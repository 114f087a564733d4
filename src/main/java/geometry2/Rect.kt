/*
 * Converts IRect geometry to RectF edges and scales a RectF in place about a pivot.
 */
package geometry2

import android.graphics.Matrix
import android.graphics.RectF
import cn.seldenix.open.count.model.IRect

fun IRect.toRectF(): RectF {
        // Example: x=2, w=3 gives left 2 and right 5.
        return RectF(this.x.toFloat(), this.y.toFloat(), (this.w + this.x).toFloat(), (this.h + this.y).toFloat())
    }

fun RectF.scaleRect(sx: Float, sy: Float, px: Float, py: Float) {
    val matrix = Matrix()
    matrix.setScale(sx, sy, px, py)
    matrix.mapRect(this)
}
