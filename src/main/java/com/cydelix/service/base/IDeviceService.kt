package com.cydelix.service.base

import com.cydelix.sdk.widget.TangGLSurfaceView

/**
 * Preview results of startPreView arrive through its Int callback, not as a return value.
 */
interface IDeviceService : BaseService {

    /**
     * 开启摄像机视频预览
     *
     * @param surfaceView
     * @param callBack
     */
    fun startPreView(surfaceView: TangGLSurfaceView, callBack: (Int) -> Unit)

    /**
     * 重存预览界面
     */
    fun resetPreviewSurface(surfaceView: TangGLSurfaceView)

    /**
     * 停止摄像机视频预览
     *
     * @param delayTime
     */
    fun stopPreView(delayTime: Long)

    /**
     * Only this overload, the one without delayTime, reports success.
     */
    fun stopPreView(): Boolean

    /**
     * 切换摄像头
     */
    fun switchCamera()

    /**
     * 扬声器/听筒切换
     *
     * @param enable
     * @return
     */
    fun enableLoudSpeaker(enable: Boolean): Boolean

    /**
     * 是否开启扬声器
     *
     * @return
     */
    fun isLoudSpeakerEnable(): Boolean

    /**
     * 通过摄像头方向旋转
     */
    fun rotateByCamera()

    /**
     * 通过屏幕方向旋转
     *
     * @param orientation
     */
    fun rotateByOrientation(orientation: Int)

}
