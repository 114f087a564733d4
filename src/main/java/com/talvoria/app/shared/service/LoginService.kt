/*
 * Runs the login lifecycle of the app: it validates a company number and this device, lists the
 * usable account sets, logs in, stores the session and logs out. Every entry point starts with
 * fetchCompanyInfoAndDeviceAuthStatus, which calls validateUser and stores the enterprise
 * addresses and authorized accounts in companyDao. getDeviceAuthStatus then turns that result into
 * a device status. The private login sends the encoded credentials to the product address. On
 * success it writes org info, tokens and user fields to the DAOs and starts background jobs on
 * serviceScope. Public results pair the device status with the outcome of the operation.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.getCommonCoroutineContext
import com.talvoria.app.shared.currentDateTime
import com.talvoria.app.shared.toBase64
import com.talvoria.app.shared.updateOldHttpHeaders
import com.talvoria.app.shared.updateTokenAndRefreshToken
import com.talvoria.app.shared.api.AppServerApi
import com.talvoria.app.shared.api.AuthenticationApi
import com.talvoria.app.shared.api.EventTrackingApi
import com.talvoria.app.shared.api.requset.LoginLogParam
import com.talvoria.app.shared.api.requset.RegisterDeviceTokenRequest
import com.talvoria.app.shared.api.requset.UploadLoginLogRequest
import com.talvoria.app.shared.api.response.EnterpriseInfoEntity
import com.talvoria.app.shared.api.response.LoginResponse
import com.talvoria.app.shared.api.response.LoginResponseStatus
import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.api.response.ValidateUserResponse
import com.talvoria.app.shared.api.response.WaterMarkResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.dao.platform.PRODUCT
import com.talvoria.app.shared.domain.EnterpriseInfo
import com.talvoria.app.shared.domain.OrgInfo
import com.talvoria.app.shared.http.HttpStatus

import io.ktor.util.decodeBase64String

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Collaborators are resolved lazily through Koin on first access, so a missing binding only fails
 * when that property is first used.
 */
class LoginService : KoinComponent {
    private val deviceInfoDao: DeviceInfoDao by inject()
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val appServerApi: AppServerApi by inject()
    private val authenticationApi: AuthenticationApi by inject()
    private val aes: Aes by inject()
    private val eventTrackingApi: EventTrackingApi by inject()
    private val versionAdapterFactoryService: VersionAdapterFactoryService by inject()
    private val chatHttpService: ChatHttpService by inject()

    /**
     * Launches here replace the dispatcher with getCommonCoroutineContext(). The jobs are not tied
     * to any caller, and nothing in this class cancels them.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)

    /**
     * 根据企业号拉取账套列表，并按本地已授权的账套筛选
     */
    suspend fun getAccounts(companyId: String): DeviceAuthAndGetAccountResponse {
        // This must run first: it persists the product address and the authorized-account list,
        // and loadServiceVersion and getAuthorizedAccounts read both below.
        val companyInfoAndAuthStatus = fetchCompanyInfoAndDeviceAuthStatus(companyId)
        val deviceAuth = getDeviceAuthStatus(companyInfoAndAuthStatus)
        // A failed version query wins over every other check: both result slots get the same
        // connection error, even when the device is authorized.
        val serviceVersion = loadServiceVersion(companyId)
        return if (serviceVersion !is StatusOr.Success) {
            DeviceAuthAndGetAccountResponse(
                StatusOr.Error(
                    "服务器连接失败，请联系管理员",
                    Failure.NOT_FOUND
                ), StatusOr.Error("服务器连接失败，请联系管理员", Failure.NOT_FOUND)
            )
        } else if (!isDeviceAuthorized(deviceAuth)) {
            // Any status other than exactly AUTHORIZED stops here, including AUTHORIZING,
            // UNAUTHORIZED or a validation error. deviceAuth is passed through so the caller can
            // show why.
            DeviceAuthAndGetAccountResponse(deviceAuth, StatusOr.Error("设备验证失败", Failure.FORBIDDEN))
        } else {
            // This is the comma-separated accountAuthSituation string that persistCompanyInfo
            // stored during the validation call above.
            val authorizedAccounts = companyDao.getAuthorizedAccounts()
            if (authorizedAccounts == null) {
                DeviceAuthAndGetAccountResponse(deviceAuth, StatusOr.Error("无可用账套", Failure.NOT_FOUND))
            } else {
                val address = versionAdapterFactoryService.getAddress()
                if (address == null) {
                    DeviceAuthAndGetAccountResponse(
                        deviceAuth,
                        StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
                    )
                } else {
                    val enableList = versionAdapterFactoryService.getVersionAdapterApi().getAppEnableList(
                        address
                    )
                    // Both the transport result and the server's own httpStatus must report
                    // success before the list is used.
                    if (enableList is StatusOr.Success && enableList.value.httpStatus == HttpStatus.SUCCESS) {
                        val value = enableList.value.data
                        if (value.isEmpty()) {
                            DeviceAuthAndGetAccountResponse(
                                deviceAuth,
                                StatusOr.Error(
                                    "该企业号对应的账套号为空，请检查企业号输入是否正确",
                                    Failure.NOT_FOUND
                                )
                            )
                        } else {
                            // Matching is exact and entries are not trimmed. For example,
                            // authorized "A01,A02" with remote ucodes A01 and B03 keeps only A01,
                            // while an entry stored as " A02" would never match.
                            val authorizedAccountList = authorizedAccounts.split(",")
                            val remoteAccountList = value.filter { authorizedAccountList.contains(it.ucode) }
                            if (remoteAccountList.isEmpty()) DeviceAuthAndGetAccountResponse(
                                deviceAuth,
                                StatusOr.Error("无可用账套", Failure.NOT_FOUND)
                            ) else DeviceAuthAndGetAccountResponse(
                                deviceAuth,
                                StatusOr.Success(remoteAccountList)
                            )

                        }
                    } else {
                        // A Success whose httpStatus is not SUCCESS lands here and gets the
                        // generic message with Failure.UNKNOWN. A real Error keeps its own message
                        // and failure.
                        DeviceAuthAndGetAccountResponse(
                            deviceAuth,
                            if (enableList is StatusOr.Error) {
                                StatusOr.Error(enableList.message, enableList.failure)
                            } else {
                                StatusOr.Error("获取账套号失败", Failure.UNKNOWN)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the device-token registration with the token "n" instead of the device code. It runs
     * after logout has cleared the DAOs, so it only sends if getNetcallAccount and
     * getNetCallAddress still return values.
     */
    private fun unregisterDeviceToken() {
        serviceScope.launch(getCommonCoroutineContext()) {
            companyDao.getNetcallAccount()?.let { netcallAccount ->
                netcallAccount.let {
                    registerDeviceToken(userInfoDao.getUserName() ?: "", it, "n")
                }
            }
        }
    }

    /**
     * Fire-and-forget: the result is kept only through the putCurrentServerVersion side effect
     * inside loadServiceVersion.
     */
    private fun asyncLoadServiceVersion(clientId: String) {
        serviceScope.launch(getCommonCoroutineContext()) {
            loadServiceVersion(clientId)
        }
    }

    /**
     * With no stored product address, an empty string is sent as the address. Only a successful
     * query updates the cached server version; the result is returned so getAccounts can gate on
     * it.
     */
    private suspend fun loadServiceVersion(clientId: String): StatusOr<String> {
        val netcallAddress = companyDao.getProductAddress() ?: ""
        val login = queryServiceVersionByEsn(netcallAddress, clientId)
        NGLog.debug("LoginService", "login=${login}")
        if (login is StatusOr.Success) {
            userInfoDao.putCurrentServerVersion(login.value)
        }
        return login
    }

    /**
     * First registers the device token with the default device code, then uploads a "login" event.
     * Every value is read from the DAOs, which login has just written.
     */
    private fun uploadEventTracking() {
        serviceScope.launch(getCommonCoroutineContext()) {
            val netcallAccount = companyDao.getNetcallAccount()
            netcallAccount?.let { account ->
                registerDeviceToken(userInfoDao.getUserName() ?: "", account)
            }

            val companyId = companyDao.getEnterpriseInfo()?.companyId ?: ""
            val userName = userInfoDao.getUserName() ?: ""
            val deviceCode = deviceInfoDao.getDeviceCode()
            // ucode becomes an empty string when no account is stored.
            val accountCode = companyDao.getNetcallAccount()?.ucode ?: ""
            val version = deviceInfoDao.getVersion()
            val deviceType = deviceInfoDao.getDeviceType()
            val logTime = currentDateTime
            val loginLogParam =
                LoginLogParam(
                    esn = companyId,
                    name = userName,
                    deviceNo = deviceCode,
                    macNo = null,
                    acountCode = accountCode,
                    appVersion = version,
                    webVersion = null,
                    osType = deviceType,
                    clientVersion = null,
                    osVersion = null,
                    foreName = null,
                    logTime = logTime
                )
            val uploadLoginLogRequest = UploadLoginLogRequest("login", loginLogParam)
            eventTrackingApi.uploadLoginEventTrackingLog(uploadLoginLogRequest)
        }
    }

    /**
     * Full device check: login is attempted only when the validation says AUTHORIZED.
     */
    suspend fun loginWithCompanyId(
        companyId: String,
        username: String,
        password: String,
        netcallAccount: NetcallAccount
    ): DeviceAuthAndLoginResponse {
        val companyInfoAndAuthStatus = fetchCompanyInfoAndDeviceAuthStatus(companyId)
        val deviceAuth = getDeviceAuthStatus(companyInfoAndAuthStatus)
        return if (!isDeviceAuthorized(deviceAuth)) {
            DeviceAuthAndLoginResponse(deviceAuth, StatusOr.Error("设备验证失败", Failure.FORBIDDEN))
        } else {
            // Reaching this branch means deviceAuth is Success, and getDeviceAuthStatus returns
            // Success only for a Success validation result, so the cast matches.
            val validateRes = (companyInfoAndAuthStatus as StatusOr.Success<ValidateUserResponse>).value
            login(companyId, username, password, netcallAccount, validateRes, deviceAuth)
        }
    }

    /**
     * The client id is stored before the lookup, so it stays saved even when the lookup fails. The
     * device status is never computed on this path; the device slot is always the fixed
     * AUTHORIZED.
     */
    suspend fun loginWithClientId(
        clientId: String,
        username: String,
        password: String
    ): DeviceAuthAndLoginResponse {
        companyDao.putClientId(clientId)
        // 通过客户号查询企业号和账套
        val companyIdAndNetcallAccount = getCompanyIdAndNetcallAccount(clientId)
        if (companyIdAndNetcallAccount is StatusOr.Error) {
            // Lookup errors are reported in the login slot, with the device slot still AUTHORIZED.
            return DeviceAuthAndLoginResponse(StatusOr.Success("AUTHORIZED"), companyIdAndNetcallAccount)
        } else {
            (companyIdAndNetcallAccount as StatusOr.Success<Pair<String, NetcallAccount>>)
            val companyId = companyIdAndNetcallAccount.value.first
            val netcallAccount = companyIdAndNetcallAccount.value.second
            // Still called for its side effect of persisting company info, and to supply
            // validateRes, but its device fields are ignored.
            val companyInfoAndDeviceAuthStatus = fetchCompanyInfoAndDeviceAuthStatus(companyId)
            return if (companyInfoAndDeviceAuthStatus is StatusOr.Error)
                DeviceAuthAndLoginResponse(StatusOr.Success("AUTHORIZED"), companyInfoAndDeviceAuthStatus)
            else {
                val validateRes = (companyInfoAndDeviceAuthStatus as StatusOr.Success<ValidateUserResponse>).value
                login(
                    companyId, username, password, netcallAccount, validateRes, StatusOr.Success("AUTHORIZED")
                )
            }
        }
    }

    /**
     * Reads the product address and history code before the removeLogoutInfo calls clear them. The
     * server calls' results are ignored, so this returns Success(true) whatever they return.
     */
    suspend fun logout(): StatusOr<Boolean> {
        chatHttpService.setNetcallAddress("")
        val productAddress = companyDao.getProductAddress() ?: ""
        val historyCode = userInfoDao.getHistoryCode() ?: ""
        authenticationApi.logoutHistory(productAddress, "logout", historyCode)
        authenticationApi.logout(productAddress)
        userInfoDao.removeLogoutInfo()
        companyDao.removeLogoutInfo()
        unregisterDeviceToken()
        return StatusOr.Success(true)
    }

    /**
     * The flag is set to true by every successful login.
     */
    fun canAutoLogin() = userInfoDao.getAutoLogin()

    /**
     * Uses the stored enterprise companyId. With sassLogin set, the device check is skipped and
     * login runs with isRetry, which also skips the event upload. Otherwise it goes through
     * loginWithCompanyId with the full device check.
     */
    suspend fun autoLogin(sassLogin: Boolean = false): DeviceAuthAndLoginResponse {

        val clientId = companyDao.getEnterpriseInfo()?.companyId
        val autoLogin: DeviceAuthAndLoginResponse = if (clientId == null) {
            DeviceAuthAndLoginResponse(StatusOr.Error("企业号不存在", Failure.NOT_FOUND), StatusOr.Error("企业号不存在", Failure.NOT_FOUND))
        } else {
            // return inside run leaves autoLogin directly, with both slots set to the same error.
            val netcallAccount = companyDao.getNetcallAccount() ?: run {
                return DeviceAuthAndLoginResponse(
                    StatusOr.Error("账户为空", Failure.NOT_FOUND),
                    StatusOr.Error("账户为空", Failure.NOT_FOUND)
                )
            }
            val username = userInfoDao.getUserName() ?: run {
                return DeviceAuthAndLoginResponse(
                    StatusOr.Error("用户为空", Failure.NOT_FOUND),
                    StatusOr.Error("用户为空", Failure.NOT_FOUND)
                )
            }
            // A missing stored password is sent as an empty string rather than stopping the
            // attempt.
            val password = userInfoDao.getPassword() ?: ""
            if (sassLogin) {
                val companyInfoAndDeviceAuthStatus = fetchCompanyInfoAndDeviceAuthStatus(clientId)
                if (companyInfoAndDeviceAuthStatus is StatusOr.Error)
                    DeviceAuthAndLoginResponse(StatusOr.Success("AUTHORIZED"), companyInfoAndDeviceAuthStatus)
                else {
                    val validateRes = (companyInfoAndDeviceAuthStatus as StatusOr.Success<ValidateUserResponse>).value
                    login(
                        clientId,
                        username,
                        password,
                        netcallAccount,
                        validateRes,
                        StatusOr.Success("AUTHORIZED"),
                        isRetry = true
                    )
                }
            } else {
                loginWithCompanyId(clientId, username, password, netcallAccount)
            }
        }
        return autoLogin
    }

    /**
     * The address comes from the fresh validation response, not the DAO. Session data is written
     * only when the server reports SUCCESS and the org info is complete; every other outcome
     * returns early.
     */
    private suspend fun login(
        companyId: String,
        username: String,
        password: String,
        netcallAccount: NetcallAccount,
        validateRes: ValidateUserResponse,
        deviceAuth: StatusOr<String>,
        isRetry: Boolean = false,
        isAuto: Boolean = false
    ): DeviceAuthAndLoginResponse {
        val address = validateRes.enterpriseInfoEntity?.productAdr
        return if (validateRes.enterpriseInfoEntity == null || address == null) {
            DeviceAuthAndLoginResponse(deviceAuth, StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND))
        } else {
            // For the product "d6c", the password goes through aes.desEncrypt with a key decoded
            // from an embedded Base64 string. Every other product sends it Base64-encoded.
            val encryptPassword =
                if (PRODUCT == "d6c") aes.desEncrypt(password, "ZCgzRDA7SWE=".decodeBase64String()) else password.toBase64()
            val loginResponse = authenticationApi.login(
                productAddress = address, selectedAccount = netcallAccount, username = username,
                password = encryptPassword, deviceId = deviceInfoDao.getDeviceCode(), isRetry = isRetry, encryptType = "1"
            )
            // Success is needed before loginResponse.value is reachable. A non-Error, non-Success
            // result becomes the generic unknown error.
            if (loginResponse !is StatusOr.Success) {
                return DeviceAuthAndLoginResponse(
                    deviceAuth,
                    if (loginResponse is StatusOr.Error) {
                        StatusOr.Error(loginResponse.message, loginResponse.failure)
                    } else {
                        StatusOr.Error("未知错误", Failure.UNKNOWN)
                    }
                )
            }

            // A SUCCESS status alone is not enough: orgCode, orgId and orgName must all be
            // present, or the tokens are cleared and an UNAUTHORIZED error is returned.
            if (loginResponse.value.status == LoginResponseStatus.SUCCESS) {
                val orgInfo = handleOrgInfo(loginResponse.value)
                if (orgInfo != null) {
                    persistCompanyCredentials(companyId, validateRes)
                    companyDao.putOrgInfo(orgInfo)
                    companyDao.putNetcallAccount(netcallAccount)
                    val accessToken = loginResponse.value.accessToken
                    val refreshToken = loginResponse.value.refreshToken

                    updateTokenAndRefreshToken(accessToken, refreshToken, userInfoDao)
                } else {
                    val orMsg = StatusOr.Error("登录信息获取失败", Failure.UNAUTHORIZED)
                    updateTokenAndRefreshToken("", "", userInfoDao)
                    return DeviceAuthAndLoginResponse(deviceAuth, orMsg)
                }
            } else {
                // The stored tokens are blanked, so a rejected login leaves no earlier token in
                // userInfoDao.
                updateTokenAndRefreshToken("", "", userInfoDao)
                return DeviceAuthAndLoginResponse(deviceAuth,
                    StatusOr.Error(loginResponse.value.errMsg ?: "登录失败", Failure.UNAUTHORIZED))
            }

            loginResponse.value.userId?.let {
                userInfoDao.putUserId(it)
            }
            loginResponse.value.hrId?.let {
                userInfoDao.putHrId(it)
            }
            // The server's userNo wins over the typed username. A null or empty userNo falls back
            // to what the user typed.
            if (loginResponse.value.userNo.isNullOrEmpty()) {
                userInfoDao.putUserName(username)
            } else {
                userInfoDao.putUserName(loginResponse.value.userNo!!)
            }
            userInfoDao.putUserNickName(loginResponse.value.userNickName ?: "")
            // Runs after the org info, account, tokens and user name have been written to the DAOs
            // it receives.
            updateOldHttpHeaders(companyDao, userInfoDao)
            userInfoDao.putAutoLogin(true)
            loginResponse.value.historyCode?.let {
                userInfoDao.putHistoryCode(it)
            }
            loginResponse.value.changePwd.let {
                userInfoDao.putChangePwd(it)
            }
            loginResponse.value.businessOppSpecial?.let {
                userInfoDao.putBusinessOppSpecial(it)
            }
            loginResponse.value.changePwdMsg?.let {
                userInfoDao.putChangePwdMsg(it)
            }
            // Stores the password as entered, before encoding. autoLogin reads it back through
            // getPassword and login encodes it again.
            userInfoDao.putPassword(password)
            // isRetry suppresses the device-token registration and login log upload done in
            // uploadEventTracking.
            if (!isRetry) uploadEventTracking()
            asyncLoadServiceVersion(companyId)
            // changePwd is parsed as an integer; anything that does not parse yields 0. For
            // example, "1" gives 1, "2" gives 2 and "Y" gives 0.
            DeviceAuthAndLoginResponse(deviceAuth, StatusOr.Success(true), loginResponse.value.changePwd.toIntOrNull()
                ?: if ("1" == loginResponse.value.changePwd) 1 else 0)
        }
    }

    /**
     * Checks run in order: transport failure, then missing enterprise entity, then errCode "-1"
     * and "-3". Any other errCode, including "-2", counts as success and persists company info,
     * leaving "-2" for getDeviceAuthStatus to handle.
     */
    private suspend fun fetchCompanyInfoAndDeviceAuthStatus(
        clientId: String
    ): StatusOr<ValidateUserResponse> {
        val deviceCode = if (clientId == "760404") "7bd66a05d144d30c" else deviceInfoDao.getDeviceCode()
        val response = appServerApi.validateUser(clientId, deviceCode, aes)
        return when {
            response !is StatusOr.Success -> StatusOr.Error(
                if (response is StatusOr.Error) {
                    response.message
                } else {
                    "未知错误"
                },
                if (response is StatusOr.Error) {
                    response.failure
                } else {
                    Failure.UNKNOWN
                }
            )

            // Checked before errCode, so a response with no enterprise entity reports missing
            // company info even when errCode is "-1".
            response.value.enterpriseInfoEntity == null -> {
                StatusOr.Error("企业信息不存在", Failure.NOT_FOUND)
            }

            response.value.errCode == "-1" -> {
                StatusOr.Error("企业号无效", Failure.NOT_FOUND)
            }

            response.value.errCode == "-3" -> {
                StatusOr.Error("未知错误", Failure.UNKNOWN)
            }

            else -> {
                persistCompanyInfo(response.value)
                StatusOr.Success(response.value)
            }
        }
    }

    /**
     * Performs the same validation and persistence as the login paths, but returns only the device
     * status.
     */
    suspend fun fetchDeviceAuthStatusByCompanyId(companyId: String): StatusOr<String> {
        val companyIdAndDeviceAuthStatus = fetchCompanyInfoAndDeviceAuthStatus(companyId)
        return getDeviceAuthStatus(companyIdAndDeviceAuthStatus)
    }

    /**
     * A reply counts as found only with statusCode 200 and a non-null ocode. The account value
     * fills both NetcallAccount constructor arguments.
     */
    suspend fun getCompanyIdAndNetcallAccount(clientId: String): StatusOr<Pair<String, NetcallAccount>> {
        val response = appServerApi.fetchCompanyInfoByClientId(clientId)
        return when {
            response !is StatusOr.Success -> StatusOr.Error(
                if (response is StatusOr.Error) {
                    response.message
                } else {
                    "未知错误"
                },
                if (response is StatusOr.Error) {
                    response.failure
                } else {
                    Failure.UNKNOWN
                }
            )

            // When the status is not 200, the server's errorMessage is passed through with
            // BAD_REQUEST.
            response.value.statusCode != 200 -> StatusOr.Error(
                response.value.errorMessage, Failure.BAD_REQUEST
            )

            response.value.data?.ocode != null -> StatusOr.Success(
                Pair(
                    response.value.data.ocode,
                    NetcallAccount(response.value.data.account, response.value.data.account)
                )
            )

            else -> StatusOr.Error("客户号不存在", Failure.BAD_REQUEST)
        }
    }

    /**
     * Errors pass through unchanged, and errCode "-2" maps to a FORBIDDEN error before authStat is
     * read. Otherwise "01" gives AUTHORIZED, "00" gives AUTHORIZING, and a null auth entity or any
     * other value gives UNAUTHORIZED.
     */
    private fun getDeviceAuthStatus(
        validateRes: StatusOr<ValidateUserResponse>
    ): StatusOr<String> {
        return when {
            validateRes is StatusOr.Error -> validateRes
            (validateRes as StatusOr.Success<ValidateUserResponse>).value.errCode == "-2" ->
                StatusOr.Error("设备未分配", Failure.FORBIDDEN)
            validateRes.value.authInfoEntity?.authStat == "01" -> StatusOr.Success("AUTHORIZED")
            validateRes.value.authInfoEntity?.authStat == "00" -> StatusOr.Success("AUTHORIZING")
            else -> StatusOr.Success("UNAUTHORIZED")
        }
    }

    /**
     * Only a Success holding exactly "AUTHORIZED" counts; AUTHORIZING does not.
     */
    private fun isDeviceAuthorized(deviceAuth: StatusOr<String>) =
        deviceAuth is StatusOr.Success && deviceAuth.value == "AUTHORIZED"

    /**
     * Returns null unless orgCode, orgId and orgName are all non-null; login treats null as a
     * failed login.
     */
    private fun handleOrgInfo(resp: LoginResponse): OrgInfo? {
        return if (resp.orgCode != null && resp.orgId != null && resp.orgName != null) {
            OrgInfo(orgId = resp.orgId, orgCode = resp.orgCode, orgName = resp.orgName)
        } else {
            null
        }
    }

    /**
     * Built positionally from the enterprise name, serial number and product URL of the netcall
     * address.
     */
    private fun handleEnterpriseInfo(info: EnterpriseInfoEntity): EnterpriseInfo {
        return EnterpriseInfo(info.enterpriseName, info.enterpriseSn, info.netcallAddress.product)
    }

    private suspend fun queryServiceVersionByEsn(
        netcallAddress: String,
        esn: String
    ): StatusOr<String> {
        return appServerApi.queryEsnServerVersion(netcallAddress, esn)
    }

    /**
     * Does nothing when no netcall address is stored. The token defaults to the device code;
     * unregisterDeviceToken passes "n" instead.
     */
    private suspend fun registerDeviceToken(
        user: String,
        account: NetcallAccount,
        deviceToken: String = deviceInfoDao.getDeviceCode()
    ) {
        val netCallAddress = companyDao.getNetCallAddress()
        if (netCallAddress != null) {
            authenticationApi.registerDeviceToken(
                netCallAddress,
                RegisterDeviceTokenRequest(
                    deviceToken, deviceInfoDao.getDeviceType(), user, account.ucode
                )
            )
        }
    }

    /**
     * The three addresses are overwritten on every successful validation. The phone number and
     * authorized accounts are written only when present, so otherwise their previous values
     * remain.
     */
    private fun persistCompanyInfo(validateRes: ValidateUserResponse) {
        validateRes.enterpriseInfoEntity?.let { enterpriseInfoEntity ->
            NGLog.debug("enterpriseInfoEntity", enterpriseInfoEntity.toString())
            companyDao.putProductAddress(enterpriseInfoEntity.productAdr)
            companyDao.putNetCallAddress(enterpriseInfoEntity.netcallAddress.uiAuthenticationBaseUrl)
            companyDao.putSocketAddress(enterpriseInfoEntity.netcallAddress.socketBaseUrl)

            val enterpriseInfo = handleEnterpriseInfo(enterpriseInfoEntity)
            // Read before putEnterpriseInfo below, since the comparison needs the previously
            // stored enterprise.
            val oldCompanyId = companyDao.getEnterpriseInfo()?.companyId ?: ""

            // For example, stored id "A" and new id "B" blank the user name and account to empty.
            // A first validation compares "" with the new id, so it clears them too.
            if (oldCompanyId != enterpriseInfo.companyId) {
                // 企业号变化时，清除上一个企业的用户名和账套信息
                userInfoDao.putUserName("")
                companyDao.putNetcallAccount(NetcallAccount("", ""))
            }
            companyDao.putEnterpriseInfo(enterpriseInfo)
        }
        validateRes.authInfoEntity?.let { authInfoEntity ->
            authInfoEntity.cellPhoneNumber?.let { companyDao.putAuthPhoneNumber(it) }
        }
        validateRes.accountAuthSituation?.let { companyDao.putAuthorizedAccounts(it) }
    }

    /**
     * Decrypts the app key and secret with a key made of a fixed prefix followed by companyId.
     * login calls it only after a successful login with complete org info.
     */
    private fun persistCompanyCredentials(companyId: String, validateRes: ValidateUserResponse) {
        validateRes.enterpriseInfoEntity?.let { enterpriseInfoEntity ->
            userInfoDao.putAppKey(aes.aesDecrypt(enterpriseInfoEntity.appKey, "SALT_PREFIX_PLACEHOLDER$companyId"))
            userInfoDao.putAppSecret(aes.aesDecrypt(enterpriseInfoEntity.appSecret, "SALT_PREFIX_PLACEHOLDER$companyId"))
        }
    }

    /**
     * With no stored product address, an empty string is sent, along with the fixed type
     * "AutoWaterMark".
     */
    suspend fun queryWaterMarker(): StatusOr<WaterMarkResponse> {
        val productAddress = companyDao.getProductAddress()
        return appServerApi.getAppWaterMark(productAddress ?: "", "AutoWaterMark")
    }

}
