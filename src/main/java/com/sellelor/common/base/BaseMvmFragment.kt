/*
 * Base fragment whose view is inflated and set up through MvmLifecycle. Its main-thread coroutine
 * scope lasts until the fragment itself is destroyed, not just its view, so launched jobs can
 * still run between the view's destruction and the fragment's.
 */
package com.sellelor.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.sellelor.common.mvvm.ext.Toasts.toast
import com.sellelor.common.mvvm.mvvm.IMvmFragment
import com.sellelor.common.mvvm.mvvm.MvmLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseMvmFragment : Fragment(), IMvmFragment ,CoroutineScope by MainScope(){

    /**
     * Inflation is handed to MvmLifecycle; onViewCreated then lets it finish setup on the returned
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        MvmLifecycle.createView(this, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MvmLifecycle.onViewCreated(this)
    }

    override fun onDestroy() {
        // Coroutines are cancelled before super runs, so they stop before the fragment's own
        // teardown.
        cancel()
        super.onDestroy()
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun showToast(strRes: Int) {
        toast(strRes)
    }

    /**
     * Blank messages are dropped instead of shown.
     */
    override fun showError(msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
    }
}
