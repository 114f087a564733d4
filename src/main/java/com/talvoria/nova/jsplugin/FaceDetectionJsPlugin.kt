/*
 * Lets the web page run a single face detection and receive the detection screen's scanResult
 * string. processData forwards the payload to the inner FaceDetectionPlugin and encodes each
 * JsPluginResponse it receives with defaultJson. nativeProcess always picks one random liveness
 * action, then initLicense sets the SDK config from the quality file, initialises a licence whose
 * id is built from the package name, and starts FaceDetectionActivity only on success. The
 * activity result is wrapped unchanged into FaceDetectionResponse and posted; licence failures are
 * posted as FORBIDDEN errors.
 */
package com.talvoria.nova.jsplugin

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.listener.IInitCallback
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.face.AbstractFaceDetectionPlugin
import com.talvoria.app.shared.jsplugin.face.FaceDetectionRequest
import com.talvoria.app.shared.jsplugin.face.FaceDetectionResponse
import com.talvoria.nova.ui.faceRecognition.FaceDetectionActivity
import com.talvoria.nova.ui.faceRecognition.manager.QualityConfigManager
import kotlinx.serialization.encodeToString

/*
* 人脸识别的插件
* */
class FaceDetectionJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    /**
     * Holds the real logic; the outer class forwards bridge calls to it and takes its name from
     * its pluginId.
     */
    val plugin = FaceDetectionPlugin(context, registry)
    override val pluginName = plugin.pluginId

    /**
     * The same camera and storage set as the check-in plugin.
     */
    override fun requiredPermissions(): Array<String> = arrayOf(
        CAMERA,
        WRITE_EXTERNAL_STORAGE,
        READ_EXTERNAL_STORAGE
    )

    override fun processData(data: String?, callback: CallBackFunction) {
        // Encodes with defaultJson into the string the bridge callback takes; null data reaches
        // process as an empty string.
        val callbackFn: (JsPluginResponse<FaceDetectionResponse>) -> Unit = { response ->
            callback.onCallBack(defaultJson.encodeToString(response))
        }
        plugin.process(data ?: "", callbackFn)
    }

    class FaceDetectionPlugin(val context: Context, val registry: ActivityResultRegistry) :
        AbstractFaceDetectionPlugin() {
        var callback: CallBackFunction? = null
            private set

        //活体动作
        private val actionList: List<LivenessTypeEnum> = listOf(
            (LivenessTypeEnum.Eye),
            (LivenessTypeEnum.Mouth),
            (LivenessTypeEnum.HeadRight),
            (LivenessTypeEnum.HeadLeft),
            (LivenessTypeEnum.HeadUp),
            (LivenessTypeEnum.HeadDown)
        )

        //实际执行的活体列表
        var livenessList = arrayListOf<LivenessTypeEnum>()

        override fun requestPermissions(): Boolean {
            return super.requestPermissions()
        }

        /**
         * Unlike check-in, an action is picked for every request; it must happen before
         * initLicense because setFaceConfig reads livenessList.
         */
        override fun nativeProcess(data: FaceDetectionRequest?) {
            addActionLive()
            initLicense(data)
        }

        /**
         * isHide carries isLoginDetect; with null data the defaults are no liveness, not hidden
         * and front camera.
         */
        private fun gotoFaceDetect(data: FaceDetectionRequest?) {
            val intent = Intent()
            intent.setClass(context, FaceDetectionActivity::class.java)
            intent.putExtra("isLiveness", data?.isLiveness ?: false)
            intent.putExtra("isHide",data?.isLoginDetect ?: false)
            intent.putExtra("isFront", data?.isFront ?: true)
            // Registered under the plugin's own id; only a returned Intent with extras yields a
            // result, and scanResult is passed on as an unparsed string.
            val registerLauncher = registry.register(
                this.pluginId,
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.data != null && result.data?.extras != null) {
                    val scanResult =
                        result.data?.extras?.get("scanResult") as String
                    postResult(StatusOr.Success(FaceDetectionResponse(scanResult)))
                }
            }
            registerLauncher.launch(intent)
        }


        /**
         * 添加活体检测
         */
        private fun addActionLive() {
            // Cleared first so each request ends up with exactly one action.
            livenessList.clear()
            // The range 0..5 matches the six actions, e.g. a draw of 5 picks HeadDown.
            val count = (0..5).random()
            livenessList.add(actionList[count])
        }

        /**
         * The config is set first, and the detection screen opens only after the SDK reports
         * initSuccess. A licence failure is shown as a toast and posted as the error; a config
         * failure is only shown.
         */
        private fun initLicense(data: FaceDetectionRequest?) {
            if (!setFaceConfig()) {
                Toast.makeText(context, "初始化失败 = json配置文件解析出错", Toast.LENGTH_SHORT).show()
                return
            }
            val appName = context.packageName.split(".")
            // The last package segment forms the id, e.g. package "com.talvoria.nova" gives
            // "app-nova-face-android".
            val licenseID = "app" + "-" + appName.last() + "-face-android"
            FaceSDKManager.getInstance()
                .initialize(context, licenseID, "idl-license.face-android", object :
                    IInitCallback {
                    override fun initSuccess() {
                        gotoFaceDetect(data)
                    }

                    override fun initFailure(errCode: Int, errMsg: String) {
                        Toast.makeText(context, "初始化失败", Toast.LENGTH_SHORT).show()
                        postResult(StatusOr.Error(errMsg, Failure.FORBIDDEN))
                    }
                })
        }

        /**
         * Fails only when the quality manager or its config is missing; every other value is set
         * unconditionally before the config is handed back to the SDK.
         */
        private fun setFaceConfig(): Boolean {
            val config: FaceConfig =
                FaceSDKManager.getInstance().getFaceConfig()
            val manage = QualityConfigManager.getInstance()
            manage?.readQualityFile(0)
            val qualityConfig =
                manage?.config ?: return false
            // 设置质量检测项
            config.setBlurnessValue(qualityConfig.blur)
            // 设置最小光照阈值
            config.setBrightnessValue(qualityConfig.minIllum)
            // 设置最大光照阈值
            config.setBrightnessMaxValue(qualityConfig.maxIllum)
            // Per-region occlusion limits, copied field by field from the quality file.
            config.setOcclusionLeftEyeValue(qualityConfig.leftEyeOcclusion)
            config.setOcclusionRightEyeValue(qualityConfig.rightEyeOcclusion)
            config.setOcclusionNoseValue(qualityConfig.noseOcclusion)
            config.setOcclusionMouthValue(qualityConfig.mouseOcclusion)
            config.setOcclusionLeftContourValue(qualityConfig.leftContourOcclusion)
            config.setOcclusionRightContourValue(qualityConfig.rightContourOcclusion)
            config.setOcclusionChinValue(qualityConfig.chinOcclusion)
            // 人脸姿态角阈值
            config.setHeadPitchValue(qualityConfig.pitch)
            config.setHeadYawValue(qualityConfig.yaw)
            config.setHeadRollValue(qualityConfig.roll)
            // 最小识别人脸阈值
            config.setMinFaceSize(200)
            // 无人脸阈值
            config.setNotFaceValue(0.6f)
            // 闭眼阈值
            config.setEyeClosedValue(0.7f)
            // 图片缓存数量
            config.setCacheImageNum(3)
            // 设置活体动作
            config.setLivenessTypeList(livenessList)
            config.setLivenessRandom(true) //设置动作活体随机检测
            config.setSound(true) //开启提示音
            // Scale, crop size of 480 wide by 640 high, enlarge ratio, security type, detection
            // time and distance ratios are fixed values, not taken from the quality file.
            config.setScale(1f)
            config.setCropHeight(640)
            config.setCropWidth(480)
            config.setEnlargeRatio(1.5f)
            config.setSecType(0)
            config.setTimeDetectModule(15000)
            config.setFaceFarRatio(0.4f)
            config.setFaceClosedRatio(1f)
            // Stored back before initLicense calls initialize, so initialisation sees these
            // thresholds.
            FaceSDKManager.getInstance().setFaceConfig(config)
            return true
        }
    }
}
