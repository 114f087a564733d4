/*
 * Drives each counting flow of PtCount end to end under Robolectric against the loopback
 * recognition server. The flows are a camera or gallery photo, a given bitmap, the subject-box and
 * cover-paint steps, point editing and styling, and the choice of upload store. Helpers chain the
 * screens by opening whatever activity the previous one started, and the callback records what
 * PtCount reports. Each synthetic picture holds one dark disc per item, so the expected count
 * equals the number of discs.
 */
package cn.seldenix.open.count

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.TorchState
import camera.overlay.CoverPenHelpDialog
import camera.overlay.PointStylePopup
import camera.standin.StandInCamera
import cn.seldenix.open.count.activity.PtCameraActivity
import cn.seldenix.open.count.activity.PtCountResultActivity
import cn.seldenix.open.count.activity.PtCoverPaintActivity
import cn.seldenix.open.count.activity.PtMainBodyActivity
import cn.seldenix.open.count.model.Model
import cn.seldenix.open.count.model.PointColor
import cn.seldenix.open.count.model.SignatureData
import cn.seldenix.open.count.weight.PtCameraPreview
import cn.seldenix.open.count.weight.PtCoverPaintView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.recognition.RecognitionServer
import ui.ActivityStack
import java.io.File
import java.time.Duration
import kotlin.math.min

/** Each counting job, started from PtCount, ending in the count the server computed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CountJobsTest {
    /**
     * Reading the lazy server starts it and sets the URL property the SDK reads. That happens at
     * construction, before any PtCount call.
     */
    private val server = CountServer.server
    /**
     * Holds the last bitmap and count the callback received; it stays null until PtCount reports.
     */
    private var reported: Pair<Bitmap?, Int>? = null
    private val callback = object : PtCount.OnCountCallback {
        override fun onCountCall(bitmap: Bitmap?, count: Int) {
            reported = bitmap to count
        }
    }
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // Both stores are offered again because the server is shared and one test narrows it to
        // oss only.
        server.stores = listOf("cos", "oss")
        // Activities left over from an earlier test would break the all-finishing check in close.
        ActivityStack.activities.clear()
        // Each test starts with the subject step and point styles off and a blue theme; tests that
        // need those features turn them on.
        PtCount.syncSignature(CountServer.KEY, CountServer.SECRET).setMainBodyEnabled(false)
            .setPointStylesEnabled(false).setThemeColor(Color.parseColor("#2855D1"))
        host = Robolectric.setupActivity(Activity::class.java)
        // Both permissions are granted up front, so no permission request stands between a start
        // call and the next screen.
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    }

    private fun identify(bitmap: Bitmap): PtMainBodyActivity {
        PtCount.startIdentify(host, Model.get钢管(), bitmap, callback)
        // The cast makes the next activity the host starts a PtMainBodyActivity, even while the
        // subject step is disabled.
        return next(host)
    }

    private fun distinguish(mainBody: PtMainBodyActivity): PtCountResultActivity {
        mainBody.binding.distinguishAction.performClick()
        return next(mainBody)
    }

    /** Waits for recognition to finish and returns the count shown. */
    private fun PtCountResultActivity.counted(): Int {
        // The lambda yields null until a dialog exists and false while it shows, so waitFor keeps
        // idling until recognition has ended and the dialog is hidden.
        waitFor("recognition") { ShadowDialog.getLatestDialog()?.let { !it.isShowing } }
        return findViewById<TextView>(R.id.count).text.toString().toInt()
    }

    private fun PtCountResultActivity.close() {
        binding.closeAction.performClick()
        // Closing must finish every activity tracked in ActivityStack, not only the result screen.
        assertTrue(ActivityStack.activities.all { it.isFinishing })
    }

    @Test
    fun countsANewPhotoFromTheCamera() {
        // The camera returns a JPEG of five discs as the captured frame.
        StandInCamera.picture = { picture(*row(5)).jpeg() }
        PtCount.startCount(host, Model.get钢管(), false, callback)
        val camera = next<PtCameraActivity>(host)
        val preview = camera.findViewById<PtCameraPreview>(R.id.cameraPreview)
        // The shutter is pressed only after the preview has bound a camera.
        waitFor("camera") { preview.camera }
        camera.findViewById<View>(R.id.takePicture).performClick()
        val result = distinguish(next(camera))
        assertEquals(5, result.counted())
        result.close()
        assertEquals(5, reported!!.second)
        // The reported bitmap is 640 wide, although the captured picture is 800 wide.
        assertEquals(640, reported!!.first!!.width)
    }

    @Test
    fun cameraExposureZoomTorchAndGalleryPick() {
        PtCount.startCount(host, Model.get钢管(), true, callback)
        val camera = next<PtCameraActivity>(host)
        val preview = camera.findViewById<PtCameraPreview>(R.id.cameraPreview)
        val device = waitFor("camera") { preview.camera }
        // A tap followed by a scroll of 20 must move exposure compensation up by exactly one step.
        preview.onSingleTap(100f, 100f)
        preview.onScroll(20f)
        assertEquals(1, device.cameraInfo.exposureState.exposureCompensationIndex)
        camera.findViewById<SeekBar>(R.id.seekbar).userSet(50)
        // Zoom is applied asynchronously, and slider position 50 must end at a ratio of 4.5.
        waitFor("zoom") { device.cameraInfo.zoomState.value!!.zoomRatio == 4.5f }
        camera.findViewById<View>(R.id.openFlashAction).performClick()
        waitFor("torch") { device.cameraInfo.torchState.value == TorchState.ON }
        assertTrue(camera.findViewById<View>(R.id.closeFlashAction).visibility == View.VISIBLE)

        // A three-disc JPEG in the cache comes back as the picker's result, so a count of 3 shows
        // that the picked file, not the camera, was counted.
        val picked = File(camera.cacheDir, "picked.jpg").apply { writeBytes(picture(*row(3)).jpeg()) }
        camera.findViewById<View>(R.id.imagePickerAction).performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertEquals(3, distinguish(next(camera)).counted())
    }

    @Test
    fun countsAGivenBitmap() {
        // A bitmap handed in directly skips the camera, and its four discs must come back as both
        // the shown count and the reported count.
        val result = distinguish(identify(picture(*row(4))))
        assertEquals(4, result.counted())
        result.close()
        assertEquals(4, reported!!.second)
    }

    @Test
    fun resultScreenOpensOnAFileThatIsNoImage() {
        // Text saved under a .jpg name cannot be decoded, so the result screen must show no bitmap
        // and still stay open.
        val file = File(host.cacheDir, "broken.jpg").apply { writeText("not an image") }
        val result = open<PtCountResultActivity>(Intent(host, PtCountResultActivity::class.java)
            .putExtra("bundle", Bundle().apply { putString("filePath", file.path) }))
        assertEquals(null, result.binding.countResultView.bitmap)
        assertFalse(result.isFinishing)
    }

    @Test
    fun callerMadeSignatureReachesTheServer() {
        // The producer signs each timestamp with the secret the server holds, so a count of 2
        // shows that a caller-made signature is accepted.
        PtCount.asyncSignature(object : PtCount.SignatureProducer {
            override fun produce(): SignatureData {
                val timestamp = System.currentTimeMillis().toString()
                return SignatureData(CountServer.KEY, timestamp, RecognitionServer.sign(CountServer.SECRET, timestamp))
            }
        })
        assertEquals(2, distinguish(identify(picture(*row(2)))).counted())
    }

    @Test
    fun subjectBoxIsDetectedAndItsUploadReused() {
        // Subject detection is turned on, and the red theme must reach the distinguish button's
        // tint.
        PtCount.setMainBodyEnabled(true).setThemeColor(Color.RED)
        val uploads = server.uploads.size
        // With radius 25, discs at (80,80), (180,80) and (80,160) span x 55..205 and y 55..185,
        // all in the left part of the picture.
        val mainBody = identify(picture(PointF(80f, 80f), PointF(180f, 80f), PointF(80f, 160f)))
        assertEquals(Color.RED, mainBody.binding.distinguishAction.imageTintList!!.defaultColor)
        waitFor("subject box") { mainBody.binding.quickBox.visibility == View.VISIBLE }
        // One more second of looper time lets delayed main-thread work run before the box is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val box = mainBody.binding.mainBodyBox.mainBodyBox
        // The box must hold all three discs, edges included, and still end left of x=300.
        assertTrue("$box", box.contains(55f, 55f) && box.contains(205f, 185f) && box.right < 300)
        assertEquals(3, distinguish(mainBody).counted())
        // Only one more upload is allowed, so the result step must reuse the picture uploaded for
        // subject detection.
        assertEquals(uploads + 1, server.uploads.size)
    }

    @Test
    fun coverPaintMasksAnItem() {
        val mainBody = identify(picture(*row(3)))
        mainBody.binding.coverPaintAction.performClick()
        val request = shadowOf(mainBody).nextStartedActivityForResult
        val paint = open<PtCoverPaintActivity>(request.intent)
        val view = paint.findViewById<PtCoverPaintView>(R.id.coverPaintView)
        // The cover bitmap loads asynchronously, and a width of 800 shows it is the full picture.
        waitFor("cover image") { view.coverPaintBitmap.width == 800 }
        paint.findViewById<SeekBar>(R.id.penSeekBar).userSet(0)
        // Slider position 0 gives the smallest pen, 50 px wide.
        assertEquals(50f, view.strokeWidth)
        // The picture is fitted at the smaller scale and centred. This maps picture points
        // (300,290) and (300,310) into the view, giving a stroke across the first disc of row(3),
        // which sits at (300,300).
        val s = min(view.width / 800f, view.height / 600f)
        val over = arrayOf(290f, 310f).map { PointF((view.width - 800 * s) / 2 + 300 * s, (view.height - 600 * s) / 2 + it * s) }
        fun covered() = Color.alpha(view.coverPaintBitmap.getPixel(300, 300)) == 255
        fun click(id: Int) = paint.findViewById<View>(id).performClick()

        view.stroke(*over.toTypedArray())
        assertTrue(covered())
        // A stroke in wipe mode clears what the first stroke painted.
        click(R.id.wipeAction)
        view.stroke(*over.toTypedArray())
        assertFalse(covered())
        // Revoke undoes the last step and withdraw reapplies it. Reset is itself a step that
        // revoke takes back.
        click(R.id.revokeAction)
        assertTrue(covered())
        click(R.id.withdrawAction)
        assertFalse(covered())
        click(R.id.revokeAction)
        click(R.id.resetAction)
        assertFalse(covered())
        click(R.id.revokeAction)
        assertTrue(covered())

        click(R.id.helpAction)
        val help = ShadowDialog.getLatestDialog() as CoverPenHelpDialog
        assertTrue(help.isShowing)
        help.viewBinding.dismissAction.performClick()
        assertFalse(help.isShowing)

        click(R.id.completedAction)
        // The main-body screen must pick up the painted pixel, and masking one disc drops the
        // count from 3 to 2.
        shadowOf(mainBody).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(255, Color.alpha(mainBody.binding.mainBodyBox.coverPaintBitmap.getPixel(300, 300)))
        assertEquals(2, distinguish(mainBody).counted())
    }

    @Test
    fun pointsAreAddedRemovedAndReset() {
        val result = distinguish(identify(picture(*row(3))))
        assertEquals(3, result.counted())
        val view = result.binding.countResultView
        fun shown() = result.binding.count.text.toString().toInt()
        // Tapping a found point removes it, and tapping empty space 10 px below the box top adds
        // one.
        view.tap(view.points[0].centerX(), view.points[0].centerY())
        assertEquals(2, shown())
        view.tap(view.boxRect.centerX(), view.boxRect.top + 10)
        assertEquals(3, shown())
        result.binding.resetPointsAction.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Reset, once confirmed, brings back the three recognized points.
        assertEquals(3, shown())
        result.binding.cameraAction.performClick()
        assertEquals(PtCameraActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }

    @Test
    fun pointStylePopupRestylesThePoints() {
        PtCount.setPointStylesEnabled(true)
        val result = distinguish(identify(picture(*row(2))))
        result.counted()
        result.binding.editStyleAction.performClick()
        // popupWindow is private, so it is reached by reflection.
        val popup = PtCountResultActivity::class.java.getDeclaredField("popupWindow")
            .apply { isAccessible = true }.get(result) as PointStylePopup
        val view = result.binding.countResultView
        assertEquals(View.VISIBLE, popup.viewBinding.pointStyles.visibility)
        popup.viewBinding.rectangleNumberStyle.performClick()
        assertEquals(PointColor.rectangleNumber, view.pointColor)
        popup.viewBinding.dotSizeSeekbar.userSet(80)
        popup.viewBinding.dotAlphaSeekbar.userSet(60)
        popup.viewBinding.coverAlphaSeekbar.userSet(20)
        assertEquals(listOf(1.3f, 0.7f, 0.2f), listOf(view.density, view.fillAlpha, view.overlayAlpha))
        popup.viewBinding.dotSizePlus.performClick()
        popup.viewBinding.dotAlphaMinus.performClick()
        popup.viewBinding.coverAlphaPlus.performClick()
        // Each plus or minus button moves its value by 0.01.
        assertEquals(listOf(1.31f, 0.69f, 0.21f), listOf(view.density, view.fillAlpha, view.overlayAlpha))
        popup.viewBinding.reset.performClick()
        // Reset goes to the fixed defaults 1, 1 and 0.5, not to the values from before the popup
        // opened.
        assertEquals(listOf(1f, 1f, 0.5f), listOf(view.density, view.fillAlpha, view.overlayAlpha))
    }

    @Test
    fun uploadFallsBackToOssWhenNoCosTarget() {
        server.stores = listOf("oss")
        assertEquals(2, distinguish(identify(picture(*row(2)))).counted())
        // When the server offers no cos target, the upload must land under the oss/ prefix.
        assertTrue(server.uploads.last().startsWith("oss/"))
    }
}
