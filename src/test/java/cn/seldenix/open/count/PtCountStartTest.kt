/*
 * Robolectric tests of PtCount's two entry points, each checking which screen the call starts and
 * that the screen comes up from the intent it was given. The test takes the intent from the host's
 * shadow and builds the target activity from it itself, then idles the main looper so the screen's
 * queued work runs. The callback does nothing, since neither test checks what it is told.
 */
package cn.seldenix.open.count

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import cn.seldenix.open.count.activity.PtCameraActivity
import cn.seldenix.open.count.activity.PtMainBodyActivity
import cn.seldenix.open.count.model.Model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * NATIVE graphics mode gives bitmaps real pixel data, so the picture that startIdentify saves is
 * written out with content.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PtCountStartTest {
    private val server = CountServer.server
    private val callback = object : PtCount.OnCountCallback {
        override fun onCountCall(bitmap: Bitmap?, count: Int) {}
    }

    @Test
    fun startCountOpensTheCameraScreen() {
        val host = Robolectric.setupActivity(Activity::class.java)
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        PtCount.startCount(host, Model.get钢管(), true, callback)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PtCameraActivity::class.java.name, intent.component?.className)
        val camera = Robolectric.buildActivity(PtCameraActivity::class.java, intent).setup().get()
        // Runs the work the camera screen posted, so the title is set before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("钢管", camera.findViewById<TextView>(R.id.titleBar).text.toString())
    }

    @Test
    fun startIdentifyOpensTheSubjectBoxScreenWithTheSavedPicture() {
        val host = Robolectric.setupActivity(Activity::class.java)
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        PtCount.startIdentify(host, Model.get钢管(), bitmap, callback)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PtMainBodyActivity::class.java.name, intent.component?.className)
        // startIdentify writes the bitmap to a file and passes its path as "filePath"; a non-empty
        // file shows the picture was saved.
        assertTrue(File(intent.getStringExtra("filePath")!!).length() > 0)
        // No assertion follows: the test passes if the screen can be created from that intent and
        // its queued work runs without throwing.
        Robolectric.buildActivity(PtMainBodyActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
    }
}
