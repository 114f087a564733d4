/*
 * Sends add-to-collection requests to a product server's attachment endpoints and wraps each
 * outcome in a StatusOr. collectAddChatMessage and collectAddAttach each build a form-url-encoded
 * POST through the injected Client's HTTP client. They then map the response status either to a
 * Success holding a decoded CollectionAddResponse or to an Error tagged with a Failure category.
 * Any exception inside their try blocks goes to client.dealHttpException. collectAddFile instead
 * flattens its request into string fields and hands the file and fields to client.upload. The
 * class keeps no state besides the Client, so calls are independent and need no order.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.CollectAddAttachRequest
import com.talvoria.app.shared.api.requset.CollectAddRequest
import com.talvoria.app.shared.api.response.CollectionAddResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
import com.talvoria.app.shared.http.DynamicLookupSerializer
import com.talvoria.app.shared.jsplugin.EmptyRequest
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.util.InternalAPI
import io.ktor.utils.io.core.ByteReadPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

class CollectApi(private val client: Client) {

    /**
     * The InternalAPI opt-in covers reading the request builder's body property in the debug log
     * inside the post block.
     */
    @OptIn(InternalAPI::class)
    suspend fun collectAddChatMessage(
        productAddress: String,
        request: CollectAddRequest?
    ): StatusOr<CollectionAddResponse> {
        val url = "$productAddress/rest/api/attachment/Coll/Add"
        val contentType = ContentType.Application.FormUrlEncoded
        val httpClient = client.getHttpClient(true)
        return try {
            val httpResponse = httpClient.post {
                url(url)
                method = HttpMethod.Post
                contentType(contentType)
                // With a null request the POST goes out with only the form content type and no
                // body.
                request?.let {
                    if (contentType == ContentType.Application.FormUrlEncoded) {
                        // The request is encoded to a JSON tree and must come out as an object;
                        // jsonObject throws otherwise, and that exception is caught by the outer
                        // catch and passed to dealHttpException.
                        var jsonElement = defaultJson.encodeToJsonElement(
                            DynamicLookupSerializer(),
                            it
                        )
                        val jsonObject = jsonElement.jsonObject

                        var parameters = Parameters.build {
                            jsonObject.keys.forEach { key ->
                                var value = jsonObject[key]
                                value?.let {
                                    // Primitives are sent by their content, so strings lose their
                                    // quotes, while arrays and objects are sent as JSON text. For
                                    // example, {"a":"x","b":2,"c":[1]} becomes a=x, b=2, c=[1].
                                    // JsonNull is also a JsonPrimitive, so a null field is sent as
                                    // the text null.
                                    if (it is JsonPrimitive) {
                                        append(key, it.content)
                                    } else {
                                        append(key, it.toString())
                                    }
                                }
                            }
                        }
                        setBody(FormDataContent(parameters))
                    } else {
                        setBody(it)
                    }
                    if (NGLog.isDebug()) {
                        NGLog.debug("Client", "post request body = " + this.body)
                    }
                }
            }
            // The whole response is read as text here for logging, before the status is examined.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + httpResponse.body<String>())
            }
            // Only the listed statuses get their own Failure. Any other code, including other 2xx
            // and all 5xx, falls to CLIENT_ERROR with the number appended, e.g. a 500 yields a
            // message ending in ":500".
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    // The comparison includes parameters, so "application/json; charset=UTF-8" or
                    // a missing content type takes this text path and is decoded with defaultJson
                    // rather than by the client.
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val message = httpResponse.body<String>()
                        try {
                            val response = if (CollectionAddResponse::class != String::class) {
                                // 如果响应类型不是String类型，进行反序列化
                                StatusOr.Success(defaultJson.decodeFromString(defaultJson.serializersModule.serializer<CollectionAddResponse>(), message))
                            } else {
                                // 如果响应类型是String类型，直接返回
                                @Suppress("UNCHECKED_CAST")
                                StatusOr.Success(message as CollectionAddResponse)
                            }
                            return response
                        } catch (e: Exception) {
                            // A decode failure on a 200 response becomes a BAD_REQUEST Error
                            // instead of reaching dealHttpException.
                            e.printStackTrace()
                            // 反序列化失败时返回一个解析错误的Error对象
                            return StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // For an exact application/json content type, decoding is left to the HTTP
                        // client's own body conversion.
                        return StatusOr.Success(httpResponse.body<CollectionAddResponse>())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    return StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // The Unauthorized handler runs on the main dispatcher and is awaited before
                    // the Error is returned.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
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
                    return StatusOr.Error("客户端异常:${httpResponse.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while sending or reading, other than the decode failure handled
            // above, are turned into a StatusOr by the Client.
            return client.dealHttpException(e)
        }
    }

    /**
     * Unlike the other two methods, this one does no status mapping; the StatusOr<String> comes
     * straight from client.upload.
     */
    suspend fun collectAddFile(productAddress: String, request: CollectAddRequest, fileName: String, fileKey: String, contentType: String, filePacket: ByteReadPacket): StatusOr<String> {
        val url = "$productAddress/rest/api/attachment/Coll/Add"
        // The plain generated serializer is used here rather than DynamicLookupSerializer, so only
        // CollectAddRequest's declared fields are encoded.
        val jsonElement = defaultJson.encodeToJsonElement(serializer<CollectAddRequest>(), request)
        val jsonObject = jsonElement.jsonObject

        // 将 JsonObject 转换为 Map<String, String>
        val extraFields = jsonObject.mapValues { (_, value) ->
            defaultJson.decodeFromJsonElement(defaultJson.serializersModule.serializer<String>(), value)
        }

        return client.upload(url, fileName, fileKey, contentType, filePacket, extraFields, null)
    }

    @OptIn(InternalAPI::class)
    suspend fun collectAddAttach(
        productAddress: String,
        request: CollectAddAttachRequest
    ): StatusOr<CollectionAddResponse> {
        // All request fields travel in the query string, each URL-encoded separately, e.g. an
        // asrName of "a b" becomes asrName=a%20b.
        val params = "source=${"${request.source}".encodeURLParameter()}&asrCode=${"${request.asrCode}".encodeURLParameter()}&asrName=${"${request.asrName}".encodeURLParameter()}&asrids=${"${request
            .asrids}".encodeURLParameter()}&asrTable=${"${request.asrTable}".encodeURLParameter()}&netcallFileurl=${"${request.netcallFileurl}".encodeURLParameter()}&operation=${"${request.operation}".encodeURLParameter()}&tokenkey=${"${request.tokenkey}".encodeURLParameter()}&"

        val url = "$productAddress/rest/api/attachment/Coll/AddAttach?$params"
        // The POST body is built from EmptyRequest, so the form carries only what that type
        // encodes to; the real data is in the URL.
        val body = EmptyRequest()
        val contentType = ContentType.Application.FormUrlEncoded
        val httpClient = client.getHttpClient(true)
        return try {
            val httpResponse = httpClient.post {
                url(url)
                method = HttpMethod.Post
                contentType(contentType)
                if (contentType == ContentType.Application.FormUrlEncoded) {
                    // This is the same flattening loop as in collectAddChatMessage, applied to the
                    // EmptyRequest body.
                    var jsonElement = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), body)
                    val jsonObject = jsonElement.jsonObject

                    var parameters = Parameters.build {
                        jsonObject.keys.forEach { key ->
                            var value = jsonObject[key]
                            value?.let {
                                if (it is JsonPrimitive) {
                                    append(key, it.content)
                                } else {
                                    append(key, it.toString())
                                }
                            }
                        }
                    }
                    setBody(FormDataContent(parameters))
                } else {
                    setBody(body)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = " + this.body)
                }
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + httpResponse.body<String>())
            }
            // This status mapping matches collectAddChatMessage case for case, including the
            // text-path decode for non-exact JSON content types.
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val message = httpResponse.body<String>()
                        try {
                            val response = if (CollectionAddResponse::class != String::class) {
                                // 如果响应类型不是String类型，进行反序列化
                                StatusOr.Success(defaultJson.decodeFromString(defaultJson.serializersModule.serializer<CollectionAddResponse>(), message))
                            } else {
                                // 如果响应类型是String类型，直接返回
                                @Suppress("UNCHECKED_CAST")
                                StatusOr.Success(message as CollectionAddResponse)
                            }
                            return response
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // 反序列化失败时返回一个解析错误的Error对象
                            return StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        return StatusOr.Success(httpResponse.body<CollectionAddResponse>())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    return StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // As above, the handler runs on the main dispatcher before the UNAUTHORIZED
                    // Error is returned.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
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
                    return StatusOr.Error("客户端异常:${httpResponse.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request or response, other than the handled decode failure, are
            // converted by the Client into the returned StatusOr.
            return client.dealHttpException(e)
        }
    }
}
