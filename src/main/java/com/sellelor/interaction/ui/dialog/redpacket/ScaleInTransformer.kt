package com.sellelor.interaction.ui.dialog.redpacket

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Shrinks the pages beside the current one, so the neighbours peek in smaller.
 */
class ScaleInTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = if (position < -1 || position > 1) {
            MIN_SCALE
        } else {
            max(MIN_SCALE, 1 - abs(position) * (1 - MIN_SCALE))
        }
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
