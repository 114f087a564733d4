/*
 * Collects push and device diagnostics from two injected DAOs inside viewModelScope and publishes
 * them as three strings. These are the push token tagged with its push type, the device code, and
 * a multi-line device summary. All three values are sent with postValue, so observers receive them
 * on the main thread.
 */
package com.talvoria.nova.ui.push

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent.inject

class PushDetectionViewModel(application: Application) : AndroidViewModel(application) {
    private val userInfoDao by inject<UserInfoDao>(UserInfoDao::class.java)
    private val deviceInfoDao by inject<DeviceInfoDao>(DeviceInfoDao::class.java)

    /**
     * Each LiveData is created on first access, which happens when the fragment registers its
     * observers before the query runs.
     */
    val pushTokenLiveData by lazy { MutableLiveData<String>() }
    val deviceCodeLiveData by lazy { MutableLiveData<String>() }
    val deviceInfoLiveData by lazy { MutableLiveData<String>() }

    fun queryPushToken() {
        viewModelScope.launch {
            // The push type comes first in brackets, directly followed by the token. For example,
            // type A and token t1 produce "[A]t1".
            pushTokenLiveData.postValue("[${userInfoDao.getPushType()}]${userInfoDao.getPushToken()}")
            deviceCodeLiveData.postValue(deviceInfoDao.getDeviceCode())
            // Each entry is a "key:value" line ending in a newline, except the final
            // serviceVersion line.
            val deviceDetail = StringBuffer().apply {
                append("deviceType:").append(deviceInfoDao.getDeviceType()).append("\n")
                append("device:").append(deviceInfoDao.getDevice()).append("\n")
                append("model:").append(deviceInfoDao.getModel()).append("\n")
                append("brand:").append(deviceInfoDao.getBrand()).append("\n")
                append("sdk:").append(deviceInfoDao.getSdk()).append("\n")
                append("hardware:").append(deviceInfoDao.getHardware()).append("\n")
                append("manufacturer:").append(deviceInfoDao.getManufacturer()).append("\n")
                append("product:").append(deviceInfoDao.getProduct()).append("\n")
                append("version:").append(deviceInfoDao.getVersion()).append("\n")
                // The package name is read from the Application, not from the DAO.
                append("package:").append(getApplication<Application>().packageName).append("\n")
                append("serviceVersion:").append(userInfoDao.getCurrentServerVersion())
            }
            deviceInfoLiveData.postValue(deviceDetail.toString())
        }
    }
}
