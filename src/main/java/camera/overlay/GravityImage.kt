package camera.overlay

import android.graphics.Bitmap
import android.graphics.RectF

import cn.seldenix.open.count.weight.Gravity

/**
 * 带对齐方式（Gravity）的图片
 */
class GravityImage(
    val image: Bitmap,
    val gravity: Gravity
) {
    /** X轴偏移量 */
    var offsetX = 0F
    /** Y轴偏移量 */
    var offsetY = 0F
    /** 图片绘制区域 */
    val bounds = RectF()
}
