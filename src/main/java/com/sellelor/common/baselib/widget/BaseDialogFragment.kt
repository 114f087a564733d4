/*
 * Framework DialogFragment, created through newInstance, whose dialog is built by a
 * caller-supplied OnCallDialog. onStart dims the window to 0.3 and onCancel forwards to the
 * optional cancel listener. showAllowingStateLoss adds the fragment through a transaction
 * committed with state loss allowed.
 */
package com.sellelor.common.baselib.widget

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

open class BaseDialogFragment : DialogFragment() {
    protected var mOnCallDialog: OnCallDialog? = null
    protected var mCancelListener: DialogHelper.OnDialogCancelListener? = null

    private val clz = DialogFragment::class.java


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if(mOnCallDialog == null){
            // Without a callback, the base class builds its default Dialog.
            return super.onCreateDialog(savedInstanceState)
        }
        return mOnCallDialog!!.getDialog(activity)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window background is made transparent only on API 19 and lower, while the dim
            // applies on every version.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val window = dialog.window
            val params = window?.attributes
            params?.dimAmount = 0.3f
            window?.setAttributes(params)
        }
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        mCancelListener?.onCancel()
    }

    /**
     * Reflection sets the private mDismissed and mShownByMe fields to the values a normal show
     * leaves, and the add is then committed even after state has been saved. A missing or
     * inaccessible field only prints a stack trace, and the add still happens.
     */
    override fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        try {
            clz.getDeclaredField("mDismissed")!!.let {
                it.isAccessible = true
                it.set(this, false)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            clz.getDeclaredField("mShownByMe")!!.let {
                it.isAccessible = true
                it.set(this, true)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    interface OnCallDialog {
        fun getDialog(context: Context): Dialog
    }


    companion object {


        @JvmOverloads
        fun newInstance(callDialog: OnCallDialog, cancelable: Boolean,
                        cancelListener: DialogHelper.OnDialogCancelListener? = null): BaseDialogFragment {
            // The callback and listener live only in fields, not in the arguments bundle. A
            // fragment the system recreates therefore has neither and gets the default dialog.
            val dialogFragment = BaseDialogFragment()
            dialogFragment.isCancelable = cancelable
            dialogFragment.mCancelListener = cancelListener
            dialogFragment.mOnCallDialog = callDialog
            return dialogFragment
        }
    }
}
