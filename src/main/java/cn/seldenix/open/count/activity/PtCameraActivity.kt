/*
 * Runs a camera screen with a live preview, seek-bar zoom, a torch toggle, photo capture into the
 * cache directory and an optional gallery pick. Both capture and pick end by opening
 * PtMainBodyActivity with the image's path in the "filePath" extra. onCreate builds the binding,
 * wires the listeners and starts the preview. onResume resets torch, zoom, exposure and flash each
 * time the screen comes back. Between onResume and onPause the orientation listener keeps rotation
 * current, so each capture is saved with the last bucketed device angle.
 */
package cn.seldenix.open.count.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.ImageCapture
import androidx.viewbinding.ViewBindings
import binding.CameraViewBinding
import camera.overlay.ImageSaveCallback
import cn.seldenix.open.count.PtCount
import cn.seldenix.open.count.R
import cn.seldenix.open.count.util.PhotoPicker
import cn.seldenix.open.count.util.UriUtil
import cn.seldenix.open.count.weight.CameraLayout
import cn.seldenix.open.count.weight.PtCameraPreview
import image.ImageFileStore
import java.io.File
import java.util.concurrent.Executors
import ui.BaseActivity

/**
 * Acting as its own ActivityResultCallback lets the picker launcher, registered at construction,
 * deliver selected URIs straight to onActivityResult.
 */
class PtCameraActivity : BaseActivity(), ActivityResultCallback<List<Uri>> {

    /**
     * 视图库
     */
    private lateinit var binding: CameraViewBinding
    /**
     * Degrees, always 0, 90, 180 or 270. It is written by the orientation listener and read when a
     * capture starts; until the first orientation event it stays 0.
     */
    private var rotation = 0

    /**
     * 手机旋转监听
     */
    private lateinit var orientationEventListener: OrientationEventListener

    /**
     * 图片选择器
     */
    private val photoPickerLauncher: ActivityResultLauncher<PhotoPicker.PickerRequest> =
        registerForActivityResult(PhotoPicker(), this)


    /**
     * captureExecutor is shared by every instance of this activity, and CameraX runs the capture
     * callbacks on its four threads rather than on the main thread.
     */
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 拍照回调共用的线程池
         */
        private val captureExecutor = Executors.newFixedThreadPool(4)
    }


    /**
     * The binding is assembled by hand; a view missing from the layout stops onCreate with a
     * NullPointerException that names the resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //inflate/生成视图library
        val rootView = layoutInflater.inflate(R.layout.activity_pt_camera, null, false)
        // Returning Nothing lets each elvis expression below yield a non-null view type.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val backAction = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.backAction)
            ?: missingView(R.id.backAction)
        val cameraLayout = ViewBindings.findChildViewById<CameraLayout>(rootView, R.id.cameraLayout)
            ?: missingView(R.id.cameraLayout)
        val cameraPreview = ViewBindings.findChildViewById<PtCameraPreview>(rootView, R.id.cameraPreview)
            ?: missingView(R.id.cameraPreview)
        val closeFlashAction = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.closeFlashAction)
            ?: missingView(R.id.closeFlashAction)
        val imagePickerAction = ViewBindings.findChildViewById<TextView>(rootView, R.id.imagePickerAction)
            ?: missingView(R.id.imagePickerAction)
        val openFlashAction = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.openFlashAction)
            ?: missingView(R.id.openFlashAction)
        val seekbar = ViewBindings.findChildViewById<AppCompatSeekBar>(rootView, R.id.seekbar)
            ?: missingView(R.id.seekbar)
        val sysCameraAction = ViewBindings.findChildViewById<TextView>(rootView, R.id.sysCameraAction)
            ?: missingView(R.id.sysCameraAction)
        val takePicture = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.takePicture)
            ?: missingView(R.id.takePicture)
        val titleBar = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleBar)
            ?: missingView(R.id.titleBar)
        // The arguments are positional, so their order has to match the CameraViewBinding
        // constructor.
        binding = CameraViewBinding(
            rootView as LinearLayoutCompat, backAction, cameraLayout, cameraPreview,
            closeFlashAction, imagePickerAction, openFlashAction, seekbar, sysCameraAction, takePicture, titleBar
        )
        setContentView(binding.root)

        // The raw angle is bucketed to the nearest quarter turn, e.g. 100 gives 90 and 300 gives
        // 270. Values of 315 and above, below 45, and the -1 reported for an unknown (flat)
        // orientation all give 0.
        orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                //屏幕方向改变后，更改方向
                rotation = when (orientation) {
                    in 45..134 -> 90
                    in 135..224 -> 180
                    in 225..314 -> 270
                    else -> 0
                }
            }
        }

        //title
        binding.titleBar.text = PtCount.model.title

        //seekbar
        val cr = ColorStateList.valueOf(0xFF888888.toInt())
        // The seek bar track is tinted grey, the progress white and the thumb the theme colour.
        binding.seekbar.setProgressBackgroundTintList(cr)
        binding.seekbar.setProgressTintList(ColorStateList.valueOf(Color.WHITE))
        binding.seekbar.setThumbTintList((PtCount.themeColor))


        //启动相机
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // No permission is requested here, so the caller must hold CAMERA before launching
            // this activity or it crashes during creation.
            throw RuntimeException("没有相机权限")
        } else {
            // The lifecycle owner is set before startCamera, and zoomProgressCallback mirrors zoom
            // changes made on the preview (as a percent) back onto the seek bar.
            binding.cameraPreview.lifecycleOwner = this
            binding.cameraPreview.zoomProgressCallback = { percent ->
                binding.seekbar.progress = percent
            }
            binding.cameraPreview.startCamera()
        }

        //返回按钮
        binding.backAction.setOnClickListener(View.OnClickListener { view: View? -> onBackClick(view) })
        //开启闪光灯
        binding.openFlashAction.setOnClickListener(View.OnClickListener { view: View? ->
            enableFlash(
                view
            )
        })
        //关闭闪光灯
        binding.closeFlashAction.setOnClickListener(View.OnClickListener { view: View? ->
            disableFlash(
                view
            )
        })
        //拍照 按钮
        binding.takePicture.imageTintList = PtCount.themeColor
        binding.takePicture.setOnClickListener(View.OnClickListener { view: View? ->
            takePicture(
                view
            )
        })
        //调焦
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags drive the camera zoom.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set through zoomProgressCallback or in onResume arrives
                // with fromUser false, so it never calls zoomTo again and cannot loop.
                if (fromUser) {
                    // With SeekBar's default max of 100, progress 50 becomes a zoom value of 0.5.
                    binding.cameraPreview.zoomTo(progress / 100.0F)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })


        //图库
        binding.imagePickerAction.visibility = if (PtCount.gallery) View.VISIBLE else View.INVISIBLE
        // The listener is attached even when the button is INVISIBLE, but an invisible view
        // receives no taps.
        binding.imagePickerAction.setOnClickListener { openImagePicker(it) }
    }


    /**
     * 开启手机旋转监听
     */
    override fun onResume() {
        // The screen returns to a known state on every resume: torch off, zoom ratio 1, exposure
        // index 0, flash mode off and the seek bar at 0. If the camera is not bound yet, camera
        // and imageCapture are null and those calls are skipped.
        super.onResume()
        // Enabled here and disabled in onPause, so rotation updates only while the screen is in
        // the foreground.
        orientationEventListener.enable()
        //重置 预览
        //闪光灯
        binding.openFlashAction.visibility = View.VISIBLE
        binding.closeFlashAction.visibility = View.GONE
        //相机
        binding.cameraPreview.camera?.cameraControl?.setZoomRatio(1f)
        binding.cameraPreview.camera?.cameraControl?.setExposureCompensationIndex(0)
        binding.cameraPreview.imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF
        // Both the torch and the capture flash mode are cleared, because enableFlash uses the
        // torch rather than the flash mode.
        binding.cameraPreview.camera?.cameraControl?.enableTorch(false)
        //zoom
        binding.seekbar.progress = 0
    }

    /**
     * 关闭手机旋转监听
     */
    override fun onPause() {
        super.onPause()
        // Stops the sensor events started in onResume.
        orientationEventListener.disable()
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    /**
     * 启动闪光灯
     */
    private fun enableFlash(v: View?) {
        // Turns the torch on for continuous light, then swaps the buttons so only the off button
        // shows.
        binding.cameraPreview.camera?.cameraControl?.enableTorch(true)
        binding.openFlashAction.visibility = View.GONE
        binding.closeFlashAction.visibility = View.VISIBLE
    }

    /**
     * 关闭闪光灯
     */
    private fun disableFlash(v: View?) {
        // Mirror of enableFlash: torch off, and only the on button is visible.
        binding.cameraPreview.camera?.cameraControl?.enableTorch(false)
        binding.openFlashAction.visibility = View.VISIBLE
        binding.closeFlashAction.visibility = View.GONE
    }

    /**
     * 拍照
     */
    private fun takePicture(v: View?) {
        // rotation is read at click time and handed to ImageSaveCallback together with the target
        // file. The callback that opens the next page is invoked with the saved path.
        val cameraPreview = binding.cameraPreview
        val callback: (String) -> Unit = { filePath ->
            //进入下一页
            val intent = Intent(this@PtCameraActivity, PtMainBodyActivity::class.java)
            intent.putExtra("filePath", filePath)
            startActivity(intent)
        }
        // 照片保存到缓存目录
        val saveFile = File(cameraPreview.context.cacheDir, "${System.currentTimeMillis()}.jpg")
        // Naming the file after the current millisecond time keeps successive captures from
        // overwriting each other in the cache directory.
        val options = ImageCapture.OutputFileOptions.Builder(saveFile)
            .build()
        // If imageCapture is still null, the tap does nothing and no callback fires.
        cameraPreview.imageCapture?.takePicture(
            options,
            captureExecutor,
            ImageSaveCallback(saveFile, cameraPreview, rotation, callback)
        )
    }

    /**
     * 打开图库
     */
    private fun openImagePicker(v: View?) {
        // From Android 13 (TIRAMISU) only READ_MEDIA_IMAGES is checked; older versions need both
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE. A missing permission throws instead of
        // prompting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                throw RuntimeException("没有相册权限,请先获取READ_MEDIA_IMAGES权限")
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw RuntimeException("没有相册权限,请先获取READ_EXTERNAL_STORAGE权限")
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw RuntimeException("没有相册权限,请先获取WRITE_EXTERNAL_STORAGE权限")
            }
        }
        // The picker is limited to images; its result comes back through onActivityResult.
        photoPickerLauncher.launch(PhotoPicker.PickerRequest(PhotoPicker.Type.IMAGES_ONLY))
    }

    /**
     * An empty list (picker cancelled) is ignored, and only the first URI is used when several
     * arrive.
     */
    override fun onActivityResult(result: List<Uri>) {
        if (result.isNotEmpty()) {
            val uri = result[0]
            // A URI that uri2File cannot turn into a file gives null and the selection is dropped
            // silently.
            val file = UriUtil.uri2File(this, uri)
            if (file != null) {
                // The next page receives the compressed file's path, not the picked original.
                val compressFile = ImageFileStore.compress(this, file.absolutePath)
                //进入下一页
                val intent = Intent(this@PtCameraActivity, PtMainBodyActivity::class.java)
                intent.putExtra("filePath", compressFile.absolutePath)
                startActivity(intent)
            }

        }
    }


}
