/*
 * Shows a photo with its recognized points and lets taps edit them. setPoints takes points in
 * photo pixels and stores them in view coordinates through drawMatrix. Removals go into a separate
 * list and are not taken out of points, so the recognized set stays whole. onDraw and resultBitmap
 * share drawOverlayAndPoints; resultBitmap undoes drawMatrix, so the same view-space drawing lands
 * on a full-size copy of the photo. Each edit reports the new count and redraws.
 */
package cn.seldenix.open.count.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.model.PointColor
import kotlin.math.abs
import kotlin.math.min

/**
 * 识别结果视图：画出照片、主体框外的遮罩和识别出的点；点击点位删除，点击框内空白处添加
 */
class PtCountResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface HandlePointListener {
        fun onTouchChanged()
        fun onCountChanged(count: Int)
    }

    var handlePointListener: HandlePointListener? = null

    /** 识别出的点，视图坐标 */
    val points: MutableList<RectF> = ArrayList()

    /** 识别出的全部点，还原时用 */
    val allPoints: MutableList<RectF> = ArrayList()

    /** 被用户删掉的识别点（仍在 [points] 中） */
    val removedPoints: MutableList<RectF> = ArrayList()

    /** 用户添加的点 */
    val addedPoints: MutableList<RectF> = ArrayList()

    var bitmap: Bitmap? = null

    /** 主体框，视图坐标 */
    val boxRect = RectF()

    /** 照片所占区域，视图坐标 */
    val bitmapRect = RectF()
    var scale = 1f

    /** 原图到视图的变换 */
    val drawMatrix = Matrix()

    /** 适配视图时的变换 */
    val baseMatrix = Matrix()

    var pointColor: PointColor = PointColor.default

    /** 点大小倍数 */
    var density = 1f

    /** 点的不透明度 0..1 */
    var fillAlpha = 1f

    /** 主体框外遮罩的不透明度 0..1 */
    var overlayAlpha = 0.5f

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    /**
     * The largest finger travel, in pixels, between press and release that still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setOnHandlePointListener(listener: HandlePointListener) {
        handlePointListener = listener
    }

    /**
     * @param rects 原图像素中的点位
     */
    fun setPoints(rects: ArrayList<RectF>) {
        // Replaces all state: earlier removals and additions are dropped along with the old
        // points.
        allPoints.clear()
        rects.forEach {
            // Each rect is copied before it is mapped, so the caller's list keeps photo
            // coordinates. drawMatrix is read now, not at draw time, so it must already be set.
            val rect = RectF(it)
            drawMatrix.mapRect(rect)
            allPoints.add(rect)
        }
        points.clear()
        points.addAll(allPoints)
        removedPoints.clear()
        addedPoints.clear()
        handlePointListener?.onCountChanged(getCount())
        invalidate()
    }

    /**
     * Removed points stay in points, hence the subtraction. Example: 10 recognized, 2 removed and
     * 3 added gives 11.
     */
    fun getCount(): Int = points.size - removedPoints.size + addedPoints.size

    /**
     * 原图大小的结果图：照片加上遮罩和当前的点位
     */
    val resultBitmap: Bitmap
        get() {
            val source = checkNotNull(bitmap)
            val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(source, 0f, 0f, null)
            val inverse = Matrix()
            // Drawing through the inverse turns the view coordinates of clip, box and points back
            // into photo pixels, so point sizes and the overlay scale up with the photo.
            drawMatrix.invert(inverse)
            canvas.concat(inverse)
            drawOverlayAndPoints(canvas)
            return result
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        canvas.drawBitmap(source, drawMatrix, null)
        drawOverlayAndPoints(canvas)
    }

    private fun drawOverlayAndPoints(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(bitmapRect)
        // The clip leaves only the photo outside the box, so only that part is dimmed.
        canvas.clipRect(boxRect, Region.Op.DIFFERENCE)
        // Example: overlayAlpha 0.5 gives alpha 127. Values outside 0..1 are clamped to 0 or 255.
        canvas.drawColor(Color.argb((overlayAlpha * 255).toInt().coerceIn(0, 255), 0, 0, 0))
        canvas.restore()

        pointPaint.color = PtCount.themeColor.defaultColor
        // Alpha is set after color because setting a color also sets the alpha.
        pointPaint.alpha = (fillAlpha * 255).toInt().coerceIn(0, 255)
        var number = 0
        // Numbers skip removed points and continue into added ones, so they run from 1 without
        // gaps, with recognized points first.
        for (rect in points) {
            if (rect !in removedPoints) drawPoint(canvas, rect, ++number)
        }
        for (rect in addedPoints) {
            drawPoint(canvas, rect, ++number)
        }
    }

    private fun drawPoint(canvas: Canvas, rect: RectF, number: Int) {
        // Example: a 20x30 rect at density 1.5 gives halves of 15 and 22.5. Circles take the
        // smaller half, 15; rectangles use both.
        val halfW = rect.width() / 2 * density
        val halfH = rect.height() / 2 * density
        val radius = min(halfW, halfH)
        when (pointColor) {
            PointColor.default, PointColor.circleNumber ->
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, pointPaint)
            PointColor.rectangle, PointColor.rectangleNumber ->
                canvas.drawRect(
                    rect.centerX() - halfW, rect.centerY() - halfH,
                    rect.centerX() + halfW, rect.centerY() + halfH, pointPaint
                )
        }
        if (pointColor == PointColor.circleNumber || pointColor == PointColor.rectangleNumber) {
            // The text size follows the radius. Subtracting the midpoint of the top and bottom
            // metrics centres the digits vertically on the point.
            textPaint.textSize = radius
            val metrics = textPaint.fontMetrics
            canvas.drawText(
                number.toString(), rect.centerX(),
                rect.centerY() - (metrics.top + metrics.bottom) / 2, textPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handlePointListener?.onTouchChanged()
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                // Only a release within touchSlop of the press on both axes counts as a tap; drags
                // are ignored.
                if (abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                    performClick()
                    tapAt(event.x, event.y)
                }
            }
        }
        // Always consumes the event, which keeps the later events of the gesture coming to this
        // view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * 点中添加的点则去掉它；点中识别点则删除它；点在主体框内的空白处则添加一个点
     */
    private fun tapAt(x: Float, y: Float) {
        // lastOrNull picks the point drawn last, the topmost one, where points overlap. Removed
        // points are skipped, so a tap on one inside the box adds a new point instead.
        val added = addedPoints.lastOrNull { it.contains(x, y) }
        val recognized = points.lastOrNull { it !in removedPoints && it.contains(x, y) }
        when {
            added != null -> addedPoints.remove(added)
            recognized != null -> removedPoints.add(recognized)
            boxRect.contains(x, y) -> {
                // A new point takes the mean of the smaller sides of the recognized points, so
                // 30x40 and 20x20 give 25. With no recognized points it is 40 dp.
                val size = if (allPoints.isEmpty()) 40 * resources.displayMetrics.density
                else allPoints.map { min(it.width(), it.height()) }.average().toFloat()
                addedPoints.add(RectF(x - size / 2, y - size / 2, x + size / 2, y + size / 2))
            }

            else -> return
        }
        // A tap outside the box that hits no point has already returned, with no report and no
        // redraw.
        handlePointListener?.onCountChanged(getCount())
        invalidate()
    }
}
