package com.sellelor.common.mvvm.mvvm.actuator

import com.sellelor.common.mvvm.bean.KResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One request set up inside BaseViewModel.quickLaunch. The request runs on the IO dispatcher and
 * every callback on the main thread: a response whose isSuccess is true goes to onSuccessRsp and
 * onSuccess, any other to onFailure with its message, and a thrown exception to onException.
 * A missing onFailure or onException falls back to the view model's defaults.
 */
class RequestActuator<T> internal constructor(
    private val defaultFailure: (String?) -> Unit,
    private val defaultException: (Throwable?) -> Unit
) {
    private var request: (suspend CoroutineScope.() -> KResponse<T>)? = null
    private var successRsp: ((KResponse<T>) -> Unit)? = null
    private var success: ((T?) -> Unit)? = null
    private var failure: ((String?) -> Unit)? = null
    private var exception: ((Throwable?) -> Unit)? = null

    fun request(block: suspend CoroutineScope.() -> KResponse<T>) {
        request = block
    }

    fun onSuccessRsp(block: (KResponse<T>) -> Unit) {
        successRsp = block
    }

    fun onSuccess(block: (T?) -> Unit) {
        success = block
    }

    fun onFailure(block: (String?) -> Unit) {
        failure = block
    }

    fun onException(block: (Throwable?) -> Unit) {
        exception = block
    }

    internal fun launch(scope: CoroutineScope): Job? {
        val block = request ?: return null
        return scope.launch(Dispatchers.Main) {
            val response = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                (exception ?: defaultException).invoke(e)
                return@launch
            }
            if (response.isSuccess) {
                successRsp?.invoke(response)
                success?.invoke(response.kData)
            } else {
                (failure ?: defaultFailure).invoke(response.kMessage)
            }
        }
    }
}
