/*
 * Decodes the resource into a Movie; each draw then picks the frame for the time since decoding,
 * fits it to the view and requests the next frame.
 */
package com.cydelix.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * Plays a GIF raw resource in a loop, scaled to fit the view and centred.
 */
@Suppress("DEPRECATION")
class GifView : View {

    private var movie: Movie? = null
    private var movieStart = 0L

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // Movie draws on software canvases only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setMovieResource(resId: Int) {
        movie = resources.openRawResource(resId).use { Movie.decodeStream(it) }
        movieStart = SystemClock.uptimeMillis()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val m = movie ?: return
        if (m.width() <= 0 || m.height() <= 0) return
        val duration = m.duration()
        // Example: a duration of 1000 ms with 2350 ms elapsed gives frame time 350; a zero
        // duration always shows the first frame.
        m.setTime(if (duration > 0) ((SystemClock.uptimeMillis() - movieStart) % duration).toInt() else 0)
        // The movie is fitted uniformly to the tighter axis: a 100x100 movie in a 200x100 view
        // gets scale 1 and a 50 px left offset.
        val s = minOf(width.toFloat() / m.width(), height.toFloat() / m.height())
        canvas.save()
        canvas.translate((width - m.width() * s) / 2, (height - m.height() * s) / 2)
        canvas.scale(s, s)
        m.draw(canvas, 0f, 0f)
        canvas.restore()
        // Keeps the animation loop going only while the view is visible.
        if (visibility == VISIBLE) postInvalidateOnAnimation()
    }
}
