/*
 * Loads an organisation's contacts, or search results, through StaffInfoService. It publishes the
 * list, a count and a loading flag, and keeps the short-name display setting in UserInfoDao.
 */
package com.talvoria.nova.ui.homepage.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.StaffInfoService
import com.talvoria.nova.bean.AppInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class ContactViewModel(application: Application) : AndroidViewModel(application) {
    var contactList = MutableLiveData<List<Contact>>()
    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)
    private var contactNameStyle = false
    /**
     * Holds the organisation's employee count; a search sets it to -1 to mark the list as search
     * results.
     */
    val totalContact = MutableLiveData(0)
    val appInfo: AppInfo by inject(AppInfo::class.java)
    val loading = MutableLiveData<Boolean>()
    private val staffInfoService: StaffInfoService by inject(StaffInfoService::class.java)

    fun getContactNameStyle(): Boolean {
        return userInfoDao.getContactShortNameShow()
    }
    /**
     * Uses the "orgName" argument when present, otherwise the enterprise name.
     */
    fun getToolbarTitle (arguments: Bundle?)  =  arguments?.getString("orgName") ?: appInfo.enterpriseName

    fun fetchContactList(orgId: String) {
        loading.postValue(true)
        viewModelScope.launch {
            // Waits 300 ms before the request. On any non-success result the previous list and
            // count stay, and loading is cleared either way.
            delay(300)
            when (val result = staffInfoService.getContactList(orgId)) {
                is StatusOr.Success -> {
                    contactList.postValue(result.value.data)
                    totalContact.postValue(result.value.empCount)
                }
                else -> {}
            }
            loading.postValue(false)
        }
    }

    fun searchContactList(searchKeyWord: String) {
        // Sets the value directly, so this must be called on the main thread, unlike
        // fetchContactList, which posts.
        loading.value = true
        viewModelScope.launch {
            when (val result = staffInfoService.searchContact(searchKeyWord)) {
                is StatusOr.Success -> {
                    contactList.postValue(result.value.data)
                    totalContact.postValue(-1)
                }
                else -> {}
            }
            loading.postValue(false)
        }
    }

    fun setContactShowShortName() {
        // Toggles the stored setting by writing the negation of its current value.
        userInfoDao.putContactShortNameShow(!getContactNameStyle())
    }
}
