/*
 * Runs a CameraX session inside NGCameraActivity, whose pictureList holds every photo of the
 * session and backs the thumbnails shown here. Options come from companion fields set by
 * initParameters, which seed the lens and flash fields when the fragment is constructed. A capture
 * is written to a file, then finishPhoto rewrites it on IO. Its Uri is then appended to
 * pictureList, and the activity either finishes (single mode) or a thumbnail is added. Volume-down
 * arrives as a local broadcast registered in onViewCreated and removed in onDestroyView.
 */
package com.talvoria.nova.ui.ngcamera.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvoria.nova.databinding.FragmentCameraBinding
import com.talvoria.nova.ui.ngcamera.CameraModel
import com.talvoria.nova.ui.ngcamera.NGCameraActivity
import com.talvoria.nova.utils.AlbumTransUtil
import com.talvoria.nova.utils.BitmapUtils
import com.talvoria.nova.utils.qualityCompress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/** What the camera needs before it can open. */
val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

/**
 * The multi-photo camera: a preview, the shutter (also the volume-down key), flash and
 * front/back switches, and the photos taken so far as thumbnails (tap to view, × to drop). Done
 * returns the photos to the caller; in single-picture mode the first photo does. Photos get the
 * watermark text when one was given and are re-encoded smaller unless originals were asked for.
 */
class CameraFragment : Fragment() {

    private lateinit var binding: FragmentCameraBinding
    // Null until bindCamera's listener first runs, so takePhoto ignores taps before then. It is
    // replaced on every rebind, such as a lens switch.
    private var imageCapture: ImageCapture? = null
    // Read from the companion at construction, so initParameters must run before the fragment is
    // created. A later call does not change an existing fragment.
    private var lensFacing = if (isFront) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
    private var flashOn = isFlashOn

    // Listens for local broadcasts with action "key_event_action" carrying a key code in
    // "key_event_extra". Only volume-down takes a photo; other codes, or a missing extra (read as
    // 0), are ignored.
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getIntExtra("key_event_extra", 0) == KeyEvent.KEYCODE_VOLUME_DOWN) takePhoto()
        }
    }

    // The cast throws when the fragment is hosted by any other activity.
    private val cameraActivity: NGCameraActivity
        get() = requireActivity() as NGCameraActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraBinding.inflate(inflater, container, false)
        binding.cameraCaptureButton.setOnClickListener { takePhoto() }
        binding.cameraSwitchButton.setOnClickListener {
            // Toggles the lens and rebinds the whole session; the new ImageCapture picks up the
            // current flashOn.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
            else CameraSelector.LENS_FACING_BACK
            bindCamera()
        }
        binding.flashButton.setOnClickListener {
            flashOn = !flashOn
            // The change applies to the live capture at once. Without one, only flashOn is kept
            // and it is applied at the next bind.
            imageCapture?.flashMode = if (flashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        }
        binding.doneButton.setOnClickListener { cameraActivity.setResultAndFinish() }
        // Restores thumbnails for photos already in the activity's list when the view is
        // recreated.
        cameraActivity.pictureList.forEach { addThumbnail(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(volumeReceiver, IntentFilter("key_event_action"))
        // Posting defers binding until the view finder is attached, so its surfaceProvider is
        // ready.
        binding.viewFinder.post { bindCamera() }
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(volumeReceiver)
        super.onDestroyView()
    }

    private fun bindCamera() {
        // Returns silently when the fragment is no longer attached.
        val context = context ?: return
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, so binding and the toast happen on the main
        // thread.
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            }
            val capture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setFlashMode(if (flashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
                .build()
            imageCapture = capture
            try {
                // unbindAll first, so a lens switch does not leave the previous use cases bound.
                // Binding to viewLifecycleOwner stops the camera with the view.
                provider.unbindAll()
                provider.bindToLifecycle(
                    viewLifecycleOwner,
                    CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                    preview,
                    capture
                )
            } catch (e: Exception) {
                // A bind failure, such as a requested lens the device lacks, is reported only by
                // this toast.
                Toast.makeText(context, "相机启动失败", Toast.LENGTH_SHORT).show()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        val context = requireContext()
        // Uses the same external-or-internal fallback as other pictures, under a "camera" folder.
        val dir = File(context.getExternalFilesDir("picture") ?: context.filesDir, "camera")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Post-processing runs on IO before the Uri is published, so the thumbnail and
                    // the result both see the final file.
                    viewLifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.IO) { finishPhoto(file) }
                        val uri = Uri.fromFile(file)
                        // The Uri is appended before finishing, so in single mode that one photo
                        // is part of the result.
                        cameraActivity.pictureList.add(uri)
                        if (singlePicture) {
                            cameraActivity.setResultAndFinish()
                        } else {
                            addThumbnail(uri)
                        }
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    // On error nothing is added to pictureList; the user only sees the toast.
                    Toast.makeText(context, "拍照失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** Watermark and size of a saved photo. */
    private fun finishPhoto(file: File) {
        // With no watermark and originals requested, the file stays exactly as the camera wrote
        // it.
        if (waterMark.isEmpty() && isOrigin) return
        // A file that cannot be decoded is left untouched.
        var bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        if (waterMark.isNotEmpty()) bitmap = BitmapUtils.waterMark(bitmap, waterMark)
        // Example: with no watermark and isOrigin false, the bitmap goes through
        // qualityCompress(80) and is then written as a JPEG at quality 95. With a watermark and
        // isOrigin true, only the watermark is drawn before the write.
        if (!isOrigin) bitmap = bitmap.qualityCompress(80)
        // Overwrites the original capture file, so the Uri added afterwards points to the
        // processed image.
        FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
    }

    private fun addThumbnail(uri: Uri) {
        // Each thumbnail is a CameraModel view holding its photo's Uri.
        val model = CameraModel(requireContext())
        model.uri = uri
        model.onModelClickListener = {
            AlbumTransUtil.getInstance().previewNetImages(requireContext(), arrayOf(it.toString()), 0)
        }
        model.onModelDeleteListener = {
            cameraActivity.pictureList.remove(it)
            binding.thumbnailContainer.removeView(model)
        }
        binding.thumbnailContainer.addView(model)
    }

    companion object {
        /**
         * Companion fields are process-wide: they keep their values across fragment instances
         * until the next initParameters call.
         */
        private var isOrigin = false
        private var isFlashOn = false
        private var isFront = false
        private var waterMark = ""
        private var singlePicture = false

        /**
         * The options of the next camera session (set by NGCameraActivity from its start bundle).
         */
        fun initParameters(isOrigin: Boolean, isFlashOn: Boolean, isFront: Boolean, waterMark: String, singlePicture: Boolean) {
            this.isOrigin = isOrigin
            this.isFlashOn = isFlashOn
            this.isFront = isFront
            this.waterMark = waterMark
            this.singlePicture = singlePicture
        }
    }
}
