/*
 * Posts an update as a URL-encoded form and maps the reply into a StatusOr. saveCommon flattens
 * the serialized request into form fields and runs the request on the client's HTTP client. A 200
 * reply is decoded into an OftenUseUpdateResponse, and each other status becomes a StatusOr.Error
 * with a Failure code. An unauthorized reply also triggers the client's onUnauthorized, and any
 * thrown exception goes to the client's dealHttpException.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.OftenUseUpdateRequest
import com.talvoria.app.shared.api.response.OftenUseUpdateResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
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

/**
 * Holds no state besides the injected client, which supplies the HTTP client and the unauthorized
 * and exception handling.
 */
class OftenUseUpdateApi(private val client: Client) {


    /**
     * productAddress is placed directly before the fixed path, so it should include scheme and
     * host without a trailing slash. A null request sends a POST with no body.
     */
    suspend fun saveCommon(productAddress: String, oftenUseUpdateRequest: OftenUseUpdateRequest?): StatusOr<OftenUseUpdateResponse> {

        try {
            // The content type is fixed to form encoding, so only the first branch of the when
            // below runs.
            val contentType = ContentType.Application.FormUrlEncoded
            val httpClient = client.getHttpClient(true)

            val builder = HttpRequestBuilder()
            builder.url("${productAddress}/rest/IRS/OftenUse/Update?")
            builder.method = HttpMethod.Post
            builder.contentType(contentType)

            if (oftenUseUpdateRequest != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Flatten the serialized request into form parameters
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), oftenUseUpdateRequest).jsonObject
                        val parametersBuilder = ParametersBuilder()
                        // Each top-level key becomes one form field. Primitives use their raw
                        // content, so strings lose their quotes, while arrays and objects are sent
                        // as JSON text. For example, {"id":5,"name":"a","tags":["x"]} yields id=5,
                        // name=a and tags=["x"]. A JSON null is a primitive whose content is the
                        // text null, so that word is sent.
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key]
                            if (element != null) {
                                if (element is JsonPrimitive) {
                                    parametersBuilder.append(key, element.content)
                                    continue
                                }
                                parametersBuilder.append(key, element.toString())
                            }
                        }
                        builder.setBody(FormDataContent(parametersBuilder.build()))
                    }

                    ContentType.Application.Json, ContentType.Text.Xml -> {
                        builder.setBody(oftenUseUpdateRequest)
                    }

                    else -> {
                        builder.setBody(oftenUseUpdateRequest)
                    }
                }
                if (NGLog.isDebug()) NGLog.debug("Client", "post request body = ${builder.body}")
            }
            builder.method = HttpMethod.Post

            // Network or I/O failures thrown here reach the outer catch.
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()

            if (NGLog.isDebug()) NGLog.debug("Client", "message=${response.body<String>()}")

            when (response.status) {
                HttpStatusCode.OK -> {
                    // Non-JSON content type: read as text and decode manually
                    if (response.contentType() != ContentType.Application.Json) {
                        val message = response.body<String>()
                        // A text body that does not decode as OftenUseUpdateResponse prints its
                        // stack trace and becomes a BAD_REQUEST error rather than an exception.
                        try {
                            return StatusOr.Success(defaultJson.decodeFromString<OftenUseUpdateResponse>(message))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // The HTTP client converts the body itself, and a conversion failure here
                        // is not caught locally but reaches the outer catch.
                        return StatusOr.Success(response.body<OftenUseUpdateResponse>())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    return StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // onUnauthorized runs on Dispatchers.Main and completes before the error is
                    // returned.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    return StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }

                HttpStatusCode.Forbidden -> {
                    return StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                }

                HttpStatusCode.NotFound -> {
                    return StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                }

                HttpStatusCode.RequestTimeout -> {
                    return StatusOr.Error("请求超时！", Failure.TIME_OUT)
                }

                HttpStatusCode.PayloadTooLarge -> {
                    return StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                }

                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    return StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                }

                else -> {
                    // Every remaining status, including server errors, reports CLIENT_ERROR with
                    // the numeric code appended to the message; for example, 500 yields a message
                    // ending in 500.
                    return StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Exceptions from building, executing or decoding are all turned into the returned
            // StatusOr here.
            return client.dealHttpException(e)
        }
    }
}
