package com.cydelix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydelix.api.API
import com.cydelix.join.ui.JoinMeetingActivity
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.talvoria.nova.app.AppApplication
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import server.meeting.MeetingServers
import java.io.File
import java.time.Duration

/**
 * The meeting module as the app starts it (AppApplication.initCydeLix), against the meeting servers
 * seeded with demo-seed.json (attendee number 123456789, host number 987654321, host account 10001,
 * attendee account 10002) on free ports, which the module's server settings (API) are pointed at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class MeetingTest {
    val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication
    val servers = MeetingServers(0, 0, 0).start().apply { meeting.seed(File("stubs/java/server/meeting/demo-seed.json").readText()) }

    /** What the join callback was last told. */
    var result: BaseResp<String>? = null

    /** The newest screen the app started. */
    var screen: Activity? = null

    @Before
    fun startSdk() {
        // each test's clock starts a day past the last one's, so no tap counts as a double tap of an earlier test's
        ShadowSystemClock.advanceBy(Duration.ofDays(++starts))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        // as on Android, unbinding a service doesn't call the connection's onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // a phone's display has at least one mode
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(1, 1080, 1920, 60f))
        phoneCameras(app)
        app.initCydeLix()
        API.uniformHostUrl = servers.meeting.apiBaseUrl
        API.meetServiceUrl = servers.meeting.serviceBaseUrl
    }

    @After
    fun stopServers() {
        if (TangInterface.isConferenceCreated) TangInterface.exitConference(true)
        shadowOf(Looper.getMainLooper()).idle()
        // the next test is a fresh start of the app: the module's singletons forget this meeting
        ServiceManager.release()
        // and no screen that Robolectric never destroyed (one put back into the waiting room) still hears the app come to the front
        (AppStateCallback::class.java.getDeclaredField("appStateListeners").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        TangService.getInstance().release()
        TangInterface.isConferenceCreated = false
        servers.close()
    }

    /** Joins as the app does, then runs until the join screen or another end of the ready screen. */
    fun join(req: MeetingReq, until: () -> Boolean = { screen is JoinMeetingActivity || result != null }) {
        result = null
        TangInterface.joinConference(app, req) { result = it }
        runUntil(done = until)
    }

    /**
     * Runs the app until [done]: idles the main looper while the servers answer on their threads,
     * and brings up each screen the app starts.
     */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${screen?.javaClass?.simpleName}, result ${result?.errorCode}" }
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            } else {
                Thread.sleep(10)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A view of the screen, a dialog over it included. */
    fun <T : View> view(id: Int): T = screen!!.window.decorView.findViewById<T>(id)!!

    /** Taps a view of the screen a second after the last tap, and lets the app answer. */
    fun tap(id: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last toast (the app's toasts are views holding a text, queued to show 1.5 s apart). */
    fun toastText(): String? {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        return ShadowToast.getLatestToast()?.view?.let(::text)
    }

    private fun text(v: View): String? = (v as? TextView)?.text?.toString()
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }

    fun isShowing(id: Int) = screen?.window?.decorView?.findViewById<View>(id)?.isShown == true

    companion object {
        private var starts = 0L
    }
}

/** The phone's back (0) and front (1) cameras, as both camera APIs list them. */
fun phoneCameras(app: Application) {
    val cameras = app.getSystemService(CameraManager::class.java)
    for ((id, facing) in listOf(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT).withIndex()) {
        ShadowCamera.addCameraInfo(id, Camera.CameraInfo().also { it.facing = facing; it.orientation = 90 + 180 * id })
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90 + 180 * id)
        shadowOf(cameras).addCamera(id.toString(), characteristics)
    }
}
