package com.talvoria.nova.scan

import android.content.Intent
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.app.AppServer
import java.io.File

/** The multi-photo camera and the file preview. */
@RunWith(RobolectricTestRunner::class)
class CameraAndPreviewJobsTest : LoginKit() {

    /** SCAN-6: photos taken one after another come back to the caller. */
    @Test
    fun photosTakenComeBackToTheCaller() {
        val contract = NGCameraActivityContract()
        val camera = start(contract.createIntent(app, Bundle().apply { putString("waterMark", """{"staff":"巡检员"}""") }))
        // the camera is bound once its preview shows
        waitUntil { camera.findViewById<PreviewView>(R.id.view_finder)?.childCount ?: 0 > 0 }
        val thumbnails = camera.view<LinearLayout>(R.id.thumbnail_container)
        for (taken in 1..2) {
            click(camera.view(R.id.camera_capture_button))
            waitUntil { thumbnails.childCount == taken }
        }
        click(camera.view(R.id.done_button))
        val photos = contract.parseResult(shadowOf(camera).resultCode, shadowOf(camera).resultIntent)!!
        assertEquals(2, photos.size)
        assertTrue(photos.all { File(it.path!!).length() > 0 })
    }

    /** SCAN-7: an attachment is fetched by its id and, being no type the app shows itself, opened in another app. */
    @Test
    fun attachmentIsFetchedAndOpenedInAnotherApp() {
        val home = loggedIn()
        val bytes = "PK\u0003\u0004 周报".toByteArray()
        server.company(COMPANY)!!.files["F9"] = AppServer.StoredFile("F9", "周报.docx", bytes, emptyMap())
        PreviewFileActivity.startPreviewFile(home, fileId = "F9", fileName = "周报.docx")
        val preview = next()
        val viewer = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertArrayEquals(bytes, app.contentResolver.openInputStream(viewer.data!!)!!.readBytes())
        assertTrue(preview.isFinishing)
    }
}
