/*
 * Fetches a report list and report chart data from a product server over HTTP GET, wrapping each
 * outcome in StatusOr. Both methods follow the same path: they flatten the request object into
 * query parameters and send the request through the HttpClient supplied by Client. They then log
 * the raw body in debug builds and map the HTTP status to a Success or an Error carrying a Failure
 * code. Thrown exceptions at any stage are handed to Client.dealHttpException, and a 401 also
 * triggers Client.onUnauthorized on the main dispatcher.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ReportChartRequest
import com.talvoria.app.shared.api.requset.ReportListRequest
import com.talvoria.app.shared.api.response.ReportChartResponse
import com.talvoria.app.shared.api.response.ReportListResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * 报表数据API
 */
class ReportDataApi(private val client: Client) {

    /**
     * 获取报表列表
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getReportList(
        productAddress: String,
        reportListRequest: ReportListRequest
    ): StatusOr<ReportListResponse> {
        // Serializes the request with defaultJson into a JSON object, then decodes each top-level
        // property back to a String so it can become a query parameter named after that property.
        // Only top-level keys are used, so nested objects are not expanded into separate
        // parameters.
        val requestBody = defaultJson.encodeToJsonElement(serializer<ReportListRequest>(), reportListRequest).jsonObject
        val data = mutableMapOf<String, String>()
        for (key in requestBody.keys) {
            requestBody[key]
                ?.let { data[key] = defaultJson.decodeFromJsonElement(it) }
        }
        // The path is appended directly to productAddress, so a productAddress ending in a slash
        // produces a double slash before rest.
        val url = "$productAddress/rest/API/Report/RptList/Get"
        val httpClient: HttpClient = client.getHttpClient(true)
        // Failures while sending, such as connection or timeout errors, return immediately through
        // dealHttpException, so no status mapping is attempted.
        val httpResponse: HttpResponse = try {
            httpClient.get(url) {
                method = HttpMethod.Get
                for ((key, value) in data) {
                    parameter(key, value)
                }
            }
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }

        // The body is read as text only when debug logging is on. A failure while reading it ends
        // the call through dealHttpException before the status is examined.
        try {
            if (NGLog.isDebug()) {
                val message = httpResponse.body<String>()
                NGLog.debug("Client", "message=$message")
            }
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }
        return try {
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    // Any content type other than exactly application/json takes the text branch,
                    // where defaultJson decodes the body manually.
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val body = httpResponse.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<ReportListResponse>(body))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A body that cannot be decoded yields BAD_REQUEST, the same Failure
                            // code as a 400 response, so callers cannot tell the two apart by code
                            // alone.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // For a JSON content type, Ktor's configured content negotiation
                        // deserializes the body directly into ReportListResponse.
                        StatusOr.Success(httpResponse.body<ReportListResponse>()!!)
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error(
                    "请求异常！",
                    Failure.BAD_REQUEST
                )
                // onUnauthorized runs on Dispatchers.Main and completes before the UNAUTHORIZED
                // error is returned to the caller.
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error(
                        "用户身份未认证！",
                        Failure.UNAUTHORIZED
                    )
                }

                HttpStatusCode.Forbidden -> StatusOr.Error(
                    "请求拒绝！",
                    Failure.FORBIDDEN
                )

                HttpStatusCode.NotFound -> StatusOr.Error(
                    "请求资源未被找到！",
                    Failure.NOT_FOUND
                )

                HttpStatusCode.RequestTimeout -> StatusOr.Error(
                    "请求超时！",
                    Failure.TIME_OUT
                )

                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！",
                    Failure.PAYLOAD_TOO_LARGE
                )

                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error(
                    "客户端异常:${httpResponse.status.value}",
                    Failure.CLIENT_ERROR
                )

            }
        } catch (e: Exception) {
            // Exceptions thrown while reading or deserializing the body in the branches above are
            // converted here rather than propagated.
            client.dealHttpException(e)
        }
    }

    /**
     * 获取报表数据
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getReportChart(
        productAddress: String,
        reportChartRequest: ReportChartRequest
    ): StatusOr<List<ReportChartResponse>> {
        // Same flattening as getReportList: each top-level property of the chart request becomes
        // one query parameter with a string value.
        val requestBody = defaultJson.encodeToJsonElement(serializer<ReportChartRequest>(), reportChartRequest).jsonObject
        val data = mutableMapOf<String, String>()
        for (key in requestBody.keys) {
            requestBody[key]
                ?.let { data[key] = defaultJson.decodeFromJsonElement(it) }
        }
        // This URL is built the same way as the list request, and the response is expected to be a
        // JSON array of chart entries.
        val url = "$productAddress/rest/API/Report/RptList/Get"
        val httpClient: HttpClient = client.getHttpClient(true)
        val httpResponse: HttpResponse = try {
            httpClient.get(url) {
                method = HttpMethod.Get
                for ((key, value) in data) {
                    parameter(key, value)
                }
            }
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }

        try {
            if (NGLog.isDebug()) {
                val message = httpResponse.body<String>()
                NGLog.debug("Client", "message=$message")
            }
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }
        return try {
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    // Mirrors the list method, except that the text branch decodes the body as a
                    // List of ReportChartResponse rather than a single object.
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val body = httpResponse.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<List<ReportChartResponse>>(body))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // A JSON array response is deserialized straight into the list through
                        // content negotiation.
                        StatusOr.Success(httpResponse.body<List<ReportChartResponse>>()!!)
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error(
                    "请求异常！",
                    Failure.BAD_REQUEST
                )
                HttpStatusCode.Unauthorized -> {
                    // The main-dispatcher switch lets onUnauthorized run on the main thread even
                    // though this suspend function may be called from a background context.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error(
                        "用户身份未认证！",
                        Failure.UNAUTHORIZED
                    )
                }

                HttpStatusCode.Forbidden -> StatusOr.Error(
                    "请求拒绝！",
                    Failure.FORBIDDEN
                )

                HttpStatusCode.NotFound -> StatusOr.Error(
                    "请求资源未被找到！",
                    Failure.NOT_FOUND
                )

                HttpStatusCode.RequestTimeout -> StatusOr.Error(
                    "请求超时！",
                    Failure.TIME_OUT
                )

                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！",
                    Failure.PAYLOAD_TOO_LARGE
                )

                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error(
                    "客户端异常:${httpResponse.status.value}",
                    Failure.CLIENT_ERROR
                )

            }
        } catch (e: Exception) {
            // Same final conversion as the list method, so both methods report thrown errors
            // through one shared path in Client.
            client.dealHttpException(e)
        }
    }

}
