/*
 * Displays a bitmap scaled to fit and centered in the view, and lets the user drag, pinch or pull
 * handles to reshape a box over it, with the area outside the box dimmed. setBitmap must run
 * first: it sets up the bitmap-to-view matrix, the image rectangle and the starting box, and until
 * then onDraw draws nothing. Touch events edit boxRect in view coordinates, and after each move it
 * is pushed back inside imageRect. onDraw then redraws the box and sets the handle hit areas that
 * the next ACTION_DOWN tests. mainBodyBox and setBox convert between that view-space box and
 * bitmap pixel coordinates through the same matrix.
 */
package cn.seldenix.open.count.weight

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import cn.seldenix.open.count.R
import camera.overlay.GravityImage
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 支持触摸，可自动调整框的大小和位置
 */
class PtMainBodyBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * Maps bitmap pixel coordinates to view coordinates (uniform scale, then centering translate);
     * set only in setBitmap and inverted by mainBodyBox.
     */
    private val matrix = Matrix()
    /**
     * Same size as the source bitmap and drawn over it with the same matrix, so anything painted
     * through coverPaintCanvas lines up with the source pixels; it is created together with
     * sourceBitmap, which is what makes the null check in onDraw enough to guard it.
     */
    lateinit var coverPaintBitmap: Bitmap
        private set
    lateinit var coverPaintCanvas: Canvas
        private set

    /**
     * The bitmap's bounds in view coordinates; every box edit is clamped against it.
     */
    private val imageRect = RectF()
    /**
     * The selection box in view coordinates; drag, pinch, handle and animation code all edit this
     * one object in place.
     */
    private val boxRect = RectF()
    private var sourceBitmap: Bitmap? = null

    private val paint = Paint()

    /**
     * Holds one of the companion constants; besides steering ACTION_MOVE it sets how dark the
     * outside of the box is drawn.
     */
    private var mode = NONE

    /**
     * Distance between the first two pointers at the previous pinch step; each move scales by the
     * ratio of the new distance to this one.
     */
    private var pinchDistance = 0f

    /**
     * List order matters: hit testing in ACTION_DOWN keeps the last handle that contains the
     * touch, and the pinch minimum size is read from the first entry.
     */
    private val gravityImages: MutableList<GravityImage> = ArrayList()

    /**
     * The handle being dragged, or null for a whole-box drag or pinch; null also picks which
     * clamping branch runs after a move.
     */
    private var selected: GravityImage? = null

    /**
     * Box corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right,
     * rebuilt on every draw.
     */
    private val points = FloatArray(8)
    /**
     * Set to true on the first touch and not reset anywhere in this class.
     */
    var boxLocked = false
        private set
    /**
     * Last touch position used to turn ACTION_MOVE positions into deltas; only drag and handle
     * moves update it.
     */
    private val lastPoint = PointF()

    /**
     * The decodeResource calls go through the getResources override below, so the font scale is
     * forced to 1 before the handle bitmaps are loaded.
     */
    init {
        paint.isAntiAlias = true
        paint.strokeWidth = 5f
        paint.color = Color.WHITE

        //左上角
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_upper_left_btn),
                Gravity.LEFT_TOP
            )
        )
        //左中点
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_left_btn),
                Gravity.LEFT_CENTER
            )
        )

        //左下点
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_lower_left_btn),
                Gravity.LEFT_BOTTOM
            )
        )

        //上中点
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_upper_btn),
                Gravity.CENTER_TOP
            )
        )
        //下中点
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_upper_btn),
                Gravity.CENTER_BOTTOM
            )
        )

        //右上角点
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_upper_right_btn),
                Gravity.RIGHT_TOP
            )
        )
        //右中点
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_left_btn),
                Gravity.RIGHT_CENTER
            )
        )

        //右下角点
        gravityImages.add(
            GravityImage(
                BitmapFactory.decodeResource(getResources(), R.mipmap.photo_drag_lower_right_btn),
                Gravity.RIGHT_BOTTOM
            )
        )
    }

    /**
     * Paints in layers: source bitmap, overlay bitmap, dim mask, outline, then handles, each on
     * top of the last.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (sourceBitmap == null) {
            return
        }
        // Both bitmaps use the fit-center matrix, so they share one screen placement.
        canvas?.drawBitmap(sourceBitmap!!, matrix, null)
        canvas?.drawBitmap(coverPaintBitmap, matrix, null)
        canvas?.save()
        // Clipping to the image and then cutting out the box limits the dim fill to the image area
        // outside the selection; save and restore keep this clip from affecting the outline and
        // handles.
        canvas?.clipRect(imageRect, Region.Op.INTERSECT)
        //  抠掉选中的
        canvas?.clipRect(boxRect, Region.Op.DIFFERENCE)
        // Alpha 128 while idle and 51 while a gesture is active, so the picture stays more visible
        // during editing.
        canvas?.drawColor(
            if (mode == NONE) Color.argb(128, 0, 0, 0) else Color.argb(
                51,
                0, 0, 0
            )
        )
        canvas?.restore()


        // Always true here, because of the early return above.
        if (sourceBitmap != null) {
            points[0] = boxRect.left
            points[1] = boxRect.top
            points[2] = boxRect.right
            points[3] = boxRect.top
            points[4] = boxRect.left
            points[5] = boxRect.bottom
            points[6] = boxRect.right
            points[7] = boxRect.bottom
        }

        // The four lines trace top, left, right and bottom edges using the corner order stored in
        // points.
        var startX: Float = points[0]
        var startY: Float = points[1]
        var endX: Float = points[2]
        var endY: Float = points[3]
        canvas?.drawLine(startX, startY, endX, endY, paint)

        startX = points[0]
        startY = points[1]
        endX = points[4]
        endY = points[5]
        canvas?.drawLine(startX, startY, endX, endY, paint)

        startX = points[2]
        startY = points[3]
        endX = points[6]
        endY = points[7]
        canvas?.drawLine(startX, startY, endX, endY, paint)

        startX = points[4]
        startY = points[5]
        endX = points[6]
        endY = points[7]
        canvas?.drawLine(startX, startY, endX, endY, paint)

        // Each handle is placed on its corner or edge midpoint; the bounds set here are what
        // ACTION_DOWN hit-tests, so handles can only be grabbed after at least one draw.
        for (gi in gravityImages) {
            when (gi.gravity) {
                Gravity.LEFT_TOP -> {
                    gi.offsetX = boxRect.left
                    gi.offsetY = boxRect.top
                }

                Gravity.LEFT_CENTER -> {
                    gi.offsetX = boxRect.left
                    gi.offsetY = (boxRect.top + boxRect.bottom) / 2
                }

                Gravity.LEFT_BOTTOM -> {
                    gi.offsetX = boxRect.left
                    gi.offsetY = boxRect.bottom
                }

                Gravity.CENTER_TOP -> {
                    gi.offsetX = (boxRect.left + boxRect.right) / 2
                    gi.offsetY = boxRect.top
                }

                Gravity.CENTER_BOTTOM -> {
                    gi.offsetX = (boxRect.left + boxRect.right) / 2
                    gi.offsetY = boxRect.bottom
                }

                Gravity.RIGHT_TOP -> {
                    gi.offsetX = boxRect.right
                    gi.offsetY = boxRect.top
                }

                Gravity.RIGHT_CENTER -> {
                    gi.offsetX = boxRect.right
                    gi.offsetY = (boxRect.top + boxRect.bottom) / 2
                }

                Gravity.RIGHT_BOTTOM -> {
                    gi.offsetX = boxRect.right
                    gi.offsetY = boxRect.bottom
                }
            }
            // The bounds are centered on the anchor point: for a 60-pixel-wide image at offsetX
            // 100, left is 70 and right is 130.
            canvas?.let {
                gi.bounds.left = gi.offsetX - gi.image.width / 2f
                gi.bounds.top = gi.offsetY - gi.image.height / 2f
                gi.bounds.right = gi.bounds.left + gi.image.width
                gi.bounds.bottom = gi.bounds.top + gi.image.height
                it.drawBitmap(gi.image, gi.bounds.left, gi.bounds.top, null)
            }
        }
    }

    /**
     * Returns true for every event so the view keeps getting the rest of the gesture; all box
     * changes happen in place on boxRect, followed by invalidate.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        boxLocked = true
        event?.let {
            val x = it.x
            val y = it.y
            val me = it.action
            val action = me and MotionEvent.ACTION_MASK

            when (action) {
                // Defaults to moving the whole box; a touch inside any handle's bounds switches to
                // resizing with that handle instead.
                MotionEvent.ACTION_DOWN -> {
                    lastPoint.set(event.x, it.y)
                    mode = DRAG
                    for (gi in gravityImages) {
                        if (gi.bounds.contains(lastPoint.x, lastPoint.y)) {
                            mode = SCALE_POINT
                            selected = gi
                        }
                    }
                }

                // Returning mode to NONE switches the dim mask back to the darker idle alpha on
                // the next draw.
                MotionEvent.ACTION_UP -> {
                    mode = NONE
                    selected = null
                    invalidate()
                }

                MotionEvent.ACTION_MOVE -> {
                    when (mode) {
                        // Moves the box by the finger's change since the last event; keeping it
                        // inside the image happens in the clamp block below.
                        DRAG -> {
                            val dx = x - lastPoint.x
                            val dy = y - lastPoint.y
                            boxRect.offset(dx, dy)
                            lastPoint.set(x, y)
                        }

                        // Only the edges tied to the selected handle move, so a corner handle
                        // changes two edges and an edge-midpoint handle changes one.
                        SCALE_POINT -> {
                            var dx = x - lastPoint.x
                            var dy = y - lastPoint.y
                            selected?.let {
                                when (it.gravity) {
                                    Gravity.LEFT_TOP -> {
                                        boxRect.left += dx
                                        boxRect.top += dy
                                    }

                                    Gravity.LEFT_CENTER -> {
                                        boxRect.left += dx
                                    }

                                    Gravity.LEFT_BOTTOM -> {
                                        boxRect.left += dx
                                        boxRect.bottom += dy
                                    }

                                    Gravity.CENTER_TOP -> {
                                        boxRect.top += dy
                                    }

                                    Gravity.CENTER_BOTTOM -> {
                                        boxRect.bottom += dy
                                    }

                                    Gravity.RIGHT_TOP -> {
                                        boxRect.right += dx
                                        boxRect.top += dy
                                    }

                                    Gravity.RIGHT_CENTER -> {
                                        boxRect.right += dx
                                    }

                                    Gravity.RIGHT_BOTTOM -> {
                                        boxRect.right += dx
                                        boxRect.bottom += dy
                                    }
                                }
                            }
                            lastPoint.set(x, y)
                        }

                        // Scales about the box center; lastPoint is not updated here, and
                        // ACTION_POINTER_UP sets mode to NONE, so the remaining finger does not
                        // cause a jump.
                        ZOOM_IN -> {
                            val x0 = it.getX(0)
                            val y0 = it.getY(0)
                            val x1 = it.getX(1)
                            val y1 = it.getY(1)
                            val dx = (x0 - x1).toDouble()
                            val dy = (y0 - y1).toDouble()

                            val distance =
                                sqrt(dy * dy + dx * dx).toFloat()
                            val scale =
                                distance / pinchDistance
                            // 缩放后不小于一个拖动按钮的尺寸
                            val scaleX = if (boxRect.width() * scale < gravityImages[0].bounds.width())
                                gravityImages[0].bounds.width() / boxRect.width() else scale
                            val scaleY = if (boxRect.height() * scale < gravityImages[0].bounds.height())
                                gravityImages[0].bounds.height() / boxRect.height() else scale
                            // Each axis is clamped on its own: with box width 200 and handle width
                            // 60, scale 0.5 gives width 100, but scale 0.2 would give 40, so
                            // scaleX becomes 60/200 = 0.3 and the width ends at 60.
                            val scaleMatrix = Matrix()
                            scaleMatrix.setScale(scaleX, scaleY, boxRect.centerX(), boxRect.centerY())
                            scaleMatrix.mapRect(boxRect)
                            pinchDistance = distance
                        }
                    }
                    // After a drag or pinch, first shrink an axis to the image size if it is too
                    // large, then shift the box back inside without resizing it.
                    if (selected == null) {
                        if (boxRect.width() > imageRect.width()) {
                            boxRect.left = imageRect.left
                            boxRect.right = imageRect.right
                        }
                        if (boxRect.height() > imageRect.height()) {
                            boxRect.top = imageRect.top
                            boxRect.bottom = imageRect.bottom
                        }
                        // Example: image spans x 0..1000 and the box x -30..170, so offsetX = 30
                        // and the box moves to 0..200.
                        var offsetX = 0f
                        var offsetY = 0f
                        if (boxRect.left < imageRect.left) {
                            offsetX = imageRect.left - boxRect.left
                        }
                        if (boxRect.top < imageRect.top) {
                            offsetY = imageRect.top - boxRect.top
                        }
                        if (boxRect.right > imageRect.right) {
                            offsetX = imageRect.right - boxRect.right
                        }
                        if (boxRect.bottom > imageRect.bottom) {
                            offsetY = imageRect.bottom - boxRect.bottom
                        }
                        boxRect.offset(offsetX, offsetY)
                    }


                    // After a handle move, the edges that moved are first held at least one handle
                    // size from the opposite edge, then clamped to the image; image bounds are
                    // applied last and so take precedence.
                    selected?.let {
                        when (it.gravity) {
                            Gravity.LEFT_TOP -> {
                                // Example: right is 300, handle width 60, left dragged to 280; 280
                                // + 60 > 300, so left becomes 240.
                                if (boxRect.left + it.bounds.width() > boxRect.right) {
                                    boxRect.left = boxRect.right - it.bounds.width()
                                }
                                if (boxRect.top + it.bounds.height() > boxRect.bottom) {
                                    boxRect.top = boxRect.bottom - it.bounds.height()
                                }
                                if (boxRect.left < imageRect.left) {
                                    boxRect.left = imageRect.left
                                }
                                if (boxRect.top < imageRect.top) {
                                    boxRect.top = imageRect.top
                                }
                            }

                            Gravity.LEFT_CENTER -> {
                                if (boxRect.left + it.bounds.width() > boxRect.right) {
                                    boxRect.left = boxRect.right - it.bounds.width()
                                }
                                if (boxRect.left < imageRect.left) {
                                    boxRect.left = imageRect.left
                                }
                            }

                            Gravity.LEFT_BOTTOM -> {
                                if (boxRect.left + it.bounds.width() > boxRect.right) {
                                    boxRect.left = boxRect.right - it.bounds.width()
                                }
                                if (boxRect.top + it.bounds.height() > boxRect.bottom) {
                                    boxRect.bottom = boxRect.top + it.bounds.height()
                                }
                                if (boxRect.left < imageRect.left) {
                                    boxRect.left = imageRect.left
                                }
                                if (boxRect.bottom > imageRect.bottom) {
                                    boxRect.bottom = imageRect.bottom
                                }
                            }

                            Gravity.CENTER_TOP -> {
                                if (boxRect.top + it.bounds.height() > boxRect.bottom) {
                                    boxRect.top = boxRect.bottom - it.bounds.height()
                                }
                                if (boxRect.top < imageRect.top) {
                                    boxRect.top = imageRect.top
                                }
                            }

                            Gravity.CENTER_BOTTOM -> {
                                if (boxRect.top + it.bounds.height() > boxRect.bottom) {
                                    boxRect.bottom = boxRect.top + it.bounds.height()
                                }
                                if (boxRect.bottom > imageRect.bottom) {
                                    boxRect.bottom = imageRect.bottom
                                }
                            }

                            Gravity.RIGHT_TOP -> {
                                if (boxRect.left + it.bounds.width() > boxRect.right) {
                                    boxRect.right = boxRect.left + it.bounds.width()
                                }
                                if (boxRect.top + it.bounds.height() > boxRect.bottom) {
                                    boxRect.top = boxRect.bottom - it.bounds.height()
                                }
                                if (boxRect.right > imageRect.right) {
                                    boxRect.right = imageRect.right
                                }
                                if (boxRect.top < imageRect.top) {
                                    boxRect.top = imageRect.top
                                }
                            }

                            Gravity.RIGHT_CENTER -> {
                                if (boxRect.left + it.bounds.width() > boxRect.right) {
                                    boxRect.right = boxRect.left + it.bounds.width()
                                }
                                if (boxRect.right > imageRect.right) {
                                    boxRect.right = imageRect.right
                                }
                            }

                            Gravity.RIGHT_BOTTOM -> {
                                if (boxRect.left + it.bounds.width() > boxRect.right) {
                                    boxRect.right = boxRect.left + it.bounds.width()
                                }
                                if (boxRect.top + it.bounds.height() > boxRect.bottom) {
                                    boxRect.bottom = boxRect.top + it.bounds.height()
                                }
                                if (boxRect.right > imageRect.right) {
                                    boxRect.right = imageRect.right
                                }
                                if (boxRect.bottom > imageRect.bottom) {
                                    boxRect.bottom = imageRect.bottom
                                }
                            }
                        }
                    }
                    invalidate()
                }

                // Ends the pinch when any pointer lifts; the other finger's later moves do nothing
                // until a new ACTION_DOWN.
                MotionEvent.ACTION_POINTER_UP -> {
                    mode = NONE
                    invalidate()
                }

                // A second finger turns the gesture into a pinch and drops any handle selection,
                // then records the starting distance for the first ratio in ZOOM_IN.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    if (it.pointerCount >= 2) {

                        mode = ZOOM_IN
                        selected = null
                        val x0 = it.getX(0)
                        val y0 = it.getY(0)
                        val x1 = it.getX(1)
                        val y1 = it.getY(1)
                        val dx = (x0 - x1).toDouble()
                        val dy = (y0 - y1).toDouble()
                        pinchDistance =
                            sqrt(
                                dy * dy + dx * dx
                            ).toFloat()
                    }
                }
            }
        }
        // Consumed even if the event is null or its action is not handled.
        return true
    }

    /**
     * Everything runs in a post block, so width and height are read when the block runs on the UI
     * thread rather than at call time.
     */
    fun setBitmap(bitmap: Bitmap) {
        post {
            sourceBitmap = bitmap
            coverPaintBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height, Bitmap.Config.ARGB_8888
            )
            coverPaintCanvas = Canvas(coverPaintBitmap)

            imageRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // The starting box covers the middle 60% of the bitmap on each axis, set in bitmap
            // pixels before the matrix is applied.
            boxRect.set(
                bitmap.width * 0.2f, bitmap.height * 0.2f,
                bitmap.width * 0.8f, bitmap.height * 0.8f
            )
            // Fit-center: bitmap 1000x2000 in a 500x800 view gives scaleX 0.5 and scaleY 0.4, so
            // scale 0.4, a 400x800 image and dx 50, dy 0.
            val scaleX = width * 1f / bitmap.width
            val scaleY = height * 1f / bitmap.height
            val scale = min(scaleX, scaleY)
            matrix.setScale(scale, scale)
            val dx = (width - bitmap.width * scale) / 2
            val dy = (height - bitmap.height * scale) / 2

            matrix.postTranslate(dx, dy)

            // Continuing the example, imageRect becomes 50,0,450,800 and the box 200,400,800,1600
            // becomes 130,160,370,640 in view space.
            matrix.mapRect(imageRect)
            matrix.mapRect(boxRect)

            invalidate()
        }
    }

    /**
     * Returns a new rectangle in bitmap pixels by applying the inverse of matrix; the box
     * 130,160,370,640 above maps back to 200,400,800,1600.
     */
    val mainBodyBox: RectF
        get() {
            val inverseMatrix = Matrix()
            val result = RectF()
            result.set(boxRect)
            matrix.invert(inverseMatrix)
            inverseMatrix.mapRect(result)
            return result
        }

    /**
     * Takes a rectangle in bitmap pixels and animates the box to it; the caller's RectF is mapped
     * to view space in place and clamped, so it is changed by this call.
     */
    fun setBox(rect: RectF) {
        matrix.mapRect(rect)
        if (rect.left < imageRect.left) {
            rect.left = imageRect.left
        }
        if (rect.top < imageRect.top) {
            rect.top = imageRect.top
        }
        if (rect.right > imageRect.right) {
            rect.right = imageRect.right
        }
        if (rect.bottom > imageRect.bottom) {
            rect.bottom = imageRect.bottom
        }
        // Each offset is the gap from the current box to the target, measured before the animation
        // begins.
        val leftOffset = rect.left - boxRect.left
        val topOffset = rect.top - boxRect.top
        val rightOffset = rect.right - boxRect.right
        val bottomOffset = rect.bottom - boxRect.bottom

        // Animates from 1 to 0 over 220 ms: at 1 each edge equals the old box, at 0 it equals the
        // target, and 0.5 puts it halfway.
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.duration = 220
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            // The minimum-size and drag clamps do not run here; the target rectangle is only held
            // inside the image bounds.
            boxRect.left = rect.left - (leftOffset * value)
            boxRect.top = rect.top - (topOffset * value)
            boxRect.right = rect.right - (rightOffset * value)
            boxRect.bottom = rect.bottom - (bottomOffset * value)
            // 主体被调整大小了
            this@PtMainBodyBox.invalidate()
        }
        valueAnimator.start()
    }

    /**
     * Every resource lookup by this view, including the handle bitmaps loaded in init, goes
     * through this override.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res?.configuration
        if (config != null
            && config.fontScale != 1.0f
        ) {
            // This changes the configuration object held by the shared Resources and pushes it
            // back with updateConfiguration, so the font scale stays at 1 for later lookups
            // through res too.
            config.fontScale = 1.0f
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    /**
     * Gesture modes held in mode; they are only compared for equality, so the numbers need to be
     * distinct but their order does not matter.
     */
    companion object {
        private const val DRAG = 1
        private const val ZOOM_IN = 3
        private const val SCALE_POINT = 2
        private const val NONE = 0
    }
}
