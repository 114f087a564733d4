/*
 * Hosts a CameraX preview with a PtCameraFocusView overlay and turns gestures into camera actions.
 * The constructor inflates the layout and registers a GestureTouchListener whose callbacks arrive
 * in onSingleTap, onScale and onScroll. startCamera fetches the ProcessCameraProvider
 * asynchronously; then, on the main thread, bindCamera binds preview, capture and analysis use
 * cases to lifecycleOwner. lifecycleOwner must be set before that, and zoomProgressCallback before
 * any pinch, or the lateinit access throws. A tap focuses at that point and shows the exposure
 * slider, scrolling moves exposure compensation, and pinching or zoomTo changes the zoom ratio and
 * shows it as text.
 */
package cn.seldenix.open.count.weight

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.widget.FrameLayout

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture

import cn.seldenix.open.count.R

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class PtCameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GestureTouchListener.CustomTouchListener {
    /**
     * The private field is only read, so the selector built in bindCamera always asks for the back
     * lens.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private lateinit var cameraSelector: CameraSelector
    private var preview: Preview? = null
    /**
     * Stays null until bindCamera runs, and is rebuilt on each startCamera.
     */
    var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Stays null until binding succeeds. Every camera call below goes through ?. or let, so
     * gestures before then change no camera state.
     */
    var camera: Camera? = null
        private set
    private var cameraProvider: ProcessCameraProvider? = null
    lateinit var lifecycleOwner: LifecycleOwner
    private val previewView: PreviewView
    private var lastFocusTime = 0L
    /**
     * Receives zoom as a whole percent of the device's min-to-max range. Only onScale calls it.
     */
    lateinit var zoomProgressCallback: (Int) -> Unit

    init {
        // The inflated layout must supply previewView here, and also focusView, which
        // focusViewLazy looks up on first use.
        inflate(context, R.layout.layout_camera_preview, this)
        previewView = findViewById(R.id.previewView)
        val gestureTouchListener = GestureTouchListener(context).apply {
            this.setCustomTouchListener(this@PtCameraPreview)
        }
        setOnTouchListener(gestureTouchListener)
    }

    fun startCamera() {
        // The listener runs on the main executor after the future completes, so the get() in
        // bindCamera returns without blocking.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            {
                bindCamera(this, cameraProviderFuture)
            }, ContextCompat.getMainExecutor(context)
        )
    }

    /**
     * Each tap starts the slider at index 0, matching the setExposureIndex(0) that onSingleTap
     * sends.
     */
    private fun getExposureIndex(): Int {
        return 0
    }

    /**
     * Returns [lower, upper] of the device's compensation range, for example [-12, 12]. Falls back
     * to 0..100 when no camera is bound.
     */
    private fun getExposureRange(): IntArray {
        val exposureState = camera?.cameraInfo?.exposureState
        return if (null != exposureState) {
            val exposureRange = exposureState.exposureCompensationRange
            intArrayOf(exposureRange.lower, exposureRange.upper)
        } else {
            intArrayOf(0, 100)
        }

    }

    private val focusViewLazy by lazy {
        findViewById<PtCameraFocusView>(R.id.focusView)
    }

    private fun getFocusView(): PtCameraFocusView {
        return focusViewLazy
    }

    private fun setExposureIndex(exposureIndex: Int) {
        camera?.cameraControl?.setExposureCompensationIndex(exposureIndex)
    }

    /**
     * lastFocusTime is written only by onScale and zoomTo. This check therefore drops taps within
     * 200 ms after a zoom, not taps close to each other.
     */
    override fun onSingleTap(x: Float, y: Float) {
        // 每 200ms 只能对焦一次
        if (System.currentTimeMillis() - lastFocusTime > 200) {
            val focusView = getFocusView()
            val exposureRange = getExposureRange()
            val exposureIndex = getExposureIndex()
            val exposureMin = exposureRange[0]
            val exposureMax = exposureRange[1]
            focusView.exposureMin = exposureMin
            focusView.exposureMax = exposureMax
            focusView.exposureIndex = exposureIndex
            // This is Float division by the number of index steps. For example, focusWidth 100,
            // brightnessWidth 40, padding 30 and range -12..12 give (200 - 40 - 60) / 24 ≈ 4.17 px
            // per step. A range whose ends are equal gives an infinite or NaN step, not an
            // exception.
            focusView.stepSize =
                (2 * (focusView.focusWidth) - focusView.brightnessWidth - 2 * focusView.focusPadding) / (exposureMax - exposureMin)
            // 实现摄像头对焦和曝光补偿
            focusView.apply {
                // The overlay is claimed only when no zoom label is active. Focus, metering and
                // the exposure reset below still run either way.
                if (!isZoomActive) {
                    isFocusActive = true
                    exposureIndex.let {
                        this.exposureIndex = exposureIndex
                    }
                    showZoom = false
                    showFocus = true
                    alpha = 1f
                    touchX = x
                    touchY = y
                    // Replacing the pending message restarts the 1.5 s countdown to fadeOut.
                    if (focusHandler.hasMessages(0)) {
                        focusHandler.removeMessages(0)
                    }
                    focusHandler.sendEmptyMessageDelayed(0, 1500)
                    invalidate()
                }
            }
            // Compensation returns to 0 on every tap, in line with the slider index set above.
            setExposureIndex(0)
            //开始对焦测光点
            //先对焦测光 3s消失
            val meteringPoint: MeteringPoint = previewView.meteringPointFactory.createPoint(
                x, y
            )
            val focusMeteringAction = FocusMeteringAction.Builder(
                meteringPoint, FocusMeteringAction.FLAG_AF
            ).setAutoCancelDuration(3, TimeUnit.SECONDS).build()
            camera?.cameraControl?.startFocusAndMetering(focusMeteringAction)
        }
    }

    override fun onDoubleTap() {
    }

    override fun onScale(scaleFactor: Float) {
        // Scales the current ratio and clamps it to the device range. For example, ratio 2 times
        // factor 1.1 gives 2.2, and with range 1..8 that reports (2.2 - 1) / 7 * 100 = 17.1,
        // truncated to 17. With no zoom state, min and max are both 1, the percent is NaN, and
        // toInt() reports 0.
        camera?.let { c ->
            val cameraInfo = c.cameraInfo
            val mutableLiveData = cameraInfo.zoomState
            var zoomState = mutableLiveData.value
            val value = zoomState?.zoomRatio ?: 1f
            val maxZoomRatio = zoomState?.maxZoomRatio ?: 1f
            val minZoomRatio = zoomState?.minZoomRatio ?: 1f
            var ratio = value * scaleFactor
            if (maxZoomRatio < ratio) {
                ratio = maxZoomRatio
            }
            if (minZoomRatio > ratio) {
                ratio = minZoomRatio
            }
            val percent: Float = (ratio - minZoomRatio) / (maxZoomRatio - minZoomRatio) * 100
            zoomProgressCallback.invoke(percent.toInt())
            // 设置调焦距
            camera?.cameraControl?.setZoomRatio(ratio)
            // 实现摄像头缩放
            val focusView = getFocusView()
            // The zoom label is shown only while no focus slider is active. Its 800 ms delay hides
            // it sooner than the slider's 1.5 s.
            if (!focusView.isFocusActive) {
                focusView.isZoomActive = true
                focusView.zoomRatio = ratio
                focusView.alpha = 1f
                focusView.showZoom = true
                focusView.showFocus = false
                if (focusView.focusHandler.hasMessages(0)) {
                    focusView.focusHandler.removeMessages(0)
                }
                focusView.focusHandler.sendEmptyMessageDelayed(0, 800)
                focusView.invalidate()
            }
            lastFocusTime = System.currentTimeMillis()
        }
    }

    fun zoomTo(progress: Float) {
        // progress: 0~1
        camera?.let { c ->
            val cameraInfo = c.cameraInfo
            val mutableLiveData = cameraInfo.zoomState
            var zoomState = mutableLiveData.value
            val maxZoomRatio = zoomState?.maxZoomRatio ?: 1f
            val minZoomRatio = zoomState?.minZoomRatio ?: 1f

            // progress 0..1 maps linearly onto the range, so min 1, max 8 and progress 0.5 give
            // 4.5. The result is not clamped, and unlike onScale no progress is reported back.
            val ratio = progress * (maxZoomRatio - minZoomRatio) + minZoomRatio
            // 设置调焦距
            camera?.cameraControl?.setZoomRatio(ratio)
            // 实现摄像头缩放
            val focusView = getFocusView()
            // Same label handling and timestamp as onScale.
            if (!focusView.isFocusActive) {
                focusView.isZoomActive = true
                focusView.zoomRatio = ratio
                focusView.alpha = 1f
                focusView.showZoom = true
                focusView.showFocus = false
                if (focusView.focusHandler.hasMessages(0)) {
                    focusView.focusHandler.removeMessages(0)
                }
                focusView.focusHandler.sendEmptyMessageDelayed(0, 800)
                focusView.invalidate()
            }
            lastFocusTime = System.currentTimeMillis()
        }
    }

    override fun onScroll(distance: Float) {
        val focusView = getFocusView()
        val callBack: (Int) -> Unit = { applyExposure(it) }
        // Acts only while the focus slider owns the overlay and is still visible.
        if (!focusView.isZoomActive
            && focusView.isFocusActive
            && focusView.alpha != 0f
        ) {
            // At most one step is taken per call and the rest carries over. For example, stepSize
            // 12.5 and distance 30 leave 17.5 and raise the index by 1. A positive distance raises
            // the index, which moves the thumb up. Reaching either end clamps the index and clears
            // the accumulator.
            focusView.scrollAccumulator += distance
            if (abs(focusView.scrollAccumulator) >= focusView.stepSize) {
                if ((focusView.scrollAccumulator) > 0) {
                    focusView.scrollAccumulator -= focusView.stepSize
                    focusView.exposureIndex = focusView.exposureIndex + 1
                } else if ((focusView.scrollAccumulator) < 0) {
                    focusView.scrollAccumulator += focusView.stepSize
                    focusView.exposureIndex = focusView.exposureIndex - 1
                }
                if ((focusView.exposureIndex) < (focusView.exposureMin)) {
                    // 曝光度缓存设置为 0
                    focusView.exposureIndex = focusView.exposureMin
                    focusView.scrollAccumulator = 0f
                } else if ((focusView.exposureIndex) > (focusView.exposureMax)) {
                    focusView.exposureIndex = focusView.exposureMax
                    focusView.scrollAccumulator = 0f
                }
            }
            // Exposure is sent on every qualifying scroll event, even when the index did not
            // change, and the 1.5 s fade countdown restarts.
            callBack.invoke(focusView.exposureIndex)
            // 展示亮度条
            if (focusView.focusHandler.hasMessages(0)) {
                focusView.focusHandler.removeMessages(0)
            }
            focusView.focusHandler.sendEmptyMessageDelayed(0, 1500)
            focusView.invalidate()
        }
    }

    companion object {
        //用于初始化相机预览
        const val INITIAL_STATE = 0

        /**
         * Lives in the companion, so all state is reached through rootView. It is called on the
         * main thread once the provider future is done.
         */
        private fun bindCamera(
            rootView: PtCameraPreview,
            cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
        ) {
            rootView.cameraProvider = cameraProviderFuture.get()
            // Throws if lifecycleOwner was never set.
            val lifecycleOwner = rootView.lifecycleOwner
            val cameraProvider = rootView.cameraProvider
            if (null != cameraProvider) {
                val cameraSelector =
                    CameraSelector.Builder().requireLensFacing(rootView.lensFacing).build()
                rootView.cameraSelector = cameraSelector
                rootView.preview = Preview.Builder().build()
                rootView.preview?.setSurfaceProvider(rootView.previewView.surfaceProvider)
                // Target sizes come from the PreviewView's size at bind time: capture at half size
                // and analysis at full size.
                rootView.imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetResolution(
                        Size(
                            rootView.previewView.width / 2,
                            rootView.previewView.height / 2
                        )
                    )
                    .build()

                rootView.imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(
                        Size(
                            rootView.previewView.width,
                            rootView.previewView.height
                        )
                    )
                    .build()

                // Dropping earlier use cases first lets startCamera run again without binding
                // twice.
                cameraProvider.unbindAll()
                try {
                    // If binding throws, the error is only logged, and camera keeps its earlier
                    // value.
                    rootView.camera = cameraProvider.bindToLifecycle(
                        lifecycleOwner,
                        rootView.cameraSelector,
                        rootView.imageCapture,
                        rootView.imageAnalysis,
                        rootView.preview
                    ).apply {
                        // Starts an initial autofocus at view point (0, 0), with INITIAL_STATE
                        // used as both coordinates.
                        cameraControl?.startFocusAndMetering(
                            FocusMeteringAction.Builder(
                                rootView.previewView.meteringPointFactory.createPoint(
                                    INITIAL_STATE.toFloat(),
                                    INITIAL_STATE.toFloat()
                                ),
                                FocusMeteringAction.FLAG_AF
                            )
                                .build()
                        )
                    }
                } catch (e: Exception) {
                    Log.e("相机预览", "绑定失败: ${e.message}")
                }
            } else {
                // Unlike a failed bind, a null provider ends in an exception instead of a log
                // entry.
                throw IllegalStateException("相机初始化失败")
            }

        }

    }

    /**
     * 曝光补偿
     */
    fun applyExposure(exposure: Int) {
        // Public entry used by onScroll. Passes the index on unchanged and does nothing without a
        // bound camera.
        setExposureIndex(exposure)
    }
}
