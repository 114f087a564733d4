package com.sellelor.sdk.service

import android.os.Build
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.store.DataStore
import com.sellelor.sdk.LoginSdk
import com.sellelor.sdk.callback.GnetCallback
import com.sellelor.sdk.login.data.Account
import com.sellelor.sdk.login.data.ClientInfo
import com.sellelor.sdk.login.data.Data
import com.sellelor.sdk.login.data.LoginRequest
import com.sellelor.sdk.login.data.ServerUrls
import com.sellelor.sdk.login.data.UmsToken
import com.sellelor.sdk.login.util.DeviceUtil
import com.sellelor.sdk.service.base.ILoginService

internal class LoginService : ILoginService {

    // Parses "tang:///user_id:<id>/token:<token>" (parts in any order)
    override fun formTangStr(tangStr: String): UmsToken? {
        if (tangStr.startsWith("tang:///")) {
            val path = tangStr.substring(8, tangStr.length)
            val singleParams = path.split("/")
            if (singleParams.size == 2) {
                var token = ""
                var userId = 0
                for (param in singleParams) {
                    if (param.startsWith("user_id:")) {
                        // A non-numeric id is treated as missing.
                        userId = param.replace("user_id:", "").toIntOrNull() ?: 0
                    }
                    if (param.startsWith("token:")) {
                        token = param.replace("token:", "")
                    }
                }
                // An id of 0 doubles as "not found", so "user_id:0" is rejected, as is an empty
                // token.
                if (userId != 0 && token.isNotEmpty()) {
                    return UmsToken(userId, token)
                }
            }
        }
        return null
    }

    override fun login(
        token: UmsToken,
        clean: Int,
        success: ((account: Account) -> Unit)?,
        fail: ((code: Int, msg: String) -> Unit)?
    ) {
        ServiceManager.request(
            requestBlock = {
                ServiceManager.casApiService().lookup(token.umsUserId)
            },
            success = { result ->
                if (result.isSuccess) {
                    // Stays null unless the first lookup entry supplies a URL, and that null is
                    // what decides below whether fail must be called.
                    var serverUrl: String? = null
                    result.kData?.let { serverUrls ->
                        if (serverUrls.isNotEmpty()) {
                            // Only the first entry is read; any further entries are ignored.
                            serverUrls[0].let { urls ->
                                urls.service?.authserver?.url?.let { url ->
                                    LogUtil.i(TAG, "login -> auth server url = $url")
                                    serverUrl = url
                                }
                                urls.uc_cluster_url?.let { uc_cluster_url ->
                                    LogUtil.i(TAG, "login -> uc_cluster_url = $uc_cluster_url")
                                    // The cluster URL replaces the auth server URL only when the
                                    // latter is missing or empty and the cluster URL itself is
                                    // non-empty.
                                    if (serverUrl.isNullOrEmpty() && uc_cluster_url.isNotEmpty()) {
                                        LogUtil.w(TAG, "login -> change auth_server_url = uc_cluster_url")
                                        serverUrl = uc_cluster_url
                                    }
                                }
                                serverUrl?.let {
                                    login(serverUrl!!, token, clean, urls, success, fail)
                                }
                            }
                        }
                    }
                    // With no entry or neither URL found, no request is made and fail is called.
                    if (serverUrl == null) fail?.invoke(result.code, result.msg ?: "")
                } else {
                    // The lookup answered but reported failure, so its code and message go
                    // straight to fail, with a null message sent as "".
                    fail?.invoke(result.code, result.msg ?: "")
                }
            },
            error = { fail?.invoke(it.code, it.errMsg) }
        )
    }

    private fun login(
        authUrl: String,
        umsToken: UmsToken,
        clean: Int,
        serverUrls: ServerUrls?,
        success: ((account: Account) -> Unit)?,
        fail: ((code: Int, msg: String) -> Unit)?
    ) {
        // Set before the request is sent, so a later logout targets this same server even if this
        // login then fails.
        Companion.authUrl = authUrl

        ServiceManager.request(
            requestBlock = {
                ServiceManager.authApiService(authUrl).login(
                    LoginRequest(
                        "common",
                        clean,
                        "meeting",
                        2,
                        ClientInfo(
                            LoginSdk.appContext.packageName,
                            DeviceUtil.getAndroidID(),
                            "",
                            Build.MODEL,
                            Build.VERSION.RELEASE
                        ),
                        if (DeviceUtil.isZh(LoginSdk.appContext)) "zh-cn" else "en-us",
                        Data(token = umsToken.token, user_id = umsToken.umsUserId),
                        0
                    )
                )
            },
            success = { result ->
                // A successful result with null kData is reported to fail.
                if (result.isSuccess && result.kData != null) {
                    LogUtil.i(TAG, "_login -> login success, save token in cache")
                    result.kData?.let { account ->
                        if (serverUrls != null) {
                            // The account gets the lookup entry only when one was passed in;
                            // otherwise it keeps the serverUrls it arrived with.
                            account.serverUrls = serverUrls
                        }
                        success?.invoke(account)
                    }
                } else {
                    fail?.invoke(result.code, result.msg ?: "")
                }
            },
            error = { fail?.invoke(it.code, it.errMsg) }
        )
    }

    override fun logout(callback: GnetCallback<Boolean>) {
        // Missing account fields fall back to 0 or "", so the request is still sent when no
        // account is held.
        ServiceManager.request(
            requestBlock = {
                ServiceManager.authApiService(authUrl).logout(
                    LoginSdk.getAccount()?.profile?.user_id ?: 0,
                    LoginSdk.getAccount()?.login?.session_id ?: "",
                    LoginSdk.getAccount()?.profile?.site_id ?: 0
                )
            },
            success = { result ->
                if (result.isSuccess) {
                    LogUtil.i(TAG, "_logout -> logout success, clear account in cache")
                    // The stored account is removed only after the server confirms; on failure or
                    // error it stays in place.
                    DataStore.delete("sdk_account")
                    callback.onSuccess(true)
                } else {
                    callback.onFailure(result.code, result.msg ?: "")
                }
            },
            error = { callback.onFailure(it.code, it.errMsg) }
        )
    }

    companion object {
        const val TAG = "LoginService"

        /**
         * Starts as LoginSdk.authUrl, so logout before any login uses that default.
         */
        var authUrl = LoginSdk.authUrl
    }
}
