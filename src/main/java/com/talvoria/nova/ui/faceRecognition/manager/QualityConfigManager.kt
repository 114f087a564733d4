/*
 * Loads face-capture quality thresholds from a bundled JSON asset and exposes the chosen level as
 * one nullable config object. The single manager is created lazily from the Context that Koin
 * provides. Callers must call readQualityFile before config holds anything. Each call re-reads and
 * re-parses the whole asset and replaces config. Any failure, such as a missing asset, bad JSON,
 * or a missing or non-numeric key, leaves config null instead of throwing.
 */
package com.talvoria.nova.ui.faceRecognition.manager

import android.content.Context
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * The face-capture quality thresholds of one level: blur, lighting, occlusion of each face part
 * and the head angles.
 */
data class QualityConfig(
    val blur: Float,
    val minIllum: Float,
    val maxIllum: Float,
    val leftEyeOcclusion: Float,
    val rightEyeOcclusion: Float,
    val noseOcclusion: Float,
    val mouseOcclusion: Float,
    val leftContourOcclusion: Float,
    val rightContourOcclusion: Float,
    val chinOcclusion: Float,
    val pitch: Int,
    val yaw: Int,
    val roll: Int,
)

/**
 * Reads the quality levels from the asset quality_config.json ({"normal":{…},"loose":{…},
 * "strict":{…}}); readQualityFile(0/1/2) picks normal/loose/strict into config, which stays null
 * when the file is missing or malformed.
 */
class QualityConfigManager private constructor(private val context: Context) {

    /**
     * Stays null until readQualityFile succeeds. A later failed read sets it back to null and
     * drops an earlier good value.
     */
    var config: QualityConfig? = null
        private set

    fun readQualityFile(level: Int) {
        config = try {
            // Nothing is cached, so the asset is opened and parsed again on every call.
            val root = JSONObject(context.assets.open(FILE).bufferedReader().use { it.readText() })
            // A level outside 0..2, such as 5 or -1, falls back to LEVELS[0], "normal", instead of
            // throwing.
            val json = root.getJSONObject(LEVELS.getOrElse(level) { LEVELS[0] })
            // getDouble and getInt throw when a key is absent or not numeric, so one missing field
            // voids the whole level. getInt truncates a fractional value, so a pitch of 12.7
            // becomes 12.
            QualityConfig(
                blur = json.getDouble("blur").toFloat(),
                minIllum = json.getDouble("minIllum").toFloat(),
                maxIllum = json.getDouble("maxIllum").toFloat(),
                leftEyeOcclusion = json.getDouble("leftEyeOcclusion").toFloat(),
                rightEyeOcclusion = json.getDouble("rightEyeOcclusion").toFloat(),
                noseOcclusion = json.getDouble("noseOcclusion").toFloat(),
                mouseOcclusion = json.getDouble("mouseOcclusion").toFloat(),
                leftContourOcclusion = json.getDouble("leftContourOcclusion").toFloat(),
                rightContourOcclusion = json.getDouble("rightContourOcclusion").toFloat(),
                chinOcclusion = json.getDouble("chinOcclusion").toFloat(),
                pitch = json.getInt("pitch"),
                yaw = json.getInt("yaw"),
                roll = json.getInt("roll"),
            )
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val FILE = "quality_config.json"
        private val LEVELS = listOf("normal", "loose", "strict")

        /**
         * The instance is cached only after a successful lookup. When the Koin lookup fails
         * nothing is stored, so the next call tries again.
         */
        @Volatile
        private var instance: QualityConfigManager? = null

        /** Null before Koin has the application context. */
        @JvmStatic
        fun getInstance(): QualityConfigManager? = instance ?: try {
            // KoinJavaComponent.get throws when Koin is not started or has no Context definition;
            // the catch below turns that into a null result.
            val context: Context = KoinJavaComponent.get(Context::class.java)
            // The application context is held, not the one Koin returned, so the singleton never
            // keeps an Activity alive.
            QualityConfigManager(context.applicationContext).also { instance = it }
        } catch (e: Exception) {
            null
        }
    }
}
