/*
 * Loads and updates the user's phone-number-hiding preference for a security settings screen and
 * publishes the results through LiveData. querySecuritySetting first posts whether the hiding
 * option and the password-change option should be shown, reading both from the version adapter
 * setting. It then queries the current hiding state only when the hiding option is supported.
 * putSecuritySetting sends the new state and reports the outcome as a toast, and both methods wrap
 * their request in loading posts.
 */
package com.talvoria.nova.ui.changepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.GetMobileStateResponse
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.SafetySettingService
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.base.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class SecurityViewModel : BaseViewModel() {

    private val safetySettingService: SafetySettingService by inject(SafetySettingService::class.java)

    private val versionAdapterFactoryService: VersionAdapterFactoryService by inject(VersionAdapterFactoryService::class.java)

    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)

    /**
     * Receives a value only after a successful query; on failure it keeps its previous value and a
     * toast is posted instead.
     */
    val hideMobileLiveData by lazy {
        MutableLiveData<GetMobileStateResponse>()
    }

    /**
     * 控制隐藏手机号设置项显示
     */
    val isShowMobileHiddenSetting by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 是否显示更改登录密码
     */
    val isShowModifyPassword by lazy {
        MutableLiveData<Boolean>()
    }

    fun querySecuritySetting() {
        viewModelScope.launch {
            //是否展示隐藏手机号设置
            val isSupportMobilePhonePrivacySetting = versionAdapterFactoryService.getVersionAdapterSetting()
                .isSupportMobilePhonePrivacySetting()
            isShowMobileHiddenSetting.postValue(isSupportMobilePhonePrivacySetting)

            //是否展示更改登录密码
            isShowModifyPassword.postValue(versionAdapterFactoryService.getVersionAdapterSetting().isShowModifyPassword())

            //如果不需要展示，就别请求接口
            if (!isSupportMobilePhonePrivacySetting) {
                return@launch
            }

            showLoadingLiveData.postValue(true)

            // 查询隐藏手机号
            val hideMobileResult = safetySettingService.getHideMobileState(userInfoDao.getHrId() ?: "")
            if (hideMobileResult is StatusOr.Success) {
                hideMobileLiveData.postValue(hideMobileResult.value)
            } else {
                showToastLiveData.postValue("获取安全设置错误")
            }

            showLoadingLiveData.postValue(false)
        }
    }

    fun putSecuritySetting(isOpen: Boolean) {
        viewModelScope.launch {
            showLoadingLiveData.postValue(true)
            val state: String
            // 1隐藏
            if (isOpen) {
                state = "0"
            } else {
                state = "1"
            }

            // 隐藏或显示手机号
            val result = safetySettingService.updateHideMobileState(state, userInfoDao.getHrId() ?: "")
            if (result is StatusOr.Success) {
                // Only a returned value of exactly "0" counts as success; any other value, or a
                // failed call, shows the same failure toast.
                if (result.value == "0") {
                    showToastLiveData.postValue("设置成功")
                } else {
                    showToastLiveData.postValue("设置失败")
                }
            } else {
                showToastLiveData.postValue("设置失败")
            }

            showLoadingLiveData.postValue(false)


        }
    }
}
