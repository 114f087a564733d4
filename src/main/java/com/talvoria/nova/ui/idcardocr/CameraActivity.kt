/*
 * Hands the photo capture to the system camera through the TakePicture contract. The photo is
 * written into a file exposed by FileProvider, then the activity returns a result and finishes.
 * The file name is chosen in onCreate and saved in onSaveInstanceState. If the activity is
 * recreated while the camera app is open, the callback therefore checks the same file, and the
 * camera is not launched a second time.
 */
package com.talvoria.nova.ui.idcardocr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardResponse
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.utils.fileProviderAuthority
import java.io.File

/**
 * Photographs an ID card (extra "contentType": "IDCardFront" or "IDCardBack") for the OCR
 * plugin and returns it as extra "scanResult", a ScanIDCardResponse JSON with the photo as
 * headimgPath; the text fields stay empty here (recognition is the licensed OCR service's).
 */
class CameraActivity : NGBaseActivity() {

    /**
     * Assigned in onCreate, before any result can reach the takePicture callback that reads it.
     */
    private lateinit var target: File

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken && target.length() > 0) {
            val response = ScanIDCardResponse(headimgPath = target.absolutePath)
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("scanResult", defaultJson.encodeToString(ScanIDCardResponse.serializer(), response))
            )
        } else {
            // The file of a cancelled or empty capture is deleted, so the folder keeps only photos
            // that were returned.
            target.delete()
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val side = intent.getStringExtra("contentType") ?: "IDCardFront"
        // Falls back to the internal files directory when external storage is unavailable.
        val dir = File(getExternalFilesDir("picture") ?: filesDir, "idcard")
        if (!dir.exists()) dir.mkdirs()
        // A restored instance reuses its saved name; a fresh one gets a name such as
        // "IDCardBack_<millis>.jpg", and an absent side defaults to IDCardFront.
        target = File(dir, savedInstanceState?.getString(KEY_FILE) ?: "${side}_${System.currentTimeMillis()}.jpg")
        // Only a fresh start launches the camera. On restore, the pending result is delivered to
        // the already registered callback.
        if (savedInstanceState == null) {
            takePicture.launch(FileProvider.getUriForFile(this, fileProviderAuthority(this), target))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FILE, target.name)
    }

    companion object {
        private const val KEY_FILE = "idcard_file"
    }
}
