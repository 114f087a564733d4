/*
 * Runs a device-authorization screen. The UI writes the phone number and verification code into
 * the LiveData fields, and each action checks them before calling DeviceAuthService in a
 * viewModelScope coroutine. Requesting a code starts a 60-second countdown next to the request. A
 * successful validation goes on to fetch the user list. Service errors and failed input checks
 * show up as text on toastMsg.
 */
package com.talvoria.nova.ui.authorize

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.MessageCheckRequest
import com.talvoria.app.shared.service.DeviceAuthService

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class AuthorizeViewModel(application: Application) : AndroidViewModel(application) {

    /** 公司code */
    val companyId = MutableLiveData<String>()

    /** 手机号 */
    val phoneNumber = MutableLiveData<String>()

    /** 验证码 */
    val verification = MutableLiveData<String>()

    /** 供展示的Toast数据 */
    val toastMsg = MutableLiveData<String>()

    /** 用户列表 */
    val userList = MutableLiveData<List<String>>()

    /** 申请设备成功 */
    val applySuccess = MutableLiveData<Int>()

    /**
     * Koin resolves the service lazily, on first access, not when the view model is built.
     */
    val deviceAuthService: DeviceAuthService by KoinJavaComponent.inject(DeviceAuthService::class.java)

    /** 获取验证码的文案 */
    val verificationText = MutableLiveData("获取验证码")

    /** 控制验证码倒计时的状态 */
    val countDownFinish = MutableLiveData(true)


    /**
     * 获取手机验证码
     */
    fun getVerificationByMobile() {
        // matches needs the whole string to fit: "1" plus ten digits, 11 in all, so "13800000000"
        // passes and "1380000000" fails.
        val mobileReg = "1\\d{10}".toRegex()
        val phoneNumberStr = phoneNumber.value
        when {
            phoneNumberStr.isNullOrEmpty() -> {
                toastMsg.postValue("请输入手机号")
            }
            !mobileReg.matches(phoneNumberStr) -> {
                toastMsg.postValue("手机号输入错误")
            }
            else -> {
                // The countdown runs in its own coroutine alongside the request, so it starts and
                // runs its full length whether or not the request succeeds.
                initCountDown()
                // 获取验证码
                viewModelScope.launch {
                    val result = deviceAuthService.getCodeByMobile(phoneNumber.value!!)
                    if (result is StatusOr.Success) {
                        toastMsg.postValue(result.value.msg)
                    } else if (result is StatusOr.Error) {
                        toastMsg.postValue(result.message)
                    }
                }
            }
        }
    }

    /**
     * 初始化倒计时
     */
    private fun initCountDown() {
        viewModelScope.launch {
            countDownFinish.postValue(false)
            // i runs 0 to 59, so the label counts from 60 down to 1. After the last one-second
            // delay it resets and countDownFinish turns true again.
            for (i in 0 until 60) {
                verificationText.postValue("获取验证码（${60 - i}秒）")
                // 暂停1s
                delay(1000)
            }
            verificationText.postValue("获取验证码")
            countDownFinish.postValue(true)
        }
    }

    // 校验应用用户
    fun validateAppUser() {
        val phoneNumberStr = phoneNumber.value
        if (phoneNumberStr.isNullOrEmpty()) {
            // setValue must be called on the main thread, unlike the postValue calls in the
            // coroutines.
            toastMsg.setValue("请输入手机号")
            return
        }
        val verificationStr = verification.value
        if (verificationStr.isNullOrEmpty()) {
            toastMsg.setValue("请输入验证码")
            return
        }
        viewModelScope.launch {
            // 校验应用用户
            val messageCheckRequest = MessageCheckRequest(phoneNumber.value!!, verification.value!!)
            val result = deviceAuthService.validateAppUser(messageCheckRequest)
            if (result is StatusOr.Success) {
                // The user list is fetched only after validation succeeds, in a separate coroutine
                // whose result arrives on userList.
                getUserNameByCellPhone()
            } else if (result is StatusOr.Error) {
                toastMsg.postValue(result.message)
            }
        }
    }

    // 根据手机号查询用户列表
    private fun getUserNameByCellPhone() {
        viewModelScope.launch {
            // If the phone number has been cleared since validation, an empty string is sent
            // instead of failing.
            val result = deviceAuthService.getUserNameByCellPhone(phoneNumber.value ?: "")
            if (result is StatusOr.Success) {
                userList.postValue(result.value)
            } else if (result is StatusOr.Error) {
                toastMsg.postValue(result.message)
            }
        }
    }

    /**
     * 申请设备
     * @param userName
     * @param deviceName
     */
    fun applyNewDevice(userName: String, deviceName: String) {
        // 申请设备
        viewModelScope.launch {
            val result = deviceAuthService.applyNewDevice(
                userName,
                phoneNumber.value ?: "",
                deviceName
            )
            if (result is StatusOr.Success) {
                // The service's Int result is published as is; observers of applySuccess react to
                // it.
                applySuccess.postValue(result.value)
            } else if (result is StatusOr.Error) {
                toastMsg.postValue(result.message)
            }
        }
    }

    /**
     * 初始化公司Id
     * @param data String
     */
    fun initCompanyId(data: String) {
        // postValue lets this be called from any thread; the value reaches observers later, on the
        // main thread.
        companyId.postValue(data)
    }
}
