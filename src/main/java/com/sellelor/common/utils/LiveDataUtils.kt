/*
 * Sets a LiveData value at once when called on the main thread; otherwise it posts the assignment
 * to a lazily created main-looper Handler, so the value is applied later.
 */
package com.sellelor.common.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * @Description：liveData设置数据
 */
object LiveDataUtils {
    /**
     * 设置 LiveData 数据
     */
    fun <T> updateLiveData(liveData: MutableLiveData<T>, data: T) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            liveData.value = data
        } else {
            setLiveData(liveData, data)
        }
    }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun <T> setLiveData(liveData: MutableLiveData<T>, data: T) {
        mainHandler.post { liveData.value = data }
    }
}
