/*
 * Holds the state for choosing an organisation: the current org label built from AppInfo, the
 * child orgs of a node, and a flag raised after a successful switch. Both request methods launch
 * in viewModelScope, call OrgService, and post their results to LiveData for the UI. When a call
 * returns an Error, nothing is posted beyond the loading flag.
 */
package com.talvoria.nova.ui.orgcheck

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.SingleOrgInfo
import com.talvoria.app.shared.service.OrgService
import com.talvoria.nova.bean.AppInfo
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class OrgCheckViewModel(application: Application) : AndroidViewModel(application) {

    private val appInfo: AppInfo = KoinJavaComponent.get(AppInfo::class.java)

    private val orgService: OrgService by KoinJavaComponent.inject(OrgService::class.java)

    /**
     * The label is the name followed by the code in full-width parentheses; for example, name "A"
     * and code "01" give "A（01）".
     */
    var orgText = MutableLiveData<String>("${appInfo.orgName}（${appInfo.orgCode}）")

    var orgList = MutableLiveData<List<SingleOrgInfo>>()

    val changeOrgSuccess = MutableLiveData<Boolean>()

    /**
     * Each call returns a new LiveData that starts as true and is posted false once the request
     * ends, on success or error; orgList changes only on success.
     */
    fun getAppOrg(node: String): MutableLiveData<Boolean> {
        val loadingData = MutableLiveData<Boolean>(true)
        viewModelScope.launch {
            when (val result = orgService.getOrgListInfo(node)) {
                is StatusOr.Success -> orgList.postValue(result.value.appOrg)
                is StatusOr.Error -> {}
            }
            loadingData.postValue(false)
        }
        return loadingData
    }

    fun changeAppOrg(orgCode: String, orgName: String) {
        viewModelScope.launch {
            when (val result = orgService.changeOrgInfo(orgName, orgCode)) {
                is StatusOr.Success -> {
                    // The flag is posted only when the status equals "Success"; other statuses and
                    // errors post nothing, so observers never receive false here.
                    if (result.value.status == "Success") {
                        changeOrgSuccess.postValue(true)
                    }
                }
                is StatusOr.Error -> {}
            }
        }
    }

}
