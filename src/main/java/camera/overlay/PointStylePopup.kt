/*
 * Builds a full-width popup for tuning how counted points are drawn. It has four style buttons and
 * three seek bars, for dot size, dot alpha and cover alpha, each with minus and plus buttons. Seek
 * bar changes go to the DotSize, DotAlpha and CoverAlpha listener classes, which receive this
 * popup. Style taps go through applyStyle, which highlights the chosen button in the theme color,
 * sets the alpha bar and reports the choice to listener. Reset restores the default bar values and
 * the circle style.
 */
package camera.overlay

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible

import binding.EditResultStyleViewBinding

import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.R
import cn.seldenix.open.count.model.PointColor

import ui.ResultCallbackImpl

/**
 * 点位样式弹出窗口
 *
 * 用于设置点位样式、点大小、点透明度和遮罩透明度
 */
class PointStylePopup constructor(context: Context, listener: ResultCallbackImpl) :
    PopupWindow(context) {

    /** 样式监听器 */
    @JvmField
    val listener: StyleListener = listener
    /** 视图绑定对象 */
    val viewBinding: EditResultStyleViewBinding =
        EditResultStyleViewBinding.inflate(LayoutInflater.from(context))

    init {
        // The style row is shown only when PtCount.pointStylesEnabled is set, while the three bars
        // are always visible.
        viewBinding.pointStyles.isVisible = PtCount.pointStylesEnabled
        // Only the size bar's max is set here; the two alpha bars keep the max they already have.
        viewBinding.dotSizeSeekbar.max = 100
        // Listeners are attached before the starting progress values below, so any of those
        // assignments that changes a bar's value reaches its listener too.
        viewBinding.dotSizeSeekbar.setOnSeekBarChangeListener(DotSizeSeekBarListener(this))
        viewBinding.dotAlphaSeekbar.setOnSeekBarChangeListener(DotAlphaSeekBarListener(this))
        viewBinding.coverAlphaSeekbar.setOnSeekBarChangeListener(CoverAlphaSeekBarListener(this))
        setContentView(viewBinding.root)
        // The circle style starts highlighted and the others start white, which matches the style
        // that reset selects.
        viewBinding.circleStyle.backgroundTintList = PtCount.themeColor
        viewBinding.circleNumberStyle.backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        viewBinding.rectangleStyle.backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        viewBinding.rectangleNumberStyle.backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        viewBinding.dotSizeSeekbar.thumbTintList = PtCount.themeColor
        viewBinding.dotAlphaSeekbar.thumbTintList = PtCount.themeColor
        viewBinding.coverAlphaSeekbar.thumbTintList = PtCount.themeColor
        viewBinding.dismiss.setOnClickListener { dismiss() }
        viewBinding.circleStyle.setOnClickListener {
            // Circle styles pass an alpha of 100 and rectangle styles pass 50; applyStyle puts the
            // dot alpha bar at that value minus 10.
            applyStyle(it, PointColor.default, 100)
        }
        viewBinding.circleNumberStyle.setOnClickListener {
            applyStyle(it, PointColor.circleNumber, 100)
        }
        viewBinding.rectangleStyle.setOnClickListener {
            applyStyle(it, PointColor.rectangle, 50)
        }
        viewBinding.rectangleNumberStyle.setOnClickListener {
            applyStyle(it, PointColor.rectangleNumber, 50)
        }
        viewBinding.dotSizeSeekbar.progress = 50
        viewBinding.dotAlphaSeekbar.progress = 100
        viewBinding.coverAlphaSeekbar.progress = 50
        // The dot alpha bar is first set to 40, but applyStyle with 100 then moves it to 90, and
        // afterwards the listener also gets onColorSelected with the default color.
        viewBinding.reset.setOnClickListener {
            viewBinding.dotSizeSeekbar.progress = 50
            viewBinding.dotAlphaSeekbar.progress = 40
            viewBinding.coverAlphaSeekbar.progress = 50
            applyStyle(viewBinding.circleStyle, PointColor.default, 100)
            this.listener.onColorSelected(PointColor.default)
        }
        viewBinding.dotSizeMinus.setOnClickListener {
            // SeekBar clamps progress to its range, so repeated taps stop at 0 or at the max.
            viewBinding.dotSizeSeekbar.progress = viewBinding.dotSizeSeekbar.progress - 1
        }
        viewBinding.dotSizePlus.setOnClickListener {
            viewBinding.dotSizeSeekbar.progress = viewBinding.dotSizeSeekbar.progress + 1
        }
        viewBinding.dotAlphaMinus.setOnClickListener {
            viewBinding.dotAlphaSeekbar.progress = viewBinding.dotAlphaSeekbar.progress - 1
        }
        viewBinding.dotAlphaPlus.setOnClickListener {
            viewBinding.dotAlphaSeekbar.progress = viewBinding.dotAlphaSeekbar.progress + 1
        }
        viewBinding.coverAlphaMinus.setOnClickListener {
            viewBinding.coverAlphaSeekbar.progress = viewBinding.coverAlphaSeekbar.progress - 1
        }
        viewBinding.coverAlphaPlus.setOnClickListener {
            viewBinding.coverAlphaSeekbar.progress = viewBinding.coverAlphaSeekbar.progress + 1
        }
        viewBinding.dismiss.setOnClickListener { dismiss() }
        // The popup is as wide as the screen and as tall as its content, and touches outside it
        // are not delivered to it as outside touches.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.transparent))
        isOutsideTouchable = false
    }

    /**
     * 应用样式设置
     * @param view 样式视图
     * @param style 点位样式
     * @param alpha 透明度
     */
    fun applyStyle(view: View, style: PointColor, alpha: Int) {
        // Every button is reset to white before the passed view is tinted, so only that view
        // carries the theme color afterwards.
        viewBinding.circleStyle.backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        viewBinding.circleNumberStyle.backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        viewBinding.rectangleStyle.backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        viewBinding.rectangleNumberStyle.backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        view.backgroundTintList = PtCount.themeColor
        // 透明度进度条的进度比实际透明度小10
        viewBinding.dotAlphaSeekbar.progress = alpha - 10
        // The bar value is read back and the 10 is added again, so a style with alpha 50 sets
        // progress 40 and reports 50.
        listener.onStyleSelected(style, viewBinding.dotAlphaSeekbar.progress + 10)
    }

    /**
     * 点位样式监听器接口
     */
    interface StyleListener {
        fun onColorSelected(pointColor: PointColor)
        fun onDotSizeChanged(value: Int)
        fun onDotAlphaChanged(value: Int)
        fun onCoverAlphaChanged(value: Int)
        /**
         * alpha here is the dot alpha bar progress plus 10, as applyStyle computes it.
         */
        fun onStyleSelected(pointColor: PointColor, alpha: Int)
    }

}
