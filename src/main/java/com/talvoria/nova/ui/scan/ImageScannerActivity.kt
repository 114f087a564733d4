package com.talvoria.nova.ui.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.utils.fileProviderAuthority
import java.io.File

/**
 * Document scanning: the user photographs the document with the camera and the picture is
 * returned as extra "path" (RESULT_OK); cancelling returns RESULT_CANCELED.
 */
class ImageScannerActivity : NGBaseActivity() {

    private lateinit var target: File

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken && target.length() > 0) {
            setResult(Activity.RESULT_OK, Intent().putExtra("path", target.absolutePath))
        } else {
            target.delete()
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dir = File(getExternalFilesDir("picture") ?: filesDir, "scan")
        if (!dir.exists()) dir.mkdirs()
        target = File(dir, savedInstanceState?.getString(KEY_FILE) ?: "SCAN_${System.currentTimeMillis()}.jpg")
        if (savedInstanceState == null) {
            val uri: Uri = FileProvider.getUriForFile(this, fileProviderAuthority(this), target)
            takePicture.launch(uri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FILE, target.name)
    }

    companion object {
        private const val KEY_FILE = "scan_file"
    }
}
