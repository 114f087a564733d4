/*
 * Wraps two GET calls to one HR endpoint group under a base address the caller passes in: one
 * reads whether an employee's mobile number and similar details are hidden, the other updates that
 * setting. Each method sends every map entry as a query parameter through the client from
 * getHttpClient(true), then turns the response status into a StatusOr. A 200 gives Success, a
 * fixed set of 4xx codes each gives an Error with its own Failure and message, and any other
 * status gives CLIENT_ERROR. Exceptions from sending and from handling the response both go to
 * dealHttpException. The two methods differ only in path and in how a 200 body becomes the result.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.GetMobileStateResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Contextual
import kotlinx.serialization.decodeFromString

/**
 * Holds only the injected Client and keeps no state between calls, so the two methods can be
 * called in any order.
 */
class SafetySettingApi(private val httpClient: Client) {

    /**
     * 获取手机号等信息的保密状态。
     *
     * 地址：{productAddress}/rest/api/hr/EmpDeal/GetHideMobileByEmp
     *
     * 请求类型：GET
     */
    suspend fun getHideMobileState(
        productAddress: String,
        request: Map<String, @Contextual Any>
    ): StatusOr<GetMobileStateResponse> {
        // Sending is guarded on its own so that a failed send never reaches the status mapping;
        // the value from dealHttpException is returned directly as the result.
        val response = try {
            httpClient.getHttpClient(true).get(
                "$productAddress/rest/api/hr/EmpDeal/GetHideMobileByEmp"
            ) {
                method = HttpMethod.Get
                // Each entry becomes one query parameter named by its key, using the value's
                // string form; an empty map sends the bare path.
                request.forEach {
                    parameter(it.key, it.value)
                }
            }
        } catch (e: Exception) {
            return httpClient.dealHttpException(e)
        }
        return try {
            // The body is read as text for logging only when debug logging is on; the branches
            // below then read the body again.
            if (NGLog.isDebug()) {
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            // Only the status code picks the branch, and any status not listed falls to else.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // ContentType equality also compares parameters, so a header of
                    // application/json; charset=UTF-8 fails this test and takes the manual text
                    // path, just like a non-JSON type.
                    return if (response.contentType() == ContentType.Application.Json) {
                        StatusOr.Success(response.body<GetMobileStateResponse>())
                    } else {
                        // Not declared as JSON: read as text and decode manually
                        val text = response.body<String>()
                        // A decode failure is caught here and reported as BAD_REQUEST with a
                        // parse-error message, so it never reaches the outer catch or
                        // dealHttpException.
                        return try {
                            StatusOr.Success(value = defaultJson.decodeFromString<GetMobileStateResponse>(text))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error(
                                message = "解析出错！",
                                failure = Failure.BAD_REQUEST
                            )
                        }
                    }
                }

                HttpStatusCode.BadRequest -> {
                    return StatusOr.Error(
                        message = "请求异常！",
                        failure = Failure.BAD_REQUEST
                    )
                }

                HttpStatusCode.Unauthorized -> {
                    // The handler runs on the Main dispatcher and is awaited, so the caller gets
                    // UNAUTHORIZED only after it has finished, and anything it throws goes to the
                    // outer catch.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(httpClient)
                    }
                    return StatusOr.Error(
                        message = "用户身份未认证！",
                        failure = Failure.UNAUTHORIZED
                    )
                }

                HttpStatusCode.Forbidden -> {
                    return StatusOr.Error(
                        message = "请求拒绝！",
                        failure = Failure.FORBIDDEN
                    )
                }

                HttpStatusCode.NotFound -> {
                    return StatusOr.Error(
                        message = "请求资源未被找到！",
                        failure = Failure.NOT_FOUND
                    )
                }

                HttpStatusCode.RequestTimeout -> {
                    return StatusOr.Error(
                        message = "请求超时！",
                        failure = Failure.TIME_OUT
                    )
                }

                HttpStatusCode.PayloadTooLarge -> {
                    return StatusOr.Error(
                        message = "请求的实体过大,拒绝请求！",
                        failure = Failure.PAYLOAD_TOO_LARGE
                    )
                }

                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    return StatusOr.Error(
                        message = "客户端请求的范围无效！",
                        failure = Failure.RANG_NOT_SATISFIABLE
                    )
                }

                else -> {
                    // Covers every unlisted status, including 2xx codes other than 200 and all
                    // 5xx; a 503, for example, returns CLIENT_ERROR with a message ending in 503.
                    return StatusOr.Error(
                        message = "客户端异常:${response.status.value}",
                        failure = Failure.CLIENT_ERROR
                    )
                }
            }
        } catch (e: Exception) {
            // Catches failures while reading the body, while decoding on the JSON path, and from
            // the 401 handler, and passes them to the same handler used for send failures.
            return httpClient.dealHttpException(e)
        }
    }

    /**
     * 更新手机号等信息的保密状态。
     *
     * 地址：{productAddress}/rest/api/hr/EmpDeal/UpdateEmpHideMobile
     *
     * 请求类型：GET
     */
    suspend fun updateHideMobileState(
        productAddress: String,
        request: Map<String, @Contextual Any>
    ): StatusOr<String> {
        // Uses the same send, parameter handling and status mapping as the read call above; only
        // the path and the 200 branch differ.
        val response = try {
            httpClient.getHttpClient(true).get(
                "$productAddress/rest/api/hr/EmpDeal/UpdateEmpHideMobile"
            ) {
                method = HttpMethod.Get
                request.forEach {
                    parameter(it.key, it.value)
                }
            }
        } catch (e: Exception) {
            return httpClient.dealHttpException(e)
        }
        return try {
            if (NGLog.isDebug()) {
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Both content-type branches read the body as raw text, so a 200 always
                    // returns the server's body unparsed, and an empty body gives an empty string.
                    val result = if (response.contentType() == ContentType.Application.Json) {
                        response.body<String>()
                    } else {
                        response.body<String>()
                    }
                    return StatusOr.Success(result)
                }

                HttpStatusCode.BadRequest -> {
                    return StatusOr.Error(
                        message = "请求异常！",
                        failure = Failure.BAD_REQUEST
                    )
                }

                HttpStatusCode.Unauthorized -> {
                    // As in the read call, the result comes back only after this handler finishes,
                    // and anything it throws goes to the catch below.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(httpClient)
                    }
                    return StatusOr.Error(
                        message = "用户身份未认证！",
                        failure = Failure.UNAUTHORIZED
                    )
                }

                HttpStatusCode.Forbidden -> {
                    return StatusOr.Error(
                        message = "请求拒绝！",
                        failure = Failure.FORBIDDEN
                    )
                }

                HttpStatusCode.NotFound -> {
                    return StatusOr.Error(
                        message = "请求资源未被找到！",
                        failure = Failure.NOT_FOUND
                    )
                }

                HttpStatusCode.RequestTimeout -> {
                    return StatusOr.Error(
                        message = "请求超时！",
                        failure = Failure.TIME_OUT
                    )
                }

                HttpStatusCode.PayloadTooLarge -> {
                    return StatusOr.Error(
                        message = "请求的实体过大,拒绝请求！",
                        failure = Failure.PAYLOAD_TOO_LARGE
                    )
                }

                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    return StatusOr.Error(
                        message = "客户端请求的范围无效！",
                        failure = Failure.RANG_NOT_SATISFIABLE
                    )
                }

                else -> {
                    // Includes 204 and any other 2xx besides 200, so an update that answers 204 is
                    // reported as CLIENT_ERROR with a message ending in 204, not as Success.
                    return StatusOr.Error(
                        message = "客户端异常:${response.status.value}",
                        failure = Failure.CLIENT_ERROR
                    )
                }
            }
        } catch (e: Exception) {
            // Covers failures while reading the body in the debug log or the 200 branch, and
            // failures from the 401 handler.
            return httpClient.dealHttpException(e)
        }
    }
}
