/*
 * Launches NGCameraActivity with the caller's option Bundle under "startKey" and reads the photo
 * Uris it returns under "resultKey".
 */
package com.talvoria.nova.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.talvoria.nova.ui.ngcamera.NGCameraActivity

/**
 * Opens the multi-photo camera with its options (isOrigin, isFlashOn, isFront, waterMark,
 * singlePicture) and returns the photos taken, or null when cancelled.
 */
class NGCameraActivityContract : ActivityResultContract<Bundle, List<Uri>?>() {

    override fun createIntent(context: Context, input: Bundle): Intent =
        Intent(context, NGCameraActivity::class.java).putExtra("startKey", input)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        // A cancelled result or one without data yields null, not an empty list.
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        // API 33 and later use the typed getter; older releases only have the deprecated untyped
        // one.
        val uris: Array<out Parcelable>? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayExtra("resultKey", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayExtra("resultKey")
        }
        // Entries that are not Uri are dropped, so a missing extra gives null while a mixed array
        // gives only its Uris.
        return uris?.filterIsInstance<Uri>()
    }
}
