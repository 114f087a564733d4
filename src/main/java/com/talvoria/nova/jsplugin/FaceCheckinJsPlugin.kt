/*
 * Bridges a face check-in request from the web page to a native face detection screen and returns
 * the recognised people as JSON. processData passes the raw payload to the inner
 * FaceCheckinPlugin, and the callbackFn it builds encodes each typed JsPluginResponse with
 * defaultJson for the bridge callback. In the inner plugin, nativeProcess may pick one liveness
 * action, then initLicense writes quality thresholds into the SDK config, initialises the licence
 * and starts FaceDetectionActivity only from initSuccess. The activity's scanResult extra, a JSON
 * array, is decoded element by element into FaceCheckInResponse objects and posted through
 * postResult.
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
import com.talvoria.app.shared.jsplugin.facecheckin.CheckFaceInPlugin
import com.talvoria.app.shared.jsplugin.facecheckin.FaceCheckInRequest
import com.talvoria.app.shared.jsplugin.facecheckin.FaceCheckInResponse
import com.talvoria.nova.ui.faceRecognition.FaceDetectionActivity
import com.talvoria.nova.ui.faceRecognition.manager.QualityConfigManager
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer
import org.json.JSONArray

class FaceCheckinJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    /**
     * The inner plugin does the work; this outer class only adapts it to the bridge callback and
     * declares permissions.
     */
    val plugin = FaceCheckinPlugin(context, registry)
    /**
     * The bridge name is taken from the inner plugin's id, so the two always match.
     */
    override val pluginName = plugin.pluginId

    /**
     * Camera for capture, plus storage read and write access.
     */
    override fun requiredPermissions(): Array<String> = arrayOf(
        CAMERA,
        WRITE_EXTERNAL_STORAGE,
        READ_EXTERNAL_STORAGE
    )

    /**
     * A null payload reaches process as an empty string, so process always gets a non-null String.
     */
    override fun processData(data: String?, callback: CallBackFunction) {
        val callbackFn: (JsPluginResponse<List<FaceCheckInResponse>>) -> Unit = { response ->
            callback.onCallBack(defaultJson.encodeToString(response))
        }
        plugin.process(data ?: "", callbackFn)
    }

    class FaceCheckinPlugin(val context: Context, val registry: ActivityResultRegistry) : CheckFaceInPlugin() {
        //活体动作
        private val actionList: List<LivenessTypeEnum> = listOf(
            LivenessTypeEnum.Eye,
            LivenessTypeEnum.Mouth,
            LivenessTypeEnum.HeadRight,
            LivenessTypeEnum.HeadLeft,
            LivenessTypeEnum.HeadUp,
            LivenessTypeEnum.HeadDown
        )

        //实际执行的活体列表
        var livenessList = arrayListOf<LivenessTypeEnum>()

        /**
         * An action is chosen only for a live request; setFaceConfig later copies livenessList
         * into the SDK config, so this choice must come before initLicense.
         */
        override fun nativeProcess(data: FaceCheckInRequest?) {
            if (data != null && data.isLive) {
                addActionLive()
            }
            initLicense(data)
        }

        /**
         * Request flags travel to the activity as extras; with null data the defaults are no
         * liveness and front camera, while hasSignManList is always true here.
         */
        private fun gotoFaceDetect(data: FaceCheckInRequest?) {
            val intent = Intent()
            intent.setClass(context, FaceDetectionActivity::class.java)
            intent.putExtra("isLiveness", data?.isLive ?: false)
            intent.putExtra("isFront", data?.isFront ?: true)
            intent.putExtra("biz", data?.biz)
            intent.putExtra("groupId", data?.groupId)
            intent.putExtra("hasSignManList", true)

            // Registered under the fixed key "checkFaceIn"; the callback posts anything only when
            // the activity returns an Intent that carries extras.
            val registerLauncher = registry.register(
                "checkFaceIn",
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.data != null && result.data?.extras != null) {
                    val scanResult =
                        result.data?.extras?.get("scanResult") as String
                    try {
                        // Each array element becomes one entry, e.g. a two-element array yields a
                        // list of two FaceCheckInResponse objects.
                        val jsonArray = JSONArray(scanResult)
                        if (jsonArray.length() > 0) {
                            val thelist = arrayListOf<FaceCheckInResponse>()
                            (0 until jsonArray.length()).forEach { index ->
                                var userJson = jsonArray.optString(index)
                                thelist.add(
                                    defaultJson.decodeFromString(
                                        serializer(),
                                        userJson
                                    )
                                )
                            }
                            postResult(StatusOr.Success(thelist))
                        }
                    } catch (e: Exception) {
                        // Malformed array text, or an element that does not decode into
                        // FaceCheckInResponse, is reported with FORBIDDEN, using a fixed message
                        // when the exception carries none.
                        postResult(StatusOr.Error(e.message ?: "scanResult decode failed", Failure.FORBIDDEN))
                    }
                }
            }
            registerLauncher.launch(intent)
        }


        /**
         * 添加活体检测
         */
        private fun addActionLive() {
            // Cleared first so repeated calls keep a single action instead of accumulating them.
            livenessList.clear()
            // The range 0..5 covers all six entries of actionList, so exactly one action is used;
            // e.g. a draw of 2 selects HeadRight.
            val count = (0..5).random()
            livenessList.add(actionList[count])
        }

        /**
         * The SDK config has to be set before initialize. The detection screen opens only from
         * initSuccess. On either failure the user sees a toast; a licence failure is also posted
         * as the error.
         */
        private fun initLicense(data: FaceCheckInRequest?) {
            if (!setFaceConfig()) {
                Toast.makeText(context, "初始化失败 = json配置文件解析出错", Toast.LENGTH_SHORT).show()
                return
            }
            val licenseID = "app" + "-" + "your-app" + "-face-android"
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
         * Returns false when the quality manager or its parsed config is null, leaving the SDK
         * config untouched; otherwise copies the quality thresholds, applies fixed capture
         * settings and stores the config back.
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
            // Occlusion limits for each face region come straight from the quality file;
            // mouseOcclusion feeds the mouth value.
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
            // time and face distance ratios are fixed here rather than read from the quality file.
            config.setScale(1f)
            config.setCropHeight(640)
            config.setCropWidth(480)
            config.setEnlargeRatio(1.5f)
            config.setSecType(0)
            config.setTimeDetectModule(15000)
            config.setFaceFarRatio(0.4f)
            config.setFaceClosedRatio(1f)
            // Written back so that initialize, called right after this returns true, works with
            // the updated config.
            FaceSDKManager.getInstance().setFaceConfig(config)
            return true
        }
    }
}
