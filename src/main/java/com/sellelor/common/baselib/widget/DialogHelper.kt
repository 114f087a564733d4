/*
 * Builds and shows four kinds of modal dialog: a title and message confirm, a text input, a list
 * of items, and a spinning loading indicator. Each public method hands an OnCallDialog callback to
 * BaseDialogFragment.newInstance or BaseV4DialogFragment.newInstance, then shows the result with
 * showAllowingStateLoss under a fixed tag. When the fragment calls getDialog with a Context, the
 * callback inflates a layout and fills it from the captured parameters. It then builds a themed
 * AlertDialog and wires each button to dismiss that dialog before calling the matching listener.
 * The loading dialog is found again by its tag, so dismissLoadingDialog must get the same
 * FragmentManager that showLoadingDialog used.
 */
package com.sellelor.common.baselib.widget

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.util.NameLengthFilter
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

object DialogHelper {

    /**
     * Prefix for the four tags, which come out as "DialogHelper:userconfirm", ":inputtext",
     * ":items" and ":loading". Keeping them distinct lets dismissLoadingDialog find only the
     * loading fragment.
     */
    private val TAG_HEAD = "DialogHelper"

    /**
     * All four theme fields point to the same style, so restyling one kind means changing only its
     * own field.
     */
    @StyleRes
    private val USERCONFIRM_THEME = R.style.BL_Base_AlertDialog
    private val USERCONFIRM_TAG = TAG_HEAD + ":userconfirm"

    @StyleRes
    private val INPUTTEXT_THEME = R.style.BL_Base_AlertDialog
    private val INPUTTEXT_TAG = TAG_HEAD + ":inputtext"

    @StyleRes
    private val ITEMS_THEME = R.style.BL_Base_AlertDialog
    private val ITEMS_TAG = TAG_HEAD + ":items"

    @StyleRes
    private val LOADING_THEME = R.style.BL_Base_AlertDialog
    private val LOADING_TAG = TAG_HEAD + ":loading"

    /**
     * 选项：text icon color resource
     */
    class Item(@DrawableRes val icon: Int = 0, val text: String, @ColorRes val color: Int = R.color.bl_black_88)

    /**
     * 拓展Button 样式
     */
    class Styles(val text: String? = null, @ColorRes val color: Int? = R.color.bl_clear_blue)

    /**
     * 弹框点击监听器
     */
    interface OnDialogConfirmListener {
        /**
         * Runs only from the Confirm button, after the dialog has already been dismissed.
         */
        fun onConfirm()
    }

    /**
     * 弹框输入确认监听器
     */
    interface OnInputTextConfirmListener {
        /**
         * Receives the input's text as it stands when Confirm is clicked, with no trimming.
         */
        fun onConfirm(inputText: String)
    }


    /**
     * 带返回值的片项目监听器
     */
    interface OnItemConfirmListener {
        /**
         * position comes from items.indexOf(item). Item does not override equals, so this is the
         * first index holding that same instance; one instance listed twice always reports the
         * earlier index.
         */
        fun onConfirm(position: Int, item: String)
    }

    /**
     * 默认alert弹框，cancelable默认true，取消按钮不显示
     */
    fun alert(fragmentManager: FragmentManager,
              title: String? = null,
              message: String? = null,
              cancelable: Boolean = true,
              cancelBtnStyles: Styles? = null,
              confirmBtnStyles: Styles? = null,
              cancelListener: OnDialogCancelListener? = null,
              confirmListener: OnDialogConfirmListener? = null) {

        // Turns cancelable into emptyCancelListener: a no-op listener when true and null when
        // false. The other overload then passes emptyCancelListener != null as the fragment's
        // flag, so cancelable = true gives true.
        alert(fragmentManager, title, message,
                emptyCancelListener = if (cancelable) object : OnDialogCancelListener {
                    // Does nothing on purpose; only the fact that the listener is non-null matters
                    // to the callee.
                    override fun onCancel() {}
                } else null,
                cancelBtnStyles = cancelBtnStyles,
                confirmBtnStyles = confirmBtnStyles,
                cancelListener = cancelListener,
                confirmListener = confirmListener)
    }

    /**
     *  弹框：提示消息型
     */
    fun alert(fragmentManager: FragmentManager,
              title: String? = null,
              message: String? = null,
              emptyCancelListener: OnDialogCancelListener? = null,
              cancelBtnStyles: Styles? = null,
              confirmBtnStyles: Styles? = null,
              cancelListener: OnDialogCancelListener? = null,
              confirmListener: OnDialogConfirmListener? = null) {

        // The view is built only when the fragment asks for its dialog. The trailing arguments are
        // emptyCancelListener != null and emptyCancelListener itself, so cancelListener is wired
        // only to the Cancel button and never to the fragment.
        BaseDialogFragment.newInstance(object : BaseDialogFragment.OnCallDialog {
            override fun getDialog(context: Context): Dialog {

                val view = LayoutInflater.from(context).inflate(R.layout.bl_widget_dialog_confirm, null)

                // Safe casts: a view ID missing from the layout leaves that variable null, and
                // every later step on it is skipped without error.
                val tvTitle = view.findViewById<View>(R.id.tv_userconfirm_title) as? TextView
                val tvTip = view.findViewById<View>(R.id.tv_userconfirm_message) as? TextView
                val btnConfirm = view.findViewById<View>(R.id.btn_userconfirm_confirm) as? TextView
                val btnCancel = view.findViewById<View>(R.id.btn_userconfirm_cancel) as? TextView
                // Both null and "" hide the title instead of showing an empty line.
                if (title.isNullOrEmpty()) {
                    tvTitle?.visibility = View.GONE
                } else {
                    tvTitle?.text = title
                }

                // The message follows the same rule: null or "" hides it.
                if (message.isNullOrEmpty()) {
                    tvTip?.visibility = View.GONE
                } else {
                    tvTip?.text = message
                }

                // With no title shown, the message is recolored to bl_black_88. If tvTitle itself
                // is null, the comparison is false and the layout's color stays.
                if (tvTitle?.visibility == View.GONE) {
                    tvTip?.setTextColor(context.resources.getColor(R.color.bl_black_88))
                }

                //取消按钮监听为null，可能下级了提示弹框，隐藏取消按钮
                if (null == cancelListener) {
                    btnCancel?.visibility = View.GONE
                }
                // Styles.color defaults to bl_clear_blue. Styles(text = "OK") therefore still
                // recolors the button, and only an explicit color = null keeps the layout's color.
                cancelBtnStyles?.color?.let {
                    btnCancel?.setTextColor(context.resources.getColor(it))
                }
                // Styles.text defaults to null. Passing Styles(color = ...) alone therefore keeps
                // the layout's label; only a non-null text replaces it.
                cancelBtnStyles?.text?.let { btnCancel?.text = it }

                // The confirm button uses the same color and text rules as the cancel button
                // above.
                confirmBtnStyles?.color?.let {
                    btnConfirm?.setTextColor(context.resources.getColor(it))
                }
                confirmBtnStyles?.text?.let { btnConfirm?.text = it }

                // The dialog is created after the views are set up, so the click listeners below
                // can capture it and dismiss it.
                val dialog = AlertDialog.Builder(context, USERCONFIRM_THEME).setView(view).create()

                btnConfirm?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Dismissal comes first; the listener runs after the dialog is already
                        // closing.
                        dialog.dismiss()
                        confirmListener?.onConfirm()
                    }
                })

                btnCancel?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Reached only when cancelListener is non-null, since the button is hidden
                        // otherwise.
                        dialog.dismiss()
                        cancelListener?.onCancel()
                    }
                })
                return dialog
            }
        }
                , emptyCancelListener != null, emptyCancelListener)
                .showAllowingStateLoss(fragmentManager, USERCONFIRM_TAG)
    }

    /**
     * 弹框：输入型，V4的FragmentManager
     * @param fragmentManager fm
     * @param title 标题
     * @param hint 输入框提示文本
     * @param content 输入框文本
     * @param length 可输入文本长度
     * @param isBlock false:弹窗点击空白处可关闭 true:弹窗点击空白处不可关闭
     * @param isSupportChineseNumberLimit 是否需要支持中文长度限制，默认false
     */
    fun showInputTextV4Dialog(fragmentManager: androidx.fragment.app.FragmentManager,
                              title: String? = null,
                              hint: String? = null,
                              content: String? = null,
                              length: Int = 0,
                              isBlock: Boolean? = false,
                              confirmListener: OnInputTextConfirmListener? = null,
                              cancelListener: OnDialogCancelListener? = null,
                              isSupportChineseNumberLimit: Boolean? = false) {
        // Same flow as showInputTextDialog, but on the androidx FragmentManager through
        // BaseV4DialogFragment.
        showInputTextDialogV4Build(title, hint, content, length,
                isBlock, confirmListener, cancelListener, isSupportChineseNumberLimit)
                .showAllowingStateLoss(fragmentManager, INPUTTEXT_TAG)
    }

    /**
     * 弹框：输入型
     * @param fragmentManager fm
     * @param title 标题
     * @param hint 输入框提示文本
     * @param content 输入框文本
     * @param length 可输入文本长度
     * @param isBlock false:弹窗点击空白处可关闭 true:弹窗点击空白处不可关闭
     * @param isSupportChineseNumberLimit 是否需要支持中文长度限制，默认false
     */
    fun showInputTextDialog(fragmentManager: FragmentManager,
                            title: String? = null,
                            hint: String? = null,
                            content: String? = null,
                            length: Int = 0,
                            isBlock: Boolean? = false,
                            confirmListener: OnInputTextConfirmListener? = null,
                            cancelListener: OnDialogCancelListener? = null,
                            isSupportChineseNumberLimit: Boolean? = false) {
        // Builds the fragment, then shows it under INPUTTEXT_TAG, allowing state loss.
        showInputTextDialogBuild(title, hint, content, length,
                isBlock, confirmListener, cancelListener, isSupportChineseNumberLimit)
                .showAllowingStateLoss(fragmentManager, INPUTTEXT_TAG)
    }

    /**
     * isBlock == false is true only for an explicit false. So isBlock = null is treated like true,
     * for example null == false gives false. cancelListener goes both to the fragment and to the
     * Cancel button inside get.
     */
    private fun showInputTextDialogV4Build(title: String? = null,
                                           hint: String? = null,
                                           content: String? = null,
                                           length: Int = 0,
                                           isBlock: Boolean? = false,
                                           confirmListener: OnInputTextConfirmListener? = null,
                                           cancelListener: OnDialogCancelListener? = null,
                                           isSupportChineseNumberLimit: Boolean? = false) = BaseV4DialogFragment.newInstance(object : BaseV4DialogFragment.OnCallDialog {
        override fun getDialog(context: Context): Dialog {
            return get(context, title, hint, content, length,
                    confirmListener, cancelListener, isSupportChineseNumberLimit)
        }
    }, isBlock == false, cancelListener)

    /**
     * Matches the V4 builder line for line except for the fragment class, so both share get for
     * the dialog body.
     */
    private fun showInputTextDialogBuild(title: String? = null,
                                         hint: String? = null,
                                         content: String? = null,
                                         length: Int = 0,
                                         isBlock: Boolean? = false,
                                         confirmListener: OnInputTextConfirmListener? = null,
                                         cancelListener: OnDialogCancelListener? = null,
                                         isSupportChineseNumberLimit: Boolean? = false) = BaseDialogFragment.newInstance(object : BaseDialogFragment.OnCallDialog {
        override fun getDialog(context: Context): Dialog {
            return get(context, title, hint, content, length,
                    confirmListener, cancelListener, isSupportChineseNumberLimit)
        }
    }, isBlock == false, cancelListener)

    /**
     * Builds the input dialog used by both builders and returns a plain AlertDialog. The fragment
     * wrapping it is decided by the caller.
     */
    private fun get(context: Context,
                    title: String? = null,
                    hint: String? = null,
                    content: String? = null,
                    length: Int = 0,
                    confirmListener: OnInputTextConfirmListener? = null,
                    cancelListener: OnDialogCancelListener? = null,
                    isSupportChineseNumberLimit: Boolean? = false): Dialog {


        val view = LayoutInflater.from(context).inflate(R.layout.bl_widget_inputtext, null)

        val mTitle = view.findViewById<View>(R.id.title) as? TextView
        val mInput = view.findViewById<View>(R.id.input) as? EditText
        val mBtnConfirm = view.findViewById<View>(R.id.confirm) as? TextView
        val mBtnCancel = view.findViewById<View>(R.id.cancel) as? TextView

        // Unlike alert, the title view is never hidden here; a null title just sets empty text.
        mTitle?.text = title
        mInput?.hint = hint
        // Prefill happens only for non-empty content, and setSelection(content.length) puts the
        // cursor at the end. For "abc" the cursor lands at index 3.
        if (content?.isNotEmpty() == true) {
            mInput?.setText(content)
            mInput?.setSelection(content.length)
        }

        // A length of 0 or less adds no limit. Otherwise the filters array is replaced as a whole,
        // so any filters set in the layout are dropped. With length = 10 and the flag off,
        // LengthFilter allows 10 chars; with the flag true, NameLengthFilter(10) does the
        // limiting.
        if (length > 0) {
            //处理中文长度
            mInput?.filters = arrayOf<InputFilter>(if (isSupportChineseNumberLimit == true) NameLengthFilter(length) else InputFilter.LengthFilter(length))// 最大输入长度
        }

        // 弹框显示后弹出软键盘
        mInput?.post { KeyboardUtils.showSoftInput(mInput) }

        // Built after the input is set up so the button listeners can close over dlg.
        val dlg = AlertDialog.Builder(context, INPUTTEXT_THEME).setView(view).create()

        mBtnConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The keyboard is hidden through the clicked view before the dialog goes, while
                // that view is still attached.
                KeyboardUtils.hideSoftInput(v)
                dlg.dismiss()
                // Read after dismiss: the EditText still holds its text, so the value is
                // unchanged.
                val inputText = mInput?.text.toString()
                confirmListener?.onConfirm(inputText)
            }
        })

        mBtnCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                KeyboardUtils.hideSoftInput(v)
                dlg.dismiss()
                cancelListener?.onCancel()
            }
        })

        return dlg
    }


    /**
     * 弹框：item型
     * @param fragmentManager fm
     * @param items 选项
     * @param title 标题
     * @param isBlock false:弹窗点击空白处可关闭 true:弹窗点击空白处不可关闭
     * @param confirmListener 带返回值的项点击监听
     */
    fun showItemsDialog(fragmentManager: FragmentManager, items: List<Item>, title: String = "", isBlock: Boolean = false, confirmListener: OnItemConfirmListener) {

        // Passes !isBlock with no cancel listener, so only the item clicks report back to the
        // caller.
        BaseDialogFragment.newInstance(object : BaseDialogFragment.OnCallDialog {
            override fun getDialog(context: Context): Dialog {

                val view = LayoutInflater.from(context).inflate(R.layout.bl_widget_items, null)

                // Plain casts require these IDs in bl_widget_items. A missing view throws here
                // instead of being skipped as in alert.
                val rvItems = view.findViewById<View>(R.id.rv) as RecyclerView
                val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView

                // The title is made visible only when non-empty; otherwise its visibility stays as
                // the layout sets it.
                if (title.isNotEmpty()) {
                    tvTitle.setVisibility(View.VISIBLE)
                    tvTitle.text = title
                }

                // Item must be registered with ItemsViewBinder before items are assigned, or the
                // adapter has no binder for them.
                val adapter = MultiTypeAdapter(Items())
                rvItems.setLayoutManager(LinearLayoutManager(context))
                rvItems.setAdapter(adapter)
                val itemsViewBinder = ItemsViewBinder()
                adapter.register(Item::class.java, itemsViewBinder)

                // The caller's list is assigned directly and the adapter is told to redraw
                // everything.
                adapter.items = items
                adapter.notifyDataSetChanged()

                val dlg = AlertDialog.Builder(context, ITEMS_THEME).setView(view).create()

                // Set after dlg exists so a click can dismiss it, then report the index and text
                // through confirmListener.
                itemsViewBinder.listener = { item: Item ->
                    dlg.dismiss()

                    confirmListener.onConfirm(items.indexOf(item), item.text)
                }

                return dlg
            }

        }, !isBlock)
                .showAllowingStateLoss(fragmentManager, ITEMS_TAG)
    }

    /**
     * 弹框：等待动画型，通过主动调用dismissLoadingDialog关闭弹窗
     * @param fragmentManager fm
     * @param text 信息文本
     * @param cancelable 是否可取消，默认false
     * @param cancelListener 点击取消
     */
    fun showLoadingDialog(fragmentManager: FragmentManager, text: String? = null, cancelable: Boolean = false, cancelListener: OnDialogCancelListener? = null) {

        // One full turn every 1500 ms, repeated forever at constant speed. Pivot type 1 is
        // Animation.RELATIVE_TO_SELF, so 0.5 and 0.5 pivot on the image's center.
        fun createDialogAnimation(): Animation {
            val animation = LinearInterpolator()
            return (RotateAnimation(0F, 360F, 1, .5F, 1, .5F).apply {
                duration = 1500
                repeatCount = Animation.INFINITE
                interpolator = animation
            })
        }

        // cancelable and cancelListener go straight to the fragment. No button calls
        // cancelListener; this dialog closes through the fragment or through dismissLoadingDialog.
        BaseDialogFragment.newInstance(object : BaseDialogFragment.OnCallDialog {
            override fun getDialog(context: Context): Dialog {

                val view = LayoutInflater.from(context).inflate(R.layout.bl_widget_dialog_loading, null)

                val ivIc = view.findViewById<View>(R.id.iv_ic) as ImageView
                val tvTip = view.findViewById<View>(R.id.tv_tip) as TextView

                val animation = createDialogAnimation()
                // The animation is attached and started at once, so the icon spins from the first
                // frame.
                ivIc.setAnimation(animation)
                animation.startNow()

                // A null text leaves the layout's default tip text in place.
                text?.apply { tvTip.text = text }


                return AlertDialog.Builder(context, LOADING_THEME).setView(view).create()
            }
        }, cancelable, cancelListener)
                .showAllowingStateLoss(fragmentManager, LOADING_TAG)
    }

    /**
     * 主动关闭等待弹窗
     */
    fun dismissLoadingDialog(fragmentManager: FragmentManager) {

        // Looks the fragment up by LOADING_TAG. If none is found, or it is not an
        // android.app.DialogFragment, nothing happens; otherwise only its Dialog is dismissed.
        val frag = fragmentManager.findFragmentByTag(LOADING_TAG)
        val dialogFragment = frag as? DialogFragment
        dialogFragment?.dialog?.dismiss()
    }

    /**
     * 点击取消
     */
    interface OnDialogCancelListener {
        /**
         * Called by the Cancel buttons in alert and the input dialog, and also handed to the
         * fragment factories.
         */
        fun onCancel()
    }


}
