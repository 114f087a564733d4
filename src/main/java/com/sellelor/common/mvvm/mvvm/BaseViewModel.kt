package com.sellelor.common.mvvm.mvvm

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellelor.common.mvvm.GnetTool
import com.sellelor.common.mvvm.bean.SharedData
import com.sellelor.common.mvvm.bean.SharedType
import com.sellelor.common.mvvm.mvvm.actuator.RequestActuator
import com.sellelor.common.utils.LiveDataUtils
import java.lang.ref.WeakReference

open class BaseViewModel : ViewModel() {

    /**
     * Messages for the view; the lifecycle glue shows them through the bound view's showToast.
     */
    val sharedData = MutableLiveData<SharedData?>()

    private var mvmViewRef: WeakReference<IMvmView>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The view this model is bound to; set by the lifecycle glue, used for default failure and
     * exception handling.
     */
    var mvmView: IMvmView?
        get() = mvmViewRef?.get()
        set(value) {
            mvmViewRef = value?.let { WeakReference(it) }
        }

    /**
     * Shows the bound view's loading indicator, on the main thread.
     */
    fun showLoading() {
        val view = mvmView ?: return
        mainHandler.post { view.showLoading() }
    }

    fun hideLoading() {
        val view = mvmView ?: return
        mainHandler.post { view.hideLoading() }
    }

    fun showToast(msg: String) {
        LiveDataUtils.updateLiveData(sharedData, SharedData(msg = msg, type = SharedType.STRING))
    }

    fun showToast(@StringRes strRes: Int) {
        LiveDataUtils.updateLiveData(sharedData, SharedData(strRes = strRes, type = SharedType.RESOURCE))
    }

    /**
     * Sets up a request with request { } and its callbacks, then runs it in viewModelScope.
     * Without onFailure the message is shown on the bound view (as a toast when none is bound);
     * without onException the error is shown on the bound view.
     */
    fun <T> quickLaunch(block: RequestActuator<T>.() -> Unit) {
        val actuator = RequestActuator<T>(
            defaultFailure = { message ->
                val view = mvmView
                if (view != null) {
                    GnetTool.activityActuator.failure(view, message)
                } else if (!message.isNullOrEmpty()) {
                    showToast(message)
                }
            },
            defaultException = { throwable ->
                mvmView?.let { GnetTool.activityActuator.exception(it, throwable) }
            }
        )
        actuator.block()
        actuator.launch(viewModelScope)
    }
}
