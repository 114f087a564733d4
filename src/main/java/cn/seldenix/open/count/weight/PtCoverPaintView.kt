/*
 * Lets the user paint white cover over a photo and erase it, keeping the cover in a layer the size
 * of the photo. setBitmap fits the photo into the view, builds a new layer and replays the
 * listener's undo steps onto it. Touches are mapped into photo pixels and drawn straight onto the
 * layer. On release each stroke goes back to the listener as a step, and the listener keeps the
 * history.
 */
package cn.seldenix.open.count.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.seldenix.open.count.model.PtCoverPaintAction
import cn.seldenix.open.count.model.PtCoverPaintStep
import kotlin.math.min

/**
 * 涂抹视图：在照片上用白色涂盖不参与识别的区域，或擦掉涂盖。每一笔的路径和线宽以原图像素记录
 */
class PtCoverPaintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnCoverPaintListener {
        fun getUndoSteps(): ArrayList<PtCoverPaintStep>
        fun getRedoSteps(): ArrayList<PtCoverPaintStep>
        fun addStep(coverPaintStep: PtCoverPaintStep)
    }

    var listener: OnCoverPaintListener? = null

    /**
     * SRC replaces pixels instead of blending them, and CLEAR makes them transparent. The whole
     * path is redrawn on each move, so the repeats don't build up.
     */
    val drawXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    val wipeXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /** 触摸时用的画笔，xfermode 决定画还是擦 */
    val strokePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        xfermode = drawXfermode
    }

    /**
     * Stored in each finished step, while the live stroke uses strokePaint.xfermode. A replay
     * matches the screen only when the two agree.
     */
    var action = PtCoverPaintAction.DRAW

    /** 原图大小的涂抹层 */
    var coverPaintBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        private set
    private var coverCanvas = Canvas(coverPaintBitmap)

    /** 笔的粗细，屏幕像素 */
    var strokeWidth = 100f

    /** 笔粗细预览圆的不透明度 */
    var previewAlpha = 0

    private var bitmap: Bitmap? = null
    private val matrix = Matrix()
    private val inverseMatrix = Matrix()
    private val imageRect = RectF()
    private val boxRect = RectF()
    private var scale = 1f
    private var path: Path? = null
    private val touchPoint = FloatArray(2)
    /**
     * A separate copy for replay, so replaying never changes the width or mode of a stroke in
     * progress.
     */
    private val stepPaint = Paint(strokePaint)
    /**
     * The cover layer is drawn at alpha 200 of 255, so the photo shows faintly beneath it.
     */
    private val coverPaint = Paint().apply { alpha = 200 }
    private val previewPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val boxPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }
    private var fadeAnimator: ValueAnimator? = null

    fun setOnCoverPaintListener(listener: OnCoverPaintListener) {
        this.listener = listener
    }

    /**
     * 照片居中适配视图，mainBody 为原图像素中的主体框。已保存的涂抹步骤画到新的涂抹层上
     */
    fun setBitmap(bitmap: Bitmap?, mainBody: RectF) {
        if (bitmap == null) return
        this.bitmap = bitmap
        coverPaintBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        coverCanvas = Canvas(coverPaintBitmap)
        // Uses the current view size, so the view must already be laid out. Example: a 4000x3000
        // photo in a 1080x1920 view gives scale 0.27 and a top offset of 555 px, which centres the
        // photo.
        scale = min(width * 1f / bitmap.width, height * 1f / bitmap.height)
        matrix.setScale(scale, scale)
        matrix.postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
        matrix.invert(inverseMatrix)
        imageRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(imageRect)
        boxRect.set(mainBody)
        matrix.mapRect(boxRect)
        // Replaying the undo list rebuilds the cover on the new layer; the redo list is not
        // touched.
        listener?.let { drawSteps(it.getUndoSteps()) }
        invalidate()
    }

    /**
     * 把步骤依次画到涂抹层上
     */
    fun drawSteps(steps: ArrayList<PtCoverPaintStep>) {
        for (step in steps) {
            when (step.action) {
                // RESET clears everything painted by earlier steps, so the order of steps matters.
                PtCoverPaintAction.RESET -> coverPaintBitmap.eraseColor(Color.TRANSPARENT)
                PtCoverPaintAction.DRAW, PtCoverPaintAction.WIPE -> {
                    // Step widths are in photo pixels, so a replay doesn't depend on the current
                    // scale.
                    stepPaint.strokeWidth = step.width
                    stepPaint.xfermode =
                        if (step.action == PtCoverPaintAction.DRAW) drawXfermode else wipeXfermode
                    coverCanvas.drawPath(step.path, stepPaint)
                }
            }
        }
    }

    /**
     * 笔粗细预览渐隐
     */
    fun fadeOut() {
        // Cancels a fade already running, then fades from the current alpha to 0 over 300 ms.
        fadeAnimator?.cancel()
        fadeAnimator = ValueAnimator.ofInt(previewAlpha, 0).apply {
            duration = 300
            addUpdateListener {
                previewAlpha = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        canvas.drawBitmap(source, matrix, null)
        // The layer shares the photo's matrix, so strokes in photo pixels line up with the photo.
        canvas.drawBitmap(coverPaintBitmap, matrix, coverPaint)
        canvas.save()
        canvas.clipRect(imageRect)
        canvas.clipRect(boxRect, Region.Op.DIFFERENCE)
        canvas.drawColor(Color.argb(128, 0, 0, 0))
        canvas.restore()
        canvas.drawRect(boxRect, boxPaint)
        if (previewAlpha > 0) {
            previewPaint.alpha = previewAlpha
            // The preview sits at the view centre with a diameter of strokeWidth in screen pixels,
            // the size a stroke shows on screen.
            canvas.drawCircle(width / 2f, height / 2f, strokeWidth / 2, previewPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a photo, touches aren't consumed and pass to the views beneath.
        if (bitmap == null) return false
        touchPoint[0] = event.x
        touchPoint[1] = event.y
        // Maps the touch into photo pixels, so the path is stored in photo coordinates.
        inverseMatrix.mapPoints(touchPoint)
        val x = touchPoint[0]
        val y = touchPoint[1]
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The width is fixed at the press. Example: 100 px at scale 0.27 is about 370
                // photo pixels.
                strokePaint.strokeWidth = strokeWidth / scale
                path = Path().apply { moveTo(x, y) }
            }

            MotionEvent.ACTION_MOVE -> path?.let {
                it.lineTo(x, y)
                coverCanvas.drawPath(it, strokePaint)
            }

            MotionEvent.ACTION_UP -> path?.let {
                // 只点一下也留下一个圆点
                it.lineTo(x + 0.1f, y)
                coverCanvas.drawPath(it, strokePaint)
                // The path object itself goes into the step. Clearing the field keeps later events
                // from extending it.
                path = null
                listener?.addStep(PtCoverPaintStep(action, it, strokePaint.strokeWidth))
            }
        }
        invalidate()
        return true
    }
}
