/*
 * Hands out an access token and makes concurrent callers wait their turn, so a caller that waited
 * sees any token stored by the one before it. The mutex is taken before the try block and released
 * in finally, so it is unlocked on every return and on every exception. Tokens are read from
 * UserInfoDao. A refresh is sent to AuthenticationApi at the product address from CompanyDao, and
 * the new tokens are written back through updateTokenAndRefreshToken. LoginService.autoLogin is
 * the fallback when there is no refresh token or the server rejects the refresh.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.updateTokenAndRefreshToken
import com.talvoria.app.shared.api.AuthenticationApi
import com.talvoria.app.shared.api.requset.RefreshTokenRequest
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.http.HttpStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TokenService : KoinComponent {
    private val companyDao by inject<CompanyDao>()
    private val userInfoDao by inject<UserInfoDao>()
    private val api by inject<AuthenticationApi>()
    /**
     * Built directly rather than injected, so each TokenService owns its own LoginService
     * instance.
     */
    private val loginService = LoginService()
    private val mutex = Mutex()
    /**
     * Returns the stored access token if there is one. Otherwise it refreshes with the refresh
     * token, or falls back to auto-login. Every path returns a StatusOr instead of throwing,
     * except cancellation, which is rethrown.
     */
    suspend fun getToken(): StatusOr<String> {
        // Only one caller at a time may refresh or re-login
        mutex.lock()
        try {
            if (userInfoDao.getAccessToken() == null) {
                // Without a product address neither a refresh nor an auto-login is tried, and the
                // call ends with NOT_FOUND.
                val productAddress = companyDao.getProductAddress()
                if (productAddress != null) {
                    if (userInfoDao.getRefreshToken() == null) {
                        // Auto-login counts only when both its authorization and success results
                        // are Success. The token returned is whatever userInfoDao holds
                        // afterwards, or an empty string if it holds none.
                        loginService.autoLogin().let {
                            if (it.authorization !is com.talvoria.app.shared.StatusOr.Success || it.success !is com.talvoria.app.shared.StatusOr.Success) {
                                return StatusOr.Error("模拟登陆失败", Failure.BAD_REQUEST)
                            }
                            return StatusOr.Success(userInfoDao.getAccessToken().orEmpty())
                        }
                    } else {
                        // The refresh request pairs the expired access token with the refresh
                        // token, and a missing expired token is sent as an empty string.
                        val body = RefreshTokenRequest(userInfoDao.getExpiredAccessToken() ?: "",userInfoDao.getRefreshToken() ?: "")
                        val refreshResres = api.getRefreshToken(productAddress,body)
                        if (refreshResres is com.talvoria.app.shared.StatusOr.Success){
                            // A Success from the API is not enough on its own. The body's status
                            // must also parse to HttpStatus.SUCCESS, or the refresh counts as
                            // rejected and auto-login is tried instead.
                            if (HttpStatus.SUCCESS == HttpStatus.parse(refreshResres.value.status)){
                                val accessToken = refreshResres.value.accessToken
                                val refreshToken = refreshResres.value.refreshToken
                                // Both tokens are stored before returning, so the next caller
                                // takes the stored-token path.
                                updateTokenAndRefreshToken(accessToken, refreshToken, userInfoDao)
                                return StatusOr.Success(accessToken.orEmpty())
                            }else{
                                loginService.autoLogin().let {
                                    if (it.authorization !is com.talvoria.app.shared.StatusOr.Success || it.success !is com.talvoria.app.shared.StatusOr.Success) {
                                        return StatusOr.Error("模拟登陆失败", Failure.BAD_REQUEST)
                                    }
                                    return StatusOr.Success(userInfoDao.getAccessToken().orEmpty())
                                }
                            }
                        }else{
                            // When the refresh call itself fails, this returns an error without
                            // trying auto-login, unlike the rejected-status case.
                            return StatusOr.Error("请求失败", Failure.BAD_REQUEST)
                        }
                    }
                } else {
                    return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
                }
            } else {
                return StatusOr.Success(userInfoDao.getAccessToken().orEmpty())
            }

        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            // Other exceptions map to BAD_REQUEST, and the finally block releases the mutex on
            // every return.
            return StatusOr.Error("请求失败", Failure.BAD_REQUEST)
        }finally {
            mutex.unlock()
        }
    }
}
