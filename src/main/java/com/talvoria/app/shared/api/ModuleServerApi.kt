/*
 * Fetches the application module set from a product server with one HTTP GET and turns the reply
 * into a StatusOr. The request always carries the timestamp as the "timeSpan" query parameter.
 * Exceptions thrown while sending, or while reading the body outside the text-decoding branch, are
 * handed to httpClient.dealHttpException. Otherwise the status code picks a typed Failure, and a
 * 401 also triggers handleHttpResponse.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ModuleSetResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * @description: 模块接口
 */
class ModuleServerApi(private val httpClient: Client) {
    /**
     * 获取应用模块集
     */
    suspend fun getModuleSet(
        productAddress: String,
        timestamp: String = "",
    ): StatusOr<ModuleSetResponse> {
        val url = "$productAddress/rest/api/DMC/AppModuleSetApi/GetAppModuleSet?"
        val parameterMap = mutableMapOf<String, String>()
        // The parameter is always sent, even when it is the empty default.
        parameterMap["timeSpan"] = timestamp

        val response: HttpResponse = try {
            httpClient.getHttpClient(true).request {
                this.url(url)
                method = HttpMethod.Get
                for (entry in parameterMap) {
                    parameter(entry.key, entry.value)
                }
                method = HttpMethod.Get
            }
        } catch (e: Exception) {
           // Whatever dealHttpException returns becomes the result, so a failed request never
           // reaches the status handling below.
           return  httpClient.dealHttpException(e)
        }

        return try {
            // In debug mode the body is read as text and logged before the status branch, so every
            // status code is logged, not only 200.
            if (NGLog.isDebug()) {
                val message: String = response.body()
                NGLog.debug("Client", "message=$message")
            }

            return when (response.status) {
                HttpStatusCode.OK -> {
                    // A JSON content type lets Ktor deserialize the body directly. Any other
                    // content type falls through to reading the body as text and decoding it.
                    return if (response.contentType() == ContentType.Application.Json) {
                        StatusOr.Success(response.body())
                    } else {
                        val message: String = response.body()
                        try {
                            return StatusOr.Success(
                                if (ModuleSetResponse::class != String::class) {
                                    // The text body is decoded with the shared defaultJson
                                    // configuration.
                                    defaultJson.decodeFromString(message)
                                } else {
                                    message as ModuleSetResponse
                                },
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A text body that fails to decode becomes a BAD_REQUEST error instead
                            // of an exception.
                            return StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // handleHttpResponse runs on the Main dispatcher and finishes before the
                    // UNAUTHORIZED error is returned.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(httpClient = httpClient)
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)

                }

                HttpStatusCode.Forbidden -> {
                    StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                }

                HttpStatusCode.NotFound -> {
                    StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                }

                HttpStatusCode.RequestTimeout -> {
                    StatusOr.Error("请求超时！", Failure.TIME_OUT)
                }

                HttpStatusCode.PayloadTooLarge -> {
                    StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                }

                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                }

                else -> {
                    // Any other status ends here with its numeric value in the message; for
                    // example, a 500 response yields CLIENT_ERROR with 500.
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
           // This catches failures from the debug read, the JSON body read and the Main-dispatcher
           // call.
           return httpClient.dealHttpException(e)
        }
    }

}
