/*
 * Wraps the skin-support library. init sets it up once with view inflaters and options, then calls
 * loadSkin; the other methods load, reset or query skins. Color and drawable lookups use skinned
 * resources only when the context implements SkinSupportable and returns true; any other context
 * gets the app's own resources. Because setSkinAllActivityEnable is false, an activity must
 * implement SkinCompatSupportable to be reskinned.
 */
package com.sellelor.skin

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.app.SkinCardViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater
import skin.support.content.res.SkinCompatResources
import skin.support.design.app.SkinMaterialViewInflater
import skin.support.utils.SkinPreference
import skin.support.utils.Slog

object SkinManager {
    fun init(application: Application) {
        Slog.DEBUG = true
        SkinCompatManager.withoutActivity(application) // 换肤框架初始化
                .addInflater(SkinAppCompatViewInflater())           // 基础控件换肤初始化
                .addInflater(SkinMaterialViewInflater())            // material design 控件换肤初始化[可选]
                .addInflater(SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(SkinCardViewInflater())                // CardView 控件换肤初始化[可选]

                .setSkinStatusBarColorEnable(true)                  //开启状态栏换肤[可选]
                .setSkinWindowBackgroundEnable(true)                //开启windowBackground换肤[可选]
                .setSkinAllActivityEnable(false)                     //true：不用继承，所有Activity换肤；false：需要Activity实现SkinCompatSupportable
                .loadSkin()
    }

    fun getAppCompactDelegate(activity: AppCompatActivity): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(activity, activity)
    }

    fun getColor(context: Context, resId: Int): Int {
        // For example, an activity that implements SkinSupportable but keeps the default
        // isSkinSupportable gets false here, so it reads the unskinned color.
        return if (isSkinSupportable(context)) {
            SkinCompatResources.getColor(context, resId)
        } else context.resources.getColor(resId)
    }

    fun getDrawable(context: Context, resId: Int): Drawable {
        return if (isSkinSupportable(context)) {
            SkinCompatResources.getDrawable(context, resId)
        } else context.resources.getDrawable(resId)
    }

    fun isSkinSupportable(context: Context): Boolean {
        // Any context that does not implement SkinSupportable always returns false.
        if (context is SkinSupportable) {
            return (context as SkinSupportable).isSkinSupportable()
        }
        return false
    }

    fun isDark(): Boolean {
        // Dark mode is judged only by the saved skin name, so a night skin stored under any other
        // file name counts as not dark.
        return getSkinName() == "night.skin"
    }

    fun isDarkStatusBar(context: Context): Boolean {
        // Starts from the app's own use_dark_status value. If the loaded skin has a matching
        // resource it overrides that value; a target id of 0 keeps the app's value.
        var isDark = context.resources.getBoolean(R.bool.use_dark_status)
        val resId = SkinCompatResources.getInstance().getTargetResId(context, R.bool.use_dark_status)
        if (resId != 0) {
            isDark = SkinCompatResources.getInstance().skinResources.getBoolean(resId)
        }
        return isDark
    }

    fun loadSkin(skinName: String) {
        // The skin is loaded by name from the app's assets. Loading "night.skin" is what makes
        // isDark return true.
        SkinCompatManager.getInstance().loadSkin(skinName, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS)
    }

    fun getSkinName(): String {
        return SkinPreference.getInstance().skinName
    }

    fun reset() {
        SkinCompatManager.getInstance().restoreDefaultTheme()
    }

    /**
     * 当前是否为默认皮肤
     *
     * @return true：默认皮肤；false：已加载其他皮肤。
     */
    private fun isSkinChanged(): Boolean {
        return SkinCompatResources.getInstance().isDefaultSkin
    }
}
