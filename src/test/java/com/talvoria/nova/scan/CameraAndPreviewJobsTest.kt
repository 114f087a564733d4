package com.talvoria.nova.scan

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageInfo
import android.os.Bundle
import android.widget.LinearLayout
import androidx.camera.view.PreviewView
import android.widget.TextView
import com.talvoria.nova.R
import com.talvoria.nova.activityresult.NGCameraActivityContract
import com.talvoria.nova.login.LoginKit
import com.talvoria.nova.ui.PreviewFileActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.app.AppServer
import java.io.File

/** The multi-photo camera and the file preview. */
@RunWith(RobolectricTestRunner::class)
class CameraAndPreviewJobsTest : LoginKit() {

    /** Takes [count] photos on the camera screen, once its camera is bound (when its preview shows). */
    private fun takePhotos(camera: Activity, count: Int) {
        waitUntil { camera.findViewById<PreviewView>(R.id.view_finder)?.childCount ?: 0 > 0 }
        val thumbnails = camera.view<LinearLayout>(R.id.thumbnail_container)
        for (taken in 1..count) {
            click(camera.view(R.id.camera_capture_button))
            waitUntil { thumbnails.childCount == taken }
        }
    }

    /** Photos taken one after another come back to the caller. */
    @Test
    fun photosTakenComeBackToTheCaller() {
        val contract = NGCameraActivityContract()
        val camera = start(contract.createIntent(app, Bundle().apply { putString("waterMark", """{"staff":"巡检员"}""") }))
        takePhotos(camera, 2)
        click(camera.view(R.id.done_button))
        val photos = contract.parseResult(shadowOf(camera).resultCode, shadowOf(camera).resultIntent)!!
        assertEquals(2, photos.size)
        assertTrue(photos.all { File(it.path!!).length() > 0 })
    }

    /** An attachment is fetched by its id and, being no type the app shows itself, opened in WPS. */
    @Test
    fun attachmentIsFetchedAndOpenedInWps() {
        val wps = ComponentName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = wps.packageName })
        shadowOf(app.packageManager).addActivityIfNotPresent(wps)
        val home = loggedIn()
        val bytes = "PK\u0003\u0004 周报".toByteArray()
        server.company(COMPANY)!!.files["F9"] = AppServer.StoredFile("F9", "周报.docx", bytes, emptyMap())
        PreviewFileActivity.startPreviewFile(home, fileId = "F9", fileName = "周报.docx")
        val preview = next()
        val viewer = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(wps, viewer.component)
        assertArrayEquals(bytes, app.contentResolver.openInputStream(viewer.data!!)!!.readBytes())
        assertTrue(preview.isFinishing)
    }

    /** With no app installed for the attachment's type, the preview screen closes instead of crashing. */
    @Test
    fun attachmentNoAppOpensClosesThePreview() {
        val home = loggedIn()
        shadowOf(app).checkActivities(true)
        server.company(COMPANY)!!.files["F9"] = AppServer.StoredFile("F9", "周报.docx", "PK".toByteArray(), emptyMap())
        PreviewFileActivity.startPreviewFile(home, fileId = "F9", fileName = "周报.docx")
        val preview = next()
        waitUntil { preview.isFinishing }
    }

    /** A photo dropped from the strip is not returned; leaving without Done returns nothing. */
    @Test
    fun droppedPhotosAndCancelledSessionsReturnNothingOfThem() {
        val contract = NGCameraActivityContract()
        val camera = start(contract.createIntent(app, Bundle().apply { putBoolean("isOrigin", true) }))
        takePhotos(camera, 2)
        val strip = camera.view<LinearLayout>(R.id.thumbnail_container)
        val first = strip.getChildAt(0)
        click(first.findViewById(R.id.camera_model_delete))
        assertEquals(1, strip.childCount)
        click(camera.view(R.id.done_button))
        val photos = contract.parseResult(shadowOf(camera).resultCode, shadowOf(camera).resultIntent)!!
        assertEquals(1, photos.size)
        assertTrue(photos.single() != (first as com.talvoria.nova.ui.ngcamera.CameraModel).uri)

        val cancelled = start(contract.createIntent(app, Bundle()))
        takePhotos(cancelled, 1)
        cancelled.onBackPressed()
        assertEquals(null, contract.parseResult(shadowOf(cancelled).resultCode, shadowOf(cancelled).resultIntent))
    }

    /** An attachment the server doesn't know is reported, and nothing opens. */
    @Test
    fun unknownAttachmentIsReported() {
        val home = loggedIn()
        PreviewFileActivity.startPreviewFile(home, fileId = "F404", fileName = "旧文件.docx")
        next()
        assertToast("请求资源未被找到！")
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** An image attachment shows full screen over the preview screen, which closes with it. */
    @Test
    fun imageAttachmentShowsFullScreen() {
        val home = loggedIn()
        server.company(COMPANY)!!.files["F3"] = AppServer.StoredFile("F3", "现场.png", byteArrayOf(1, 2, 3), emptyMap())
        PreviewFileActivity.startPreviewFile(home, fileId = "F3", fileName = "现场.png")
        val preview = next()
        val image = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.javaClass == android.app.Dialog::class.java } }
        assertFalse(preview.isFinishing)
        image.dismiss()
        waitUntil { preview.isFinishing }
    }
}
