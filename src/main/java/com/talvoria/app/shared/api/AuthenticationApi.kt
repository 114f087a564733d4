package com.talvoria.app.shared.api

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.KernelSessionNewRequest
import com.talvoria.app.shared.api.requset.RefreshTokenRequest
import com.talvoria.app.shared.api.requset.RegisterDeviceTokenRequest
import com.talvoria.app.shared.api.response.EnableListResponse
import com.talvoria.app.shared.api.response.LoginResponse
import com.talvoria.app.shared.api.response.LogoutResponse
import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.api.response.RefreshTokenResponse
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.jsplugin.EmptyRequest

import io.ktor.http.HttpMethod

import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

import org.koin.core.component.KoinComponent

@Suppress("DEPRECATION")
class AuthenticationApi(private val client: Client) : KoinComponent{

    @Deprecated("replace by VersionAdapterInterface")
    suspend fun getEnabledAccounts(productAddress: String): StatusOr<EnableListResponse> {
        // Each path is appended after a "/", so productAddress should carry no trailing slash or
        // the URL gets "//".
        val  urlString = "$productAddress/rest/api/UC/AppService/GetAppEnableList"
        // The request body is an EmptyRequest, so no fields are sent.
        return client.post<EmptyRequest, EnableListResponse>(
            route = urlString, request = EmptyRequest())
    }


    /**
     * 用户登录接口
     * */
    suspend fun login(
        productAddress: String,
        selectedAccount: NetcallAccount,
        username: String,
        password: String,
        deviceId: String,
        isRetry: Boolean = false,
        encryptType: String = "1"
    ): StatusOr<LoginResponse> {
        // The device id is sent as devicename, and isapp is always 1 for this call; the
        // tenant comes from the chosen account's ucode.
        val sessionNewRequest = KernelSessionNewRequest(
            uCode = selectedAccount.ucode,
            loginId = username,
            pwd = password,
            deviceName = deviceId,
            isApp = 1,
            isRetry = isRetry,
            strengFlg = encryptType
        )
        val  urlString = "$productAddress/rest/api/kernelSessionNew"
        // Sent without the token headers: there is no token yet, and fetching one would log in again.
        return client.post<KernelSessionNewRequest, LoginResponse>(route = urlString, request = sessionNewRequest, auth = false)
    }


    /**
     * 用户注销接口
     * */
    suspend fun logout(productAddress: String): StatusOr<String> {
        val  urlString = "$productAddress/SUP/Login/LoginOut"
        // An empty parameter map, so the call carries no query parameters.
        return client.get<String>(urlString , mapOf<String, Any>(), auth = true)
    }


    /**
     * 获取自动登录信息/历史登录记录
     * */
    suspend fun logoutHistory(productAddress: String, action: String, historyCode: String): StatusOr<LogoutResponse> {
        val parameters = mapOf(
            "action" to action,
            "hiscode" to historyCode
        )
        val  urlString = "$productAddress/rest/api/LoginHistory/get"
        return client.get<LogoutResponse>(route = urlString, query = parameters, auth = true)
    }


    /**
     * 设备注册接口
     * */
    suspend fun registerDeviceToken(netcallAddress: String, req: RegisterDeviceTokenRequest): StatusOr<String> {
        val  urlString = "$netcallAddress/netcall/plugins/uiauthentication/setdevicetoken"
        // Each JSON field of the request becomes one query parameter
        val jsonObject = defaultJson.encodeToJsonElement(serializer<RegisterDeviceTokenRequest>(), req).jsonObject
        val parameters = mutableMapOf<String, Any>()
        for (key in jsonObject.keys) {
            val element = jsonObject[key]
            if (element != null) {
                // Every value is decoded back as a String, so each field of
                // RegisterDeviceTokenRequest becomes a plain text query parameter.
                parameters[key] = defaultJson.decodeFromJsonElement<String>(element)
            }
        }
        // This call is sent with auth = false, unlike logout and logoutHistory, which send the
        // token.
        return client.get<String>(urlString, parameters, auth = false)
    }

    /**
     *  重新刷新token接口
     *  */
    suspend fun getRefreshToken(productAddress: String, refreshTokenRequest: RefreshTokenRequest?): StatusOr<RefreshTokenResponse> {
        val  urlString = "$productAddress/rest/SUP/Auth/refresh"
        // The request may be null and is handed to post unchanged.
        // Sent without the token headers: the access token has expired, and asking for one here
        // would wait on the refresh that is running.
        return client.post<RefreshTokenRequest, RefreshTokenResponse>(route = urlString, request = refreshTokenRequest, auth = false)
    }

}
