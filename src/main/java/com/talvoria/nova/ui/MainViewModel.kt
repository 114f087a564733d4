package com.talvoria.nova.ui

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.CheckVersionResponse
import com.talvoria.app.shared.api.response.GetMyAlertMsgListRecord
import com.talvoria.app.shared.api.response.GetMyAlertMsgListResponse
import com.talvoria.app.shared.chat.ChatDBService
import com.talvoria.app.shared.chat.data.IQAction
import com.talvoria.app.shared.chat.data.IQData
import com.talvoria.app.shared.chat.data.IQResultResponse
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.AutoClockService
import com.talvoria.app.shared.service.BottomNavigationService
import com.talvoria.app.shared.service.BottomNavigationSetting
import com.talvoria.app.shared.service.BottomNavigationType
import com.talvoria.app.shared.service.FileService
import com.talvoria.app.shared.service.LoginService
import com.talvoria.app.shared.service.ModuleMessageService
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.app.shared.service.VersionCheckService
import com.talvoria.app.shared.service.WarningMessageService
import com.talvoria.nova.BuildConfig
import com.talvoria.nova.base.BaseViewModel
import com.talvoria.nova.base.TAG
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.config.BottomEntity
import com.talvoria.nova.config.bottomEntities
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.message.ClientMessageListener
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class MainViewModel : BaseViewModel() {

    val loggedIn = MutableLiveData<Boolean>()

    val autoLogin = MutableLiveData<Boolean>()

    val downloadApkUrl = MutableLiveData<CheckVersionResponse?>()

    val appInfo: AppInfo by inject(AppInfo::class.java)

    val loginService: LoginService by inject(LoginService::class.java)

    val warningMessageService: WarningMessageService by inject(WarningMessageService::class.java)

    val warningMessage = MutableLiveData<List<GetMyAlertMsgListRecord>?>()

    private val chatDBService: ChatDBService by inject(ChatDBService::class.java)

    val noticeCountMessage: MutableLiveData<Long> by lazy {
        MutableLiveData()
    }

    val allCornerMarkNumber = MutableLiveData<Int>()

    val bottomDatas = MutableLiveData<List<BottomEntity?>?>()

    private val bottomService: BottomNavigationService by inject(BottomNavigationService::class.java)

    private val moduleMessageService: ModuleMessageService by inject(ModuleMessageService::class.java)

    val fileService: FileService by inject(FileService::class.java)

    val versionAdapterFactoryService: VersionAdapterFactoryService by inject(VersionAdapterFactoryService::class.java)

    val isOpenNotification: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    //弹窗
    val isShowPermissionDialog: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    private val autoClockService: AutoClockService by inject(AutoClockService::class.java)

    private val userInfoDao: UserInfoDao by inject(UserInfoDao::class.java)

    /**
     * Stays -1 until getBottomSetting finds a visible entry of that type. A later call that finds
     * none leaves the earlier value in place.
     */
    var workIndex = -1
        private set
    var notifyIndex = -1
        private set

    var loginChangePassword = MutableLiveData(false)

    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)

    fun canAutoLogin() = loginService.canAutoLogin()

    fun invokeAutoLogin(isSaasLogin: Boolean = false): LiveData<Boolean> {
        // Starts true and is set to false only after an auto login attempt. When canAutoLogin() is
        // false, it stays true and loggedIn is not posted.
        val loadingLiveData = MutableLiveData(true)
        if (loginService.canAutoLogin()) {
            autoLogin.postValue(true);
            viewModelScope.launch {
                val result = loginService.autoLogin(isSaasLogin);
                // Posted before the login outcome, so the password-change flag is set even when
                // login fails.
                loginChangePassword.postValue(result.forcePasswordChange == 1)
                // Logged in only when both authorization and success are Success and success
                // carries true. Every other combination posts false.
                if (result.authorization is StatusOr.Success && result.success is StatusOr.Success) {
                    if (result.success.value) {
                        loggedIn.postValue(true)
                    } else {
                        loggedIn.postValue(false)
                    }
                } else {
                    loggedIn.postValue(false)
                }
                loadingLiveData.postValue(false);
            }
        }
        return loadingLiveData;
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getBottomSetting(context: Context) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val buildCode = bottomService.getBottomBuildCode()
        var dbSettingList: List<BottomEntity?>? = null
        var bottomSettings: List<BottomNavigationSetting>?
        if (buildCode == 0L || buildCode != packageInfo.versionCode.toLong() && BuildConfig.UPDATE_BOTTOM) {
            val bottom = ArrayList<BottomNavigationSetting>(bottomEntities.size)
            bottomEntities.forEach { (key, _) ->
                bottom.add(BottomNavigationSetting(true, key))
            }
            bottomSettings = bottom
            bottomService.setBottomSetting(bottom, packageInfo.versionCode.toLong())
        } else {
            bottomSettings = bottomService.getBottomSetting(true)
        }
        if (bottomSettings != null) {
            // Hidden entries are dropped before indexing, so workIndex and notifyIndex are
            // positions in the visible bar. With WORK hidden and NOTIFY second in the settings,
            // notifyIndex is 0.
            dbSettingList =
                bottomSettings.filter { input: BottomNavigationSetting -> input.show }
                    .mapIndexed { index: Int, bean: BottomNavigationSetting ->
                        if (bean.type == BottomNavigationType.WORK) {
                            workIndex = index
                        }
                        if (bean.type == BottomNavigationType.NOTIFY) {
                            notifyIndex = index
                        }
                        // The list allows null because a type with no entry in bottomEntities maps
                        // to null.
                        return@mapIndexed bottomEntities[bean.type]
                    }
        }
        bottomDatas.postValue(dbSettingList)
    }

    fun logout(): MutableLiveData<Boolean> {
        val logoutLiveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val result = loginService.logout()
            // Any Success counts as logged out, whatever Boolean it carries.
            if (result is StatusOr.Success<Boolean>) {
                logoutLiveData.postValue(true)
            } else {
                logoutLiveData.postValue(false)
            }
        }
        return logoutLiveData
    }

    fun getWarningMessageAlert() {
        viewModelScope.launch {
            val response = warningMessageService.getMyAlertMsgList()
            if (response is StatusOr.Success<GetMyAlertMsgListResponse>) {
                // A null or empty list, or a failed call, leaves warningMessage at its last value.
                if (!response.value.record.isNullOrEmpty()) {
                    warningMessage.postValue(response.value.record)
                }
            }
        }
    }

    fun setWarningMessageRead(phId: String) {
        viewModelScope.launch {
            warningMessageService.updateAlertMsgReadFlg(phId)
        }
    }

    private val onMessageReceive: ClientMessageListener =
        object : ClientMessageListener {
            override fun onIQResultReceive(data: IQData<IQResultResponse?>) {
                NGLog.debug("MainViewModel", "onIQResultReceive=" + data.action)
                when (data.action) {
                    IQAction.LOGIN -> {
                        loginSuccess.postValue(true)
                    }

                }

            }

            override fun onReceiveMessageData(data: MessageData) {
                super.onReceiveMessageData(data)
                // Each incoming message re-reads the total unread count from the database.
                queryNoticeMessageCount()
            }
        }

    /**
     * The listener reads this only inside a callback, which runs after construction, so declaring
     * it after onMessageReceive is fine.
     */
    val loginSuccess: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    fun connect() {
        NGLog.debug("MainViewModel", "chat connect")
        chatMessageManager.addListener(onMessageReceive)
        chatMessageManager.connect()
    }

    fun reconnect() {
        chatMessageManager.reconnect()
    }

    override fun onCleared() {
        super.onCleared()
        Log.w("MainModel", "onCleared")
        chatMessageManager.disconnect()
    }

    var versionName: String = ""

    private val versionCheckService: VersionCheckService by inject(VersionCheckService::class.java)


    fun checkVersionHandler(isShowLoading: Boolean = false) {
        viewModelScope.launch {
            val response = versionCheckService.checkNativeVersion()
            if (response is StatusOr.Success) {
                val checkVersionResponse = response.value
                //可以取到返回的新版本相关信息
                if (checkVersionResponse.newVersion.isNotEmpty() && checkVersionResponse.newVersion != versionName) {
                    //需要更新版本
                    checkVersionResponse.downloadAddress =
                        checkVersionResponse.downloadAddress + appInfo.product + ".apk"
                    downloadApkUrl.postValue(response.value)
                } else {
                    // Null means both "no update" and "check failed", so observers can only act on
                    // a non-null value.
                    downloadApkUrl.postValue(null)
                    if (isShowLoading) {
                        // The toast is shown only when the caller asked for visible feedback.
                        showToastLiveData.postValue("已经是最新版本")
                    }
                }
            } else if (response is StatusOr.Error) {
                downloadApkUrl.postValue(null)
            }
        }
    }

    @Deprecated(message = "replace by NGDonwloadManager ")
    private fun downloadApk(url: String) {
    }

    fun queryNoticeMessageCount() {
        viewModelScope.launch {
            val unReadCount = chatDBService.queryAllUnReadMessageCount()
            NGLog.debug(this@MainViewModel.TAG, "unReadCount=$unReadCount")
            noticeCountMessage.postValue(unReadCount)
        }
    }

    fun updateWorkBadgeNumber() {
        viewModelScope.launch {
            val badgeNumber = moduleMessageService.getAllBadgeNumber()
            allCornerMarkNumber.postValue(badgeNumber)
        }
    }

    fun showIsOpenNotification() {
        viewModelScope.launch {
            isOpenNotification.postValue(userInfoDao.getNotificationSetting())
        }
    }

    fun loadShowPermissionDialog() {
        viewModelScope.launch {
            val showNotice = userInfoDao.isShowNoticePermission()
            isShowPermissionDialog.postValue(showNotice)
        }
    }

    fun hiddenPermissionDialog() {
        viewModelScope.launch {
            // This only persists the flag. isShowPermissionDialog keeps its current value until
            // loadShowPermissionDialog runs again.
            userInfoDao.putShowNoticePermission(false)
        }
    }

    fun autoClockInSaveLateTime(time: Long) {
        autoClockService.saveLateUntilTime(time)
    }

    fun getNeedAutoClockIn(): LiveData<Boolean> {
        // Each call returns a new LiveData that has no value until the service answers.
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val need = autoClockService.isNeedToAutoClockIn()
            liveData.postValue(need)
        }
        return liveData
    }

}
