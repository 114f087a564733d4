/*
 * Launches the system camera to write into a file in app storage. It then either returns the file
 * path, or, for a check-in, uploads the photo and returns the people recognised. The file name and
 * an uploading flag are saved across recreation, so a restored activity reuses the same file and
 * restarts the upload instead of reopening the camera. Every path ends in finishWith or a
 * cancelled result.
 */
package com.talvoria.nova.ui.faceRecognition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.SignInListRequest
import com.talvoria.app.shared.service.FaceDetectionService
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.utils.fileProviderAuthority
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Takes the face photo for the face plugins (extras: isFront for the front camera, isLiveness,
 * isHide). For face detection the photo's path is returned as extra "scanResult". For a face
 * check-in (extra hasSignManList, with biz and groupId) the photo is sent to the server, which
 * recognises and records the person; "scanResult" is then the JSON array of the people signed
 * in ({name, certId}).
 */
class FaceDetectionActivity : NGBaseActivity() {

    private val faceDetectionService: FaceDetectionService by inject()

    private lateinit var target: File

    private var uploading = false

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * false result or an empty file means no photo, so the activity cancels.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (!taken || target.length() == 0L) {
            target.delete()
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (intent.getBooleanExtra("hasSignManList", false)) {
            checkIn()
        } else {
            finishWith(target.absolutePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dir = File(getExternalFilesDir("picture") ?: filesDir, "face")
        if (!dir.exists()) dir.mkdirs()
        // A restored instance reuses the saved name, so target points at the file the camera
        // wrote.
        target = File(dir, savedInstanceState?.getString(KEY_FILE) ?: "FACE_${System.currentTimeMillis()}.jpg")
        // The camera opens only on first creation. After recreation, a pending result still
        // reaches the registered callback.
        if (savedInstanceState == null) {
            // The camera app writes through a FileProvider content URI instead of a file path.
            val uri = FileProvider.getUriForFile(this, fileProviderAuthority(this), target)
            takePicture.launch(uri)
        } else if (savedInstanceState.getBoolean(KEY_UPLOADING, false)) {
            checkIn()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FILE, target.name)
        outState.putBoolean(KEY_UPLOADING, uploading)
    }

    private fun checkIn() {
        // Missing extras become empty strings and are still sent.
        val biz = intent.getStringExtra("biz") ?: ""
        val groupId = intent.getStringExtra("groupId") ?: ""
        // Saved by onSaveInstanceState, so an upload interrupted by recreation runs again.
        uploading = true
        loading.show()
        lifecycleScope.launch {
            // The photo is read only when the service collects this flow.
            val content = flow { emit(target.readBytes()) }
            val upload = faceDetectionService.submitSignInPic(
                target.name, "file", content, mapOf("biz" to biz, "groupId" to groupId)
            ) { _, _ -> }
            val people = JSONArray()
            if (upload is StatusOr.Success && upload.value.success) {
                // The msg from the upload response is passed as the key for fetching who was
                // signed in.
                val list = faceDetectionService.getSignInList(SignInListRequest(groupId, upload.value.msg))
                if (list is StatusOr.Success) {
                    list.value.data.forEach {
                        people.put(JSONObject().put("name", it.name).put("certId", it.certId))
                    }
                } else {
                    Toast.makeText(this@FaceDetectionActivity, (list as? StatusOr.Error)?.message ?: "识别失败", Toast.LENGTH_LONG).show()
                    loading.dismiss()
                    uploading = false
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    return@launch
                }
            } else {
                // A rejected or failed upload shows a message, then still finishes with RESULT_OK
                // and "[]". Only a failed list fetch returns RESULT_CANCELED.
                val message = (upload as? StatusOr.Success)?.value?.msg ?: (upload as? StatusOr.Error)?.message
                Toast.makeText(this@FaceDetectionActivity, message ?: "识别失败", Toast.LENGTH_LONG).show()
            }
            loading.dismiss()
            uploading = false
            finishWith(people.toString())
        }
    }

    private fun finishWith(scanResult: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("scanResult", scanResult))
        finish()
    }

    companion object {
        private const val KEY_FILE = "face_file"
        private const val KEY_UPLOADING = "face_uploading"
    }
}
