/*
 * Posts a meeting status update to the product's conference endpoint and turns the HTTP outcome
 * into a StatusOr. updateAppMeetingStatus builds the request from the given base address and sends
 * it with the client's HttpClient. In debug builds it logs the request and response bodies, then
 * maps the status code to a success or a typed failure. parseResponse handles OK bodies that are
 * not labelled as JSON by decoding their text. Exceptions raised at any stage are handed to the
 * Client's dealHttpException.
 */
package com.talvoria.app.shared.d6c

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.HttpClient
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
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent

/**
 * Holds only the injected Client, which supplies the HttpClient, the exception mapping and the
 * unauthorized callback.
 */
class D6cApi(private val httpClient: Client) : KoinComponent {

    suspend fun updateAppMeetingStatus(productAddress:String, request: MeetingStatusRequest?): StatusOr<MeetingStatusResponse> {

        val requestContentType = ContentType.Application.Json
        val client: HttpClient = httpClient.getHttpClient(true)
        val response: HttpResponse = try {
            val builder = HttpRequestBuilder()
            builder.url("$productAddress/dcs/biz/conference/updateAPPStatus")
            builder.method = HttpMethod.Post
            builder.contentType(requestContentType)
            // A null request still sends the POST with its content type header, but with no body
            // and no request logging.
            if (request != null){
                when (requestContentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Form bodies are sent as flattened JSON fields
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                        val parameters = Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key]
                                if (element != null) {
                                    // Primitives go in by raw content, so a string "a" is sent as
                                    // a rather than with quotes; objects and arrays go in as their
                                    // JSON text.
                                    if (element is JsonPrimitive) {
                                        append(key, element.content)
                                    } else {
                                        append(key, element.toString())
                                    }
                                }
                            }
                        }
                        builder.setBody(FormDataContent(parameters))
                    }
                    ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(request)
                    else -> builder.setBody(request)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = " + builder.body)
                }
            }
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        } catch (ex: Exception) {
            // Failures while building or sending return here, so the status mapping below never
            // runs.
            return httpClient.dealHttpException(ex)
        }

        if(NGLog.isDebug()){
            try{
                // Debug only: the body is read as text before the status is checked, and a read
                // failure ends the call through dealHttpException.
                val messageBody = response.body<String>()
                NGLog.debug("Client","message=${messageBody}")
            } catch (ex: Exception) {
                return httpClient.dealHttpException(ex)
            }
        }

        return try {
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Only an exact JSON content type is decoded by Ktor into
                    // MeetingStatusResponse; any other value, null included, has its text decoded
                    // by parseResponse.
                    if(response.contentType() != ContentType.Application.Json){
                        val responseBody = response.body<String>()
                        parseResponse(responseBody)
                    }
                    else{
                        StatusOr.Success(response.body<MeetingStatusResponse>())
                    }
                }
                // Each listed status yields a fixed message with its Failure code; unlisted ones
                // fall to CLIENT_ERROR with the numeric code appended, so 500 gives a message
                // ending in 500.
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！",Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // onUnauthorized runs on the Main dispatcher and finishes before the
                    // UNAUTHORIZED error is returned.
                    withContext(Dispatchers.Main) {
                        httpClient.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                else -> StatusOr.Error("客户端异常:" + response.status.value, Failure.CLIENT_ERROR)
            }
        } catch (ex: Exception) {
            // Catches errors from the JSON decode branch and from onUnauthorized.
            httpClient.dealHttpException(ex)
        }
    }

    private fun parseResponse(body: String):StatusOr<MeetingStatusResponse>{
        // A decode failure is printed and reported as BAD_REQUEST here, whereas a decode failure
        // in the JSON branch goes through dealHttpException.
        return try{
            if (MeetingStatusResponse::class != String::class) {
                StatusOr.Success(defaultJson.decodeFromString<MeetingStatusResponse>(body))
            } else {
                StatusOr.Success(body as MeetingStatusResponse)
            }
        }catch (e:Exception){
            e.printStackTrace()
            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
        }
    }
}
