/*
 * Base activity that adds skinning and status-bar styling. While isSkinSupportable returns true,
 * which is the default, the AppCompat delegate comes from SkinManager. initWidows takes one of two
 * status-bar paths. If enableImmersionBar is overridden to return true, it uses an ImmersionBar.
 * Otherwise it uses StatusBarHelper with a transparent bar. The show and hide helpers act only on
 * the ImmersionBar path, because immersionBar stays null otherwise.
 */
package com.sellelor.common.base

import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import com.sellelor.common.R
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.helper.StatusBarHelper
import com.sellelor.skin.SkinManager
import com.sellelor.skin.SkinSupportable
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class BaseSkinCompactActivity : BaseMvmActivity(), SkinSupportable {

    /**
     * Set only by initWidows when enableImmersionBar returns true; while it is null, showStatusBar
     * and hideStatusBar do nothing.
     */
    protected var immersionBar: ImmersionBar? = null

    override fun getDelegate(): AppCompatDelegate {
        return if (isSkinSupportable()) {
            SkinManager.getAppCompactDelegate(this)
        } else {
            super.getDelegate()
        }
    }


    override fun initWidows() {
        if (enableImmersionBar()) {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.init()
        } else {
            updateStatusBar()
        }
    }

    open fun updateStatusBar() {
        StatusBarHelper.translucent(this, ResUtils.getColor(this, R.color.gnet_transparent))
        // Dark mode applies only when skinning is on and isStatusBarDark returns true; in every
        // other case light mode is used.
        if (isSkinSupportable() && isStatusBarDark()) {
            StatusBarHelper.setStatusBarDarkMode(this)
        } else {
            StatusBarHelper.setStatusBarLightMode(this)   //状态栏字体变白
        }
    }

    /**
     * 判断当前页面状态栏文字颜色是否为深色（根据是否支持皮肤切换换）
     */
    open fun isStatusBarDark(): Boolean {
        return SkinManager.isDarkStatusBar(this)
    }



    /**
     * 根据屏幕旋转情况显示状态栏
     */
    fun hideStatusWhenLandscape() {
        val newConfig: Configuration = resources.configuration
        // Any orientation other than portrait, including undefined, hides the status bar.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showStatusBar()
        } else { // 横竖屏
            hideStatusBar()
        }
    }

    /**
     * 显示状态栏
     */
    fun showStatusBar() {
        // The status-bar font is dark exactly when SkinManager reports a non-dark skin.
        immersionBar?.hideBar(BarHide.FLAG_SHOW_BAR)?.statusBarDarkFont(!SkinManager.isDark())
            ?.transparentStatusBar()?.keyboardEnable(false)?.init()
    }

    /**
     * 隐藏状态栏
     */
    fun hideStatusBar() {
        immersionBar?.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)?.statusBarDarkFont(!SkinManager.isDark())
            ?.transparentStatusBar()?.keyboardEnable(false)?.init()
    }

    override fun applySkin() {
    }

    override fun isSkinSupportable(): Boolean = true

    open fun enableImmersionBar() = false
}
