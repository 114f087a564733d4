/*
 * Reacts to request outcomes on a view: failures become a toast, exceptions an error display, and
 * success does nothing.
 */
package com.sellelor.common.mvvm.mvvm.actuator.impl

import com.sellelor.common.mvvm.mvvm.IMvmView
import com.sellelor.common.mvvm.mvvm.actuator.IActivityActuator

class DefaultActivityActuator : IActivityActuator {

    override fun failure(mvmView: IMvmView, message: String?) {
        mvmView.showToast(message ?: "unknown error")
    }

    override fun <R> success(mvmView: IMvmView, data: R) {

    }

    override fun exception(mvmView: IMvmView, throwable: Throwable?) {
        // A null throwable or a null message shows an empty string.
        mvmView.showError(throwable?.message ?: "")
    }

}
