/*
 * Backs a settings screen by exposing staff info, toast text and update details as LiveData for
 * the UI to observe, with its services and DAO resolved lazily through Koin. getUserInfoAction
 * posts the cached staff record first, then replaces and stores the server copy.
 * checkVersionHandler compares the server's version against versionName, which stays empty unless
 * set. All work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.talvoria.nova.ui.homepage.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.CheckVersionResponse
import com.talvoria.app.shared.api.response.StaffInfoData
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.LoginService
import com.talvoria.app.shared.service.StaffInfoService
import com.talvoria.app.shared.service.VersionCheckService
import com.talvoria.nova.bean.AppInfo

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent.inject

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    val staffInfoData = MutableLiveData<StaffInfoData>()
    private val loginService: LoginService by inject(LoginService::class.java)
    private val staffInfoService: StaffInfoService by inject(StaffInfoService::class.java)

    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)

    private val versionCheckService: VersionCheckService by inject(VersionCheckService::class.java)

    private val appInfo: AppInfo by inject(AppInfo::class.java)

    val userName: String
        get() = userInfoDao.getUserName() ?: ""

    /**
     * callBack runs inside the coroutine only after logout() returns, so the caller can navigate
     * away once the session is gone.
     */
    fun logoutAction(callBack: ()->Unit) {
        viewModelScope.launch {
            loginService.logout()

            callBack()
        }
    }


    var versionName = ""
    fun getUserInfoAction() {
        viewModelScope.launch {
            // Show the locally cached staff info first, then refresh it from the server
            val localStaffInfoData = staffInfoService.getCurrentUserStaffInfo()
            if(localStaffInfoData != null){
                staffInfoData.postValue(localStaffInfoData)
            }

            // With no stored HR id, an empty string is sent rather than skipping the request.
            val response = staffInfoService.getStaffInfo(userInfoDao.getHrId()?:"")

            when (response) {
                is StatusOr.Success -> {
                    staffInfoData.postValue(response.value.data)
                    userInfoDao.putStaffInfo(response.value.data)
                }

                is StatusOr.Error -> {
                    // An error toast appears only when nothing cached was shown, so a failed
                    // refresh keeps the cached info silently.
                    if(localStaffInfoData == null) {
                        toastMessage.postValue("获取信息错误")
                    }
                }

                else -> {
                }
            }
        }
    }

    val toastMessage = MutableLiveData<String>()


    val downloadApkUrl = MutableLiveData<CheckVersionResponse>()
    fun checkVersionHandler() {
        viewModelScope.launch {
            val response = versionCheckService.checkNativeVersion()
            when (response) {
                is StatusOr.Success -> {


                    // Any non-empty newVersion that differs from versionName counts as an update,
                    // so while versionName is still "" every non-empty server version triggers
                    // one.
                    if (response.value.newVersion.isNotEmpty() && response.value.newVersion != versionName) {
                        // Mutates the response in place, for example "dir/" with product "x"
                        // becomes "dir/x.apk".
                        response.value.downloadAddress = response.value.downloadAddress + appInfo.product + ".apk"

                        downloadApkUrl.postValue(response.value)
                    } else {
                        toastMessage.postValue("未检测到更新")
                    }
                }
                is StatusOr.Error -> {
                    // A failed check shows the same toast as an up-to-date check.
                    toastMessage.postValue("未检测到更新")
                }

                else -> {}
            }
        }
    }
}
