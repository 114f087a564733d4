/*
 * AndroidX counterpart of BaseDialogFragment. newInstance stores an OnCallDialog that builds the
 * dialog and an optional cancel listener, onStart dims the window to 0.3, and
 * showAllowingStateLoss forces the shown flags by reflection before a state-loss commit. The
 * instance is retained across configuration changes, so those fields outlive a rotation.
 * onActivityCreated redoes the base class's dialog wiring itself with null-safe calls.
 */
package com.sellelor.common.baselib.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sellelor.common.baselib.util.LogUtil

open class BaseV4DialogFragment : DialogFragment() {

    private val clz = DialogFragment::class.java
    protected var mOnCallDialog: OnCallDialog? = null
    protected var mCancelListener: DialogHelper.OnDialogCancelListener? = null
    /**
     * Matches the key under which DialogFragment saves the dialog's own state, which is read back
     * in onActivityCreated.
     */
    private val SAVED_DIALOG_STATE_TAG = "android:savedDialogState"

    companion object {
        const val TAG = "BaseV4DialogFragment"

        @JvmOverloads
        fun newInstance(callDialog: OnCallDialog, cancelable: Boolean,
                        cancelListener: DialogHelper.OnDialogCancelListener? = null): BaseV4DialogFragment {
            val dialogFragment = BaseV4DialogFragment()
            dialogFragment.isCancelable = cancelable
            dialogFragment.mCancelListener = cancelListener
            dialogFragment.mOnCallDialog = callDialog
            return dialogFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing callback or a detached fragment is logged and falls back to the default
        // Dialog. Otherwise requireContext cannot throw, because context was just checked.
        if(mOnCallDialog == null || context == null) {
            LogUtil.e(TAG, "onCallDialog is null: ${mOnCallDialog == null}, context is null: ${context == null}")
            return super.onCreateDialog(savedInstanceState)
        }
        return mOnCallDialog!!.getDialog(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Retain the instance across configuration changes.
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
                dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val window = dialog?.window
            val params = window?.attributes
            params?.dimAmount = 0.3f
            window?.attributes = params
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mCancelListener?.onCancel()
    }

    /**
     * Same reflection as in BaseDialogFragment, setting mDismissed to false and mShownByMe to true
     * on the AndroidX class. Failures are printed and the commit is still made.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val showsDialog = showsDialog
        // Turning showsDialog off for the super call makes the base class treat this as a plain
        // fragment there. It is then set true unconditionally, even if it was false before.
        if (showsDialog) {
            setShowsDialog(false)
        }
        super.onActivityCreated(savedInstanceState)
        setShowsDialog(true)

        val view = view
        if (view != null) {
            // A view already inside a parent cannot also become the dialog's content, so this
            // fails fast.
            if (view.parent != null) {
                throw IllegalStateException(
                        "DialogFragment can not be attached to a container view")
            }
            dialog?.setContentView(view)
        }
        val activity = activity
        if (activity != null) {
            dialog?.setOwnerActivity(activity)
        }
        // Restores the dialog's saved state only when a saved bundle holds it, so a fresh start
        // skips this.
        if (savedInstanceState != null) {
            val dialogState = savedInstanceState!!.getBundle(SAVED_DIALOG_STATE_TAG)
            if (dialogState != null) {
                dialog?.onRestoreInstanceState(dialogState)
            }
        }
    }

    interface OnCallDialog{
        fun getDialog(context: Context): Dialog
    }
}
