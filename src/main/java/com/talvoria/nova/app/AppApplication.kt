/*
 * Sets up the app's process-wide services. onCreate only starts Koin dependency injection, with
 * three modules and the "i6s" product code. The third-party SDKs start later, when initSdk and
 * initCydeLix are called. initSdk sends Xiaomi push logs to Logcat in every process, but starts
 * the album, device id, push, player, analytics, emoji and X5 web SDKs only in the main process.
 * initCydeLix starts the meeting SDK and binds its proxies in a fixed sequence, at most once per
 * process.
 */
package com.talvoria.nova.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Log

import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.sellelor.common.baselib.BaselibManager
import com.sellelor.common.mvvm.GnetTool
import com.sellelor.common.utils.file.FileManager
import com.sellelor.onemeeting.SDKProxyManager
import com.sellelor.onemeeting.proxy.ContactsProxy
import com.sellelor.onemeeting.proxy.FeedbackProxy
import com.sellelor.onemeeting.proxy.InteractionProxy
import com.sellelor.onemeeting.proxy.KefuProxy
import com.sellelor.onemeeting.proxy.MarketProxy
import com.sellelor.onemeeting.proxy.MessengerProxy
import com.sellelor.onemeeting.proxy.SettingsProxy
import com.sellelor.sdk.LoginSdk
import com.sellelor.skin.SkinManager
import com.hikvision.hatomplayer.HatomPlayerSDK
import com.huawei.hms.push.HmsMessaging
import com.talvoria.app.shared.initKoin
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.base.TAG
import com.talvoria.nova.security.AESImplement
import com.talvoria.nova.security.SystemBehaviorImplement
import com.talvoria.nova.utils.MediaLoader
import com.cydelix.TangSdkApp
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.emoji.EmojiCategory
import com.vanniktech.emoji.ios.category.SmileysAndPeopleCategory
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig

import java.io.File
import java.util.Locale

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

class AppApplication : Application() {
    /**
     * Guards initCydeLix so that later calls return early; Volatile makes a write from one thread
     * visible to others.
     */
    @Volatile
    private var isInit = false
    /**
     * Only dependency injection is set up here; the third-party SDKs start only when initSdk and
     * initCydeLix are called.
     */
    override fun onCreate() {
        super.onCreate()
        // The three modules are built from their declarations and passed together to modules()
        // inside the initKoin lambda below.
        val migrationModule = module(
            moduleDeclaration = migrationModuleDeclaration
        )
        val serviceModule = module(
            moduleDeclaration = serviceModuleDeclaration
        )
        val jsPluginModule = module(
            moduleDeclaration = jsPluginModuleDeclaration
        )
        // initKoin receives the AES and system-behavior implementations and the product code
        // "i6s", which is the same key IconMap.kt uses for productIcon. It then applies the
        // configuration lambda.
        initKoin(
            AESImplement(),
            SystemBehaviorImplement(applicationContext),
            "i6s"
        ) {
            // Level.NONE turns off Koin's own logging on Android.
            androidLogger(Level.NONE)
            // Registers this Application as the Android context, so definitions can obtain a
            // Context from Koin.
            androidContext(this@AppApplication)
            modules(migrationModule, serviceModule, jsPluginModule)
        }
    }

    /**
     * Only emulated processes (Robolectric) end the Application; the next one starts Koin again.
     */
    override fun onTerminate() {
        super.onTerminate()
        stopKoin()
    }

    fun initSdk() {
        // Can be null on API levels below 28, and then the main-process branch below is skipped.
        val progressName = getCurrentProcessName()
        NGLog.debug(TAG, "progressName=${progressName}")
        // This runs before the process check, so every process of the app logs Xiaomi push output
        // under the MI_PUSH_LOG tag. The tag passed to setTag is ignored.
        Logger.setLogger(this, object : LoggerInterface {
            override fun setTag(tag: String?) {

            }

            override fun log(content: String?, t: Throwable?) {
                Log.d("MI_PUSH_LOG", content, t)
            }

            override fun log(content: String?) {
                // A null content becomes "" before it reaches Log.d.
                Log.d("MI_PUSH_LOG", content ?: "")
            }
        })
        // A secondary process is named like "<package>:remote", so it fails this equality and
        // starts none of these SDKs.
        if (packageName == progressName) {
            Album.initialize(
                AlbumConfig.newBuilder(this)
                    .setAlbumLoader(MediaLoader())
                    .setLocale(Locale.getDefault())
                    .build()
            )
            DeviceIdentifier.register(this)
            // Lets HMS push fetch its token automatically, without an explicit call.
            HmsMessaging.getInstance(this).isAutoInitEnabled = true
            HatomPlayerSDK.init(this, "", true)
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "default")
            // CustomEmojiProvider offers only the smileys-and-people category.
            EmojiManager.install(CustomEmojiProvider())
            // Both callbacks only log whether the X5 environment finished initializing.
            val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
                override fun onViewInitFinished(initialized: Boolean) {
                    val isInitX5Environment = QbSdk.getIsInitX5Environment()
                    NGLog.debug(
                        this@AppApplication.TAG,
                        "onCoreInitFinished onViewInitFinished=${initialized}  getIsInitX5Environment=${isInitX5Environment} "
                    )
                }

                override fun onCoreInitFinished() {
                    val isInitX5Environment = QbSdk.getIsInitX5Environment()
                    NGLog.debug(
                        this@AppApplication.TAG,
                        "onCoreInitFinished getIsInitX5Environment=${isInitX5Environment}"
                    )
                }
            }
            //只在主进程初始化
            QbSdk.initX5Environment(this, cb)
            // Allows the X5 core to download over mobile data as well as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true)
        }
    }

    /**
     * 初始化全时
     */
    fun initCydeLix() {
        // On API levels below 26 nothing starts and isInit stays false, so every later call checks
        // the level again.
        if (isInit) {
            return
        }
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        NGLog.debug(TAG, "全时初始化")
        // isInit is set before any SDK call, so a later call returns at once even if a step below
        // throws.
        isInit = true
        FileManager.init(this)
        // The SDK reads its log path while it starts.
        TangSdkApp.setLogPath(File(getExternalFilesDir(""), "cydeLixLog").path)
        TangSdkApp.initSdk(this, "", false)
        // Only activities created after this call reach AppStateCallback.
        registerActivityLifecycleCallbacks(AppStateCallback())
        BaselibManager.init(this)
        GnetTool.init(this)
        SkinManager.init(this)
        // The interaction, feedback, customer-service and messenger hooks are set only after
        // TangSdkApp.initSdk has run above.
        TangSdkApp.initInteraction(InteractionProxy())
        TangSdkApp.getModules().initFeedback(FeedbackProxy())
        TangSdkApp.getModules().initCustomerService(KefuProxy())
        TangSdkApp.setCustomMessenger(MessengerProxy(this))
        // Each bind call returns the manager, so the contacts, market and settings proxies are
        // chained onto one instance.
        SDKProxyManager.init(this).bindContactsProxy(ContactsProxy()).bindMarketProxy(MarketProxy()).bindSettingsProxy(SettingsProxy())
        LoginSdk.initSdk(this)
    }

    /**
     * From API 28 the name comes from Application.getProcessName. Older levels scan the running
     * app processes for this pid and return null if the list is null or no entry matches.
     */
    private fun getCurrentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return getProcessName()
        }
        val pid = android.os.Process.myPid()
        var processName: String? = null

        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val processes = manager.runningAppProcesses ?: return null
        for (process in processes) {
            if (process.pid == pid) {
                processName = process.processName
                break
            }
        }
        return processName
    }

    /**
     * Builds a new one-element array on every getCategories call.
     */
    class CustomEmojiProvider : EmojiProvider {
        override fun getCategories(): Array<EmojiCategory> {
            val list = arrayOf<EmojiCategory>(
                SmileysAndPeopleCategory(),
            )
            return list
        }
    }

    /**
     * typeFace is a process-wide holder that starts as null and is never assigned in this class.
     */
    companion object {
        private const val times: Int = 0
        var typeFace: Typeface? = null
    }
}
