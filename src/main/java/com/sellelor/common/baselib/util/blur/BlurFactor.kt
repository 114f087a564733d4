package com.sellelor.common.baselib.util.blur

import android.graphics.Color

/**
 * Parameters of Blur.of: output size, blur radius, down-sampling factor and an overlay colour.
 */
class BlurFactor {
    var width = 0
    var height = 0
    var radius = DEFAULT_RADIUS
    var sampling = DEFAULT_SAMPLING
    var color = Color.TRANSPARENT

    companion object {
        const val DEFAULT_RADIUS = 25
        const val DEFAULT_SAMPLING = 1
    }
}
