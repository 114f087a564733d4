// Stands in for the phone's back camera under CameraX (the device, reached through camera-camera2 on a
// phone). Robolectric has no camera frames, so this camera hands out a picture for every still capture:
// [StandInCamera.picture], JPEG bytes, and shows the same picture to image analysis as YUV frames.
// Zoom, exposure and torch keep their state like a real camera.
// It is wired through the CameraX metadata provider in AndroidManifest.xml.
package camera.standin

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.Executor
import javax.imageio.ImageIO

/**
 * Gives CameraX one back camera with id "0" through config(). The factory always returns one
 * lazily built Camera, the surface manager gives each use case its first supported size, and the
 * use-case configs give image capture a Reader kept in readers and image analysis a Reader of its
 * own. A still capture pushes picture() into the newest open non-YUV reader, rescaled to its size.
 * An analysis reader with a listener feeds itself frames from a daemon thread. Control writes
 * torch, zoom and exposure into Info's LiveData, which is set directly on the main looper and
 * posted from other threads.
 */
object StandInCamera {
    /** The picture each still capture returns, as JPEG bytes. */
    @Volatile
    var picture: () -> ByteArray = { defaultPicture() }

    private const val CAMERA_ID = "0"
    private val SENSOR_SIZE = Size(1280, 960)
    private val readers = ArrayList<Reader>()
    private val camera by lazy { Camera() }

    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory() }
        .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager() }
        .setUseCaseConfigFactoryProvider { UseCaseConfigs() }
        .build()

    /** Named in the manifest as CameraX's default config provider. */
    class Provider : CameraXConfig.Provider {
        override fun getCameraXConfig(): CameraXConfig = config()
    }

    /** A light 1280x960 scene with twelve dark discs, three rows of four. */
    fun defaultPicture(): ByteArray {
        val image = BufferedImage(SENSOR_SIZE.width, SENSOR_SIZE.height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(235, 235, 235)
        g.fillRect(0, 0, image.width, image.height)
        g.color = Color(40, 40, 40)
        for (row in 0 until 3) for (col in 0 until 4) {
            g.fillOval(340 + col * 160, 260 + row * 160, 100, 100)
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    private fun <T> MutableLiveData<T>.update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    private class Factory : CameraFactory {
        private val presence = LiveDataObservable<List<CameraIdentifier>>().apply {
            postValue(listOf(CameraIdentifier.create(CAMERA_ID)))
        }

        override fun getCamera(cameraId: String): CameraInternal = camera
        override fun getAvailableCameraIds(): Set<String> = setOf(CAMERA_ID)
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator()
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> = presence
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    private class Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        private var active: List<CameraInfo> = emptyList()
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = active
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {
            active = cameraInfos
        }

        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode(): Int = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) {
            mode = cameraOperatingMode
        }

        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    private class SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(
            cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase
        ): SurfaceConfig = SurfaceConfig.create(
            SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW, streamUseCase
        )

        override fun getSuggestedStreamSpecs(
            cameraMode: Int,
            cameraId: String,
            existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean,
            hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean,
        ): SurfaceStreamSpecQueryResult {
            val specs = newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) ->
                StreamSpec.builder(sizes.firstOrNull() ?: SENSOR_SIZE).build()
            }
            return SurfaceStreamSpecQueryResult(specs, emptyMap(), 30)
        }

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    private class UseCaseConfigs : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config {
            val options = MutableOptionsBundle.create()
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig())
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                options.insertOption(
                    ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, queueDepth, _ ->
                        Reader(width, height, format, queueDepth).also { synchronized(readers) { readers.add(it) } }
                    })
            }
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                options.insertOption(
                    ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, queueDepth, _ -> Reader(width, height, format, queueDepth) })
            }
            return OptionsBundle.from(options)
        }
    }

    private class Camera : CameraInternal {
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        private val attached = LinkedHashSet<UseCase>()
        private val info = Info()
        private val control = Control(info)

        override fun open() = state.postValue(CameraInternal.State.OPEN)
        override fun close() = state.postValue(CameraInternal.State.CLOSED)
        override fun release(): ListenableFuture<Void> {
            state.postValue(CameraInternal.State.RELEASED)
            return Futures.immediateFuture(null)
        }

        override fun getCameraState(): Observable<CameraInternal.State> = state
        override fun attachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases) {
                if (attached.add(useCase)) {
                    useCase.onSessionStart()
                    useCase.onCameraControlReady()
                }
            }
            if (attached.isNotEmpty()) open()
        }

        override fun detachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases) {
                if (attached.remove(useCase)) useCase.onSessionStop()
            }
            if (attached.isEmpty()) close()
        }

        override fun getCameraControlInternal(): CameraControlInternal = control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    private class Exposure(private val index: Int) : ExposureState {
        override fun getExposureCompensationIndex(): Int = index
        override fun getExposureCompensationRange(): Range<Int> = Range(-4, 4)
        override fun getExposureCompensationStep(): Rational = Rational(1, 2)
        override fun isExposureCompensationSupported(): Boolean = true
    }

    private class Info : CameraInfoInternal {
        val zoom = MutableLiveData<ZoomState>(ImmutableZoomState.create(1f, 8f, 1f, 0f))
        val torch = MutableLiveData(TorchState.OFF)
        @Volatile
        var exposure: ExposureState = Exposure(0)
        private val cameraState = MutableLiveData(CameraState.create(CameraState.Type.OPEN))

        /**
         * Always 0 in this stub, whereas a real camera reports its sensor's mounted orientation.
         */
        override fun getSensorRotationDegrees(): Int = 0
        override fun getSensorRotationDegrees(relativeRotation: Int): Int = 0
        override fun hasFlashUnit(): Boolean = true
        override fun getTorchState(): LiveData<Int> = torch
        override fun getZoomState(): LiveData<ZoomState> = zoom
        override fun getExposureState(): ExposureState = exposure
        override fun getCameraState(): LiveData<CameraState> = cameraState
        override fun getImplementationType(): String = "stand-in"
        override fun getCameraSelector(): CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        override fun getLensFacing(): Int = CameraSelector.LENS_FACING_BACK
        override fun getCameraId(): String = CAMERA_ID
        /**
         * Returns this Info object, whereas CameraX's Camera2 implementation returns the device's
         * CameraCharacteristics.
         */
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        /**
         * Session capture callbacks are dropped and never called in this stub, unlike Camera2,
         * which calls them for each capture in the session.
         */
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks(): Quirks = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase(): Timebase = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> =
            setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)

        override fun getSupportedResolutions(format: Int): List<Size> = listOf(SENSOR_SIZE, Size(640, 480))
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported(): Boolean = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect(): Rect = Rect(0, 0, SENSOR_SIZE.width, SENSOR_SIZE.height)
        override fun isPreviewStabilizationSupported(): Boolean = false
        override fun isVideoStabilizationSupported(): Boolean = false
    }

    private class Control(private val info: Info) : CameraControlInternal {
        private var flashMode = 0
        private var interop: Config = OptionsBundle.emptyBundle()

        override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
            info.torch.update(if (torch) TorchState.ON else TorchState.OFF)
            return Futures.immediateFuture(null)
        }

        /**
         * Always reports success at once, whereas Camera2 completes only after the focus routine
         * and can report an unsuccessful focus.
         */
        override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
            Futures.immediateFuture(FocusMeteringResult.create(true))

        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)

        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> {
            val ratioIn = ratio.coerceIn(1f, 8f)
            info.zoom.update(ImmutableZoomState.create(ratioIn, 8f, 1f, (ratioIn - 1f) / 7f))
            return Futures.immediateFuture(null)
        }

        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = setZoomRatio(1f + 7f * linearZoom)

        override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> {
            info.exposure = Exposure(value.coerceIn(-4, 4))
            return Futures.immediateFuture(info.exposure.exposureCompensationIndex)
        }

        override fun getFlashMode(): Int = flashMode
        override fun setFlashMode(flashMode: Int) {
            this.flashMode = flashMode
        }

        override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder) {}
        override fun clearZslConfig() {}
        override fun setZslDisabledByUserCaseConfig(disabled: Boolean) {}
        /**
         * Zero-shutter-lag is always reported as disabled, and the ZSL hooks above do nothing.
         */
        override fun isZslDisabledByByUserCaseConfig(): Boolean = true

        /** Each capture request gets the current picture in the capture reader. */
        override fun submitStillCaptureRequests(
            captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int
        ): ListenableFuture<List<Void?>> {
            for (config in captureConfigs) {
                val callbacks = config.cameraCaptureCallbacks
                callbacks.forEach { it.onCaptureStarted(config.id) }
                synchronized(readers) { readers.lastOrNull { !it.closed && it.imageFormat != ImageFormat.YUV_420_888 } }?.push(picture())
                // Each capture completes with an empty capture result that carries no metadata,
                // unlike a real capture result.
                callbacks.forEach { it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult.create()) }
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }

        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        override fun addInteropConfig(config: Config) {
            interop = config
        }

        override fun clearInteropConfig() {
            interop = OptionsBundle.emptyBundle()
        }

        override fun getInteropConfig(): Config = interop
    }

    /** The capture image reader: holds the JPEGs the camera hands out until CameraX takes them. */
    private class Reader(
        private val width: Int, private val height: Int, private val format: Int, private val maxImages: Int
    ) : ImageReaderProxy {
        @Volatile
        var closed = false
        private val images = ArrayDeque<ImageProxy>()
        private val surface = Surface(SurfaceTexture(0))
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null
        @Volatile
        private var stream: Thread? = null
        private var frameOf: (() -> ByteArray)? = null
        private var frame: ByteArray = ByteArray(0)

        /** Like a sensor, delivers the picture at the size CameraX configured for this stream. */
        fun push(jpeg: ByteArray) {
            synchronized(this) { images.add(JpegImage(fit(jpeg, width, height))) }
            notifyAvailable()
        }

        /** The current picture as a YUV_420_888 frame of this stream's size: its luminance, with neutral colour. */
        fun pushFrame() {
            val source = picture
            if (frameOf !== source) {
                val image = ImageIO.read(ByteArrayInputStream(fit(source(), width, height)))
                frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
                for (y in 0 until height) for (x in 0 until width) {
                    val rgb = image.getRGB(x, y)
                    frame[y * width + x] = ((299 * (rgb shr 16 and 255) + 587 * (rgb shr 8 and 255) + 114 * (rgb and 255)) / 1000).toByte()
                }
                frameOf = source
            }
            synchronized(this) {
                if (images.size >= maxImages) images.poll()
                images.add(YuvImage(frame, width, height))
            }
            notifyAvailable()
        }

        private fun notifyAvailable() {
            val l = listener ?: return
            executor?.execute { l.onImageAvailable(this) }
        }

        override fun acquireLatestImage(): ImageProxy? = synchronized(this) {
            while (images.size > 1) images.poll()?.close()
            images.poll()
        }

        override fun acquireNextImage(): ImageProxy? = synchronized(this) { images.poll() }
        override fun close() {
            closed = true
            synchronized(this) { images.clear() }
            surface.release()
        }

        override fun getHeight(): Int = height
        override fun getWidth(): Int = width
        override fun getImageFormat(): Int = format
        override fun getMaxImages(): Int = maxImages
        override fun getSurface(): Surface = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener
            this.executor = executor
            // an analysis stream runs like a preview: five frames a second while someone listens
            if (format == ImageFormat.YUV_420_888 && stream == null) stream = Thread {
                while (!closed && this.listener != null) {
                    pushFrame()
                    Thread.sleep(200)
                }
                stream = null
            }.apply { name = "stand-in camera analysis"; isDaemon = true; start() }
        }

        override fun clearOnImageAvailableListener() {
            listener = null
            executor = null
        }
    }

    private fun fit(jpeg: ByteArray, width: Int, height: Int): ByteArray {
        val source = ImageIO.read(ByteArrayInputStream(jpeg))
        if (source.width == width && source.height == height) return jpeg
        val scaled = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        scaled.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            drawImage(source, 0, 0, width, height, null)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(scaled, "jpg", it) }.toByteArray()
    }

    /** A YUV_420_888 image: the luminance plane, then the two quarter-size colour planes. */
    private class YuvImage(private val data: ByteArray, private val width: Int, private val height: Int) : ImageProxy {
        private var crop = Rect(0, 0, width, height)
        private val info: ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)
        private fun plane(offset: Int, length: Int, stride: Int) = object : ImageProxy.PlaneProxy {
            override fun getRowStride(): Int = stride
            override fun getPixelStride(): Int = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data, offset, length).slice()
        }
        private val planes = arrayOf<ImageProxy.PlaneProxy>(
            plane(0, width * height, width),
            plane(width * height, width * height / 4, width / 2),
            plane(width * height * 5 / 4, width * height / 4, width / 2),
        )

        /**
         * Closing is a no-op here, so images that acquireLatestImage discards free no buffer.
         */
        override fun close() {}
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, width, height)
        }

        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getHeight(): Int = height
        override fun getWidth(): Int = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes
        override fun getImageInfo(): ImageInfo = info
        override fun getImage(): android.media.Image? = null
    }

    /** A JPEG image: one plane holding the compressed bytes. */
    private class JpegImage(private val jpeg: ByteArray) : ImageProxy {
        private val size: Size = ImageIO.read(ByteArrayInputStream(jpeg)).let { Size(it.width, it.height) }
        private var crop = Rect(0, 0, size.width, size.height)
        private val info: ImageInfo =
            ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)
        private val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride(): Int = 0
            override fun getPixelStride(): Int = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        }

        override fun close() {}
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, size.width, size.height)
        }

        override fun getFormat(): Int = ImageFormat.JPEG
        override fun getHeight(): Int = size.height
        override fun getWidth(): Int = size.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
        override fun getImageInfo(): ImageInfo = info
        override fun getImage(): android.media.Image? = null
    }
}
