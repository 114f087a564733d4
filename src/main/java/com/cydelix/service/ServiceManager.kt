/*
 * Keeps one lazily created instance per BaseService subclass, builds Retrofit API interfaces for
 * three configured hosts, and runs suspend requests with callbacks. request runs the block on the
 * IO dispatcher, then reports success or error on the main dispatcher, treating a null result as
 * an error.
 */
package com.cydelix.service

import com.sellelor.common.mvvm.http.BaseRetrofitConfig
import com.sellelor.common.mvvm.http.RetrofitFactory
import com.sellelor.common.mvvm.http.exception.ExceptionUtil
import com.sellelor.common.mvvm.http.exception.KThrowable
import com.cydelix.api.API
import com.cydelix.service.base.ApiService
import com.cydelix.service.base.BaseService
import com.cydelix.service.base.MeetingApiService
import com.cydelix.service.base.UsApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 管理类
 * 用于管理各种Service
 */
object ServiceManager {

    //存放所有的Service
    val serviceMap = HashMap<Class<out BaseService>, BaseService>()

    //获取目标Service
    inline fun <reified T : BaseService> getService(): T{
        //不存在就新建
        if (serviceMap[T::class.java] == null) {
            // Reflection needs a public no-argument constructor. The instance is cached until
            // release clears the map.
            val instance = T::class.java.newInstance()
            serviceMap[T::class.java] = instance
        }
        return serviceMap[T::class.java] as T
    }

    fun apiService(): ApiService {
        // The base URL is registered again on every call; `!!` throws if the URL has not been set.
        RetrofitFactory.addBaseUrl(ApiService::class.java, API.uniformHostUrl!!)
        return RetrofitFactory.getService(ApiService::class.java)
    }

    fun meetingApiService(): MeetingApiService {
        RetrofitFactory.addBaseUrl(MeetingApiService::class.java, API.meetServiceUrl!!)
        return RetrofitFactory.getService(MeetingApiService::class.java)
    }

    fun usService(): UsApiService {
        RetrofitFactory.addBaseUrl(UsApiService::class.java, API.usServerUrl!!)
        // Unlike the other two services, this one passes an empty BaseRetrofitConfig subclass.
        return RetrofitFactory.getService(UsApiService::class.java, object : BaseRetrofitConfig() {})
    }

    /**
     * 释放所有的Service
     */
    fun release() {
        // Each cached service is released and then the map is cleared, so the next getService
        // builds new instances.
        for (service in serviceMap.values) {
            service.release()
        }
        serviceMap.clear()
    }

    fun <T> request(requestBlock: suspend () -> T?, success: ((T) -> Unit), error: ((throwable: KThrowable) -> Unit) = {}) {
        // Each call creates a new MainScope, so no later call can cancel this launch.
        MainScope().launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    requestBlock()
                }
                if (result == null) {
                    // A null result becomes a KThrowable with code -1501 instead of reaching
                    // success.
                    error(ExceptionUtil.handle(KThrowable(-1501, "NullPointerException")))
                } else {
                    success(result)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Because success runs inside the try, an exception thrown from success also ends
                // up in error.
                error(ExceptionUtil.handle(e))
            }
        }
    }
}
