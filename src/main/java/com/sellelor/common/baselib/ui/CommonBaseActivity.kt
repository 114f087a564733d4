/*
 * Base activity that styles the system bars in onCreate and hides the soft keyboard on touches
 * that ViewUtil accepts. It also offers toast and loading-dialog helpers. Subclasses change
 * behaviour by overriding the open flags for the immersion bar, the blue status bar and keyboard
 * hiding.
 */
package com.sellelor.common.baselib.ui

import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.util.ToastUtil
import com.sellelor.common.baselib.util.ViewUtil
import com.gyf.immersionbar.ImmersionBar

abstract class CommonBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
    }

    private fun initImmersionBar() {
        //可在此替换你的沉浸式, 可替换为内置或者自己封装的
        if (!enableImmersionBar()) return

        ImmersionBar
            .with(this)
            .run {
                navigationBarColor(R.color.bl_white)
                navigationBarDarkIcon(true)
                // Blue status bar with light text; otherwise dark text on the default status bar
                // colour.
                if (enableBlueStatusBar()) {
                    statusBarDarkFont(false)
                    statusBarColor(R.color.bl_soft_blue_two)
                } else {
                    statusBarDarkFont(true)
                }
            }
            .init()
    }

    open fun enableImmersionBar(): Boolean = true

    open fun enableBlueStatusBar(): Boolean = false

    fun toast(resId: Int, showLong: Boolean = true) {
        ToastUtil.show(this, resId, showLong)
    }

    fun toast(text: String, showLong: Boolean = true) {
        ToastUtil.show(this, text, showLong)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so a gesture hides the keyboard at most once. The event
        // still goes on to super, so the touched view handles it normally.
        if (canAutoHideKeyboard()
            && ev.action == MotionEvent.ACTION_DOWN
            && ViewUtil.isShouldHideInput(currentFocus, ev)
        ) {
            ViewUtil.hideSoftInput(this)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * 是否可以自动隐藏键盘
     */
    open fun canAutoHideKeyboard(): Boolean = true

    fun showLoading(cancelable: Boolean = true){
        // Goes through the activity's own fragment manager, unlike the fragment base, which uses
        // its child manager.
        DialogHelper.showLoading(supportFragmentManager, cancelable)
    }

    fun hideLoading(){
        DialogHelper.hideLoading(supportFragmentManager)
    }
}
