/*
 * Forwards point-style popup changes to the result screen's countResultView: each value is divided
 * by 100 into a float, set on the matching property, and the view is invalidated so it redraws.
 */
package ui

import camera.overlay.PointStylePopup
import cn.seldenix.open.count.activity.PtCountResultActivity
import cn.seldenix.open.count.model.PointColor

class ResultCallbackImpl(@JvmField val activity: PtCountResultActivity) : PointStylePopup.StyleListener {
    override fun onDotSizeChanged(value: Int) {
        activity.binding.countResultView.apply {
            // Example: value 150 gives density 1.5.
            this.density = value.toFloat() / 100f
            invalidate()
        }
    }

    override fun onDotAlphaChanged(value: Int) {
        activity.binding.countResultView.apply {
            this.fillAlpha = value.toFloat() / 100f
            invalidate()
        }
    }

    override fun onCoverAlphaChanged(value: Int) {
        activity.binding.countResultView.apply {
            this.overlayAlpha = value.toFloat() / 100f
            invalidate()
        }
    }

    /**
     * Sets color and fill alpha together, while density and overlay alpha keep their current
     * values.
     */
    override fun onStyleSelected(pointColor: PointColor, alpha: Int) {
        activity.binding.countResultView.apply {
            this.pointColor = pointColor

            fillAlpha = alpha.toFloat() / 100f
            invalidate()
        }
    }

    /**
     * Picking a color resets density and fill alpha to 1.0 and overlay alpha to 0.5 before
     * applying the color.
     */
    override fun onColorSelected(pointColor: PointColor) {
        val size = 100
        val alpha = 100
        val cover = 50
        activity.binding.countResultView.apply {
            density = size.toFloat() / 100f
            fillAlpha = alpha.toFloat() / 100f
            overlayAlpha = cover.toFloat() / 100f
            this.pointColor = pointColor
            invalidate()
        }
    }
}
