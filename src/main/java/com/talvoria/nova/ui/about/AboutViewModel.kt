/*
 * Backs an About screen by reading the current user's stored server version and checking whether a
 * newer app build exists. Each method launches in viewModelScope and reports only through LiveData
 * fields that the screen observes. versionName must be set before checkVersionHandler runs,
 * because the comparison reads it.
 */
package com.talvoria.nova.ui.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.CheckVersionResponse
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.VersionCheckService
import com.talvoria.nova.bean.AppInfo
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class AboutViewModel(application: Application) : AndroidViewModel(application) {

    val downloadApkUrl = MutableLiveData<CheckVersionResponse>()
    val shouldDownloadApk = MutableLiveData<Boolean>()

    private val appInfo: AppInfo by KoinJavaComponent.inject(AppInfo::class.java)

    /**
     * Left empty, any non-empty newVersion counts as new.
     */
    var versionName = ""

    val serviceVersionLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val versionCheckService: VersionCheckService by KoinJavaComponent.inject(VersionCheckService::class.java)

    private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

    fun queryServiceVersion() {
        viewModelScope.launch {
            serviceVersionLiveData.postValue(userInfoDao.getCurrentServerVersion())
        }
    }

    fun checkVersionHandler() {
        viewModelScope.launch {
            val result = versionCheckService.checkNativeVersion()
            if (result is StatusOr.Success) {
                if (result.value.newVersion.isNotEmpty() && result.value.newVersion != versionName) {
                    // Edits the response in place as base address plus product plus .apk, so a
                    // base ending in a slash with product p gives base/p.apk; a matching or empty
                    // version, or an Error result, posts false to shouldDownloadApk instead.
                    result.value.downloadAddress =
                        result.value.downloadAddress + appInfo.product + ".apk"
                    downloadApkUrl.postValue(result.value)
                } else {
                    shouldDownloadApk.postValue(false)
                }
            } else if (result is StatusOr.Error) {
                shouldDownloadApk.postValue(false)
            }
        }
    }
}
