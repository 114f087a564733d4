/*
 * Scans a QR code or barcode and hands its text back to the calling screen, either from a live
 * camera preview or from an image the user picks. The camera path is configured in initCameraScan,
 * then startCamera checks the camera permission, asking for it first if needed, and successful
 * decodes arrive in onScanResultCallback. The image path goes from the picker launcher to the view
 * model, whose codeResult LiveData is observed here. Both paths put the text in the "scanResult"
 * extra, set RESULT_OK and finish.
 */
package com.talvoria.nova.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.config.CameraConfig
import com.king.zxing.util.PermissionUtils
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.databinding.ActivityScanBinding
import com.talvoria.nova.utils.NGPermissionMessageDialogUtil
import com.talvoria.nova.utils.PermissionUtil

const val SCAN_RETURN_RESULT = "return_result"

class ScanQRCodeActivity : NGBaseActivity(), CameraScan.OnScanResultCallback {

    private lateinit var binding: ActivityScanBinding

    /**
     * CameraScan封装了CameraX + ZXing实现的扫码
     */
    private lateinit var cameraScan: DefaultCameraScan

    private val viewModel by viewModels<ScanQRCodeViewModel>()

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts. The callback uses cameraScan, which onCreate has already set by the time any request
     * can return. When handlePermission returns false, the camera stays off.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGrant ->
        if (!PermissionUtil.handlePermission(this, Manifest.permission.CAMERA, isGrant)) return@registerForActivityResult
        cameraScan.startCamera()
    }

    /**
     * A null uri means the picker was cancelled. The stream is closed by use after decoding. A
     * null bitmap is dropped by parsePhoto, so no failure toast appears.
     */
    private val openAlbumLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        val inputStream = contentResolver.openInputStream(uri)
        inputStream?.use {
            val bitmap = BitmapFactory.decodeStream(inputStream);
            viewModel.parsePhoto(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan)
        binding.lifecycleOwner = this

        binding.scanTitle.setLeftIconOnClickListener {
            onBackPressed()
        }
        binding.scanTitle.setRightIconOnClickListener {
            showPhotos(it)
        }
        binding.ivFlashlight.setOnClickListener {
            onClickFlashlight(it)
        }

        // initCameraScan must run before startCamera, because startCamera and the permission
        // callback both touch the lateinit cameraScan.
        initCameraScan()
        startCamera()
        initObserve()
    }

    private fun initObserve() {
        // A null or empty decode shows a toast and keeps the screen open, so the user can try
        // again. Otherwise the result uses the same extra key and result code as the camera path.
        viewModel.codeResult.observe(this) {
            if (it.isNullOrEmpty()) {
                Toast.makeText(this, "二维码识别失败", Toast.LENGTH_LONG).show()
            } else {
                val intent = Intent()
                intent.putExtra("scanResult", it)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 初始化cameraScan
     */
    fun initCameraScan() {
        cameraScan = DefaultCameraScan(this, binding.previewView)
        cameraScan.setOnScanResultCallback(this)
        // Full-area scan is off, so only the central region given by the 0.8 area ratio is
        // analysed.
        val decodeConfig = DecodeConfig()
        decodeConfig.setHints(DecodeFormatManager.DEFAULT_HINTS)      //设置解码格式
            .setSupportVerticalCode(true)    //设置是否支持扫垂直条形码
            .setSupportLuminanceInvert(true) //是否支持识别反色码（黑白反色的码）
            .setAreaRectRatio(0.8f)           //设置识别区域比例
            .setFullAreaScan(false)           //设置是否全区域识别
        cameraScan
            .setPlayBeep(true)                //设置是否播放音效
            .setVibrate(true)                 //设置是否震动
            .setCameraConfig(CameraConfig())  //设置相机配置
            .setNeedAutoZoom(true)            //识别二维码较小时，放大检测区域
            .setNeedTouchZoom(true)           //支持缩放时手势TouchZoom
            .setDarkLightLux(45f)             //设置手电筒开启的光线强度，单位lux
            .setBrightLightLux(100f)          //设置手电筒自动关闭的光线强度，单位lux
            .bindFlashlightView(binding.ivFlashlight) //设置手电筒绑定的view，用于动态更改状态
            .setOnScanResultCallback(this)       //设置扫码结果回调
            .setAnalyzer(MultiFormatAnalyzer(decodeConfig))  //设置分析器
            .setAnalyzeImage(true)            //开启分析预览图像
    }

    /**
     * 开启相机预览
     */
    fun startCamera() {
        // With the permission granted, the camera starts directly. Otherwise an explanation dialog
        // appears first: confirming launches the system request, and cancelling closes the
        // activity with no result.
        if (PermissionUtil.checkPermission(this, Manifest.permission.CAMERA)) {
            cameraScan.startCamera()
        } else {
            NGPermissionMessageDialogUtil.showMessageDialog(this, arrayOf(Manifest.permission.CAMERA),
                "使用扫码功能",
                {
                    launcher.launch(Manifest.permission.CAMERA)
                    it.dismiss()
                },
                {
                    it.dismiss()
                    finish()
                }
            )
        }
    }

    /**
     * 释放相机
     */
    private fun releaseCamera() {
        cameraScan.release()
    }

    /**
     * 权限申请回调
     * @param permissions String
     * @param grantResults IntArray
     */
    fun requestCameraPermissionResult(permissions: Array<String>, grantResults: IntArray) {
        // On grant, startCamera runs again and rechecks the permission before starting. On denial,
        // the activity closes.
        if (PermissionUtils.requestPermissionsResult(Manifest.permission.CAMERA, permissions, grantResults)) {
            startCamera()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The camera is released before the base class tears down the activity.
        releaseCamera()
        super.onDestroy()
    }

    /**
     * A non-null result turns image analysis off first, so frames still queued cannot deliver a
     * second result while the activity is finishing.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        if (result != null) {
            //停止分析
            cameraScan.setAnalyzeImage(false)
            val intent = Intent()
            NGLog.debug(
                this.getTAG(), "scan data=${result.text} format=${result.barcodeFormat}"
            )
            intent.putExtra("scanResult", result.text)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            Toast.makeText(this, "二维码识别失败", Toast.LENGTH_LONG).show()
        }
        return true
    }

    private fun onClickFlashlight(view: View) {
        // Reads the current torch state and flips it, then mirrors the new state in the button's
        // selected flag so its icon matches.
        val isTorchEnabled = cameraScan.isTorchEnabled
        cameraScan.enableTorch(!isTorchEnabled)
        binding.ivFlashlight.isSelected = !isTorchEnabled
    }

    private fun showPhotos(view: View) {
        // The MIME filter limits the picker to images.
        openAlbumLauncher.launch("image/*")
    }

}
