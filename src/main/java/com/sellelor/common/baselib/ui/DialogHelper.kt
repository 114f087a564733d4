/*
 * Builds and shows app-styled dialogs, each wrapped in a BaseV4DialogFragment: a confirm dialog
 * with an optional banner, title, content and two buttons, an action-list dialog with up to three
 * buttons, and a spinning loading dialog. Each show path passes newInstance an OnCallDialog whose
 * getDialog inflates a layout, fills its views from a config object and returns the Dialog,
 * together with the cancelable flag and, for the confirm kinds, a listener that forwards cancel to
 * cancelCallback. Confirm and action-list dialogs are shown under one shared tag. The loading
 * dialog has its own tag, which showLoading and hideLoading use to find it again in the
 * FragmentManager.
 */
package com.sellelor.common.baselib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.util.LogUtil
import com.sellelor.common.baselib.widget.BaseV4DialogFragment

/**
 * Common Dialog
 */
object DialogHelper {
    private val TAG = "DialogHelper"
    /**
     * Theme shared by the confirm dialog and the action-list dialog.
     */
    private val THEME_CONFIRM_DIALOG: Int = R.style.BL_Base_AlertDialog// AlertDialog主题
    private val THEME_LOADING_DIALOG: Int = R.style.BL_Base_LoadingDialog
    /**
     * Both confirm-style dialogs are shown under this tag, while only TAG_LOADING_DIALOG is ever
     * looked up with findFragmentByTag.
     */
    private val TAG_CONFIRM_DIALOG = TAG + ":alert_dialog"
    private val TAG_LOADING_DIALOG = TAG + ":tag_loading_dialog"

    /**
     * Settings read by getDialog, where a view is only made visible when its field is non-null.
     * When both a resource and its String variant are set, the String is applied second and wins.
     * Setting alert recolours the right button.
     */
    data class ConfirmDialogConfig(
        @DrawableRes var image: Int? = null,
        @StringRes var title: Int? = null,
        var titleStr: String? = null,

        @StringRes var content: Int? = null,
        var contentStr: String? = null,

        @StringRes var leftBtn: Int? = null,
        var leftBtnClickListener: ((view: View) -> Unit)? = null,

        @StringRes var rightBtn: Int? = null,
        var rightBtnClickListener: ((view: View) -> Unit)? = null,

        var cancelable: Boolean = true,
        var alert: Boolean = false,

        var cancelCallback: (() -> Unit)? = null
    )

    /**
     * 加一个 Action List 的 Dialog 样式
     */
    data class ConfirmActionListDialogConfig(
        @DrawableRes var image: Int? = null,
        var title: String? = null,
        @StringRes var content: Int? = null,
        var contentStr: String? = null,

        var cancelable: Boolean = true,

        var actionList: List<ActionItem>? = null,

        var cancelCallback: (() -> Unit)? = null,

        // click 之后是否自动 dismiss 掉
        var autoDismiss: Boolean = true
    )

    /**
     * Only the item's position in actionList decides which of the three buttons it fills.
     */
    data class ActionItem(
        @StringRes val text: Int,
        val itemClick: ((view: View) -> Unit)?
    )

    /**
     * Returns the fragment so the caller keeps a handle, for example to dismiss it later.
     */
    fun showConfirmDialog(
        fragmentManager: FragmentManager,
        config: ConfirmDialogConfig
    ): BaseV4DialogFragment {
        val f = BaseV4DialogFragment.newInstance(object : BaseV4DialogFragment.OnCallDialog {
            override fun getDialog(context: Context): Dialog {
                val v = LayoutInflater.from(context).inflate(R.layout.bl_dialog_alert, null)
                val ivBanner: ImageView = v.findViewById(R.id.iv_banner)
                val tvTitle: TextView = v.findViewById(R.id.tv_title)
                val tvContent: TextView = v.findViewById(R.id.tv_content)
                val tvActionLeft: TextView = v.findViewById(R.id.tv_action_left)
                val tvActionRight: TextView = v.findViewById(R.id.tv_action_right)

                val alertDialog = AlertDialog.Builder(context, THEME_CONFIRM_DIALOG)
                    .setView(v)
                    .create()

                // The non-null check guards the !! on the var property, which Kotlin cannot
                // smart-cast.
                if (config.image != null) {
                    ivBanner.visibility = View.VISIBLE
                    ivBanner.setImageResource(config.image!!)
                }

                if (config.title != null) {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.setText(config.title!!)
                }

                // Runs after the resource title, so with both title and titleStr set the visible
                // text is titleStr.
                config.titleStr?.run {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = this
                }

                // Content follows the same order: contentStr, when present, replaces the resource
                // text set just before it.
                if (config.content != null || config.contentStr != null) {
                    tvContent.visibility = View.VISIBLE
                    config.content?.run {
                        tvContent.setText(this)
                    }
                    config.contentStr?.run {
                        tvContent.text = this
                    }
                    // Only the resource title is checked, so content still turns bl_black_90 when
                    // just titleStr is set.
                    if (config.title == null) {
                        tvContent.setTextColor(ContextCompat.getColor(context, R.color.bl_black_90))
                    }
                }

                if (config.leftBtn != null) {
                    tvActionLeft.visibility = View.VISIBLE
                    tvActionLeft.setText(config.leftBtn!!)
                }

                if (config.rightBtn != null) {
                    tvActionRight.visibility = View.VISIBLE
                    tvActionRight.setText(config.rightBtn!!)
                    // alert only takes effect together with rightBtn, because it is checked inside
                    // this block.
                    if (config.alert) {
                        tvActionRight.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.bl_strawberry
                            )
                        )
                    }
                }

                // Both listeners are bound whether or not the button was made visible. The
                // caller's callback runs first and the dialog is dismissed afterwards, even when
                // no callback is set.
                tvActionLeft.setOnClickListener {
                    config.leftBtnClickListener?.invoke(it)
                    alertDialog.dismiss()
                }
                tvActionRight.setOnClickListener {
                    config.rightBtnClickListener?.invoke(it)
                    alertDialog.dismiss()
                }

                return alertDialog
            }
        }, config.cancelable, object : com.sellelor.common.baselib.widget.DialogHelper.OnDialogCancelListener {
            override fun onCancel() {
                config.cancelCallback?.invoke()
            }
        })

        f.showAllowingStateLoss(fragmentManager, TAG_CONFIRM_DIALOG)

        return f
    }

    /**
     * Unlike showConfirmDialog, this returns nothing, so the caller gets no fragment handle.
     */
    fun showConfirmActionListDialog(
        fragmentManager: FragmentManager,
        config: ConfirmActionListDialogConfig
    ) {
        val f = BaseV4DialogFragment.newInstance(object : BaseV4DialogFragment.OnCallDialog {
            override fun getDialog(context: Context): Dialog {
                val v = LayoutInflater.from(context)
                    .inflate(R.layout.bl_dialog_alert_with_action_list, null)
                val ivBanner: ImageView = v.findViewById(R.id.iv_banner)
                val tvTitle: TextView = v.findViewById(R.id.tv_title)
                val tvContent: TextView = v.findViewById(R.id.tv_content)
                val tvAction1: TextView = v.findViewById(R.id.tv_action_1)
                val tvAction2: TextView = v.findViewById(R.id.tv_action_2)
                val tvAction3: TextView = v.findViewById(R.id.tv_action_3)

                val alertDialog = AlertDialog.Builder(context, THEME_CONFIRM_DIALOG)
                    .setView(v)
                    .create()

                if (config.image != null) {
                    ivBanner.visibility = View.VISIBLE
                    ivBanner.setImageResource(config.image!!)
                }
                // The title here is a plain String, not a resource id.
                if (config.title != null) {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = config.title
                }
                // With content set and contentStr null, this block and the next one set the same
                // text and colour.
                if (config.content != null) {
                    tvContent.visibility = View.VISIBLE
                    tvContent.setText(config.content!!)

                    if (config.title == null) {
                        tvContent.setTextColor(ContextCompat.getColor(context, R.color.bl_black_90))
                    }
                }

                // When contentStr is set, it overrides the resource text, as in the confirm
                // dialog.
                if (config.content != null || config.contentStr != null) {
                    tvContent.visibility = View.VISIBLE
                    config.content?.run {
                        tvContent.setText(this)
                    }
                    config.contentStr?.run {
                        tvContent.text = this
                    }
                    if (config.title == null) {
                        tvContent.setTextColor(ContextCompat.getColor(context, R.color.bl_black_90))
                    }
                }

                // Only indices 0 to 2 are bound, so a four-item list fills three buttons and drops
                // the fourth. A null list binds no listeners at all. The first button is never
                // made visible here, so it shows as the layout defines it, while buttons two and
                // three appear only when an item fills them.
                config.actionList?.run {
                    this.forEachIndexed { index, actionItem ->
                        when (index) {
                            0 -> {
                                tvAction1.setText(actionItem.text)
                                tvAction1.setOnClickListener {
                                    actionItem.itemClick?.invoke(it)
                                    // With autoDismiss false, the dialog stays open after an
                                    // action is clicked.
                                    if (config.autoDismiss) {
                                        alertDialog.dismiss()
                                    }
                                }
                            }
                            1 -> {
                                tvAction2.visibility = View.VISIBLE
                                tvAction2.setText(actionItem.text)
                                tvAction2.setOnClickListener {
                                    actionItem.itemClick?.invoke(it)
                                    if (config.autoDismiss) {
                                        alertDialog.dismiss()
                                    }
                                }
                            }
                            2 -> {
                                tvAction3.visibility = View.VISIBLE
                                tvAction3.setText(actionItem.text)
                                tvAction3.setOnClickListener {
                                    actionItem.itemClick?.invoke(it)
                                    if (config.autoDismiss) {
                                        alertDialog.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }

                return alertDialog
            }
        }, config.cancelable, object : com.sellelor.common.baselib.widget.DialogHelper.OnDialogCancelListener {
            override fun onCancel() {
                config.cancelCallback?.invoke()
            }
        })

        f.showAllowingStateLoss(fragmentManager, TAG_CONFIRM_DIALOG)
    }

    /**
     * No cancel listener is passed, so cancelling a loading dialog notifies nobody.
     */
    private fun getLoadingDialog(cancelable: Boolean): BaseV4DialogFragment {
        return BaseV4DialogFragment.newInstance(object : BaseV4DialogFragment.OnCallDialog {
            override fun getDialog(context: Context): Dialog {
                val dialog = Dialog(context, THEME_LOADING_DIALOG)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.bl_dialog_loading)

                // A transparent decor view leaves only the layout's own content visible.
                dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

                // Pivots at 0.5 of the view's own width and height, so the image spins about its
                // centre.
                val operatingAnim = RotateAnimation(
                    0f,
                    360f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                // One full turn per 1000 ms, at constant speed because of the linear interpolator.
                // A repeatCount of -1 equals Animation.INFINITE, so it spins until the dialog goes
                // away.
                operatingAnim.duration = 1000L
                operatingAnim.repeatMode = Animation.RESTART
                operatingAnim.fillAfter = true
                operatingAnim.interpolator = LinearInterpolator()
                operatingAnim.repeatCount = -1

                // Safe calls mean that if the window or image view is missing, the dialog still
                // shows, just without the spin.
                dialog.window?.decorView?.findViewById<ImageView>(R.id.dialog_loading_img)
                    ?.startAnimation(operatingAnim)
                return dialog
            }
        }, cancelable)
    }

    /**
     * Reuses a fragment already registered under the loading tag and returns early if it is added,
     * so repeated calls do not stack spinners. cancelable only matters when a new fragment is
     * created here. showNow commits synchronously, so a hideLoading right afterwards can find it.
     * Any Throwable, such as the IllegalStateException showNow raises after state is saved, is
     * logged and swallowed.
     */
    fun showLoading(fragmentManager: FragmentManager, cancelable: Boolean = true) {
        try {
            val dialogFragment = fragmentManager.findFragmentByTag(TAG_LOADING_DIALOG) as? DialogFragment
                ?: getLoadingDialog(cancelable)
            if (dialogFragment.isAdded) {
                return
            }
            dialogFragment.showNow(fragmentManager, TAG_LOADING_DIALOG)
        } catch (t: Throwable) {
            LogUtil.w(TAG, "showLoading -> $t")
        }
    }

    /**
     * If no fragment is added under the loading tag, nothing happens.
     */
    fun hideLoading(fragmentManager: FragmentManager) {
        try {
            val dialog = fragmentManager.findFragmentByTag(TAG_LOADING_DIALOG) as? DialogFragment
            if (dialog?.isAdded == true) {
                // AllowingStateLoss lets the dismissal go through even after the host has saved
                // its state.
                dialog.dismissAllowingStateLoss()
                try {
                    // Flushes the dismissal now, so a following showLoading no longer finds the
                    // old fragment added. A failure here is logged apart from the dismissal, which
                    // has already been requested.
                    fragmentManager.executePendingTransactions()
                } catch (t: Throwable) {
                    LogUtil.w(TAG, "hideLoading -> executePendingTransactions: $t")
                }
            }
        } catch (t: Throwable) {
            LogUtil.w(TAG, "hideLoading -> $t")
        }
    }
}
