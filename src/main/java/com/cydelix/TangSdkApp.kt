/*
 * Sets up the SDK once per process and then acts as a facade over its global settings. initSdk
 * stores the application context, initialises the wrapper, logging, storage, the environment list
 * and the phone listener, prepares the log directory for TangService, and then clears old base
 * logs on an IO thread. The URL setters index into envBeanList and QsPhoneStateListener reads
 * appContext, so initSdk must run before either. setLogPath only affects getLogPath calls made
 * after it.
 */
package com.cydelix

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.file.FileManager
import com.sellelor.common.utils.store.DataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydelix.api.API
import com.cydelix.common.utils.MeetingLogger
import com.cydelix.config.QsDefaultConfiguration
import com.cydelix.data.EnvBean
import com.cydelix.interact.Interaction
import com.cydelix.interact.InteractionHelper
import com.cydelix.messenger.IMeetingMessenger
import com.cydelix.messenger.MessageService
import com.cydelix.modules.Modules
import com.cydelix.sdk.SDKConfig
import com.cydelix.sdk.TangSDKWrapper
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.service.base.UsApiService
import com.cydelix.service.bean.VideoDisplay
import com.sellelor.common.utils.SystemUtils

import java.io.File
import java.io.IOException
import java.io.InputStreamReader

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The stored Context is the application context taken in initSdk, not an Activity.
 */
@SuppressLint("StaticFieldLeak")
object TangSdkApp {
    internal const val TAG = "TangSdkApp"
    private const val ENV_INDEX = "env_index"
    private const val US_SERVER = "us_server"

    /**
     * Reading this before initSdk throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
        private set

    var qsConfig: QsDefaultConfiguration = QsDefaultConfiguration()

    private var phoneStateListener: PhoneStateListener? = null

    private var telephonyManager: TelephonyManager? = null

    /**
     * initEnvBeanList replaces this list as a whole; if the asset read throws IOException, it
     * stays empty.
     */
    var envBeanList: MutableList<EnvBean> = mutableListOf()
        private set

    private var logPath: String? = null

    fun getModules(): Modules {
        return Modules
    }

    fun initSdk(context: Context, logPath: String? = null, isDebug: Boolean = false) {
        // This is assigned first because initEnvBeanList and initPhoneStateListener both read
        // appContext.
        this.appContext = context.applicationContext
        TangSDKWrapper.getInstance().init(context)
        LogUtil.init(MeetingLogger())
        DataStore.init(context).build()
        initEnvBeanList()
        initPhoneStateListener()
        // Turns off AutoSize dp and sp adaptation, so only pt subunits are scaled.
        AutoSizeConfig.getInstance().unitsManager
            .setSupportDP(false)
            .setSupportSP(false)
            .setSupportSubunits(Subunits.PT)

        // Creates the directory before TangService is given the path to write into.
        val logDir = File(getLogPath())
        if (!logDir.exists()) {
            logDir.mkdirs()
        }

        val serviceLogPath = getLogPath()
        // TangService gets the path with a trailing slash, so "/data/logs" is passed as
        // "/data/logs/", and a path already ending in "/" is passed unchanged.
        TangService.getInstance()
            .init("", context.filesDir.absolutePath, if (serviceLogPath.endsWith("/")) serviceLogPath else "$serviceLogPath/")

        // Remove old base log files off the main thread
        MainScope().launch {
            // MainScope starts on the main thread, and withContext moves the file work onto the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                LogUtil.i(TAG, "start delete file: ${System.currentTimeMillis()}")
                val file = File("${appContext.filesDir.absolutePath}/log/base")
                // Only the direct children are deleted. For a non-empty subdirectory, File.delete
                // returns false, and that result is logged.
                if (file.exists() && file.isDirectory()) {
                    val listFiles = file.listFiles()

                    // listFiles returns null on an I/O error, so nothing is deleted in that case.
                    if (listFiles != null) {
                        for (valFile in listFiles) {
                            val delete = valFile.delete()
                            LogUtil.i(TAG, "${valFile.name} delete success: $delete")
                        }
                    }
                    LogUtil.i(TAG, "end delete file: ${System.currentTimeMillis()}")
                }
            }
        }
        printVersionInfo()
    }

    fun setLogPath(path: String?) {
        logPath = path
    }

    fun initInteraction(interaction: Interaction) {
        InteractionHelper.init(interaction)
    }

    fun setCustomMessenger(messenger: IMeetingMessenger) {
        MessageService.setCustomMessenger(messenger)
    }

    /**
     * 打印app工程版本信息
     */
    private fun printVersionInfo() {
        val buffer = StringBuffer("")
        buffer.append("---> android.os.Build.MANUFACTURER :")
            .append(Build.MANUFACTURER)
            .append(", model:").append(Build.MODEL)
            .append(", sdk:").append(Build.VERSION.SDK_INT)
            .append(",app version:").append(SystemUtils.getAppVersion())
            .append(",appId:").append(SystemUtils.getAppPackname())
            .append(",tangsdk version:").append(SDKConfig.SDK_VERSION)
        LogUtil.i(TAG, buffer.toString())
    }

    private fun initEnvBeanList() {
        try {
            val inputStream = appContext.assets.open("env.json")
            val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            // use closes the reader and, with it, the asset stream. The TypeToken keeps the
            // generic element type so Gson builds EnvBean objects.
            envBeanList = inputStreamReader.use { Gson().fromJson<MutableList<EnvBean>>(
                inputStreamReader,
                object : TypeToken<MutableList<EnvBean>>() {}.type
            ) }
        } catch (e: IOException) {
            LogUtil.e(TAG, e.message, e)
        }
    }

    private fun initPhoneStateListener() {
        telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val listener = QsPhoneStateListener()
        phoneStateListener = listener
        // Subscribes to both call state and data connection state with one combined bitmask. The
        // listener is kept in a field so it stays referenced.
        telephonyManager?.listen(listener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
    }

    /**
     * A null or empty logPath falls back to the app logs directory from FileManager. The !! cannot
     * fail because both branches give a non-null value.
     */
    fun getLogPath(): String {
        var path = logPath
        if (TextUtils.isEmpty(path)) {
            path = FileManager.getAppLogsDir().absolutePath
        }
        return path!!
    }

    fun getUniformHostUrl(): String? {
        return API.uniformHostUrl
    }

    fun getMeetServiceUrl(): String? {
        return API.meetServiceUrl
    }

    /**
     * The index selects an entry loaded from env.json. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun setUniformHostUrl(index: Int) {
        API.uniformHostUrl = envBeanList.get(index).url
    }

    fun setMeetingServiceUrl(index: Int) {
        API.meetServiceUrl = envBeanList.get(index).meetServiceURL
    }

    fun setUsServerUrl(url: String) {
        // The voice config is refreshed after the URL is stored so that it reads the new value.
        API.usServerUrl = url
        UsApiService.updateVoiceConfig()
    }

    fun getUsServerUrl(): String {
        // Throws NullPointerException if no US server URL has been set.
        return API.usServerUrl!!
    }

    fun setVideoDisplayMode(displayMode: Int) {
        val mode: Int
        // Maps the caller's mode to the internal value: 0 becomes 3, 1 becomes 2, and anything
        // else, such as 5, falls back to 3.
        mode = when (displayMode) {
            0 -> {
                3
            }

            1 -> {
                2
            }

            else -> 3
        }
        ConfigService.currentVideoDisplay = VideoDisplay(mode)
    }

    class QsPhoneStateListener: PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            val stateIntent = Intent("phoneState")
            // setPackage keeps this broadcast within this app. The extras carry the
            // TelephonyManager call state and the number, which may be null.
            stateIntent.setPackage(appContext.packageName)
            stateIntent.putExtra("phoneState", state)
            stateIntent.putExtra("phoneNum", incomingNumber)
            appContext.sendBroadcast(stateIntent)
        }

        override fun onDataConnectionStateChanged(state: Int) {
            val dataIntent = Intent("dataStateChange")
            // The extra carries the raw TelephonyManager data connection state under the key
            // "dataState".
            dataIntent.putExtra("dataState", state)
            appContext.sendBroadcast(dataIntent)
        }
    }
}
