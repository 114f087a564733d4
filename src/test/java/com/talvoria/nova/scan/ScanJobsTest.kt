package com.talvoria.nova.scan

import android.app.Activity
import android.content.ClipboardManager
import android.provider.MediaStore
import android.view.View
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.intsig.scanner.ScannerSDK
import com.king.zxing.util.CodeUtils
import com.talvoria.nova.R
import com.talvoria.nova.login.LoginKit
import com.talvoria.nova.ui.components.NGToolbar
import com.talvoria.nova.ui.scan.ScanQRCodeActivity
import camera.standin.StandInCamera
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.app.AppServer
import java.io.File

/** Scanning on the workbench: the scan screen, and what the home screen does with each kind of code. */
@RunWith(RobolectricTestRunner::class)
class ScanJobsTest : LoginKit() {

    /** A picture in the album holding [text] as a QR code. */
    private fun qrPicture(text: String): Uri {
        val file = File(app.cacheDir, "qr_${text.hashCode()}.png")
        file.outputStream().use { CodeUtils.createQRCode(text, 400).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** On the scan screen: picks [picture] from the album; the screen's result. */
    private fun Activity.pickFromAlbum(picture: Uri): Intent? {
        val bar = view<NGToolbar>(R.id.scan_title)
        click((0 until bar.childCount).map { bar.getChildAt(it) }.last { it is ImageView })
        val pick = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        waitUntil { isFinishing }
        return shadowOf(this).resultIntent
    }

    /** Logs in, taps scan on the workbench and picks [text]'s code from the album: the home screen. */
    private fun scanOnTheWorkbench(text: String, home: Activity = loggedIn()): Activity {
        click(waitFor { home.findViewById(R.id.home_scan) })
        val request = shadowOf(home).nextStartedActivityForResult
        val result = start(request.intent).pickFromAlbum(qrPicture(text))
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result)
        return home
    }

    /** The camera reads the code in view and hands its text back. */
    @Test
    fun cameraReadsTheCodeInView() {
        val scene = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        Canvas(scene).apply { drawColor(Color.WHITE); drawBitmap(CodeUtils.createQRCode("https://example.org/a?id=7", 400), 200f, 100f, null) }
        StandInCamera.picture = { ByteArrayOutputStream().also { scene.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray() }
        try {
            val scan = start(Intent(app, ScanQRCodeActivity::class.java))
            waitUntil { scan.isFinishing }
            assertEquals("https://example.org/a?id=7", shadowOf(scan).resultIntent.getStringExtra("scanResult"))
        } finally {
            StandInCamera.picture = { StandInCamera.defaultPicture() }
        }
    }

    /** A code read from an album picture; plain text is shown, ready to copy. */
    @Test
    fun scannedTextIsShown() {
        val home = scanOnTheWorkbench("仓库A-03")
        assertEquals("仓库A-03", waitFor { home.findViewById<TextView>(R.id.qr_code_content) }.text.toString())
        click(home.view(R.id.copy_btn))
        assertEquals("仓库A-03", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    /** The PC web app's login code logs the PC in as this user. */
    @Test
    fun pcIsLoggedInByItsCode() {
        server.pcLogins["K-1"] = null
        scanOnTheWorkbench("""{"T":"ScanLogin","clientKey":"K-1","sn":"$COMPANY"}""")
        assertToast("扫码登录成功")
        assertEquals(USER, server.pcLogins["K-1"])
    }

    /** The PC's upload code joined from the workbench: the upload screen. */
    private fun joinUpload(session: AppServer.UploadSession, compress: Boolean = false): Activity {
        val home = scanOnTheWorkbench("""{"T":"AttachUpload","U":"${session.logId}","UC":"$UCODE","ID":"${session.guid}","CMP":$compress}""")
        waitFor { home.findViewById(R.id.picupload_camera) }
        return home
    }

    /** The PC's upload code joins its session; a photo taken goes to the PC; disconnecting ends it. */
    @Test
    fun photoTakenIsUploadedToThePc() {
        val session = server.openUploadSession(COMPANY, UCODE, UPLOAD_GUID)
        val home = joinUpload(session)
        assertTrue(session.connected)
        // the document scanner's licence is refused, so it is not offered
        assertEquals(View.GONE, home.view<View>(R.id.scan_image_layout).visibility)
        // nor does its screen take a picture: it answers with the SDK's refusal
        click(home.view(R.id.picupload_image_scanner))
        val scanner = start(shadowOf(home).nextStartedActivityForResult.intent)
        assertFalse(shadowOf(scanner).nextStartedActivityForResult?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        assertEquals(ScannerSDK.ERROR_AUTH_FAILED.toString(), shadowOf(scanner).resultIntent.getStringExtra("error"))
        click(home.view(R.id.picupload_camera))
        val camera = shadowOf(home).nextStartedActivityForResult.intent
        val photo = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
        @Suppress("DEPRECATION") val target = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(target)!!.use { it.write(photo) }
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null)
        waitUntil { session.files.isNotEmpty() }
        assertArrayEquals(photo, session.files.single().bytes)
        waitFor { home.view<RecyclerView>(R.id.upload_recycler_view).adapter!!.itemCount.takeIf { it == 1 } }
        val bar = home.view<NGToolbar>(R.id.upload_title)
        click((0 until bar.childCount).map { bar.getChildAt(it) }.last { it is TextView })
        waitUntil { session.completed }
        waitFor { home.findViewById(R.id.home_scan) }
    }

    /** A photo taken while the upload screen was rebuilt (turned, say) still goes to the PC. */
    @Test
    fun photoTakenAcrossARebuildIsUploaded() {
        val session = server.openUploadSession(COMPANY, UCODE, UPLOAD_GUID)
        val home = joinUpload(session)
        click(home.view(R.id.picupload_camera))
        val camera = shadowOf(home).nextStartedActivityForResult.intent
        val photo = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
        @Suppress("DEPRECATION") val target = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(target)!!.use { it.write(photo) }
        shadowOf(home.recreated()).receiveResult(camera, Activity.RESULT_OK, null)
        waitUntil { session.files.isNotEmpty() }
        assertArrayEquals(photo, session.files.single().bytes)
    }

    /** With compression asked for, a photo goes to the PC re-encoded, under a JPEG name of its own. */
    @Test
    fun compressedPhotoIsUploadedAsJpeg() {
        val session = server.openUploadSession(COMPANY, UCODE, UPLOAD_GUID)
        val home = joinUpload(session, compress = true)
        click(home.view(R.id.picupload_camera))
        val camera = shadowOf(home).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION") val target = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(target)!!.use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null)
        val sent = waitFor { session.files.firstOrNull() }
        assertTrue(sent.name, sent.name.endsWith(".jpg"))
        assertEquals(64, BitmapFactory.decodeByteArray(sent.bytes, 0, sent.bytes.size).width)
    }

    /** Codes that can't be used: another company's login, a login code already used, an upload session unknown to the server. */
    @Test
    fun unusableCodesAreExplainedOrShown() {
        val home = loggedIn()
        scanOnTheWorkbench("""{"T":"ScanLogin","clientKey":"K-1","sn":"999999"}""", home)
        assertToast("当前企业号与扫码企业号不符")
        server.pcLogins["K-2"] = "admin"
        scanOnTheWorkbench("""{"T":"ScanLogin","clientKey":"K-2","sn":"$COMPANY"}""", home)
        assertToast("二维码已失效")
        val unknown = """{"T":"AttachUpload","U":"L1","UC":"$UCODE","ID":"gone"}"""
        scanOnTheWorkbench(unknown, home)
        assertEquals(unknown, waitFor { home.findViewById<TextView>(R.id.qr_code_content) }.text.toString())
        assertEquals("admin", server.pcLogins["K-2"])
    }

    /** On the scan screen the torch follows its switch; a picture without a code keeps the screen open. */
    @Test
    fun torchFollowsItsSwitchAndPicturesWithoutCodeAreRefused() {
        val scan = start(Intent(app, ScanQRCodeActivity::class.java))
        waitUntil { scan.findViewById<PreviewView>(R.id.preview_view).childCount > 0 }
        val torch = scan.view<ImageView>(R.id.iv_flashlight)
        click(torch)
        assertTrue(torch.isSelected)
        click(torch)
        assertFalse(torch.isSelected)
        val blank = File(app.cacheDir, "blank.png")
        blank.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bar = scan.view<NGToolbar>(R.id.scan_title)
        click((0 until bar.childCount).map { bar.getChildAt(it) }.last { it is ImageView })
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(blank)))
        assertToast("二维码识别失败")
        assertFalse(scan.isFinishing)
    }
}

/** The upload sessions' guid: one whose code the album path reads, as a few random guids' codes can't be read back. */
private const val UPLOAD_GUID = "3f2a9c1e-7b4d-4e8a-9c05-6d1e2b8a4f70"
