package com.talvoria.nova.scan

import android.app.Activity
import android.content.ClipboardManager
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.king.zxing.util.CodeUtils
import com.talvoria.nova.R
import com.talvoria.nova.login.LoginKit
import com.talvoria.nova.ui.components.NGToolbar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
    private fun scanOnTheWorkbench(text: String): Activity {
        val home = loggedIn()
        click(waitFor { home.findViewById(R.id.home_scan) })
        val request = shadowOf(home).nextStartedActivityForResult
        val result = start(request.intent).pickFromAlbum(qrPicture(text))
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result)
        return home
    }

    /** SCAN-1, SCAN-5: a code read from an album picture; plain text is shown, ready to copy. */
    @Test
    fun scannedTextIsShown() {
        val home = scanOnTheWorkbench("仓库A-03")
        assertEquals("仓库A-03", waitFor { home.findViewById<TextView>(R.id.qr_code_content) }.text.toString())
        click(home.view(R.id.copy_btn))
        assertEquals("仓库A-03", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    /** SCAN-2: the PC web app's login code logs the PC in as this user. */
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

    /** SCAN-3, SCAN-4: the PC's upload code joins its session; a photo taken goes to the PC; disconnecting ends it. */
    @Test
    fun photoTakenIsUploadedToThePc() {
        val session = server.openUploadSession(COMPANY, UCODE)
        val home = joinUpload(session)
        assertTrue(session.connected)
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
}
