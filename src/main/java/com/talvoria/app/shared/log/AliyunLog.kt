/*
 * Sends structured records (HTTP timings, info and warning messages) to Aliyun Log Service through
 * a producer client that is built lazily. Every record passes through guardClient, which compares
 * the current time with the stored credential expiration. When that time has passed, it fetches
 * configuration from PushApi on a main-dispatcher coroutine, creates or updates config and client,
 * and then runs the pending write. If the fetch fails, the error goes to logcat and that record is
 * dropped.
 */
package com.talvoria.app.shared.log

import android.content.Context
import android.util.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.PushApi
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.getSystemTimeInMillis
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.aliyun.sls.android.producer.Log as ProducerLog

class AliyunLog(private val context: Context) : KoinComponent {
    private val pushApi: PushApi by inject()
    private val deviceInfoDao: DeviceInfoDao by inject()
    private val companyDao: CompanyDao by inject()
    /**
     * Starts at 0, so the first log call always triggers a refresh. It is read on caller threads
     * and written inside the coroutine.
     */
    @Volatile
    private var expiration: Long = 0
    private lateinit var config: LogProducerConfig
    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    /**
     * Assigned only after a successful refresh. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why every addLog runs inside guardClient.
     */
    lateinit var client: LogProducerClient

    fun logHttp(
        url: String,
        method: HttpMethod,
        status: HttpStatusCode,
        requestTime: Long,
        responseTime: Long,
    ) {
        guardClient {
            val log = ProducerLog()
            log.putContent("type", "http")
            log.putContent("url", url)
            log.putContent("method", method.value)
            log.putContent("status", status.value.toString())
            log.putContent("requestTime", requestTime.toString())
            log.putContent("responseTime", responseTime.toString())
            // Elapsed time in the caller's units; for example, requestTime 1000 and responseTime
            // 1250 give "250".
            log.putContent("timeMs", (responseTime - requestTime).toString())

            // The value is null when getEnterpriseInfo() returns no record.
            log.putContent("companyId", companyDao.getEnterpriseInfo()?.companyId)
            client.addLog(log)
        }
    }

    /**
     * Sends an empty string as details, so every record carries the details key.
     */
    fun info(message: String) {
        info(message, "")
    }

    fun info(message: String, details: String) {
        log("info", message, details)
    }

    fun warning(message: String) {
        warning(message, "")
    }

    fun warning(message: String, details: String) {
        log("warning", message, details)
    }

    private fun log(level: String, messasge: String, content: String) {
        guardClient {
            val log = ProducerLog()
            log.putContent("type", level)
            log.putContent("message", messasge)
            log.putContent("details", content)
            client.addLog(log)
        }
    }

    private fun guardClient(callback: () -> Unit) {
        // Each call made while the credentials count as expired launches its own fetch. Each
        // callback runs after its own fetch succeeds.
        if (getSystemTimeInMillis() >= expiration) {
            refreshSecurityToken { callback() }
        } else callback()
    }

    private fun refreshSecurityToken(callback: () -> Unit) {
        serviceScope.launch {
            val response = pushApi.fetchAliyunLogConfig(deviceInfoDao.getDeviceCode())
            when (response) {
                is StatusOr.Success -> {
                    val data = response.value
                    // Later refreshes only rotate the credentials. Endpoint, project, store and
                    // tags keep the values from the first successful fetch.
                    if (this@AliyunLog::config.isInitialized) {
                        config.resetSecurityToken(
                            data.credentials.accessKeyId,
                            data.credentials.accessKeySecret,
                            data.credentials.securityToken,
                        )
                    } else {
                        // Built once with the first response's endpoint, project, store and
                        // credentials.
                        config = LogProducerConfig(
                            context,
                            data.endpoint,
                            data.logProject,
                            data.logStore,
                            data.credentials.accessKeyId,
                            data.credentials.accessKeySecret,
                            data.credentials.securityToken,
                        )
                        // Device tags are attached once, at creation, and apply to every record
                        // this config sends.
                        config.addTag("deviceId", deviceInfoDao.getDeviceCode())
                        config.addTag("deviceType", deviceInfoDao.getDeviceType())
                        config.addTag("package", deviceInfoDao.getPackageName())
                        config.addTag("manufacturer", deviceInfoDao.getManufacturer())
                        config.addTag("brand", deviceInfoDao.getBrand())
                        config.addTag("model", deviceInfoDao.getModel())
                        config.addTag("version", deviceInfoDao.getVersion())
                        config.addTag("sdk", deviceInfoDao.getSdk().toString())
                    }
                    // The client is created once and keeps the same config object, so credential
                    // resets on that config need no new client.
                    if (!this@AliyunLog::client.isInitialized) {
                        client = LogProducerClient(config, callback@{
                                resultCode: Int,
                                reqId: String,
                                errMsg: String,
                                rawLogSize: Int,
                                compressedSize: Int,
                                ->
                            logProducerCallback(
                                resultCode, reqId, errMsg, rawLogSize, compressedSize
                            )
                        })
                    }
                    // Set only once config and client exist: log calls on other threads take the
                    // direct path as soon as the credentials count as valid.
                    expiration = data.credentials.expiration
                    // Runs on the main dispatcher, after client is guaranteed to exist.
                    callback()
                }

                is StatusOr.Error -> {
                    // The pending callback never runs, so that record is lost. Expiration keeps
                    // its old value, so the next log call fetches again.
                    Log.e("AliyunLog", response.message)
                }
            }
        }
    }

    private fun logProducerCallback(
        resultCode: Int,
        reqId: String,
        errMsg: String,
        rawLogSize: Int,
        compressedSize: Int,
    ) {
        // Joins the result code name, request id, error message and both sizes into one
        // space-separated line for the debug log.
        val result = String.format(
            "%s %s %s %s %s",
            LogProducerResult.fromInt(resultCode),
            reqId,
            errMsg,
            rawLogSize,
            compressedSize,
        )
        Log.d("AliyunLog", result)
    }
}
