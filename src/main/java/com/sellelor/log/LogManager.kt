/*
 * Holds the feedback module's shared settings and opens the feedback screen. Device model and
 * language are read once when the object is first used. The client version, log path, user config
 * and area listener come from the setters, which return the object so calls can be chained.
 * FeedbackViewModel reads these values at submit time, so they must be set before feedback is
 * sent. openFeedback and openReport both start FeedbackActivity; openReport also adds extras that
 * mark it as a report.
 */
package com.sellelor.log

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.LanguageUtils
import com.sellelor.log.feedback.FeedbackActivity
import com.sellelor.log.utils.FSFTUtils
import com.sellelor.sdk.service.ServiceManager

/**
 * 日志/意见反馈管理中心
 */
object LogManager {

    var config: UserConfig? = null // 反馈界面所需用户配置
        private set
    var osVersion: String // 设备操作系统
    var osLanguage: String // 设备使用语言
    var gNetTangVersion: String // 客户端版本
        private set
    var logPath: String // 日志路径
        private set
    var casServer = "" // 用户所选区域认证地址
        // the login SDK's CAS setting (ServiceManager.CAS_PROPERTY) may name another CAS, such as one on this machine
        get() = System.getProperty(ServiceManager.CAS_PROPERTY) ?: field
    var onAreaChoiceListener: OnAreaChoiceListener? = null // 区域选择事件
        private set

    init {
        gNetTangVersion = ""
        logPath = ""
        // Joins manufacturer, model and SDK level with commas, for example "Google, Pixel 5, 33".
        osVersion = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT
        // Only the language code of the app context's locale is kept, for example "zh" without the
        // region.
        osLanguage = LanguageUtils.getAppContextLanguage().language
        casServer = "https://cas.platform.example"
    }

    /*
    * 初始化FSFT
    * 性能、错误日志自动捕获，包括ANR
    * */
    fun initFSFT(application: Application) {
        FSFTUtils.initSystem(application, 0)
    }

    /*
    * 意见反馈所需参数
    * */
    fun setConfig(config: UserConfig?): LogManager {
        this.config = config
        return this
    }

    /*
    * 环境配置
    * */
    fun setEnv(isOnline: Boolean) {
        // This writes only the backing field, so the getter above still returns the CAS property
        // when it is set.
        casServer = if (isOnline) "https://cas.platform.example" else "http://testcloud.platform.example"
    }

    fun setGNetTangVersion(gNetTangVersion: String): LogManager {
        this.gNetTangVersion = gNetTangVersion
        return this
    }

    /*
    * 设置日志路径
    * */
    fun setLogPath(logPath: String): LogManager {
        this.logPath = logPath
        return this
    }

    /*
    * 区域选择处理
    * */
    fun setOnAreaChoiceListener(onAreaChoiceListener: OnAreaChoiceListener): LogManager {
        this.onAreaChoiceListener = onAreaChoiceListener
        return this
    }

    fun openFeedback(activity: Activity) {
        val intent = Intent(activity, FeedbackActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * All three strings default to empty, so the activity always gets every extra, with isReport
     * set to true.
     */
    fun openReport(activity: Activity, type: String = "", content: String = "", msgStr: String = "") {
        val intent = Intent(activity, FeedbackActivity::class.java)
        intent.run {
            putExtra("isReport", true)
            putExtra("type", type)
            putExtra("content", content)
            putExtra("msgStr", msgStr)
        }
        activity.startActivity(intent)

    }

    /**
     * The host app supplies this. chooseAreaCode starts the area picker, and onActivityResult gets
     * that picker's result and passes the chosen code to success when one is given.
     */
    interface OnAreaChoiceListener {
        /*
        * 区域选择界面发起
        * */
        fun chooseAreaCode(activity: Activity)

        /*
        * 区域选择结果
        *
        * @param areaCode 选择的区号
        * */
        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            success: ((areaCode: String) -> Unit)? = null
        )
    }
}
