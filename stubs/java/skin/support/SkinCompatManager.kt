// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import skin.support.app.SkinLayoutInflater
import skin.support.content.res.SkinCompatResources
import skin.support.utils.SkinPreference
import skin.support.utils.Slog
import skin.support.widget.SkinCompatSupportable
import java.io.File
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * Loads skin packages (apks holding resources of the same names as the app's) and re-skins the
 * open activities. A skin loaded with SKIN_LOADER_STRATEGY_ASSETS is read from assets/skins/<name>.
 */
class SkinCompatManager private constructor(private val application: Application) {
    private val inflaters = mutableListOf<SkinLayoutInflater>()
    private val activities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * In this stub the status bar and window background flags are only stored and nothing in this
     * class reads them, whereas skin-support's activity lifecycle checks them before skinning the
     * status bar colour and window background.
     */
    var isSkinStatusBarColorEnable = false
        private set
    var isSkinWindowBackgroundEnable = false
        private set
    var isSkinAllActivityEnable = true
        private set

    fun addInflater(inflater: SkinLayoutInflater): SkinCompatManager {
        // Here the inflater is only kept in a list, whereas skin-support consults its inflaters
        // while layouts are inflated to create the skinnable widgets.
        inflaters.add(inflater)
        return this
    }

    fun getInflaters(): List<SkinLayoutInflater> = inflaters

    fun setSkinStatusBarColorEnable(enable: Boolean): SkinCompatManager {
        isSkinStatusBarColorEnable = enable
        return this
    }

    fun setSkinWindowBackgroundEnable(enable: Boolean): SkinCompatManager {
        isSkinWindowBackgroundEnable = enable
        return this
    }

    /**
     * true: every activity is re-skinned; false: only those implementing SkinCompatSupportable.
     */
    fun setSkinAllActivityEnable(enable: Boolean): SkinCompatManager {
        isSkinAllActivityEnable = enable
        return this
    }

    /**
     * Loads the skin remembered from the last run, if any.
     */
    fun loadSkin() {
        val preference = SkinPreference.getInstance()
        val name = preference.skinName
        if (name.isNotEmpty() && preference.skinStrategy != SKIN_LOADER_STRATEGY_NONE) {
            loadSkin(name, preference.skinStrategy)
        }
    }

    /**
     * Loads the named skin in the background, then re-skins the open activities. A skin that cannot
     * be read leaves the current one in place.
     */
    fun loadSkin(skinName: String, strategy: Int) {
        if (strategy == SKIN_LOADER_STRATEGY_NONE || skinName.isEmpty()) {
            restoreDefaultTheme()
            return
        }
        // Any strategy other than SKIN_LOADER_STRATEGY_NONE is read from assets here, whereas
        // skin-support looks up the loader registered for that strategy and loads nothing when
        // none is registered.
        executor.execute {
            val loaded = try {
                loadAssetsSkin(skinName)
            } catch (e: Exception) {
                Slog.e("load skin $skinName failed", e)
                null
            }
            mainHandler.post {
                if (loaded != null) {
                    SkinCompatResources.getInstance().setSkin(loaded.first, loaded.second)
                    SkinPreference.getInstance().skinName = skinName
                    SkinPreference.getInstance().skinStrategy = strategy
                    Slog.i("skin $skinName loaded")
                    notifyUpdateSkin()
                }
            }
        }
    }

    fun restoreDefaultTheme() {
        SkinCompatResources.getInstance().setSkin(null, "")
        SkinPreference.getInstance().skinName = ""
        SkinPreference.getInstance().skinStrategy = SKIN_LOADER_STRATEGY_NONE
        notifyUpdateSkin()
    }

    private fun loadAssetsSkin(skinName: String): Pair<Resources, String>? {
        val dir = File(application.cacheDir, SKIN_DIR)
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, skinName)
        application.assets.open("$SKIN_DIR/$skinName").use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        val packageManager = application.packageManager
        val info = packageManager.getPackageArchiveInfo(file.absolutePath, 0) ?: return null
        val appInfo = info.applicationInfo ?: return null
        appInfo.sourceDir = file.absolutePath
        appInfo.publicSourceDir = file.absolutePath
        return packageManager.getResourcesForApplication(appInfo) to info.packageName
    }

    private fun notifyUpdateSkin() {
        for (activity in activities.toList()) {
            if (isSkinAllActivityEnable || activity is SkinCompatSupportable) {
                (activity as? SkinCompatSupportable)?.applySkin()
                applySkin(activity.window?.decorView)
            }
        }
    }

    private fun applySkin(view: View?) {
        if (view is SkinCompatSupportable) {
            view.applySkin()
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applySkin(view.getChildAt(i))
            }
        }
    }

    private inner class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        const val SKIN_LOADER_STRATEGY_NONE = -1
        const val SKIN_LOADER_STRATEGY_ASSETS = 0
        private const val SKIN_DIR = "skins"
        private val executor = Executors.newSingleThreadExecutor()

        @Volatile
        private var instance: SkinCompatManager? = null

        @JvmStatic
        fun withoutActivity(application: Application): SkinCompatManager {
            synchronized(this) {
                instance?.let { return it }
                SkinPreference.init(application)
                val manager = SkinCompatManager(application)
                application.registerActivityLifecycleCallbacks(manager.ActivityTracker())
                instance = manager
                return manager
            }
        }

        @JvmStatic
        fun getInstance(): SkinCompatManager =
            instance ?: throw IllegalStateException("SkinCompatManager.withoutActivity(application) was not called")

    }
}
