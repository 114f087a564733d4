/*
 * Sends a sign-in list request as a form post to a fixed path under a caller-supplied base address
 * and turns the HTTP outcome into a StatusOr. The request object is serialized to a JSON object,
 * flattened into form parameters and executed with the client supplied by Client. A 200 reply is
 * decoded into SignInListResponse, and the listed error statuses map to their own Failure codes.
 * Exceptions thrown while sending, or while reading the reply, are handed to
 * Client.dealHttpException.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.SignInListRequest
import com.talvoria.app.shared.api.response.SignInListResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent

/**
 * Holds no state of its own; every call goes through the injected Client for the HTTP client,
 * error mapping and the unauthorized callback.
 */
class FaceDetectionApi(private val httpClient: Client) : KoinComponent {

    /**
     * 获取签到人员名单
     */
    suspend fun getSignList(productAddress: String, listRequest: SignInListRequest): StatusOr<SignInListResponse> {
        // The path is appended as-is, so a productAddress ending in a slash yields a double slash
        // before "rest".
        val url = "$productAddress/rest/api/PMS/YgApi/GetYgCraftBaseInfoByPcAndCertId"
        val contentType = ContentType.Application.FormUrlEncoded
        val client = httpClient.getHttpClient(true)
        val httpRes: HttpResponse = try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            when (contentType) {
                ContentType.Application.FormUrlEncoded -> {
                    // 表单提交：把请求对象的各字段展开为表单参数
                    val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), listRequest).jsonObject
                    // Each top-level field becomes one form parameter, and a field whose element
                    // is absent is skipped.
                    val parameters = Parameters.build {
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key]
                            if (element != null) {
                                if (element is JsonPrimitive) {
                                    // Using content keeps strings unquoted: the string abc is sent
                                    // as abc rather than "abc", and a JSON null is sent as the
                                    // text null.
                                    append(key, element.content)
                                } else {
                                    // Nested objects and arrays are sent as their JSON text, for
                                    // example [1,2].
                                    append(key, element.toString())
                                }
                            }
                        }
                    }
                    builder.setBody(FormDataContent(parameters))
                }
                ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(listRequest)
                else -> builder.setBody(listRequest)
            }
            if (NGLog.isDebug())
                NGLog.debug("Client", "post request body = ${builder.body}")
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        } catch (e: Exception) {
            // A failure to send ends the call here with whatever StatusOr the client's exception
            // handler builds; no status mapping is attempted.
            return httpClient.dealHttpException(e)
        }
        return try {
            if (NGLog.isDebug())
                NGLog.debug(
                    "Client",
                    "message=${httpRes.call.body<String>()}"
                )
            when {
                httpRes.status == HttpStatusCode.OK -> {
                    // ContentType equality includes parameters, so a reply typed application/json;
                    // charset=utf-8 also takes this string-decoding path.
                    if (httpRes.contentType() != ContentType.Application.Json) {
                        //返回内容不是JSON格式时按字符串解析
                        val message: String = httpRes.call.body()
                        try {
                            StatusOr.Success(
                                defaultJson.decodeFromString<SignInListResponse>(message)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A 200 reply whose body does not parse is reported as BAD_REQUEST,
                            // the same code used for an HTTP 400.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(httpRes.call.body<SignInListResponse>())
                    }
                }
                httpRes.status == HttpStatusCode.BadRequest -> StatusOr.Error(
                    "请求异常！",
                    Failure.BAD_REQUEST
                )
                httpRes.status == HttpStatusCode.Unauthorized -> {
                    // The unauthorized callback runs on the main dispatcher and completes before
                    // the error result is returned to the caller.
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                httpRes.status == HttpStatusCode.Forbidden -> StatusOr.Error(
                    "请求拒绝！",
                    Failure.FORBIDDEN
                )
                httpRes.status == HttpStatusCode.NotFound -> StatusOr.Error(
                    "请求资源未被找到！",
                    Failure.NOT_FOUND
                )
                httpRes.status == HttpStatusCode.RequestTimeout -> StatusOr.Error(
                    "请求超时！",
                    Failure.TIME_OUT
                )
                httpRes.status == HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！",
                    Failure.PAYLOAD_TOO_LARGE
                )
                httpRes.status == HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error("客户端异常:${httpRes.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Exceptions from reading or deserializing a reply whose content type equals
            // ContentType.Application.Json, from the debug log read, or from the unauthorized
            // callback all end up in the same handler used for send failures.
            httpClient.dealHttpException(e)
        }
    }

}
