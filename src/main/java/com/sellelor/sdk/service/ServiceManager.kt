/*
 * Builds Retrofit services and runs requests off the main thread. Each service getter first
 * registers its base URL with RetrofitFactory and then fetches the service. request runs the
 * suspend block on the IO dispatcher and sends either the result or a KThrowable back on the main
 * dispatcher.
 */
package com.sellelor.sdk.service

import com.sellelor.common.mvvm.http.RetrofitFactory
import com.sellelor.common.mvvm.http.exception.ExceptionUtil
import com.sellelor.common.mvvm.http.exception.KThrowable
import com.sellelor.sdk.conf.api.ConfApiService
import com.sellelor.sdk.login.api.AuthApiService
import com.sellelor.sdk.login.api.CasApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ServiceManager {
    /**
     * The key of the system property that is read on every casApiService call.
     */
    const val CAS_PROPERTY = "sellelor.cas"

    /**
     * Cas
     */
    fun casApiService(): CasApiService {
        // The system property CAS_PROPERTY may name another CAS, such as one on this machine.
        RetrofitFactory.addBaseUrl(CasApiService::class.java, System.getProperty(CAS_PROPERTY) ?: "https://cas.conference.example/")
        return RetrofitFactory.getService(CasApiService::class.java)
    }

    /**
     * Auth
     */
    fun authApiService(baseUrl: String): AuthApiService {
        // The base URL is registered on every call, before getService runs, using the baseUrl the
        // caller passed.
        RetrofitFactory.addBaseUrl(AuthApiService::class.java, baseUrl)
        return RetrofitFactory.getService(AuthApiService::class.java)
    }


    /**
     * ConfApiService
     */
    fun confApiService(baseUrl: String): ConfApiService {
        RetrofitFactory.addBaseUrl(ConfApiService::class.java, baseUrl)
        return RetrofitFactory.getService(ConfApiService::class.java)
    }

    /**
     * 请求，统一处理数据以及异常
     * @param requestBlock () -> T 请求体，在 IO 线程执行
     * @param success (T) -> Unit 成功回调
     * @param error (KThrowable) -> Unit 失败回调，请求结果为空时也会回调
     */
    fun <T : Any> request(
        requestBlock: suspend () -> T?, success: (T) -> Unit,
        error: (KThrowable) -> Unit = {}
    ) {
        // Each call creates a new MainScope, so both callbacks run on the main dispatcher; the
        // scope is not cancelled here.
        MainScope().launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    requestBlock()
                }
                // A null result goes to error, not success, with code -1501 passed through
                // ExceptionUtil.handle.
                if (data == null) {
                    error.invoke(ExceptionUtil.handle(KThrowable(-1501, "NullPointerException")))
                } else {
                    success(data)
                }
            } catch (e: Throwable) {
                // Any throwable is printed, mapped and passed to error, including one thrown by
                // success itself because success runs inside the try.
                e.printStackTrace()
                error.invoke(ExceptionUtil.handle(e))
            }
        }
    }
}
