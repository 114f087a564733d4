/*
 * Sends event and log records to remote endpoints as HTTP POST requests and turns each response
 * into a StatusOr<String>. Each public method builds its request on a fresh HttpRequestBuilder and
 * runs it with the ktor client it gets from the shared Client. It then passes the response to
 * handleResponse, which maps the status code to a success or an error result. Three methods send
 * form-encoded fields flattened from the request's JSON form; staticInterface sends its request
 * object with a JSON content type. Exceptions are not thrown to the caller but converted by
 * Client.dealHttpException into an error result.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.LogInfoRequest
import com.talvoria.app.shared.api.requset.ModuleLogRequest
import com.talvoria.app.shared.api.requset.StaticInterfaceRequest
import com.talvoria.app.shared.api.requset.UploadLoginLogRequest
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
 * Holds no state besides the injected Client, which supplies the ktor client, converts exceptions
 * into results and is told when the server answers 401.
 */
class EventTrackingApi(private val httpClient: Client) : KoinComponent {

    /**
     * A null request still sends the POST, with the form content type but no body. Any exception
     * from encoding, sending or reading becomes an error result through dealHttpException rather
     * than escaping.
     */
    suspend fun uploadLoginEventTrackingLog(request: UploadLoginLogRequest?): StatusOr<String> {
        val someClient = httpClient
        val ktorClient = someClient.getHttpClient(false)
        return try {
            val response: HttpResponse = HttpRequestBuilder()
                .apply {
                    url("https://appserver.example/EnterpriseInfoService/log/uploadwechatlog")
                    method = HttpMethod.Post
                    contentType(ContentType.Application.FormUrlEncoded)
                    if (request != null) {
                        // jsonObject only accepts a JSON object, so a request that encodes to
                        // anything else throws here and ends in the catch below.
                        val uploadLoginLogRequestNode =
                            defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request)
                                .jsonObject
                        // Each top-level property becomes one form field. A primitive is sent as
                        // its unquoted content, and a nested object or array is sent as its JSON
                        // text. For example, {"a":"x","n":3,"o":{"k":1}} is sent as a=x, n=3 and
                        // o={"k":1}.
                        val parameterBuild = Parameters.build {
                            for (uploadLoginLogRequestNodeElements in uploadLoginLogRequestNode) {
                                val value = if (uploadLoginLogRequestNodeElements.value is JsonPrimitive) {
                                    (uploadLoginLogRequestNodeElements.value as JsonPrimitive).content
                                } else {
                                    uploadLoginLogRequestNodeElements.value.toString()
                                }
                                append(uploadLoginLogRequestNodeElements.key, value)
                            }
                        }
                        setBody(FormDataContent(parameterBuild))
                        if (NGLog.isDebug()) {
                            NGLog.debug("Client", "post request body = $body")
                        }
                    }
                    method = HttpMethod.Post
                }.let {
                    HttpStatement(
                        it,
                        ktorClient
                    ).execute()
                }
            // handleResponse catches its own exceptions, so this catch mainly sees failures from
            // building or executing the request.
            return handleResponse(response)
        } catch (e: Exception) {
            someClient.dealHttpException(e)
        }
    }

    /**
     * Uses the same flow as uploadLoginEventTrackingLog, with a different endpoint and request
     * type, so any change to the form flattening should be made in both methods.
     */
    suspend fun moduleEventTrackingLog(request: ModuleLogRequest?): StatusOr<String> {
        val someClient = httpClient
        val ktorClient = someClient.getHttpClient(false)
        return try {
            val response: HttpResponse = HttpRequestBuilder()
                .apply {
                    url("https://appserver.example/EnterpriseInfoService/module/uploadmodulestatisticaldata")
                    method = HttpMethod.Post
                    contentType(ContentType.Application.FormUrlEncoded)
                    if (request != null) {
                        val uploadLoginLogRequestNode =
                            defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request)
                                .jsonObject
                        // Flattens the request the same way: primitives are sent as their content
                        // and nested values as their JSON text.
                        val parameterBuild = Parameters.build {
                            for (uploadLoginLogRequestNodeElements in uploadLoginLogRequestNode) {
                                val value = if (uploadLoginLogRequestNodeElements.value is JsonPrimitive) {
                                    (uploadLoginLogRequestNodeElements.value as JsonPrimitive).content
                                } else {
                                    uploadLoginLogRequestNodeElements.value.toString()
                                }
                                append(uploadLoginLogRequestNodeElements.key, value)
                            }
                        }
                        setBody(FormDataContent(parameterBuild))
                        if (NGLog.isDebug()) {
                            NGLog.debug("Client", "post request body = $body")
                        }
                    }
                    method = HttpMethod.Post
                }.let {
                    HttpStatement(
                        it,
                        ktorClient
                    ).execute()
                }
            return handleResponse(response)
        } catch (e: Exception) {
            someClient.dealHttpException(e)
        }
    }

    /**
     * Unlike the form-based methods, this asks getHttpClient for the client with true instead of
     * false.
     */
    suspend fun staticInterface(staticInterfaceRequest: StaticInterfaceRequest?): StatusOr<String> {
        val someClient = httpClient
        val ktorClient = someClient.getHttpClient(true)
        return try {
            val response: HttpResponse = HttpRequestBuilder()
                .apply {
                    url("https://appserver.example/EnterpriseInfoService/statis/interface")
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    if (staticInterfaceRequest != null) {
                        // The request object is given to setBody without being converted here, so
                        // how it is written as JSON depends on the ktor client that executes the
                        // statement.
                        setBody(staticInterfaceRequest)
                        if (NGLog.isDebug()) {
                            NGLog.debug("Client", "post request body = $body")
                        }
                    }
                    method = HttpMethod.Post
                }.let {
                    HttpStatement(
                        it,
                        ktorClient
                    ).execute()
                }
            return handleResponse(response)
        } catch (e: Exception) {
            someClient.dealHttpException(e)
        }
    }

    /**
     * The endpoint is built by string interpolation, so a null productAddress produces a URL that
     * starts with the literal text null.
     */
    suspend fun insertLogInfo(productAddress: String?, request: LogInfoRequest?): StatusOr<String> {
        val someClient = httpClient
        val insertUrl = "$productAddress/api/insertloginfo"
        val ktorClient = someClient.getHttpClient(true)
        return try {
            val response: HttpResponse = HttpRequestBuilder()
                .apply {
                    url(insertUrl)
                    method = HttpMethod.Post
                    contentType(ContentType.Application.FormUrlEncoded)
                    if (request != null) {
                        // Uses the same flattening as the other form methods: primitives are sent
                        // as their content and nested values as their JSON text.
                        val logInfoRequestNode =
                            defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request)
                                .jsonObject
                        val parameterBuild = Parameters.build {
                            for (logInfoRequestNodeElements in logInfoRequestNode) {
                                val value = if (logInfoRequestNodeElements.value is JsonPrimitive) {
                                    (logInfoRequestNodeElements.value as JsonPrimitive).content
                                } else {
                                    logInfoRequestNodeElements.value.toString()
                                }
                                append(logInfoRequestNodeElements.key, value)
                            }
                        }
                        setBody(FormDataContent(parameterBuild))
                        if (NGLog.isDebug()) {
                            NGLog.debug("Client", "post request body = $body")
                        }
                    }
                    method = HttpMethod.Post
                }.let {
                    HttpStatement(
                        it,
                        ktorClient
                    ).execute()
                }
            return handleResponse(response)
        } catch (e: Exception) {
            someClient.dealHttpException(e)
        }
    }

    /**
     * Reading the body only for logging happens in its own try, so a failure while reading ends
     * the call early with dealHttpException's result, before the status code is checked.
     */
    private suspend fun handleResponse(response: HttpResponse): StatusOr<String> {
        try {
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.call.body<String>()}")
            }
        } catch (e: Exception) {
            return httpClient.dealHttpException(e)
        }

        return try {
            // Only an exact match on a listed status code gets its own message and failure kind.
            // Any other code, including other 2xx codes such as 201 and server errors such as 500,
            // goes to the else branch.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // ContentType equality also compares parameters, so a reply of
                    // application/json with a charset parameter is not equal and goes to this
                    // branch. Both branches end up returning the body as text.
                    if (response.contentType() != ContentType.Application.Json) {
                        val text = response.call.body<String>()
                        try {
                            // Non-String result types would be decoded from the text body
                            if (String::class != String::class) {
                                // The result type here is String, so decodeFromString is not
                                // reached and the raw text is returned as it is.
                                StatusOr.Success(defaultJson.decodeFromString<String>(text))
                            } else {
                                StatusOr.Success(text)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A decoding failure is reported as BAD_REQUEST, even though the
                            // server answered 200.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.call.body<String>())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // onUnauthorized runs on the Main dispatcher and finishes before the error
                    // result is returned. This lets the Client react on the main thread while this
                    // method is still suspended.
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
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
                    // The numeric status is added to the message, so a 500 reply gives the message
                    // ending in :500 with CLIENT_ERROR.
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Catches failures from reading the body in the 200 branch and from the onUnauthorized
            // call, so no exception leaves handleResponse.
            httpClient.dealHttpException(e)
        }
    }
}
