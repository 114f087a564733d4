/*
 * Ktor client plugin that adds auth and account headers to every outgoing request and logs every
 * finished response. prepare builds a Config from the install block, which must set each lateinit
 * field before the first request. install then registers one request interceptor in the Before
 * phase and one response interceptor in the After phase.
 */
package com.talvoria.app.shared.http

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.log.AliyunLog
import com.talvoria.app.shared.service.TokenService
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.HttpHeaders
import io.ktor.util.AttributeKey

class RequestPlugin(val config: Config) {
  class Config {
    lateinit var userInfoDao: UserInfoDao
    lateinit var companyDao: CompanyDao
    lateinit var aes: Aes
    lateinit var log: AliyunLog
    /**
     * Unlike the other fields it is created here, so the install block need not set it.
     */
    val tokenService = TokenService()
  }

  companion object Feature : HttpClientPlugin<Config, RequestPlugin> {
    override val key: AttributeKey<RequestPlugin> = AttributeKey("RequestPlugin")

    override fun prepare(block: Config.() -> Unit): RequestPlugin {
      val config = Config()
      block(config)
      return RequestPlugin(config)
    }

    override fun install(feature: RequestPlugin, scope: HttpClient) {
      scope.requestPipeline.intercept(HttpRequestPipeline.Phases.Before) {
        // The stored token is used first, and a new one is fetched only when none is stored; if
        // that fetch is not a Success the interceptor returns without adding any of the headers
        // below.
        var accessToken = feature.config.userInfoDao.getAccessToken()
        if (accessToken == null) {
          when (val resp = feature.config.tokenService.getToken()) {
            is StatusOr.Success -> accessToken = resp.value
            else -> return@intercept
          }
        }
        context.headers.apply {
          // An Authorization header the caller set already is left as is.
          if (!contains(HttpHeaders.Authorization)) {
            append(HttpHeaders.Authorization, accessToken ?: "")
          }

          // 旧接口需要
          feature.config.companyDao.getOldHttpHeaders()?.run {
            append("AppInfo", appInfo)
            append("sign", sign)
          }

          // 加密的账号参数
          append(
            "accountData", feature.config.aes.aesEncrypt(
              feature.config.userInfoDao.getUserName() + '_' + feature.config.companyDao.getNetcallAccount()?.ucode,
              "aes-key-prefix${feature.config.companyDao.getEnterpriseInfo()?.companyId}"
            )
          )
        }
      }
      scope.responsePipeline.intercept(HttpResponsePipeline.Phases.After) {
        feature.config.log.logHttp(
          context.request.url.toString(),
          context.request.method,
          context.response.status,
          context.response.requestTime.timestamp,
          context.response.responseTime.timestamp
        )
        // Continuing after logging lets later response handlers still receive the response.
        proceed()
      }
    }
  }
}
