/*
 * Hosts the camera screen. It passes the launch options from the startKey bundle to
 * CameraFragment, hides the system bars, and relays volume-down presses as a local broadcast.
 * Captured pictures collect in pictureList, and setResultAndFinish returns them to the caller.
 */
package com.talvoria.nova.ui.ngcamera

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.databinding.ActivityNgCameraBinding
import com.talvoria.nova.ui.ngcamera.fragments.CameraFragment

class NGCameraActivity : NGBaseActivity() {

    private lateinit var binding: ActivityNgCameraBinding
    /**
     * Public and mutable. Whatever it holds when setResultAndFinish runs becomes the result.
     */
    val pictureList = mutableListOf<Uri>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNgCameraBinding.inflate(layoutInflater)

        val startKeyBundle = intent.getBundleExtra("startKey")

        // Without the bundle, initParameters is never called, so CameraFragment keeps whatever
        // parameters it already holds.
        startKeyBundle?.let {
            val isOrigin = it.getBoolean("isOrigin")
            val isFlashOn = it.getBoolean("isFlashOn")
            val isFront = it.getBoolean("isFront")
            // Bundle.getString with a default returns that default for a missing or null entry, so
            // the !! below cannot throw.
            val waterMark = it.getString("waterMark", "")
            val singlePicture = it.getBoolean("singlePicture", false)
            CameraFragment.initParameters(
                isOrigin, isFlashOn, isFront, waterMark!!, singlePicture
            )
        }

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Hiding runs 500 ms after every resume. Posting it on the container runs it on the UI
        // thread.
        binding.fragmentContainer.postDelayed({
            hideSystemUI()
        }, 500)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val intent = Intent("key_event_action").apply {
                    putExtra("key_event_extra", keyCode)
                }
                // Returning true consumes the key, so the system does not change the volume.
                // Receivers registered for key_event_action get the key code.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onBackPressed() {
        // Only on API 29 does the activity finish through its exit transition. Every other version
        // uses the default back handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    fun setResultAndFinish() {

        // Uri is Parcelable, so the list is sent as a Parcelable array under resultKey.
        setResult(
            RESULT_OK, Intent().putExtra("resultKey", pictureList.toTypedArray())
        )

        finish()
    }

    fun hideSystemUI() {
        // Lets the window's content draw into the areas behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.fragmentContainer).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // While the bars are hidden, a swipe from the screen edge shows them for a short time.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

}
