package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric (the real Application and manifest): the launcher activity, or the activity
 * named in -Dstart.args="<class> [key=value ...]" with those string extras. Idles the main looper, prints the
 * screen's view tree and saves a screenshot to <build dir>/screen.png.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartScreen::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // the permissions the manifest asks for, as a user who allowed them
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.let { shadowOf(context).grantPermissions(*it) }
        val words = System.getProperty("start.args").orEmpty().split(' ').filter { it.isNotBlank() }
        val intent = if (words.isEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("the manifest names no launcher activity")
        } else {
            Intent(context, Class.forName(words[0])).apply {
                words.drop(1).forEach { val (k, v) = it.split('=', limit = 2); putExtra(k, v) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the screen the app shows now: the newest activity it started, if it went on from the first
        var activity: Activity = controller.get()
        val next = shadowOf(activity).peekNextStartedActivity()
        if (next != null && activity.isFinishing) {
            println("went on to ${next.component?.className}")
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        print(root, "")
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.out", "target"), "screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun print(view: View, indent: String) {
        val id = if (view.id > 0) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("$indent${view.javaClass.simpleName}$id$text$shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
