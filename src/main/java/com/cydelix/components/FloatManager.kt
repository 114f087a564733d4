/*
 * Shows a floating stop-sharing button in a system overlay window, and wraps the overlay
 * permission check and request. At construction it picks one permission adapter: the first listed
 * adapter that reports itself valid, or the common adapter if none does.
 * checkFloatWindowPermission and requestPermission only forward to that adapter. showShareStopView
 * builds the overlay window once and stores the context and callback. showFloatView and
 * hideFloatView only toggle visibility, while hideShareStopFloatView removes the window and clears
 * floatView so the next show builds it anew. The lazily created windowManager reads mContext, so
 * showShareStopView must run before anything else touches it.
 */
package com.cydelix.components

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.sellelor.common.utils.DensityUtils
import com.cydelix.TangSdkApp
import com.cydelix.common.permission.IFloatPermissionAdapter
import com.cydelix.common.permission.IFloatWindowCallback
import com.cydelix.common.permission.rom.CommonFloatPermissionAdapter
import com.cydelix.common.permission.rom.HuaweiFloatPermissionAdapter
import com.cydelix.common.permission.rom.MeizuFloatPermissionAdapter
import com.cydelix.common.permission.rom.MiuiFloatPermissionAdapter
import com.cydelix.common.permission.rom.OppoFloatPermissionAdapter
import com.cydelix.common.permission.rom.QihuFloatPermissionAdapter
import com.cydelix.common.permission.rom.VivoFloatPermissionAdapter
import com.cydelix.tangmeeting.R

//悬浮视图管理类

class FloatManager {
    /**
     * Stays the common adapter when none of the adapters tried in init reports itself valid.
     */
    private var currentPermissionAdapter: IFloatPermissionAdapter = CommonFloatPermissionAdapter()
    private var floatView: QsFloatView? = null
    private lateinit var mContext: Context
    private var callback: IFloatWindowCallback? = null

    /**
     * Created on first use from mContext's application context and then cached, so it keeps the
     * window service of the first context; that first use must come after showShareStopView has
     * set mContext.
     */
    private val windowManager: WindowManager by lazy {
        mContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    init {
        val list = mutableListOf<IFloatPermissionAdapter>().apply {
            add(HuaweiFloatPermissionAdapter())
            add(MeizuFloatPermissionAdapter())
            add(MiuiFloatPermissionAdapter())
            add(QihuFloatPermissionAdapter())
            add(VivoFloatPermissionAdapter())
            add(OppoFloatPermissionAdapter())
        }
        // Adapters are checked in list order and the loop stops at the first valid one, so if two
        // report valid the earlier entry wins.
        for(index in 0 until list.count()){
            val iFloatPermissionAdapter = list[index]
            if (iFloatPermissionAdapter.isValid()) {
                this.currentPermissionAdapter = iFloatPermissionAdapter
                break
            }
        }
    }


    fun checkFloatWindowPermission(context: Context?): Boolean {
        return currentPermissionAdapter.check(context)
    }


    fun requestPermission(context: Context) {
        currentPermissionAdapter.apply(context)
    }

    /**
     * If floatView already exists, only mContext and callback are replaced: the window is not
     * re-added and stopText is not applied. The overlay permission must already be granted,
     * because addView fails for these window types without it.
     */
    fun showShareStopView(context: Context, callback: IFloatWindowCallback,
                          stopText: String = context.getString(R.string.gnet_meeting_stop_share_desktop)) {
        mContext = context
        this.callback = callback
        if (null == floatView) {
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            val realScreenHeight = point.y
            val params = WindowManager.LayoutParams()
                .apply {
                    packageName = context.packageName
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    // Not focusable and not touch-modal: key input stays with other windows, and
                    // touches outside the button reach the windows behind it.
                    flags = (WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    format = PixelFormat.RGBA_8888
                    // With top-left gravity, x and y are offsets from the screen's top-left
                    // corner. On a 2340 px tall display at density 3, y is 2340 - 513 = 1827 px,
                    // which puts the button 171 dp above the bottom edge and 120 dp from the left.
                    gravity = Gravity.LEFT or Gravity.TOP
                    x = dp2px(context, 120f)
                    y = realScreenHeight - dp2px(context, 171f)
                }
            floatView = QsFloatView(context, callback)
            floatView!!.setAnchorSide(true)
            // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older releases fall
            // back to TYPE_SYSTEM_ERROR.
            params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
            // The view gets the same params object that is passed to addView.
            floatView!!.setParams(params)
            floatView!!.setIsShowing(true)
            windowManager.addView(floatView, params)

            // Inflated without a parent, so its size comes from childParam below: an 81 dp square,
            // centered by constraining all four edges to the parent.
            val stopShareView = LayoutInflater.from(context).inflate(R.layout.gnet_layout_float_stop_share, null)
            val stopShareText = stopShareView.findViewById<TextView>(R.id.gent_stop_share_text)
            stopShareText.text = stopText

            val width = dp2px(mContext, 81f)
            val height = dp2px(mContext, 81f)
            val childParam = LayoutParams(width, height).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            floatView?.addView(stopShareView, childParam)
            floatView?.anchorToSide()

            // Runs only when a new window was just created, not on repeated calls.
            TangSdkApp.getModules().marketing()?.onFloat()
        }
    }

    fun showFloatView() {
        // No-op when no window exists. GONE hides the button but leaves the window attached.
        floatView?.setVisibility(View.VISIBLE)
    }

    fun hideFloatView() {
        floatView?.setVisibility(View.GONE)
    }

    fun hideShareStopFloatView(){
        // removeViewImmediate detaches the window synchronously. Clearing floatView lets
        // showShareStopView rebuild it, and repeated calls do nothing.
        if(null != floatView) windowManager.removeViewImmediate(floatView)
        floatView = null
    }


    private fun dp2px(context: Context, dp: Float): Int {
        return DensityUtils.dp2px(context, dp)
    }

}
