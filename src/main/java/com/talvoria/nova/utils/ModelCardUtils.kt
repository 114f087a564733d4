/*
 * Routes an opened module to the screen it names, judged by its code and type: it builds a module
 * web URL, opens a configured web link, starts another app by scheme URL or package name, or loads
 * an RSS address. Every web target goes through startWebActivity, which either navigates inside an
 * open X5WebViewActivity or starts a new one. Rights keys and the RSS address are fetched in
 * coroutines on one shared main-thread scope, and their callbacks open the page. One shared
 * loading dialog is shown before a rights-key fetch and is dismissed and cleared when a page
 * opens.
 */
package com.talvoria.nova.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast
import androidx.navigation.findNavController
import com.talvoria.app.shared.dao.ModuleType
import com.talvoria.app.shared.service.EventTrackingService
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.app.shared.service.RightKeyService
import com.talvoria.app.shared.service.RssService
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.R
import com.talvoria.nova.bean.entity.ModuleEntity
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.webview.X5WebViewActivity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import java.net.URLEncoder

/**
 * All state and functions live in the companion, so callers use ModelCardUtils.enterModel(...)
 * without making an instance.
 */
class ModelCardUtils {
    companion object {
        /**
         * Shared across calls: set by the CUSTOM and NATIVE branches and reset to null by
         * startWebActivity, so a second call before the first page opens replaces the reference.
         */
        private var loading: NGLoadingDialog? = null
        /**
         * Custom getters, so each access asks Koin for the service again rather than caching it.
         */
        private val rssService: RssService get() = KoinJavaComponent.get(RssService::class.java)
        private val rightKeyService: RightKeyService get() = KoinJavaComponent.get(RightKeyService::class.java)
        private val serviceJob: CompletableJob = Job()
        /**
         * Main dispatcher, so callbacks from getRightKeys and startMRSSModule run on the UI thread
         * and may start activities or dismiss dialogs.
         */
        private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
        private val eventTrackingService: EventTrackingService get() = KoinJavaComponent.get(
            EventTrackingService::class.java
        )
        private val versionAdapterFactoryService: VersionAdapterFactoryService get() = KoinJavaComponent.get(
            VersionAdapterFactoryService::class.java
        )
        private val moduleService: ModuleService get() = KoinJavaComponent.get(ModuleService::class.java)

        fun getModuleResourceUrl(moduleId: String): String {
            return versionAdapterFactoryService.getModuleSourcePath(moduleId)
        }

        fun enterModel(
            context: Context,
            activity: Activity,
            module: ModuleEntity
        ) {
            // Tracking is sent before the branch, so it happens even when the branch only shows an
            // error toast.
            eventTrackingService.uploadEventTracking(module.name, module.code)
            if (module.code == "MRSS") {
                startMRSSModule(activity)
            } else {
                if (module.type == ModuleType.CUSTOM.type) {
                    loading = NGLoadingDialog(context).apply { show() }
                    // The CUSTOM URL ignores the fetched rights keys; the page opens once the
                    // fetch completes.
                    getRightKeys(context, module) { startWebActivity(getModuleUrl(module), activity) }
                } else if (module.type == ModuleType.NATIVE.type) {
                    loading = NGLoadingDialog(context).apply { show() }
                    var url = getModuleUrl(module)
                    getRightKeys(context, module) {
                        // For example, rights keys "a,b" turn the URL into base +
                        // "&rightKeys=a,b"; an empty result leaves it unchanged.
                        if (it.isNotEmpty()) url += "&rightKeys=${it}"
                        startWebActivity(url, activity)
                        loading?.dismiss()
                    }
                } else if (module.type == ModuleType.REGULAR.type) {
                    if (module.extra.isNullOrEmpty()) {
                        Toast.makeText(context, "未配置地址,请联系管理员", Toast.LENGTH_LONG).show()
                    } else {
                        // Unlike the SCHEMA branch, the link must pass URLUtil.isValidUrl before
                        // it is opened.
                        if (URLUtil.isValidUrl(module.extra)) {
                            startWebActivity(module.extra, activity, true)
                        } else {
                            Toast.makeText(context, "无法打开当前配置地址,请联系管理员", Toast.LENGTH_LONG).show()
                        }
                    }
                } else if (module.type == ModuleType.SCHEMA.type) {
                    if (module.extra.isNullOrEmpty()) {
                        Toast.makeText(context, "未配置地址,请联系管理员", Toast.LENGTH_LONG).show()
                    } else {
                        // Web links open in the in-app web view; anything else is handed to the
                        // system or another app below.
                        if (module.extra.startsWith("http://") || module.extra.startsWith("https://")) {
                            startWebActivity(module.extra, activity, true)
                        } else {
                            // A scheme URL is opened by intent, anything else is taken as a package name
                            if (module.extra.split("://").size > 1 ||
                                module.extra.endsWith("://")
                            ) {
                                try {
                                    // ACTION_VIEW throws ActivityNotFoundException when no app
                                    // handles the scheme, which the catch turns into a toast.
                                    context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse(module.extra)
                                    })
                                } catch (e: Exception) {
                                    Toast.makeText(context, "未找到当前应用", Toast.LENGTH_LONG).show()
                                }
                            } else {
                                if (!checkApplicationInstall(context, module.extra)) {
                                    Toast.makeText(context, "未找到当前应用", Toast.LENGTH_LONG).show()
                                } else {
                                    try {
                                        context.startActivity(
                                            context.packageManager.getLaunchIntentForPackage(
                                                module.extra
                                            )
                                        )
                                    } catch (e: Exception) {
                                        Toast.makeText(
                                            context,
                                            "无法打开当前应用",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        fun enterModel(
            context: Context,
            activity: Activity,
            dir: String,
            moduleId: String,
            detail: String = "",
            name: String = ""
        ) {
            // The detail is appended directly to the resource path, and any rights keys are added
            // after it.
            var url = getModuleResourceUrl(moduleId) + detail
            eventTrackingService.uploadEventTracking(name, moduleId, detail)
            if (moduleId.isNotEmpty()) {
                moduleService.getModuleByModuleCode(moduleId)
                    ?.toModuleEntity("")
                    ?.run {
                        getRightKeys(context,this) {
                            if (it.isNotEmpty()) url += "&rightKeys=${it}"
                            startWebActivity(url, activity)
                        }
                    } ?: startWebActivity(url, activity)
            } else {
                startWebActivity(url, activity)
            }
        }

        private fun startWebActivity(url: String, activity: Activity, isNormal: Boolean = false) {
            val bundle = Bundle()
            bundle.putString("url", url)
            // True for configured links and the RSS page, false for module resource URLs.
            bundle.putBoolean("key_is_normal", isNormal)
            // Already inside the web view activity, the page is pushed on its nav graph instead of
            // stacking another activity.
            if (activity is X5WebViewActivity) {
                activity.findNavController(R.id.fragment_container)
                    .navigate(R.id.webviewFragment, bundle)
            } else {
                activity.startActivity(Intent(activity, X5WebViewActivity::class.java).apply {
                    putExtras(bundle)
                })
            }
            loading?.dismiss()
            loading = null
        }

        fun startMRSSModule(activity: Activity) {
            // The address is fetched off the caller's flow on the shared scope; the page opens
            // only after it returns.
            serviceScope.launch {
                val rssAddress = rssService.getRssAddress(0)
                startWebActivity(rssAddress, activity, true)
            }
        }

        fun getModuleUrl(
            dir: String,
            moduleId: String,
            params: JSONObject? = null
        ): String {
            // Params are wrapped as {"data": params}, URL-encoded and then Base64-encoded
            val pushData = params?.let {
                val json = JSONObject().apply { put("data", it) }
                "&pushdata=${URLEncoder.encode(json.toString(), "utf-8").toBase64()}"
            } ?: ""
            // For example, null params give just the resource path, while {"a":1} adds
            // "&pushdata=" with the Base64 of the encoded {"data":{"a":1}}.
            return getModuleResourceUrl(moduleId) + pushData
        }

        private fun <T> makeH5PushData(moduleId: String, data: T?): String {
            return ""
        }

        private fun getRightKeys(
            context: Context,
            module: ModuleEntity,
            callback: (String) -> Unit
        ) {
            // The callback runs after the suspend fetch, on the main dispatcher of serviceScope.
            serviceScope.launch {
                val rightKeys = rightKeyService.getRightKeys(module.code)
                callback(rightKeys)
            }
        }

        private fun getModuleUrl(module: ModuleEntity): String {
            return if (module.type == ModuleType.CUSTOM.type) {
                // CUSTOM modules use the "MZD" resource path when their dir is "Ext" and the
                // "CUSTOM" path otherwise, with extra passed as busType; other types use their own
                // code.
                if (module.getModuleDir() == "Ext") {
                    getModuleResourceUrl("MZD") + "&busType=${module.extra}"
                } else {
                    getModuleResourceUrl("CUSTOM") + "&busType=${module.extra}"
                }
            } else {
                getModuleResourceUrl(module.code)
            }
        }
    }
}

val mi8Ext = setOf("MEA", "MWI", "MR", "MNI", "MAI", "MMP", "MTD", "MBR", "MIC", "MPC")
val mi8Vue = setOf("MSC")
/**
 * "MBD" is listed twice, so the set holds fifteen distinct codes.
 */
val mi8React = setOf(
    "MTEM", "MPE", "MBD", "MMC", "MCOM", "MPF", "MINM",
    "MPVS",  "MPPI",  "MPV", "MSPM", "MQSB", "MPDB", "MBD", "MSM",
    "MPCF"
)

val mi8NovaReact = setOf("MWA", "MCM", "MMSE")
