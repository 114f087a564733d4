/*
 * Draws a tap-to-focus camera overlay: a focus frame with a vertical exposure slider beside it
 * when showFocus is set, otherwise a centred zoom-ratio label when showZoom is set. The view
 * starts fully transparent. Callers fill in the fields, raise alpha, invalidate, and post a
 * delayed message to focusHandler, which then calls fadeOut. fadeOut animates alpha from 1 to 0
 * over 200 ms and, at the end, clears isFocusActive and isZoomActive so the next gesture may claim
 * the overlay. The slider's exposureMin, exposureMax, exposureIndex and stepSize are all filled in
 * by PtCameraPreview.
 */
package cn.seldenix.open.count.weight

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.LinearInterpolator

import cn.seldenix.open.count.R

import java.math.RoundingMode
import java.text.DecimalFormat

class PtCameraFocusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 是否显示亮度条,亮度条为最后的默认展示
    var showFocus = true

    // 点击区域x
    var touchX = 200f

    // 点击区域y
    var touchY = 200f

    // 当前曝光度
    var exposureIndex = DEFAULT_INDEX

    // 曝光度最小
    var exposureMin = 0

    // 曝光度最大
    var exposureMax = 0

    // 缩放比例
    var zoomRatio = 0f

    // 延时隐藏
    val focusHandler = FocusHandler(Looper.getMainLooper())

    // 是否显示缩放倍数
    var showZoom = false

    // 缩放展示
    var isZoomActive = false

    // 动画
    var fadeAnimator: ValueAnimator? = null

    // 对焦亮度条动画
    var isFocusActive = false

    var focusBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.mipmap.home_focusing)

    var focusPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 5f
        isAntiAlias = true
    }

    var brightnessBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.mipmap.home_focusing_brightness)

    /**
     * Read once from the bitmap. The slider track spans 2 * focusWidth vertically, from touchY -
     * focusWidth to touchY + focusWidth, and the frame is centred on the touch point.
     */
    var focusWidth = focusBitmap.width.toFloat()

    var brightnessWidth = brightnessBitmap.width.toFloat()

    /**
     * Pixels per exposure step, set by PtCameraPreview.onSingleTap so that the whole exposure
     * range fills the track minus the thumb and two paddings. scrollAccumulator holds scroll
     * distance not yet turned into a whole step.
     */
    var stepSize = 0f
    var scrollAccumulator = 0f
    val focusPadding = 30

    private val gestureDetector: GestureDetector

    private val scaleGestureDetector: ScaleGestureDetector

    var zoomPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 50f
        isAntiAlias = true
        textSize = 100f
    }

    init {
        gestureDetector = GestureDetector(context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onDown(e: MotionEvent): Boolean {
                        return super.onDown(e)
                    }

                    override fun onScroll(
                            e1: MotionEvent,
                            e2: MotionEvent,
                            distanceX: Float,
                            distanceY: Float
                    ): Boolean {
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        return true
                    }
                })
        scaleGestureDetector =
                ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        detector.scaleFactor
                        return true
                    }

                })
        // The view stays invisible until a gesture sets alpha to 1, and the delayed fade brings it
        // back to 0.
        alpha = 0f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        if (showFocus) {
            canvas.drawBitmap(
                    focusBitmap, touchX - focusWidth / 2, touchY - focusWidth / 2, null
            )
            // The upper segment runs down the thumb's centre column, from the track top to
            // focusPadding above the thumb. For example, focusWidth 100, brightnessWidth 40,
            // padding 30 and range -4..4 give stepSize (200 - 40 - 60) / 8 = 12.5, so index 0 puts
            // the thumb 50 px below its highest position.
            canvas.drawLine(
                    touchX + focusWidth / 2 + focusPadding + brightnessWidth / 2,
                    touchY - focusWidth,
                    touchX + focusWidth / 2 + focusPadding + brightnessWidth / 2,
                    touchY - focusWidth + ((exposureMax - exposureIndex).toFloat()) * stepSize,
                    focusPaint
            )
            // The thumb top moves between touchY - focusWidth + padding (index at max) and touchY
            // + focusWidth - brightnessWidth - padding (index at min), so a padding gap always
            // remains at both track ends.
            canvas.drawBitmap(
                    brightnessBitmap,
                    touchX + focusWidth / 2 + focusPadding.toFloat(),
                    touchY - focusWidth + focusPadding + ((exposureMax - exposureIndex).toFloat()) * stepSize,
                    null
            )
            // The lower segment starts focusPadding below the thumb's bottom edge and ends at the
            // track bottom.
            canvas.drawLine(
                    touchX + focusWidth / 2 + focusPadding.toFloat() + brightnessWidth / 2,
                    touchY - focusWidth + focusPadding + ((exposureMax - exposureIndex).toFloat()) * stepSize + brightnessWidth + focusPadding,
                    touchX + focusWidth / 2 + focusPadding.toFloat() + brightnessWidth / 2,
                    touchY + focusWidth,
                    focusPaint
            )
        } else if (showZoom) {
            // FLOOR with one optional decimal truncates rather than rounds: 2.57 shows as 2.5x and
            // 1.0 shows as 1x.
            val decimalFormat = DecimalFormat("0.#").apply {
                this.roundingMode = RoundingMode.FLOOR
            }
            // Going through the Float's string keeps its short decimal form. Widening 2.6f
            // directly gives 2.5999999..., which FLOOR would show as 2.5.
            val tips = decimalFormat.format(zoomRatio.toString().toDouble()) + "x"
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val fontMetrics: Paint.FontMetrics = zoomPaint.fontMetrics
            val top: Float = fontMetrics.top // 基线到字体上边框的距离
            val bottom = fontMetrics.bottom
            val textWidth = zoomPaint.measureText(tips)
            // fontMetrics.top is negative and bottom is positive, so subtracting their mean places
            // the baseline so that the text box is centred vertically in the view.
            canvas.drawText(
                    tips,
                    rectF.centerX() - textWidth / 2,
                    rectF.centerY() - top / 2 - bottom / 2,
                    zoomPaint
            )
        }
    }

    /**
     * Runs on the main looper, so fadeOut happens on the UI thread. Any message starts the fade;
     * callers restart the delay by removing pending what=0 messages before posting a new one.
     */
    inner class FocusHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fadeOut()
        }
    }

    fun fadeOut() {
        // A fade that is still running is cancelled first, and its cancel listener puts alpha back
        // to 1 before the new animation starts.
        if (null != fadeAnimator && fadeAnimator!!.isRunning) {
            fadeAnimator?.cancel()
            fadeAnimator = null
        }
        // Called with only float values, this yields a ValueAnimator with no target, so alpha is
        // applied by hand in the update listener.
        val alphaAnimator: ValueAnimator =
                ObjectAnimator.ofFloat(
                        1f,
                        0f
                )
        alphaAnimator.addUpdateListener { animation ->
            updateAlpha(
                    this@PtCameraFocusView,
                    animation
            )
        }
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Clearing both flags here is what allows the next tap or pinch to take over the
            // overlay.
            override fun onAnimationEnd(animation: Animator) {
                fadeAnimator = null
                isFocusActive = false
                isZoomActive = false
            }

            override fun onAnimationCancel(animation: Animator) {
                alpha = 1f
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        alphaAnimator.duration = 200L
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.start()
        fadeAnimator = alphaAnimator
    }

    companion object {
        private fun updateAlpha(view: PtCameraFocusView, animation: ValueAnimator) {
            val alpha =
                    animation.animatedValue as Float
            view.alpha = alpha
        }

        const val DEFAULT_INDEX = 0
    }

    /**
     * Resets fontScale to 1 on the returned Resources' configuration and pushes it back with
     * updateConfiguration, so resources read through this view ignore the system font-size
     * setting.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null) {
            val config = res.configuration
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f
                res.updateConfiguration(
                        config,
                        res.displayMetrics
                )
            }
        }
        return res
    }
}
