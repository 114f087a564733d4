/*
 * Calls three HR time-check endpoints under a caller-supplied base address and turns each HTTP
 * exchange into a StatusOr. Each method appends a fixed path to the address, gets a ktor client
 * from the injected Client through getHttpClient(true), sends the request, and handles the outcome
 * in two guarded stages. An exception while sending goes straight to dealHttpException. Otherwise
 * the response is logged in debug builds and its status is mapped to Success, or to an Error
 * carrying a Failure code. The same status table appears in all three methods, so a change to it
 * must be made in each.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.PostSaveCheckRequest
import com.talvoria.app.shared.api.response.AutoClockInfoResponse
import com.talvoria.app.shared.api.response.PostSaveCheckResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import com.talvoria.app.shared.http.handleHttpResponse

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.ParametersBuilder
import io.ktor.http.contentType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

import org.koin.core.component.KoinComponent

/**
 * Holds only the injected Client, so it keeps no state between calls and its methods can run in
 * any order; the Client supplies the ktor client as well as the shared exception and unauthorized
 * handlers.
 */
class AutoClockApi(private val httpClient: Client) : KoinComponent {

    /**
     * GET 请求
     *
     * @param productAddress 应用地址
     * @return 返回结果
     */
    suspend fun getCheckInitInfo(productAddress: String?, userId: String?, flag: Int = 1): StatusOr<AutoClockInfoResponse> {
        // The address is joined exactly as given, so it must not end in a slash or the path will
        // contain a double slash.
        val url = productAddress + "/rest/api/HR/Hr3TimeCheckAppNew/GetCheckInitInfo"
        // ktor's parameter skips null values, so a null userId leaves UserId out of the query;
        // Flag is sent as its decimal text, "1" by default.
        val params = mapOf("UserId" to userId, "Flag" to flag)
        val client = httpClient.getHttpClient(true)
        // Only exceptions thrown while sending are caught here; they return early through
        // dealHttpException, so the status mapping below always has a response to work on.
        val httpResponse = try {
            client.get(url) {
                method = HttpMethod.Get
                for ((k, v) in params)
                    parameter(k, v)
            }
        } catch (exception: Exception) {
            return httpClient.dealHttpException(exception)
        }

        // A second try guards body reading and decoding, since body() can still throw after the
        // response has arrived; those failures also go through dealHttpException.
        return try {
            // The body is read as text here only when debug logging is on, and it is read again
            // below for the typed result.
            if (NGLog.isDebug()) NGLog.debug("Client", "message=${httpResponse.body<String>()}")

            when {
                httpResponse.status == HttpStatusCode.OK -> {
                    // ContentType equality also compares parameters, so a reply typed
                    // "application/json; charset=utf-8" fails this check and takes the text path
                    // below; only a bare application/json uses the client's own converter.
                    if (httpResponse.contentType() == ContentType.Application.Json)
                        StatusOr.Success(httpResponse.body<AutoClockInfoResponse>())
                    else {
                        val bodyAsText = httpResponse.body<String>()
                        try {
                            // This fallback also decodes JSON that arrives with another content
                            // type; text that does not fit the response type becomes the parse
                            // error below rather than reaching the outer catch.
                            StatusOr.Success(defaultJson.decodeFromString<AutoClockInfoResponse>(bodyAsText))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }
                httpResponse.status == HttpStatusCode.BadRequest ->
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                // onUnauthorized runs on Dispatchers.Main and finishes before the Error is
                // returned, so the caller gets the UNAUTHORIZED result only after the handler has
                // run.
                httpResponse.status == HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                httpResponse.status == HttpStatusCode.Forbidden ->
                    StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                httpResponse.status == HttpStatusCode.NotFound ->
                    StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                httpResponse.status == HttpStatusCode.RequestTimeout ->
                    StatusOr.Error("请求超时！", Failure.TIME_OUT)
                httpResponse.status == HttpStatusCode.PayloadTooLarge ->
                    StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                httpResponse.status == HttpStatusCode.RequestedRangeNotSatisfiable ->
                    StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                else ->
                    StatusOr.Error("客户端异常:" + httpResponse.status.value, Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Catches failures while reading or converting the body, such as a typed body() that
            // cannot be deserialized, and maps them the same way as send failures.
            httpClient.dealHttpException(e)
        }
    }

    /**
     * POST 请求
     *
     * @param productAddress 应用地址
     * @param request Post请求参数
     * @return 返回结果
     */
    suspend fun postSaveCheck(productAddress: String?, request: PostSaveCheckRequest?): StatusOr<PostSaveCheckResponse> {
        val url = productAddress + "/rest/api/HR/Hr3TimeCheckAppNew/PostSaveCheck"
        // The content type is fixed to form encoding, so a non-null request is always sent as form
        // fields built from its serialized form.
        val contentType = ContentType.Application.FormUrlEncoded
        val client = httpClient.getHttpClient(true)
        val httpResponse = try {
            client.post(url) {
                method = HttpMethod.Post
                contentType(contentType)
                // With a null request no body is set, and the POST goes out carrying only its
                // headers.
                request?.let {
                    if (contentType == ContentType.Application.FormUrlEncoded) {
                        // DynamicLookupSerializer encodes by the object's runtime type, and
                        // .jsonObject requires the result to be a JSON object; if it is not, the
                        // exception is handed to dealHttpException by the catch below.
                        val body = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                        val paramsBuilder = ParametersBuilder()
                        // Each top-level property becomes one form field, so
                        // {"Id":5,"Name":"a","Tags":["x"]} gives Id=5, Name=a and Tags=["x"]; a
                        // null property is JsonNull, whose content is the text null, so it is sent
                        // as Name=null rather than left out.
                        for ((k, v) in body) {
                            if (v is JsonPrimitive)
                                paramsBuilder.append(k, v.content)
                            else
                                paramsBuilder.append(k, v.toString())
                        }
                        // FormDataContent url-encodes the built parameters into the request body.
                        setBody(FormDataContent(paramsBuilder.build()))
                    } else
                        setBody(it)
                    if (NGLog.isDebug()) NGLog.debug("Client", "post request body = $body" )
                }
            }
        } catch (exception: Exception) {
            return httpClient.dealHttpException(exception)
        }

        return try {
            if (NGLog.isDebug()) NGLog.debug("Client", "message=${httpResponse.body<String>()}")

            when {
                httpResponse.status == HttpStatusCode.OK -> {
                    // Same content-type rule as in getCheckInitInfo: only a bare application/json
                    // reply is decoded directly, and anything else goes through the text path with
                    // defaultJson.
                    if (httpResponse.contentType() == ContentType.Application.Json)
                        StatusOr.Success(httpResponse.body<PostSaveCheckResponse>())
                    else {
                        val bodyAsText = httpResponse.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<PostSaveCheckResponse>(bodyAsText))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }
                httpResponse.status == HttpStatusCode.BadRequest ->
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                httpResponse.status == HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                httpResponse.status == HttpStatusCode.Forbidden ->
                    StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                httpResponse.status == HttpStatusCode.NotFound ->
                    StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                httpResponse.status == HttpStatusCode.RequestTimeout ->
                    StatusOr.Error("请求超时！", Failure.TIME_OUT)
                httpResponse.status == HttpStatusCode.PayloadTooLarge ->
                    StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                httpResponse.status == HttpStatusCode.RequestedRangeNotSatisfiable ->
                    StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                else ->
                    StatusOr.Error("客户端异常:" + httpResponse.status.value, Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Catches failures while reading or converting the response body, mapped the same way
            // as send failures.
            httpClient.dealHttpException(e)
        }
    }

    /**
     * 判断设备号是否有效
     */
    suspend fun checkDevicePhoneNo(productAddress: String?, hrId: String?, devicePhoneNo: String?): StatusOr<String> {
        val url = productAddress + "/rest/api/HR/Hr3TimeCheckAppNew/GetDevicePhoneNo"
        // A null hrId or devicePhoneNo drops that query parameter, as parameter skips null values.
        val params = mapOf("PhidEmp" to hrId, "DevicePhoneNo" to devicePhoneNo)
        val client = httpClient.getHttpClient(true)
        val httpResponse = try {
            client.get(url) {
                method = HttpMethod.Get
                for ((k, v) in params)
                    parameter(k, v)
            }
        } catch (exception: Exception) {
            return httpClient.dealHttpException(exception)
        }

        return try {
            if (NGLog.isDebug()) NGLog.debug("Client", "message=${httpResponse.body<String>()}")

            when {
                // A 200 reply is returned as raw text without any JSON decoding, so the caller
                // must read the validity answer out of it.
                httpResponse.status == HttpStatusCode.OK ->
                    StatusOr.Success(httpResponse.body<String>())
                httpResponse.status == HttpStatusCode.BadRequest ->
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                httpResponse.status == HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                httpResponse.status == HttpStatusCode.Forbidden ->
                    StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                httpResponse.status == HttpStatusCode.NotFound ->
                    StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                httpResponse.status == HttpStatusCode.RequestTimeout ->
                    StatusOr.Error("请求超时！", Failure.TIME_OUT)
                httpResponse.status == HttpStatusCode.PayloadTooLarge ->
                    StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                httpResponse.status == HttpStatusCode.RequestedRangeNotSatisfiable ->
                    StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                else ->
                    StatusOr.Error("客户端异常:" + httpResponse.status.value, Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Catches failures while reading the text body and maps them through the same
            // exception handler as the other methods.
            httpClient.dealHttpException(e)
        }
    }
}
