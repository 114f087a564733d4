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
import android.provider.Settings
import com.talvoria.app.shared.http.APP_SERVER_PROPERTY
import server.app.AppServer
import server.recognition.RecognitionServer
import android.os.Parcelable
import android.view.Display
import com.google.gson.Gson
import com.talvoria.nova.app.AppApplication
import org.robolectric.shadows.ShadowDisplayManager
import server.meeting.MeetingServers
import java.io.Serializable
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric (the real Application and manifest): the launcher activity, or the activity
 * named in -Dstart.args="<class> [key=value ...]" with those string extras (key:<class>={json} puts the JSON,
 * decoded with Gson, as a Serializable or Parcelable extra). Idles the main looper, follows the activities the
 * app goes on to, prints the screen's view tree and saves a screenshot to <build dir>/screen.png.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("start.servers") != "false") startAppServer()
        if (System.getProperty("start.servers") != "false") startMeetingServers()
        if (System.getProperty("start.servers") != "false") startRecognitionServer()
        val result = JUnitCore.runClasses(StartScreen::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** The device the demo seed authorises: the started app's Android ID. */
    const val DEMO_DEVICE = "demo-device-0001"

    /** The counting SDK's recognition server on loopback, knowing no access key; the SDK points at it. */
    private fun startRecognitionServer() {
        val server = RecognitionServer(emptyMap()).start()
        System.setProperty("count.server.url", server.baseUrl)
        println("recognition server: ${server.baseUrl}")
    }

    /** The replacement app server on loopback with the demo seed; the app's fixed hosts point at it. */
    private fun startAppServer() {
        val server = AppServer().apply { seed(File("stubs/java/server/app/demo-seed.json").readText()) }.start()
        System.setProperty(APP_SERVER_PROPERTY, server.baseUrl)
        println("app server: ${server.baseUrl}")
    }

    /** The meeting module's servers on loopback with their demo seed, on the ports assets/env.json names. */
    private fun startMeetingServers() {
        val servers = MeetingServers().start().apply { meeting.seed(File("stubs/java/server/meeting/demo-seed.json").readText()) }
        System.setProperty(com.sellelor.sdk.service.ServiceManager.CAS_PROPERTY, servers.log.baseUrl)
        println("meeting servers: ${servers.meeting.apiBaseUrl} ${servers.meeting.serviceBaseUrl} ${servers.log.baseUrl}")
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, Start.DEMO_DEVICE)
        // the permissions the manifest asks for, as a user who allowed them
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.let { shadowOf(context).grantPermissions(*it) }
        // as on Android, unbinding a service doesn't call the connection's onServiceDisconnected
        shadowOf(context).setUnbindServiceCallsOnServiceDisconnected(false)
        // a phone's back and front cameras
        com.cydelix.phoneCameras(context)
        // a phone's display reports at least one mode
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(1, 1080, 1920, 60f))
        val words = System.getProperty("start.args").orEmpty().split(' ').filter { it.isNotBlank() }
        val intent = if (words.isEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("the manifest names no launcher activity")
        } else {
            Intent(context, Class.forName(words[0])).apply {
                words.drop(1).forEach {
                    val (k, v) = it.split('=', limit = 2)
                    val typed = k.split(':', limit = 2)
                    when (val value = if (typed.size == 2) Gson().fromJson(v, Class.forName(typed[1])) else v) {
                        is Parcelable -> putExtra(typed[0], value)
                        is Serializable -> putExtra(typed[0], value)
                    }
                }
            }
        }
        // the meeting screens open once the app has started the meeting module, as it does before joining
        if (intent.component!!.className.startsWith("com.cydelix.")) (context as AppApplication).initCydeLix()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).create()
        // as on a device, an activity that finishes in onCreate is not started, shown or laid out
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        // the screen the app shows now: the newest activity it started, following the chain while the current one
        // finishes or starts another (waiting a few quiet seconds for the servers and the engine to answer)
        var activity: Activity = controller.get()
        var quietUntil = System.currentTimeMillis() + 3000
        while (activity.isFinishing || System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity ?: if (activity.isFinishing) break else { Thread.sleep(20); continue }
            println("went on to ${next.component?.className}")
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            quietUntil = System.currentTimeMillis() + 3000
        }
        shadowOf(Looper.getMainLooper()).idle()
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
