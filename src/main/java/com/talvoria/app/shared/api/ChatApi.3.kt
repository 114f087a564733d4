package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ModifyGroupNameReq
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

/**
 * Chat endpoints whose outcomes are always returned as StatusOr rather than thrown.
 */
class ChatApi(private val client: Client) {

    // 修改群名称
    suspend fun modifyGroupName(productAddress: String, req: ModifyGroupNameReq?): StatusOr<ChatCommonResp> {
        return try {
            // The address is joined with no separator, so it must not end in a slash.
            val path = productAddress + "/netcall/plugins/chinagroup/setname"
            val contentType = ContentType.Application.Json
            val httpClient = client.getHttpClient(true)
            val builder = HttpRequestBuilder()
            builder.url(path)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // With a null req the POST goes out with no body.
            if (req != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // 表单提交时把请求对象的各字段转成表单参数
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                        val parameters = ParametersBuilder()
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key] ?: continue
                            // Primitives use their raw content so strings go unquoted (name "a"
                            // sends name=a); nested objects and arrays are sent as their JSON
                            // text.
                            if (element is JsonPrimitive) {
                                parameters.append(key, element.content)
                                continue
                            }
                            parameters.append(key, element.toString())
                        }
                        builder.setBody(FormDataContent(parameters.build()))
                    }
                    ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(req)
                    else -> builder.setBody(req)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = " + builder.body)
                }
            }
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }

            if (response.status == HttpStatusCode.OK) {
                // 判断返回类型是String还是Json
                return if (response.contentType() == ContentType.Application.Json) {
                    val data: ChatCommonResp = response.body()
                    StatusOr.Success(data)
                } else {
                    val data = response.body<String>()
                    try {
                        val resp = defaultJson.decodeFromString<ChatCommonResp>(data)
                        StatusOr.Success(resp)
                    }catch (e: Exception){
                        e.printStackTrace()
                        StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                    }
                }

            } else if (response.status == HttpStatusCode.BadRequest) {
                StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
            } else if (response.status == HttpStatusCode.Unauthorized) {
                // handleHttpResponse runs on the main dispatcher and completes before the
                // UNAUTHORIZED error is returned.
                withContext(Dispatchers.Main){
                    client.handleHttpResponse(null)
                }
                StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
            } else if (response.status == HttpStatusCode.Forbidden) {
                StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
            } else if (response.status == HttpStatusCode.NotFound) {
                StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
            } else if (response.status == HttpStatusCode.RequestTimeout) {
                StatusOr.Error("请求超时！", Failure.TIME_OUT)
            } else if (response.status == HttpStatusCode.PayloadTooLarge) {
                StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
            } else if (response.status == HttpStatusCode.RequestedRangeNotSatisfiable) {
                StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
            } else {
                // Every other status, including other 2xx and all 5xx, becomes CLIENT_ERROR with
                // the numeric code appended, e.g. 500 gives "客户端异常:500".
                StatusOr.Error("客户端异常:" + response.status.value, Failure.CLIENT_ERROR)
            }

        } catch (e: Exception) {
            // Any exception thrown by the request or decoding is handed to the client to turn into
            // the result.
            client.dealHttpException(e)
        }
    }
}
