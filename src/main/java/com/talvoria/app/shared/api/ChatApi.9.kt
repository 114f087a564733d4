package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ChatGroupAllSendReadRequest
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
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
 * Wraps chat endpoints on top of Client; every outcome, including thrown exceptions, comes back as
 * a StatusOr.
 */
class ChatApi(private val client: Client) {

    /**
     * @Description: 群聊一键已读
     * @Param groupAllSendReadRequest 群聊一键已读请求参数体
     */
    suspend fun groupChatSendAllRead(
        productAddress: String,
        groupAllSendReadRequest: ChatGroupAllSendReadRequest?
    ): StatusOr<String> {
        // The path is appended after a slash, so productAddress should not end with one.
        val url = "$productAddress/netcall/plugins/chinagroup/sendallread"
        val contentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        return try {
            //构建请求获取
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // With a null request, a POST is still sent with the JSON content type but no body.
            if (groupAllSendReadRequest != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // form bodies are sent as the request's JSON fields
                        val jsonObject = defaultJson.encodeToJsonElement(
                            DynamicLookupSerializer(),
                            groupAllSendReadRequest
                        ).jsonObject
                        val parametersBuilder = ParametersBuilder()
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key]
                            if (element != null) {
                                // Primitives use their raw content, so a string field "abc" is
                                // sent as abc, not as quoted JSON; objects and arrays are sent as
                                // their JSON text.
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
                        builder.setBody(groupAllSendReadRequest)
                    }
                    else -> {
                        builder.setBody(groupAllSendReadRequest)
                    }
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${builder.body}")
                }
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, httpClient).execute()
            // execute() reads the whole body into memory, so reading it here for the log does not
            // stop the status handling below from reading it again.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            //获取返回的数据
            when (response.status) {
                HttpStatusCode.OK -> {
                    if (response.contentType() != ContentType.Application.Json) {
                        val text = response.body<String>()
                        try {
                            // non-String results are decoded from the JSON text
                            if (String::class != String::class) {
                                StatusOr.Success(defaultJson.decodeFromString<String>(text))
                            } else {
                                StatusOr.Success(text)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.body<String>())
                    }
                }
                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }
                HttpStatusCode.Unauthorized -> {
                    // The unauthorized callback runs on the main dispatcher and finishes before
                    // the error is returned to the caller.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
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
                    // Any other status lands here, including other 2xx and 5xx codes, with the
                    // number kept in the message, e.g. 500 gives "客户端异常:500".
                    StatusOr.Error(
                        "客户端异常:${response.status.value}",
                        Failure.CLIENT_ERROR
                    )
                }
            }
        }catch (e: Exception){
            // Exceptions from building, sending or reading the request all end up here, and
            // dealHttpException supplies the result.
            client.dealHttpException(e)
        }
    }
}
