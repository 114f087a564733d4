/*
 * Draws a countdown as a gradient arc over a thin background ring, with a title and the remaining
 * seconds centered inside. start builds a CountDownTimer whose ticks recompute progress and the
 * time text and then invalidate the view. onDraw turns progress divided by max into the sweep
 * angle. stop, and detaching from the window, cancel the timer and reset the view to a full arc
 * showing 0. The text color comes from a skin resource and is resolved again whenever applySkin is
 * called.
 */
package com.sellelor.interaction.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import com.sellelor.interaction.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatSupportable

/**
 *  倒计时View
 */
class CountDownTimerView : View, SkinCompatSupportable {
    /**
     * Inset in pixels between the view edge and the arc bounds.
     */
    private val offSet = 20
    private var height: Int = 0
    private var width: Int = 0
    private val mPaint: Paint
    private val mCirclePaint: Paint
    private val mTextPaint: Paint
    private val bgColor: Int
    private val startColor: Int
    private val endColor: Int
    private var countDownTimer: CountDownTimer? = null
    /**
     * Countdown length in seconds, changed with setTimeDuation before start.
     */
    private var maxTime = 30 // 最大时间

    // 变换的角度
    private var mSweepAngle = 180f
    /**
     * -90 degrees starts the arc at the top of the circle and sweeps clockwise.
     */
    private var mStartAngle = -90f
    private var max = 360f// 圆弧最大值
    private var progress = 360f// 圆弧当前进度
    private var time = "0"
    private var title = "倒计时(S)"
    private var timeFontSize = 20f  // 倒计时时间大小
    private var titleFontSize = 20f // 倒计时标题大小
    private var progressWidth = 10f // 圆弧线宽度
    private var finishListener: (() -> Unit)? = null
    private val textColorResId: Int

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.CountDownTimer)

        // AttributeSet获得属性值
        progress = ta.getFloat(R.styleable.CountDownTimer_progress, 0f)
        max = ta.getFloat(R.styleable.CountDownTimer_max, 100f)
        time = ta.getString(R.styleable.CountDownTimer_time) ?: "0"
        title = ta.getString(R.styleable.CountDownTimer_title) ?: title
        timeFontSize = ta.getDimension(R.styleable.CountDownTimer_progressTimeSize, 10f)
        titleFontSize = ta.getDimension(R.styleable.CountDownTimer_progressTitleSize, 10f)
        progressWidth = ta.getDimension(R.styleable.CountDownTimer_progressWidth, 10f)
        // Only the resource id is kept, so applySkin can resolve the color again for the current
        // skin.
        textColorResId = ta.getResourceId(R.styleable.CountDownTimer_progressTextColor, R.color.gnet_skin_blackColor)
        bgColor = ta.getColor(R.styleable.CountDownTimer_progressBgColor, context.resources.getColor(R.color.it_color_bg))
        startColor = ta.getColor(R.styleable.CountDownTimer_progressStartColor, context.resources.getColor(R.color.it_color_start))
        endColor = ta.getColor(R.styleable.CountDownTimer_progressCenterColor, context.resources.getColor(R.color.it_color_center))
        ta.recycle()

        // 圆弧
        mPaint = Paint()
        mPaint.isAntiAlias = true
        // 圆环
        mCirclePaint = Paint()
        mCirclePaint.isAntiAlias = true
        // 文字
        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        applySkin()
    }

    override fun applySkin() {
        mTextPaint.color = SkinCompatResources.getColor(context, textColorResId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 取出宽度的确切数值
        width = measureDimension(200, widthMeasureSpec)
        // 取出高度的确切数值
        height = measureDimension(200, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * 获得宽高
     * @param defaultValue 默认值
     * @param measureSpec 测量规格 onMeasure 中获得
     */
    private fun measureDimension(defaultValue: Int, measureSpec: Int): Int {
        // E.g. AT_MOST 150 gives 150, AT_MOST 500 gives 200, and UNSPECIFIED keeps 200.
        var result = defaultValue

        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {//判断模式之后，如果是EXACTLY模式那就采用测量的值，
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            //如果是AT_MOST模式那就采用较小的值
            result = Math.min(result, specSize)
        }

        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //设置画圆弧时的使用的角度
        mSweepAngle = 360 * (progress / max)
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = progressWidth
        val colors = intArrayOf(startColor, endColor)
        mCirclePaint.color = bgColor
        mCirclePaint.style = Paint.Style.STROKE
        // The background ring uses half the arc's stroke width.
        mCirclePaint.strokeWidth = progressWidth * 0.5f
        val f = RectF(
            offSet.toFloat(),
            offSet.toFloat(),
            (width - offSet).toFloat(),
            (height - offSet).toFloat()
        )
        // The gradient runs top to bottom along the vertical center line, from the start color to
        // the center-color attribute, and repeats beyond that span.
        val gradient = LinearGradient(
            (width / 2).toFloat(),
            offSet - progressWidth / 2f,
            (width / 2).toFloat(),
            height - progressWidth / 2f,
            colors,
            null,
            Shader.TileMode.REPEAT
        )
        mPaint.shader = gradient
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), (width / 2 - offSet).toFloat(), mCirclePaint)
        canvas.drawArc(
            f,//弧线所使用的矩形区域大小
            mStartAngle,//开始角度
            mSweepAngle,//扫过的角度
            false,//是否使用中心
            mPaint
        )//定义的画笔
        mTextPaint.textSize = titleFontSize
        val textWidth = mTextPaint.measureText(title)
        // Both strings are centered horizontally by their measured width; the title sits at 75% of
        // the height and the time above it at 55%.
        canvas.drawText(title, (width - textWidth) / 2f, height * 0.75f, mTextPaint)
        mTextPaint.textSize = timeFontSize
        val timeWidth = mTextPaint.measureText(time)
        canvas.drawText(time, (width - timeWidth) / 2f, height * 0.55f, mTextPaint)
    }

    /**
     * 设置最大时间
     */
    fun setTimeDuation(timeDuation: Int): CountDownTimerView {
        this.maxTime = timeDuation
        return this
    }

    /**
     * 开始倒计时
     * @param passedTime 开始的倒计时的初始值
     */
    fun start(passedTime: Long) {
        // Cancels any running timer first, so two timers never drive the same view.
        stop()
        val maxMillis = maxTime * 1000L
        // passedTime is in milliseconds and shortens the run; with 30 s and 5000 ms already
        // passed, the timer runs for 25000 ms and ticks every 10 ms.
        countDownTimer = object : CountDownTimer(maxMillis - passedTime, 10) {
            override fun onTick(millisUntilFinished: Long) {
                // E.g. 12400 ms left of 30 s with max 100 gives progress 41.3 and the text "12",
                // since the seconds are rounded.
                val progressSeconds = millisUntilFinished / 1000f
                progress = ((progressSeconds / maxTime) * max)
                time = Math.round(progressSeconds).toString()
                invalidate()
            }

            override fun onFinish() {
                progress = max
                time = "0"
                invalidate()
                // The listener fires about 50 ms after the final redraw, on the main thread
                // through MainScope.
                MainScope().launch {
                    delay(50)
                    finishListener?.invoke()
                }
            }
        }.start()
    }

    /**
     * 结束倒计时
     */
    fun stop() {
        countDownTimer?.cancel()
        // After a reset the view shows a full arc and the value 0.
        progress = max
        time = "0"
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the timer when the view leaves the window, so it stops updating the view.
        stop()
    }

    /**
     * 设置倒计时结束监听
     */
    fun setTimeFinishListener(listener: () -> Unit) {
        finishListener = listener
    }
}
