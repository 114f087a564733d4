package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ModifyGroupSubjectReq
import com.talvoria.app.shared.api.response.ChatCommonResp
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

class ChatApi(private val client: Client) {

    // 修改群主体
    suspend fun modifyGroupSubject(productAddress: String, req: ModifyGroupSubjectReq?): StatusOr<ChatCommonResp> {
        val url = productAddress + "/netcall/plugins/chinagroup/setsubject"
        val contentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        return try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // With a null req the POST is sent with no body and nothing is logged.
            if (req != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Form bodies are built from the fields of the request's JSON form
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                        val parametersBuilder = ParametersBuilder()
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key]
                            if (element != null) {
                                // content puts strings in without JSON quotes. JSON null is also a
                                // primitive and is sent as the text null.
                                if (element is JsonPrimitive) {
                                    parametersBuilder.append(key, element.content)
                                    continue
                                }
                                // Nested objects and arrays are sent as their JSON text.
                                parametersBuilder.append(key, element.toString())
                            }
                        }
                        builder.setBody(FormDataContent(parametersBuilder.build()))
                    }
                    ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(req)
                    else -> builder.setBody(req)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${builder.body}")
                }
            }
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            if (NGLog.isDebug()) {
                // execute() returns a buffered response, so reading the body as text here still
                // leaves it readable for decoding below.
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            // Statuses not listed, including other 2xx codes and all 5xx codes, become
            // CLIENT_ERROR with the numeric code in the message.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // A JSON content type that carries parameters such as charset does not compare
                    // equal, so such a body is decoded from the raw string below instead.
                    if (response.contentType() == ContentType.Application.Json) {
                        val result = response.body<ChatCommonResp>()
                        StatusOr.Success(result)
                    } else {
                        val data = response.body<String>()
                        try {
                            val model = defaultJson.decodeFromString<ChatCommonResp>(data)
                            StatusOr.Success(model)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The handler runs on the main dispatcher and finishes before the 401 error is
                    // returned to the caller.
                    withContext(Dispatchers.Main) { client.handleHttpResponse() }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Any exception, including a failed typed decode of a 200 body, is turned into a
            // result here rather than reported as a parse error.
            client.dealHttpException(e)
        }
    }
}
