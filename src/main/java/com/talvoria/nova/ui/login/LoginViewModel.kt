/*
 * Runs the login screen's logic. It checks the inputs, calls the login and password services in
 * viewModelScope, and reports results through LiveData fields that the UI observes. The account
 * fetch and both login paths first require the stored privacy-agreement flag; without it they post
 * isNeedAgreement instead. Each server reply carries a device-authorization result, and
 * handleDeviceAuth checks it first, so accounts or login success are used only when it equals
 * "AUTHORIZED". Company-ID login and the retrieve-type lookup also need confirmedAccount to hold
 * an account with a non-empty ucode.
 */
package com.talvoria.nova.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.service.DeviceAuthAndLoginResponse
import com.talvoria.app.shared.service.LoginService
import com.talvoria.app.shared.service.RetrievePasswordService
import com.talvoria.app.shared.service.StaffInfoService
import com.tencent.smtt.sdk.QbSdk
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import java.util.HashMap

class LoginViewModel constructor(application: Application) : AndroidViewModel(application) {
    private val loginService: LoginService by inject(LoginService::class.java)
    private val staffInfoService: StaffInfoService by inject(StaffInfoService::class.java)
    private val companyDao: CompanyDao by inject(CompanyDao::class.java)
    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)
    private val deviceInfoDao: DeviceInfoDao by inject(DeviceInfoDao::class.java)
    private val retrievePasswordService: RetrievePasswordService by inject(RetrievePasswordService::class.java)

    /**
     * Starts with the stored account from companyDao when the view model is built;
     * loginWithCompanyId and getRetrieveType read its current value.
     */
    val confirmedAccount = MutableLiveData(companyDao.getNetcallAccount())
    val netcallAccounts = MutableLiveData<List<NetcallAccount>>()
    /**
     * Starts as null. handleDeviceAuth sets it to the server's authorization string, or to
     * "UNAUTHORIZED" when the call failed with FORBIDDEN.
     */
    val deviceValidated = MutableLiveData<String>(null)
    val errorMessage = MutableLiveData<String>()
    val loginResult = MutableLiveData<Boolean>()
    val authCompanyIdSuccess = MutableLiveData<Boolean>()
    val isNeedAgreement: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    // 是否修改密码
    var changePassword: Int = 0
        /**
         * Only handleLoginResponse writes this, copying forcePasswordChange, and only when the
         * device is authorized; otherwise it keeps its previous value, which starts at 0.
         */
        private set

    // 找回密码的方式
    val retrieveType: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val loadingHandler: MutableLiveData<Pair<Boolean, String>> by lazy {  //  第一个参数为展示或隐藏，第二个参数为content
        MutableLiveData<Pair<Boolean, String>>()
    }

    val deviceCode: String
        get() = deviceInfoDao.getDeviceCode()

    /**
     * An empty string here means no enterprise info is stored.
     */
    val savedCompanyId: String
        get() = companyDao.getEnterpriseInfo()?.companyId ?: ""

    val savedClientId: String
        get() = companyDao.getClientId() ?: ""

    val savedUsername: String
        get() = userInfoDao.getUserName() ?: ""

    val userAgreement: Boolean
        get() = userInfoDao.getUserAgreement()

    var inputUserName: String = ""

    var inputPassword: String = ""

    /**
     * The returned LiveData starts false and becomes true once the fetch and the device check
     * finish, whatever the outcome.
     */
    fun fetchNetcallAccounts(companyId: String): LiveData<Boolean> {
        val data = MutableLiveData(false)
        viewModelScope.launch {
            if (!userAgreement) {  //  先判断是否同意隐私政策弹框
                isNeedAgreement.postValue(true)
                // Returning here leaves the returned LiveData at false, so an observer waiting for
                // true gets no completion signal.
                return@launch
            }
            val response = loginService.getAccounts(companyId)
            val accounts = response.accounts

            //  device auth
            if (handleDeviceAuth(response.authorization)) {
                when (accounts) {
                    is StatusOr.Error -> errorMessage.postValue(accounts.message)
                    is StatusOr.Success -> netcallAccounts.postValue(accounts.value)
                }
            } else {
                // An unauthorized device posts an empty list, which clears any accounts shown
                // earlier; the reason has already been posted to deviceValidated or errorMessage.
                netcallAccounts.postValue(listOf())
            }
            data.postValue(true)
        }
        return data
    }

    fun loginWithCompanyId(companyId: String, username: String, password: String): LiveData<Boolean> {
        val data = MutableLiveData(false)
        // This reads the value already set on the LiveData, so a value posted but not yet
        // delivered is not seen.
        val account: NetcallAccount? = this.confirmedAccount.value
        // The checks run in order and only the first failing one posts a message. The agreement is
        // checked only after the inputs pass, and the returned LiveData stays false on any
        // failure.
        if (companyId.isEmpty()) {
            errorMessage.postValue("请输入企业号")
        } else if (account == null || account.ucode.isEmpty()) {
            errorMessage.postValue("请选择账套号")
        } else if (username.isEmpty()) {
            errorMessage.postValue("请输入用户名")
        } else if (!userAgreement) {  //需要同意隐私政策弹框
            isNeedAgreement.postValue(true)
        } else {
            viewModelScope.launch {
                val response =
                    loginService.loginWithCompanyId(companyId, username, password, account)
                handleLoginResponse(response)
                data.postValue(true)
            }
        }
        return data
    }

    /**
     * Same flow as loginWithCompanyId, except that no account selection is needed.
     */
    fun loginWithClientId(clientId: String, username: String, password: String): LiveData<Boolean> {
        val data = MutableLiveData(false)
        if (clientId.isEmpty()) {
            errorMessage.postValue("请输入客户号")
        } else if (username.isEmpty()) {
            errorMessage.postValue("请输入用户名")
        } else if (!userAgreement) {
            isNeedAgreement.postValue(true)
        } else {
            viewModelScope.launch {
                val response = loginService.loginWithClientId(clientId, username, password)
                handleLoginResponse(response)
                data.postValue(true)
            }
        }
        return data
    }

    fun putAgreement(agreement: Boolean) {
        viewModelScope.launch {
            userInfoDao.putUserAgreement(agreement)
        }
    }

    /**
     * If the device is not authorized, nothing else happens here: changePassword and loginResult
     * stay as they were, and handleDeviceAuth has already posted the reason.
     */
    private suspend fun handleLoginResponse(resp: DeviceAuthAndLoginResponse) {
        if (handleDeviceAuth(resp.authorization)) {
            this.changePassword = resp.forcePasswordChange
            when (val success = resp.success) {
                is StatusOr.Error -> errorMessage.postValue(success.message)
                is StatusOr.Success -> {
                    // This suspend call completes before loginResult turns true, so observers of
                    // loginResult see refreshed staff info.
                    staffInfoService.updateCurrentUserStaffInfo()
                    loginResult.postValue(true)
                }
            }
        }
    }

    /**
     * Reports through authCompanyIdSuccess only: false when the ID is empty or the device is not
     * authorized, true when it is. Unlike the login paths, this does not check the agreement flag.
     */
    fun fetchDeviceAuthStatusByCompanyId(companyId: String) {
        if (companyId.isEmpty()) {
            errorMessage.postValue("请输入企业号")
            authCompanyIdSuccess.postValue(false)
        } else {
            viewModelScope.launch {
                val authStatus = loginService.fetchDeviceAuthStatusByCompanyId(companyId)
                if (handleDeviceAuth(authStatus)) {
                    authCompanyIdSuccess.postValue(true)
                } else {
                    authCompanyIdSuccess.postValue(false)
                }
            }
        }
    }

    /**
     * Returns true only for Success("AUTHORIZED"). Success("PENDING") posts "PENDING" to
     * deviceValidated and returns false. An Error with FORBIDDEN posts "UNAUTHORIZED", and any
     * other Error posts its message to errorMessage; both return false.
     */
    private fun handleDeviceAuth(result: StatusOr<String>): Boolean {
        when (result) {
            is StatusOr.Error -> if (result.failure == Failure.FORBIDDEN) {
                deviceValidated.postValue("UNAUTHORIZED")
            } else {
                errorMessage.postValue(result.message)
            }
            is StatusOr.Success -> {
                deviceValidated.postValue(result.value)
                if (result.value == "AUTHORIZED") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Passes the TBS settings to QbSdk only while the agreement flag is still false.
     */
    fun isFirstInstall() {
        if (!userInfoDao.getUserAgreement()) {
            val map = HashMap<String, Any>()
            map["use_speedy_classloader"] = true
            map["use_dexloader_service"] = true
            QbSdk.initTbsSettings(map)
        }
    }

    /**
     * Needs a non-empty company ID and a selected account with a ucode; if either is missing, the
     * matching message is posted and no request is made.
     */
    fun getRetrieveType(companyId: String) {
        val ucode = this.confirmedAccount.value

        if (companyId.isEmpty()) {
            errorMessage.postValue("请输入企业号")
            return
        } else if (ucode == null || ucode.ucode.isEmpty()) {
            errorMessage.postValue("请选择账套号")
            return
        } else {
            viewModelScope.launch {
                loadingHandler.postValue(Pair(true,"正在获取相关信息"))
                val checkStyle = retrievePasswordService.getCheckStyle(companyId, ucode.ucode)
                // The first lambda handles success and the second handles failure; both post
                // Pair(false, "") so the loading indicator shown above is hidden whichever way the
                // call ends.
                checkStyle.result({
                    retrieveType.postValue(it.value)
                    loadingHandler.postValue(Pair(false,""))
                }, {
                    errorMessage.postValue(it.message)
                    loadingHandler.postValue(Pair(false,""))
                })
            }
        }
    }
}
