/*
 * Base fragment with toast and loading-dialog helpers. Dialogs use the child fragment manager and
 * are skipped when there is no activity or the activity is destroyed.
 */
package com.sellelor.common.baselib.ui

import androidx.fragment.app.Fragment

import com.sellelor.common.baselib.util.ToastUtil

abstract class CommonBaseFragment: Fragment() {
    fun toast(resId: Int, showLong: Boolean = true) {
        ToastUtil.show(this, resId, showLong)
    }

    fun toast(text: String, showLong: Boolean = true) {
        ToastUtil.show(this, text, showLong)
    }

    fun showLoading(){
        if(activity != null && activity?.isDestroyed != true) {
            DialogHelper.showLoading(childFragmentManager)
        }
    }

    fun hideLoading(){
        if(activity != null && activity?.isDestroyed != true) {
            DialogHelper.hideLoading(childFragmentManager)
        }
    }
}
