/*
 * Sets up the meeting SDK as one process-wide singleton that starts its helper libraries, keeps
 * the application context, and launches the pre-meeting screen. initSdk must run before anything
 * reads applicationContext, because appContext is lateinit and the environment list, the phone
 * listener and the log cleanup all read it. Apart from the context, the object keeps the product
 * type and an optional custom log directory. Host selection reads a JSON asset of environments
 * once. Phone and data-connection events are re-sent as broadcasts limited to this app's package.
 */
package com.cydelix.sdk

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
import com.cydelix.data.EnvBean
import com.cydelix.ready.ui.ReadyMeetingActivity
import com.cydelix.sdk.constants.Environment
import com.cydelix.sdk.constants.ProductType
import com.cydelix.sdk.constants.Skin
import com.cydelix.sdk.manager.TangService
import com.sellelor.common.utils.SystemUtils
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import org.jetbrains.annotations.TestOnly
import com.sellelor.log.upload.LogSubmitReq

object MeetingSDK {
    private val TAG = MeetingSDK::class.java.simpleName

    /**
     * 表示当前对应的产品类型
     */
    private var productType: ProductType = ProductType.Meeting
    /**
     * Set only in initSdk, from context.applicationContext, so it never holds an Activity. Reading
     * applicationContext before initSdk throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Context

    /**
     * Null or empty means the FileManager default logs directory is used instead.
     */
    private var logDestination: String? = null

    val applicationContext: Context
        get() = appContext

    /**
     * Returns the custom path only when it is non-empty, so both null and "" fall back to
     * FileManager.getAppLogsDir().
     */
    fun getLogDestination(): String {
        if (!TextUtils.isEmpty(logDestination)) {
            val destination = logDestination
            if (destination != null) {
                return destination
            }
        }
        return FileManager.getAppLogsDir().absolutePath
    }

    fun setLogDestination(logDestination: String?) {
        this.logDestination = logDestination
    }

    /**
     * Forwards to the full overload with isDebug set to false.
     */
    fun initSdk(context: Context, logDestination: String? = null) {
        initSdk(context, logDestination, false)
    }

    fun initSdk(context: Context, logDestination: String? = null, isDebug: Boolean = false) {
        // Must come first, because initEnvBeanList and initPhoneStateListener below read
        // applicationContext.
        this@MeetingSDK.appContext = context.applicationContext
        setLogDestination(logDestination)
        // 初始化FileManager
        FileManager.init(context)
        // 初始化Tang
        TangSDKWrapper.getInstance().init(context)
        // 初始化日志系统
        LogUtil.init(MeetingLogger())
        // 存储初始化
        DataStore.init(context).build()
        initEnvBeanList()
        initPhoneStateListener()
        // Turns off AutoSize's dp and sp adaptation so that only pt subunits are scaled.
        AutoSizeConfig.getInstance().unitsManager.setSupportDP(false).setSupportSP(false).supportSubunits =
            Subunits.PT
        // Creates the log directory before its path is passed to TangService.
        val logDir = File(getLogDestination())
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        val logPath = getLogDestination()
        TangService.getInstance().init(
            "",
            context.filesDir.absolutePath,
            if (logPath.endsWith("/")) logPath else "$logPath/"
        )
        // The cleanup runs on the IO dispatcher inside a MainScope coroutine, so initSdk returns
        // without waiting for it.
        val mainScope = MainScope()
        mainScope.launch {
            withContext(Dispatchers.IO) {
                LogUtil.i(TAG, "start delete file: " + System.currentTimeMillis())
                val dir =
                    File(applicationContext.filesDir.absolutePath + "/log/base")
                if (dir.exists() && dir.isDirectory) {
                    // Deletes only the direct entries of filesDir/log/base. File.delete returns
                    // false for a non-empty subdirectory, and that result is only logged.
                    dir.listFiles()?.forEach { file ->
                        val delete = file.delete()
                        LogUtil.i(TAG, "${file.name} delete success: $delete")
                    }
                    LogUtil.i(TAG, "end delete file: " + System.currentTimeMillis())
                }
            }
        }
        printVersionInfo()
    }

    fun setProductType(type: ProductType) {
        productType = type
    }

    fun getProductType(): ProductType {
        return productType
    }

    @TestOnly
    fun enableEnvironment(env: Environment = Environment.BETA) {
        // Indexes the lazily loaded list by env.index. If env.json could not be read, the list is
        // empty and this throws IndexOutOfBoundsException. The chosen URL replaces
        // API.uniformHostUrl for every later request.
        API.uniformHostUrl = envBeanList[env.index].url
        LogUtil.d("ZXCVV", "enableEnvironment ${API.uniformHostUrl}")
    }

    fun setServiceDomains(hosts: ServiceHosts) {
        API.setServiceDomains(hosts)
    }

    fun join(context: Context, meetingReq: MeetingReq?, callback: TangCallback<String>) {
        // Starts ReadyMeetingActivity with the request under the "ConferenceReq" extra. The
        // callback is not used here.
        context.startActivity(Intent(context, ReadyMeetingActivity::class.java).also {
            it.putExtra("ConferenceReq", meetingReq)
        })
    }

    fun quit() {}

    val meetingTempID: Long
        get() = 0

    fun isJoined(): Boolean {
        return false
    }

    fun isJoining(): Boolean {
        return false
    }

    fun cancel() {
    }

    fun enableSkin(skin: Skin) {

    }

    fun getTangSdkVersion(): String {
        return TangService.getInstance().tangSdkVersion
    }

    fun getSdkVersion(): String {
        return SDKConfig.SDK_VERSION
    }

    fun uploadLogs(
        req: LogSubmitReq?,
        desc: String?,
        callback: TangCallback<Int>?
    ) {

    }

    /**
     * Writes the device manufacturer, model, API level, app version and package name to the log in
     * a single line.
     */
    private fun printVersionInfo() {
        val buffer = StringBuffer("")
        buffer.apply {
            append("---> android.os.Build.MANUFACTURER :").append(Build.MANUFACTURER)
            append(", model:").append(Build.MODEL)
            append(", sdk:").append(Build.VERSION.SDK_INT)
            append(",app version:").append(SystemUtils.getAppVersion())
            append(",appId:").append(SystemUtils.getAppPackname())
            append(",tangsdk version:").append(SDKConfig.SDK_VERSION)
        }
        LogUtil.i(TAG, buffer.toString())
    }

    /**
     * Parsed on first access only, and then reused. Kotlin's default lazy synchronizes that first
     * load.
     */
    private val envBeanList: List<EnvBean> by lazy {
        initEnvBeanList()
    }

    /**
     * Reads assets/env.json as UTF-8 and parses it into a list of EnvBean. The TypeToken keeps the
     * element type that erasure would otherwise lose. `use` closes the reader. A missing asset
     * causes an IOException, which is logged and yields an empty list. Gson parse errors are not
     * IOExceptions, so they propagate.
     */
    private fun initEnvBeanList() = run {
        try {
            val inputStream = InputStreamReader(applicationContext.assets.open("env.json"), "UTF-8")
            val gson = Gson()
            val type = object : TypeToken<ArrayList<EnvBean>>() {

            }.type
            inputStream.use { gson.fromJson<List<EnvBean>>(it, type) }
        } catch (e: IOException) {
            LogUtil.e(TAG, e.message, e)
            emptyList()
        }
    }

    /**
     * Registers one anonymous listener for call-state and data-connection changes.
     */
    private fun initPhoneStateListener() {
        val systemService =
            applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        systemService.listen(object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                val intent = Intent("phoneState")
                // Because setPackage limits delivery to this app's own receivers, they must listen
                // for the "phoneState" and "dataStateChange" actions and read these extras.
                intent.setPackage(applicationContext.packageName)
                intent.putExtra("phoneState", state)
                // incomingNumber may be null, so receivers can get a null "phoneNum".
                intent.putExtra("phoneNum", incomingNumber)
                applicationContext.sendBroadcast(intent)
            }

            override fun onDataConnectionStateChanged(state: Int) {
                val intent = Intent("dataStateChange")
                intent.setPackage(applicationContext.packageName)
                intent.putExtra("dataState", state)
                applicationContext.sendBroadcast(intent)
            }
        }, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
    }
}
