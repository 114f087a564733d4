package com.sellelor.common.mvvm.mvvm

import com.sellelor.common.mvvm.base.IView

/**
 * A view bound to view models: dataObserver runs last in the setup, to observe them.
 */
interface IMvmView : IView {
    fun dataObserver() {}

    fun showError(msg: String)
}
