package com.talvoria.nova.ui.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.intsig.scanner.ScannerSDK
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.utils.fileProviderAuthority
import java.io.File

/**
 * Document scanning: the scanner SDK is initialised with the app's auth info; when it accepts it,
 * the user photographs the document with the camera and the picture is returned as extra "path"
 * (RESULT_OK); cancelling returns RESULT_CANCELED. A refused auth returns RESULT_CANCELED with the
 * SDK's auth result as extra "error", and no picture is taken.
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
        val authResult = ScannerSDK().initSDK(applicationContext, SCAN_SDK_AUTH_INFO)
        if (authResult != 0) {
            setResult(Activity.RESULT_CANCELED, Intent().putExtra("error", authResult.toString()))
            finish()
            return
        }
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
        /** The app's scanner SDK auth info, as on the upload screen. */
        private const val SCAN_SDK_AUTH_INFO = "SCAN_SDK_AUTH_INFO_PLACEHOLDER"
    }
}
