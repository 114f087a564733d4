package com.talvoria.app.shared.http

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.log.AliyunLog

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

/**
 * Shared by the login and logout clients so both send the same Accept and device headers, use
 * the same timeouts and reach the fixed hosts where the APP_SERVER_PROPERTY setting points.
 */
fun HttpClientConfig<*>.setupDefaultConfig(deviceInfoDao: DeviceInfoDao) {
    install(FixedHostSetting)
    install(ContentNegotiation) {
        json(defaultJson)
    }
    install(HttpTimeout) {
        // Each limit is 60000 ms, i.e. one minute for connecting, for socket inactivity and for
        // the whole request.
        socketTimeoutMillis = 60000
        requestTimeoutMillis = 60000
        connectTimeoutMillis = 60000
    }
    install(Logging) {
        logger = Logger.DEFAULT
        // INFO logs request and response lines but not headers or bodies.
        level = LogLevel.INFO
    }
    defaultRequest {
        headers.append(HttpHeaders.Accept, "*/*")
        headers.append("remoteType", "mobile")
        headers.append(
            "remotePlatform",
            deviceInfoDao.getDeviceType(),
        )
        headers.append("deviceCode", deviceInfoDao.getDeviceCode())
    }
}

/**
 * Only the shared defaults; RequestPlugin is not installed on this client.
 */
fun getLogoutClient(deviceInfoDao: DeviceInfoDao): HttpClient {
    return HttpClient {
        setupDefaultConfig(deviceInfoDao)
    }
}

fun getLoginClient(
    companyDao: CompanyDao,
    userInfoDao: UserInfoDao,
    deviceInfoDao: DeviceInfoDao,
    log: AliyunLog,
    aes: Aes
): HttpClient {
    return HttpClient {
        setupDefaultConfig(deviceInfoDao)
        install(RequestPlugin.Feature) {
            this.companyDao = companyDao
            this.userInfoDao = userInfoDao
            this.log = log
            this.aes = aes
        }
        // The empty block keeps the engine's own defaults.
        engine {
        }
    }
}
