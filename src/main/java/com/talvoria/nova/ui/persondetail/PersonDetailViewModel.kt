/*
 * Loads one staff member's details through an injected service inside viewModelScope and exposes
 * the outcome through three LiveData values. A loading flag is raised before the request and
 * lowered after it ends. A successful result publishes its data, while an error publishes a fixed
 * failure message.
 */
package com.talvoria.nova.ui.persondetail

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.StaffInfoData
import com.talvoria.app.shared.service.StaffInfoService

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent.inject

class PersonDetailViewModel(application: Application) : AndroidViewModel(application) {

    val staffInfoData = MutableLiveData<StaffInfoData>()
    val loadingData = MutableLiveData<Boolean>()
    val msg = MutableLiveData<String>()
    val staffInfoService: StaffInfoService by inject(StaffInfoService::class.java)

    /**
     * The id and its lookup type go to getStaffInfo unchanged, and type defaults to "hrid" when
     * the caller omits it.
     */
    fun userInfoAction(hrId: String, type: String = "hrid") {
        // This uses setValue rather than postValue, so it must be called on the main thread.
        loadingData.value = true
        viewModelScope.launch {
            val staffInfoResult = staffInfoService.getStaffInfo(hrId, type)
            when (staffInfoResult) {
                is StatusOr.Success -> staffInfoData.postValue(staffInfoResult.value.data)
                is StatusOr.Error -> msg.postValue("人员信息获取失败")
                else -> {}
            }
            // This runs after every branch, including the else branch for other StatusOr states,
            // so the flag is cleared on failure too.
            loadingData.postValue(false)
        }
    }
}
