package cn.seldenix.open.count

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.recognition.RecognitionServer
import java.io.ByteArrayOutputStream
import kotlin.math.abs

/** The recognition server on loopback; the SDK finds it through the count.server.url setting. */
object CountServer {
    const val KEY = "count-key"
    const val SECRET = "count-secret"
    val server: RecognitionServer by lazy {
        RecognitionServer(mapOf(KEY to SECRET)).start().also { System.setProperty("count.server.url", it.baseUrl) }
    }
}

/** An 800x600 light picture with a dark disc (radius 25) at each point. */
fun picture(vararg discs: PointF): Bitmap {
    val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.rgb(235, 235, 235))
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(40, 40, 40) }
    discs.forEach { canvas.drawCircle(it.x, it.y, 25f, paint) }
    return bitmap
}

/** n (up to 5) discs in a row through the middle of the picture, 100 px apart. */
fun row(n: Int) = Array(n) { PointF(400f - (n - 1) * 50f + it * 100f, 300f) }

fun Bitmap.jpeg(): ByteArray = ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

/** Idles the main looper until [value] gives something other than null or false. */
fun <T : Any> waitFor(what: String, timeoutMs: Long = 15000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val v = value()
        if (v != null && v != false) return v
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Creates the activity the intent names, up to resumed and laid out. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> open(intent: Intent): A {
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The next activity [from] started, opened. */
fun <A : Activity> next(from: Activity): A = open(waitFor("next activity") { shadowOf(from).nextStartedActivity })

fun View.tap(x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

fun View.stroke(vararg points: PointF) {
    val t = SystemClock.uptimeMillis()
    points.forEachIndexed { i, p ->
        val action = when (i) {
            0 -> MotionEvent.ACTION_DOWN
            points.size - 1 -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, p.x, p.y, 0))
    }
}

/** Moves the slider to [value] the way a user's key presses do. */
fun SeekBar.userSet(value: Int) {
    keyProgressIncrement = abs(value - progress)
    val code = if (value > progress) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
    onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
}
