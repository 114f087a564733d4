/*
 * Saves and reads a client id through the injected CompanyDao, each call launched on
 * viewModelScope so it is dropped if the view model is cleared. Results reach observers through
 * the two LiveData fields, which callers should observe before calling the methods.
 */
package com.talvoria.nova.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.dao.CompanyDao
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ServiceSettingViewModel(application: Application) :
    AndroidViewModel(application) {

    private val companyDao: CompanyDao by KoinJavaComponent.inject(CompanyDao::class.java)

    val isSuccessLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val companyIdLiveData by lazy {
        MutableLiveData<String>()
    }

    fun saveClientId(clientId: String) {
        viewModelScope.launch {
            companyDao.putClientId(clientId)
            // True is posted only after putClientId returns without throwing.
            isSuccessLiveData.postValue(true)
        }
    }

    fun queryCompanyId() {
        viewModelScope.launch {
            val companyId = companyDao.getClientId()
            // A missing id is posted as an empty string, so observers never receive null.
            companyIdLiveData.postValue(companyId?:"")
        }
    }
}
