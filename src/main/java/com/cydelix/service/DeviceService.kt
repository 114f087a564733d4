/*
 * Drives the local camera preview and the loudspeaker through the SDK's `DeviceManager`, keeping
 * the active camera id in `ConfigService.camreaId` as shared state. Preview start is deferred
 * until the `TangGLSurfaceView` surface exists, after which mirroring and rotation are applied.
 * Rotation values are in quarter turns: `getDeviceOrientation` reads the sensor mounting angle and
 * divides it by 90, and `rotateByOrientation` combines that with the screen orientation modulo 4.
 */
package com.cydelix.service

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import com.sellelor.common.utils.LogUtil
import com.cydelix.TangSdkApp
import com.cydelix.sdk.manager.DeviceManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.base.IDeviceService
import com.tang.meetingsdk.utils.TangLogUtil

class DeviceService : IDeviceService {
    private val deviceManager: DeviceManager by lazy { TangService.getInstance().deviceManager }

    /**
     * Flips the lowest bit of the id: 0.inv() and 1 gives 1, and 1.inv() and 1 gives 0. The
     * preview is moved from the old to the new id, then mirroring and rotation are recomputed for
     * the new camera.
     */
    override fun switchCamera() {
        val oldDeviceId = ConfigService.camreaId
        ConfigService.camreaId = ConfigService.camreaId.inv() and 1
        deviceManager.changePreview(oldDeviceId.toString(), ConfigService.camreaId.toString())
        rotateByCamera()
    }

    /**
     * Logs the request and, through `also`, the returned result before passing that result back
     * unchanged.
     */
    override fun enableLoudSpeaker(enable: Boolean): Boolean {
        LogUtil.i("HeadsetManager", "enable loudspeaker : $enable")
        return deviceManager.enableLoudSpeaker(enable)
                .also { LogUtil.i("HeadsetManager", "enable success: $it") }
    }

    /**
     * Does nothing unless a preview is already running; otherwise the current camera is rebound to
     * the new surface.
     */
    override fun resetPreviewSurface(surfaceView: TangGLSurfaceView) {
        if (deviceManager.previewOn) {
            deviceManager.resetPreviewSurface(ConfigService.camreaId.toString(), surfaceView)
        }
    }

    /**
     * Starting is asynchronous: the preview begins only inside the surface-created callback, with
     * fixed arguments 640, 480 and 15. The SDK result goes to `callBack` before `rotateByCamera`,
     * so the callback runs before mirroring and rotation are applied.
     */
    override fun startPreView(surfaceView: TangGLSurfaceView, callBack: (Int) -> Unit) {
        surfaceView.addSurfaceCreateListener(object : TangGLSurfaceView.SurfaceCreateListener {
            override fun onSurfaceCreate(): Boolean {
                surfaceView.setStretchMode(3)
                val startPreview = deviceManager.startPreview(ConfigService.camreaId.toString(), 640L, 480L, 15L, surfaceView)
                callBack.invoke(startPreview)
                rotateByCamera()
                return true
            }
        })
    }

    override fun stopPreView(): Boolean {
        return deviceManager.stopPreview(ConfigService.camreaId.toString())
    }

    override fun stopPreView(delayTime: Long) {
        deviceManager.stopPreview(ConfigService.camreaId.toString(), delayTime)
    }

    override fun isLoudSpeakerEnable(): Boolean {
        return deviceManager.isLoudSpeakerEnable()
    }

    /**
     * Camera 1 alone is mirrored left-right. Rotation is the sensor angle in quarter turns, e.g. a
     * 270° sensor gives rotation "3".
     */
    override fun rotateByCamera() {
        val camreaId = ConfigService.camreaId
        if (camreaId == 1) {
            deviceManager.mirrorPreviewLeftRight(camreaId, true, false)
        } else {
            deviceManager.mirrorPreviewLeftRight(camreaId, false, false)
        }
        deviceManager.rotation(camreaId.toString(), (getDeviceOrientation(TangSdkApp.appContext.applicationContext, camreaId)).toString())
    }

    /**
     * Example: camera 1 with a 270° sensor (3) and orientation 1 gives (3 - 1 + 6) % 4 = 0. Camera
     * 0 with a 90° sensor (1) and orientation 1 gives (1 - 1 + 4) % 4 = 0. The +6 branch adds two
     * quarter turns relative to +4, and it applies only when both the id and the orientation are
     * non-zero.
     */
    override fun rotateByOrientation(orientation: Int) {
        val id = ConfigService.camreaId
        val phoneOrientation = getDeviceOrientation(TangSdkApp.appContext.applicationContext, id)
        // 根据相机安装方向与屏幕方向计算预览旋转值
        val orientation_fix = if (id != 0 && orientation != 0) {
            (phoneOrientation - orientation + 6) % 4
        } else {
            (phoneOrientation - orientation + 4) % 4
        }

        if (id == 1) {
            deviceManager.mirrorPreviewLeftRight(id, true, false)
        } else {
            deviceManager.mirrorPreviewLeftRight(id, false, false)
        }
        deviceManager.rotation(id.toString(), orientation_fix.toString())
    }

    override fun release() {

    }

    /**
     * 获取相机传感器的安装方向（以90度为单位）
     *
     */
    private fun getDeviceOrientation(context: Context, cameraID: Int): Int {
        // Fallback angles: 90 in general and 270 for camera 1. These are kept when camera2 throws
        // `CameraAccessException` or reports no `SENSOR_ORIENTATION`.
        var result = 90
        if (cameraID == 1) {
            result = 270
        }
        // Lollipop and later query camera2 using the numeric id as the camera id string; older
        // releases use the legacy `Camera.getCameraInfo`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                val characteristics = manager.getCameraCharacteristics(cameraID.toString())
                result = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: result
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        } else {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraID, info)
            result = info.orientation
        }
        TangLogUtil.d("获取相机传感器的安装角度=$result")
        // Integer division turns degrees into quarter turns, e.g. 270 becomes 3 and 90 becomes 1.
        return result / 90
    }
}
