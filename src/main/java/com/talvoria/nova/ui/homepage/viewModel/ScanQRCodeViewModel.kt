/*
 * Parses a scanned QR payload as JSON and branches on its "T" field. A "ScanLogin" code sends a
 * login request through ScanPCQRCodeLoginService, but only when the code's sn equals the stored
 * company identifier. Any other non-empty type is sent to ScanUploadService. Payloads that fail to
 * parse, have no type, or are rejected by the upload call are handed back unchanged through
 * enterQRCodeView. Login outcomes and sn mismatches are all reported as text on errorMessage,
 * including the success text. A successful upload posts the parsed JSONObject on connectSuccess.
 * Requests run in viewModelScope.
 */
package com.talvoria.nova.ui.homepage.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.ScanPCQRCodeLoginService
import com.talvoria.app.shared.service.ScanUploadService
import com.talvoria.nova.BuildConfig
import com.talvoria.nova.base.getTAG
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class ScanQRCodeViewModel(application: Application) : AndroidViewModel(application) {
    private val companyDao: CompanyDao by KoinJavaComponent.inject(CompanyDao::class.java)
    private val scanUploadService: ScanUploadService by KoinJavaComponent.inject(ScanUploadService::class.java)
    private val scanPCQRCodeLoginService: ScanPCQRCodeLoginService by KoinJavaComponent.inject(
        ScanPCQRCodeLoginService::class.java
    )
    val connectSuccess = MutableLiveData<JSONObject>()
    val errorMessage = MutableLiveData<String>()
    val enterQRCodeView = MutableLiveData<String>()

    /**
     * The outer try catches the JSONObject constructor failing on a payload that is not JSON. It
     * also prints the stack trace.
     */
    fun scanCodeHandler(data: String) {
        try {
            NGLog.debug(getTAG(this), "scanCodeHandler data=$data")
            val jsonData = JSONObject(data)
            try {
                jsonData.run {
                    // optString returns an empty string for a missing key, so a payload without
                    // "T" falls through to the empty-type branch.
                    val typeData = optString("T")
                    if (typeData == "ScanLogin") {
                        val clientKey = optString("clientKey")
                        val sn = optString("sn")
                        // The identifier source depends on the build flag: the client id for
                        // IS_SAAS_LOGIN builds, otherwise the enterprise companyId. If either is
                        // missing, it falls back to an empty string.
                        val companyId = if (BuildConfig.IS_SAAS_LOGIN) {
                            companyDao.getClientId() ?: ""
                        } else {
                            companyDao.getEnterpriseInfo()?.companyId ?: ""
                        }

                        //校验需要授权登录的企业号
                        if (companyId == sn) {
                            viewModelScope.launch {
                                // A Success whose value reports failure posts its msg, or an empty
                                // string. An Error posts its message.
                                val login = scanPCQRCodeLoginService.scanLogin(clientKey, sn)
                                if (login is StatusOr.Success) {
                                    if (login.value.success) {
                                        errorMessage.postValue("扫码登录成功")
                                    } else {
                                        errorMessage.postValue(login.value.msg ?: "")
                                    }
                                } else if (login is StatusOr.Error) {
                                    errorMessage.postValue(login.message)
                                }
                            }
                        } else {
                            // No request is made when the sn does not match.
                            errorMessage.postValue("当前企业号与扫码企业号不符")
                        }
                    } else {
                        // "ScanLogin" was matched case-sensitively, so a code with T = "scanlogin"
                        // reaches this upload branch instead of the login branch.
                        val type = typeData.lowercase()
                        val uData = optString("U")
                        val uCode = optString("UC")
                        val id = optString("ID")
                        // This return exits scanCodeHandler itself, because run's lambda is
                        // inline.
                        if (type.isEmpty()) {
                            enterQRCodeView.postValue(data)
                            return
                        }
                        viewModelScope.launch {
                            // The literal "appconnected" is sent along with the ID, UC and U
                            // fields.
                            val requestAccessToken =
                                scanUploadService.attachmentWithTData(type, "appconnected", id, uCode, uData)
                            if (requestAccessToken is StatusOr.Success) {
                                if (requestAccessToken.value.success) {
                                    connectSuccess.postValue(jsonData)
                                } else {
                                    enterQRCodeView.postValue(data)
                                }
                            } else if (requestAccessToken is StatusOr.Error) {
                                enterQRCodeView.postValue(data)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The inner catch covers only the synchronous steps, such as the companyDao reads.
                // Exceptions thrown inside the launched coroutines are not caught here, because
                // launch returns immediately.
                enterQRCodeView.postValue(data)
            }
        } catch (e: Exception) {
            enterQRCodeView.postValue(data)
            e.printStackTrace()
        }
    }
}
