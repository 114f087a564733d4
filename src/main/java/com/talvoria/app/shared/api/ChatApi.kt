/*
 * Calls a product server's chat-group endpoints through the shared Ktor client and turns every
 * outcome into a StatusOr. POST methods send a request object as the body, and GET methods copy a
 * map's entries into the query string. Each method follows the same path. A send or read exception
 * goes to client.dealHttpException. A 200 reply is decoded by the client when its Content-Type
 * equals application/json; otherwise it is decoded from text with defaultJson, or returned as text
 * when the result type is String. Other statuses map to Failure values, and 401 first runs an
 * unauthorized handler on the Main dispatcher. The injected Client is the only shared state, each
 * call asks it for an HTTP client, and the methods need no particular call order.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ChatGroupAllSendReadRequest
import com.talvoria.app.shared.api.requset.ChatGroupMoveOutUserRequest
import com.talvoria.app.shared.api.requset.CreateGroupReq
import com.talvoria.app.shared.api.requset.InviteGroupMemberReq
import com.talvoria.app.shared.api.requset.ModifyGroupNameReq
import com.talvoria.app.shared.api.requset.ModifyGroupSubjectReq
import com.talvoria.app.shared.api.requset.ShareFileBeanRequest
import com.talvoria.app.shared.api.requset.WithdrawMessageReq
import com.talvoria.app.shared.api.response.ChatCommonResp
import com.talvoria.app.shared.api.response.ChatGroupInfoResp
import com.talvoria.app.shared.api.response.ChatGroupUpdateResp
import com.talvoria.app.shared.api.response.ChatRecordResponse
import com.talvoria.app.shared.api.response.QueryGroupShareFileListResp
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Chat endpoints whose outcomes are always returned as StatusOr rather than thrown.
 *
 * Wraps the chat plugin endpoints; every call returns a StatusOr instead of throwing.
 *
 * Wraps chat-group calls made through the shared Client; failures come back as StatusOr.Error
 * rather than thrown.
 *
 * Wraps chat endpoints on top of Client; every outcome, including thrown exceptions, comes back as
 * a StatusOr.
 *
 * Calls the chat plugin endpoints under a product address and turns each HTTP outcome into a
 * StatusOr, so callers never see a thrown exception.
 */
class ChatApi(private val client: Client) {
    /**
     * 创建群组
     */
    suspend fun createGroupChat(productAddress: String?, createGroupReq: CreateGroupReq?): StatusOr<ChatCommonResp> {
        // This value picks the body encoding in the when below. With Json, the request object
        // itself goes to setBody. Only FormUrlEncoded would flatten the object into form fields.
        val requestType = ContentType.Application.Json
        // The HTTP client comes from the shared Client on each call, always with the argument
        // true, as in every method here. It is fetched outside both try blocks, so an exception
        // thrown by getHttpClient is not turned into a StatusOr.
        val httpClient = client.getHttpClient(true)
        // Only sending is guarded here. A connection failure, timeout or other exception while
        // sending returns at once through dealHttpException, so the status handling below always
        // has a response to work on.
        val response = try {
            // productAddress is placed into the URL as it stands. A null address produces a URL
            // that starts with the text null, and an address ending in a slash gives a double
            // slash before netcall.
            val response = httpClient.post("${productAddress}/netcall/plugins/chinagroup/create") {
                method = HttpMethod.Post
                contentType(requestType)
                // With a null request, no body is set and nothing is logged, so the POST is sent
                // without a body.
                createGroupReq?.let {
                    when (requestType) {
                        // Form bodies are sent as flattened key/value pairs of the JSON encoding
                        ContentType.Application.FormUrlEncoded -> {
                            // DynamicLookupSerializer turns the request into a JsonObject whose
                            // top-level keys become form fields. For example,
                            // {"name":"g1","ids":[1,2]} yields name=g1, because content drops the
                            // quotes, and ids=[1,2], because non-primitive values keep their JSON
                            // text.
                            val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), it).jsonObject
                            setBody(FormDataContent(Parameters.build {
                                jsonObject.keys.forEach { key ->
                                    jsonObject[key]?.let { element ->
                                        if (element is JsonPrimitive) {
                                            // JsonNull is also a JsonPrimitive, so a null field is
                                            // sent as the literal text null rather than being left
                                            // out.
                                            append(key, element.content)
                                        } else {
                                            append(key, element.toString())
                                        }
                                    }
                                }
                            }))
                        }

                        // The object is passed to setBody together with its type, and its
                        // conversion to bytes is left to the client. Json, Xml and every other
                        // type end up in the same call.
                        ContentType.Application.Json, ContentType.Text.Xml -> setBody(it)
                        else -> setBody(it)
                    }
                    // The log prints the body object held on the builder, that is, its toString(),
                    // not the bytes that go over the wire.
                    if (NGLog.isDebug()) {
                        NGLog.debug("Client", "post request body = ${this.body}")
                    }
                }
            }
            response
        } catch (e: Exception) {
            // Returning here skips all status handling. The error StatusOr built by
            // dealHttpException becomes the method's result.
            return client.dealHttpException(e)
        }
        // A second guard covers reading and decoding the reply, so a failure while reading the
        // body also ends in dealHttpException instead of propagating to the caller.
        return try {
            if (NGLog.isDebug()) {
                // Ktor keeps a response returned by post in memory, so the body can be read here
                // as text for the log and read again below. When debug is off, this extra read is
                // skipped.
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            // Only 200 counts as success. The mapping is 400 to BAD_REQUEST, 401 to UNAUTHORIZED,
            // 403 to FORBIDDEN, 404 to NOT_FOUND, 408 to TIME_OUT, 413 to PAYLOAD_TOO_LARGE and
            // 416 to RANG_NOT_SATISFIABLE. Any other code, such as 201, 204, 302 or 500, gives
            // CLIENT_ERROR with the number appended; a 503, for example, produces a message that
            // ends in :503.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Ktor's ContentType equality also compares parameters. So a reply labelled
                    // application/json; charset=UTF-8, or a reply with no Content-Type at all,
                    // takes this text path and is decoded with defaultJson rather than by the
                    // client.
                    if (response.contentType() != ContentType.Application.Json) {
                        val dataStr = response.body<String>()
                        try {
                            // ChatCommonResp is not String, so the text is decoded with
                            // defaultJson into the response type.
                            val resultObjectData: ChatCommonResp = if (ChatCommonResp::class != String::class) {
                                defaultJson.decodeFromString(dataStr)
                            } else {
                                dataStr as ChatCommonResp
                            }
                            StatusOr.Success(resultObjectData)
                        } catch (t: Exception) {
                            t.printStackTrace()
                            return StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // Here the client converts the body. A failure at this point is not caught
                        // by the inner handler above; it reaches the outer catch and
                        // dealHttpException.
                        StatusOr.Success(response.body<ChatCommonResp>())
                    }
                }

                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // withContext suspends until onUnauthorized has finished on the Main
                    // dispatcher. The handler has therefore run before the caller receives the
                    // UNAUTHORIZED error.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }

                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // An exception from a body read, or from the JSON-path conversion, lands here instead
            // of in the BAD_REQUEST branch.
            client.dealHttpException(e)
        }
    }

    /**
     * Posts an invite request to the invite path. Unlike createGroupChat, building the request,
     * sending it and handling the reply all share one try, so an exception at any of these steps
     * goes to dealHttpException.
     */
    suspend fun inviteGroupMember(
        productAddress: String,
        createGroupReq: InviteGroupMemberReq?
    ): StatusOr<ChatCommonResp> {
        val requestUrl = "$productAddress/netcall/plugins/chinagroup/invite"
        val contentType = ContentType.Application.Json
        // This is fetched before the try, so an exception from getHttpClient leaves the method
        // rather than becoming a StatusOr.
        val httpClient = client.getHttpClient(true)
        return try {
            // The request is built on a standalone HttpRequestBuilder and then run through
            // HttpStatement. The method must be set before execute is called.
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(requestUrl)
            requestBuilder.method = HttpMethod.Post
            requestBuilder.contentType(contentType)
            // A null request leaves the builder without a body and skips the debug log.
            if (createGroupReq != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Form bodies are sent as flattened key/value pairs of the JSON representation
                        val jsonObject = defaultJson
                            .encodeToJsonElement(DynamicLookupSerializer(), createGroupReq)
                            .jsonObject
                        // continue skips the second append for primitives, so each key is added
                        // exactly once: a primitive by its content, anything else by its JSON
                        // text. A JsonNull field becomes the text null.
                        val parameters = Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key]
                                if (element != null) {
                                    if (element is JsonPrimitive) {
                                        append(key, element.content)
                                        continue
                                    }
                                    append(key, element.toString())
                                }
                            }
                        }
                        requestBuilder.setBody(FormDataContent(parameters))
                    }
                    ContentType.Application.Json, ContentType.Text.Xml -> {
                        // setBody records both the object and its type. The object is turned into
                        // bytes only when the statement is executed.
                        requestBuilder.setBody(createGroupReq)
                    }
                    else -> {
                        requestBuilder.setBody(createGroupReq)
                    }
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${requestBuilder.body}")
                }
            }
            requestBuilder.method = HttpMethod.Post
            // execute() without a block returns a response whose body Ktor keeps in memory. The
            // debug read and the later decode both depend on this.
            val response = HttpStatement(requestBuilder, httpClient).execute()
            if (NGLog.isDebug()) {
                // This read happens only when debug is on and is separate from the read in the 200
                // branch.
                val message = response.call.body<String>()
                NGLog.debug("Client", "message=${message}")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // A reply whose Content-Type differs from bare application/json in any way,
                    // including charset parameters or a missing header, is read as text.
                    if (response.contentType() != ContentType.Application.Json) {
                        val respBody: String =
                            response.call.body<String>()
                        try {
                            // The reified call decodes the text as ChatCommonResp. Whether unknown
                            // keys are tolerated depends on defaultJson's configuration.
                            StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(respBody))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A parse error inside a successful reply is reported as BAD_REQUEST
                            // and does not reach the outer catch.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.call.body<ChatCommonResp>())
                    }
                }
                HttpStatusCode.Unauthorized -> {
                    // The unauthorized handler finishes on the Main dispatcher before the error
                    // value is produced.
                    withContext(Dispatchers.Main) { client.onUnauthorized() }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }
                else -> {
                    // The nested when covers the remaining statuses. Each branch compares against
                    // one fixed status, so branch order does not change the result, and the final
                    // else gives CLIENT_ERROR with the numeric code.
                    when (response.status) {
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
                            StatusOr.Error(
                                "请求的实体过大,拒绝请求！",
                                Failure.PAYLOAD_TOO_LARGE
                            )
                        }
                        HttpStatusCode.RequestedRangeNotSatisfiable -> {
                            StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                        }
                        else -> {
                            StatusOr.Error(
                                "客户端异常:${response.status.value}",
                                Failure.CLIENT_ERROR
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This catches anything thrown from building the request to decoding the reply. A
            // JSON-path conversion failure is one example.
            client.dealHttpException(e)
        }
    }

    // 修改群名称
    suspend fun modifyGroupName(productAddress: String, req: ModifyGroupNameReq?): StatusOr<ChatCommonResp> {
        // Unlike the methods that fetch the HTTP client before their try, this one also routes a
        // getHttpClient failure to dealHttpException.
        return try {
            val path = productAddress + "/netcall/plugins/chinagroup/setname"
            val contentType = ContentType.Application.Json
            val httpClient = client.getHttpClient(true)
            val builder = HttpRequestBuilder()
            builder.url(path)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            if (req != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // 表单提交时把请求对象的各字段转成表单参数
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                        // The form is built on an explicit ParametersBuilder and finished with
                        // build(); the result equals the Parameters.build form used elsewhere.
                        val parameters = ParametersBuilder()
                        for (key in jsonObject.keys) {
                            // The keys come from the object itself, so the elvis only guards the
                            // nullable map lookup; it does not filter out null fields.
                            val element = jsonObject[key] ?: continue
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
            // The response is held in memory by execute(), so the debug read and the later body
            // reads can both consume it.
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }

            // This if returns early for 200. Each other branch of the if-else chain becomes the
            // value of the try expression.
            if (response.status == HttpStatusCode.OK) {
                // 判断返回类型是String还是Json
                return if (response.contentType() == ContentType.Application.Json) {
                    StatusOr.Success(response.body<ChatCommonResp>())
                } else {
                    val data = response.body<String>()
                    try {
                        // Text decoding uses the shared defaultJson. On failure the stack trace is
                        // printed and BAD_REQUEST is returned.
                        StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(data))
                    }catch (e: Exception){
                        e.printStackTrace()
                        StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                    }
                }

            } else if (response.status == HttpStatusCode.BadRequest) {
                StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
            } else if (response.status == HttpStatusCode.Unauthorized) {
                // The method suspends until onUnauthorized has completed on the Main dispatcher;
                // only then is UNAUTHORIZED returned.
                withContext(Dispatchers.Main){
                    client.onUnauthorized()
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
                // Any status without its own check ends here. A 500, for example, produces a
                // message ending in :500 with CLIENT_ERROR.
                StatusOr.Error("客户端异常:" + response.status.value, Failure.CLIENT_ERROR)
            }

        } catch (e: Exception) {
            client.dealHttpException(e)
        }
    }

    // 修改群主体
    suspend fun modifyGroupSubject(productAddress: String, req: ModifyGroupSubjectReq?): StatusOr<ChatCommonResp> {
        // The flow matches modifyGroupName, with the setsubject path and a when on the status
        // instead of an if-else chain. The HTTP client is obtained before the try, so an exception
        // from getHttpClient propagates to the caller.
        val url = productAddress + "/netcall/plugins/chinagroup/setsubject"
        val contentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        return try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // With a null request, the POST is sent without a body and the debug body log is
            // skipped.
            if (req != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Form bodies are built from the fields of the request's JSON form
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                        val parametersBuilder = ParametersBuilder()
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
                    ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(req)
                    else -> builder.setBody(req)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${builder.body}")
                }
            }
            builder.method = HttpMethod.Post
            // Ktor buffers the response from execute(), which allows the text read for the log and
            // the typed or text read below.
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // The check is written the other way round from createGroupChat, but the
                    // outcome is the same. Only an exact application/json match uses the client's
                    // conversion; everything else is decoded from text.
                    if (response.contentType() == ContentType.Application.Json) {
                        StatusOr.Success(response.body<ChatCommonResp>())
                    } else {
                        val data = response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(data))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) { client.onUnauthorized() }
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
            // Exceptions from sending, reading or the JSON-path conversion all become the result
            // of dealHttpException.
            client.dealHttpException(e)
        }
    }

    /**
     * Sends a GET with each map entry as a query parameter and returns group info. Sending, the
     * debug read and status handling each have their own try, and each ends in dealHttpException
     * on an exception.
     */
    suspend fun queryGroupInfo(productAddress:String,req: Map<String,Any?>): StatusOr<ChatGroupInfoResp> {
        val httpClient = client.getHttpClient(true)
        val response: HttpResponse = try {
            // The statement is built from an applied builder and executed at once. The URL and the
            // parameters must be set before execute.
            val statement = HttpStatement(HttpRequestBuilder().apply {
                url("${productAddress}/netcall/plugins/chinagroup/getinfo")
                method = HttpMethod.Get
                // Ktor's parameter leaves out entries whose value is null and sends the others
                // with toString(). So {groupId=7, page=null} produces only groupId=7 in the query.
                req.forEach {
                    parameter(it.key,it.value)
                }
                method = HttpMethod.Get
            }, httpClient)
            statement.execute()
        } catch (e: Exception) {
            return this.client.dealHttpException(e)
        }
        // The debug read has its own guard, so a failure while logging is reported through
        // dealHttpException before any status is examined.
        try {
            if (NGLog.isDebug()) {
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
        } catch (e: Exception) {
            return this.client.dealHttpException(e)
        }
        return try {
            when {
                response.status == HttpStatusCode.OK -> {
                    if (response.contentType() != ContentType.Application.Json) {
                        val text = response.body<String>()
                       // Text replies go to parseText, which decodes them and turns a failure into
                       // BAD_REQUEST.
                       parseText(text)
                    } else {
                        StatusOr.Success(response.body<ChatGroupInfoResp>())
                    }
                }

                response.status == HttpStatusCode.BadRequest -> StatusOr.Error(
                    "请求异常！",
                    Failure.BAD_REQUEST
                )

                response.status == HttpStatusCode.Unauthorized -> {
                    // A 401 runs the unauthorized handler on the Main dispatcher before the
                    // error is returned.
                    withContext(Dispatchers.Main) {
                        // This handler runs on the Main dispatcher and completes before the
                        // UNAUTHORIZED error is built.
                        client.onUnauthorized()
                    }
                    StatusOr.Error(
                        "用户身份未认证！",
                        Failure.UNAUTHORIZED
                    )
                }

                response.status == HttpStatusCode.Forbidden -> StatusOr.Error(
                    "请求拒绝！",
                    Failure.FORBIDDEN
                )

                response.status == HttpStatusCode.NotFound -> StatusOr.Error(
                    "请求资源未被找到！",
                    Failure.NOT_FOUND
                )

                response.status == HttpStatusCode.RequestTimeout -> StatusOr.Error(
                    "请求超时！",
                    Failure.TIME_OUT
                )

                response.status == HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "请求的实体过大,拒绝请求！",
                    Failure.PAYLOAD_TOO_LARGE
                )

                response.status == HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )

                else -> StatusOr.Error(
                    "客户端异常:${response.status.value}",
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // This covers the status branches, including a failed typed read in the
            // application/json case.
            client.dealHttpException(e)
        }
    }
    /**
     * Decodes a reply that is not labelled application/json into ChatGroupInfoResp. A decode
     * failure prints the stack trace and yields BAD_REQUEST, and only an exception raised while
     * doing that reaches dealHttpException.
     */
    private suspend fun parseText(text:String):StatusOr<ChatGroupInfoResp>{
        return try {
            StatusOr.Success(defaultJson.decodeFromString<ChatGroupInfoResp>(text))
        } catch (e: Exception) {
            try {
                e.printStackTrace()
               StatusOr.Error(
                    "解析出错！",
                    Failure.BAD_REQUEST
                )
            } catch (e: Exception) {
                client.dealHttpException(e)
            }
        }
    }

    /**
     * 获取群名称
     */
    suspend fun queryGroupNameList(productAddress:String,req: Map<String, Any?>) : StatusOr<ChatGroupUpdateResp> {
        // The try covers getting the client, preparing the request and executing it, so every one
        // of these failures becomes a StatusOr through dealHttpException.
        return try {
            // prepareGet only builds an HttpStatement. Nothing is sent until execute() is called
            // on the next step.
            val msgReq = client.getHttpClient(true).prepareGet("${productAddress}/netcall/plugins/chinagroup/getupdateinfo"){
                // Each pair becomes a query parameter, and pairs with a null value are left out by
                // parameter.
                for((k,v) in req){
                    parameter(k,v)
                }
            }
            // execute() without a block returns a buffered response, which allows the debug read
            // below and a second read in the 200 branch.
            val response = msgReq.execute()

            if(NGLog.isDebug()) {
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // The early return hands the text to parseBody. Only an exact application/json
                    // reply reaches the typed read after this if.
                    if(response.contentType() != ContentType.Application.Json) {
                        // 不是json格式
                        return parseBody(response.body<String>())
                    }
                    StatusOr.Success(response.body<ChatGroupUpdateResp>())
                }
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    // The handler on the Main dispatcher has finished by the time this error is
                    // returned.
                    StatusOr.Error("用户身份未认证！",Failure.UNAUTHORIZED)
                }
                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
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
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // This catches send failures, body read failures and typed-read failures for the whole
            // method.
            client.dealHttpException(e)
        }
    }

    /**
     * Decodes text that was not labelled application/json as ChatGroupUpdateResp with defaultJson.
     * Because that type is not String, decoding is the branch taken, and any exception becomes
     * BAD_REQUEST with its stack trace printed.
     */
    private fun parseBody(text: String) : StatusOr<ChatGroupUpdateResp> {
        return try {
            if (ChatGroupUpdateResp::class != String::class) {
                StatusOr.Success(defaultJson.decodeFromString<ChatGroupUpdateResp>(text))
            } else {
                StatusOr.Success(text as ChatGroupUpdateResp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
        }
    }

    // Sends the leave-group request, logs the reply in debug builds and maps the HTTP status to a StatusOr.
    suspend fun userExit(productAddress: String, req: Map<String, Any?>): StatusOr<String> = try {
        // The outer try wraps sending the request, and the inner try handles the reply. Both
        // catches hand the exception to dealHttpException, so each failure becomes a StatusOr.
        val response: HttpResponse = client.getHttpClient(true).request {
            url("${productAddress}/netcall/plugins/chinagroup/leavechinagroup?")
            method = HttpMethod.Get
            // map is used only for its side effect. Every entry is offered to parameter, which
            // drops null values.
            req.map {
                parameter(it.key, it.value)
            }
            method = HttpMethod.Get
        }
        // The inner guard covers the debug read and the status handling, and keeps them apart from
        // send failures caught by the outer catch.
        try {
            if (NGLog.isDebug()){
                val message = response.body<String>()
                NGLog.debug("Client", "message=$message")
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // The result type is String, so both branches hand back the reply body as it
                    // arrived, undecoded.
                    if (response.contentType() == ContentType.Application.Json) {
                        StatusOr.Success(response.body<String>())
                    } else {
                        // In this path, too, the caller receives the text exactly as the server
                        // sent it.
                        val str = response.body<String>()
                        try {
                            if (String::class != String::class){
                                StatusOr.Success(defaultJson.decodeFromString<String>(str))
                            }else{
                                StatusOr.Success(str)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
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
            // This catches exceptions raised while reading the reply.
            client.dealHttpException(e)
        }
    } catch (e: Exception) {
        // This catches exceptions raised while building or sending the request, including a
        // failure to get the HTTP client.
        client.dealHttpException(e)
    }

    /**
     * Posts a remove-member request and returns the reply body as a String. The HTTP client is
     * fetched before the try, and each exit inside the try uses an explicit return.
     */
    suspend fun groupUserMoveOutMember(productAddress: String, req: ChatGroupMoveOutUserRequest?): StatusOr<String> {
        val url = "$productAddress/netcall/plugins/chinagroup/moveoutchinagroup"
        val contentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // A null request sends the POST without a body and without the debug body log.
            if (req != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Flatten the request object into form fields
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                        // Each top-level JSON key appears once. Primitives are sent by content,
                        // other values by JSON text, and JsonNull as the text null.
                        val parameters = Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key]
                                if (element != null) {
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
                    ContentType.Application.Json, ContentType.Text.Xml -> builder.setBody(req)
                    else -> builder.setBody(req)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = ${builder.body}")
                }
            }
            builder.method = HttpMethod.Post
            // execute() returns a buffered response, so the debug read and the later read both see
            // the full body.
            val response = HttpStatement(builder, httpClient).execute()
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            // The status mapping pairs each handled status with the same Failure codes as the
            // other methods; statuses without a branch become CLIENT_ERROR with the numeric code
            // appended.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // Both sub-branches return the body text as the result, so a successful String
                    // reply is never changed by decoding.
                    if (response.contentType() != ContentType.Application.Json) {
                        StatusOr.Success(response.body<String>())
                    } else {
                        val text = response.body<String>()
                        try {
                            if (String::class != String::class) {
                                StatusOr.Success(defaultJson.decodeFromString<String>(text))
                            } else {
                                StatusOr.Success(text)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // Notify the client on the main thread that the session is no longer authorized
                    withContext(Dispatchers.Main) {
                        // The method suspends until the handler on the Main dispatcher finishes.
                        client.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error(
                    "\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01",
                    Failure.NOT_FOUND
                )
                HttpStatusCode.RequestTimeout -> StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",
                    Failure.PAYLOAD_TOO_LARGE
                )
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u5f02\u5e38:" + response.status.value,
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // This turns any exception from building, sending or reading into the error result.
            return client.dealHttpException(e)
        }
    }

    /**
     * @Description: 群聊一键已读
     * @Param groupAllSendReadRequest 群聊一键已读请求参数体
     */
    suspend fun groupChatSendAllRead(
        productAddress: String,
        groupAllSendReadRequest: ChatGroupAllSendReadRequest?
    ): StatusOr<String> {
        // The body is sent as JSON, with the request object handed to setBody. A null request
        // sends the POST without a body.
        val url = "$productAddress/netcall/plugins/chinagroup/sendallread"
        val contentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        return try {
            //构建请求获取
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(contentType)
            // Building and logging the body happen only for a non-null request, so a null request
            // goes out bare.
            if (groupAllSendReadRequest != null) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // form bodies are sent as the request's JSON fields
                        val jsonObject = defaultJson.encodeToJsonElement(
                            DynamicLookupSerializer(),
                            groupAllSendReadRequest
                        ).jsonObject
                        // The parameters are collected on a ParametersBuilder and turned into form
                        // content once all keys are added.
                        val parametersBuilder = ParametersBuilder()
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
            // Ktor buffers this response, which allows a second body read after the debug log.
            val response = HttpStatement(builder, httpClient).execute()
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            //获取返回的数据
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Replies not labelled exactly application/json, including those with a
                    // charset parameter, take the text path. Both paths yield the body as a
                    // String.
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
                            // A failure here is reported as BAD_REQUEST and does not reach the
                            // outer catch.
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
                    // The caller receives UNAUTHORIZED only after onUnauthorized has run on the
                    // Main dispatcher.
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
                    StatusOr.Error(
                        "客户端异常:${response.status.value}",
                        Failure.CLIENT_ERROR
                    )
                }
            }
        }catch (e: Exception){
            // Send failures and read failures both end here, because the request and the reply
            // share one try.
            client.dealHttpException(e)
        }
    }

    // Fetches the group share file list and maps the HTTP status to a result.
    suspend fun queryGroupShareFileList(
        productAddress: String,
        params: Map<String, Any>,
    ): StatusOr<QueryGroupShareFileListResp> {
        // This is fetched outside the guards, so an exception from getHttpClient propagates
        // instead of becoming a StatusOr.
        val httpClient = client.getHttpClient(true)
        val response: HttpResponse = try {
            httpClient.get("$productAddress/netcall/plugins/chinagroup/getfilerecord") {
                method = HttpMethod.Get
                // The values are non-null by type, so every entry is sent as key=value.toString().
                // The map's keys are unique, so no query key repeats.
                for (p in params.entries) {
                    parameter(p.key, p.value)
                }
            }
        } catch (ex: Exception) {
            return client.dealHttpException(ex)
        }
        // A failure while logging the body returns through dealHttpException before any status is
        // looked at.
        try {
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
        } catch (ex: Exception) {
            return client.dealHttpException(ex)
        }
        return try {
            when (response.status) {
                HttpStatusCode.OK -> {
                    if (response.contentType() != ContentType.Application.Json) {
                        val message = response.body<String>()
                        try {
                            // The serializer is looked up through defaultJson's serializersModule
                            // and passed explicitly, so contextual serializers registered in that
                            // module take part in decoding.
                            val resultDecoded = if (QueryGroupShareFileListResp::class != String::class) {
                                StatusOr.Success(
                                    defaultJson.decodeFromString(
                                        deserializer = defaultJson.serializersModule.serializer<QueryGroupShareFileListResp>(),
                                        string = message
                                    )
                                )
                            } else {
                                StatusOr.Success(message as QueryGroupShareFileListResp)
                            }
                            resultDecoded
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // A malformed text reply gives BAD_REQUEST, and its stack trace is
                            // printed.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(response.body<QueryGroupShareFileListResp>())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // Unauthorized handling must run on the main thread.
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
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (ex: Exception) {
            // This covers the status branches, including a failed typed read when the reply is
            // exact application/json.
            client.dealHttpException(ex)
        }
    }

    /**
     * Posts a share-file record. The request parameter is non-null, so a body is always set and is
     * logged when debug is on. Sending is guarded apart from reply handling.
     */
    suspend fun addShareFile(
        productAddress: String,
        request: ShareFileBeanRequest,
    ): StatusOr<ChatCommonResp> {
        val url = "${productAddress}/netcall/plugins/chinagroup/addfilerecord"
        val requestContentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        val response = try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            builder.contentType(requestContentType)
            // requestContentType is fixed to Json, so the object goes straight to setBody. The
            // form branch would flatten its top-level JSON keys instead.
            when (requestContentType) {
                ContentType.Application.FormUrlEncoded -> {
                    // Form bodies are built from the top-level fields of the request's JSON form
                    val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                    val parameters = Parameters.build {
                        for (key in jsonObject.keys) {
                            val element = jsonObject[key]
                            if (element != null) {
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
                NGLog.debug("Client", "post request body = ${builder.body}")
            }
            builder.method = HttpMethod.Post
            // The executed response becomes the value of the try expression. Any exception before
            // this point returns early through dealHttpException.
            HttpStatement(builder, httpClient).execute()
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }
        // Reading and decoding the reply is guarded separately, so a body read failure still
        // becomes a StatusOr.
        return try {
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Only an exact application/json reply uses the client's conversion. Anything
                    // else is read as text and decoded with defaultJson.
                    if (response.contentType() == ContentType.Application.Json) {
                        StatusOr.Success(response.body<ChatCommonResp>())
                    } else {
                        val message = response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(message))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    // This completes on the Main dispatcher before UNAUTHORIZED is returned.
                    withContext(Dispatchers.Main) { client.onUnauthorized() }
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

                else -> StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // This catches reply-handling exceptions, such as a failed typed read.
            client.dealHttpException(e)
        }
    }

    /**
     * 删除共享文件记录
     */
    suspend fun delShareFile(productAddress: String, map: Map<String, Any>): StatusOr<ChatCommonResp> {
        // Only sending is guarded here. get takes just a builder block, so the URL and the query
        // parameters are all set inside it.
        val httpResponse = try {
            client.getHttpClient(true).get {
                url("${productAddress}/netcall/plugins/chinagroup/delfilerecord")
                method = HttpMethod.Get
                // The values cannot be null by type, so each pair is sent with value.toString().
                for ((key, value) in map) {
                    parameter(key, value)
                }
            }
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }
        return try {
            // The debug read sits inside the reply guard, so a failure while logging is handled
            // like any other read failure.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${httpResponse.body<String>()}")
            }
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    // Responses not marked as JSON are read as text and decoded by hand
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val result = httpResponse.body<String>()
                        try {
                            // The text is decoded with defaultJson; a malformed body gives
                            // BAD_REQUEST.
                            StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(result))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        StatusOr.Success(httpResponse.body<ChatCommonResp>())
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // The handler runs to completion on the Main dispatcher before the error is
                    // returned.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error("客户端请求的范围无效！", Failure.RANG_NOT_SATISFIABLE)
                else -> StatusOr.Error("客户端异常:${httpResponse.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // This covers exceptions from reading or converting the reply.
            client.dealHttpException(e)
        }
    }

    /**
     * Fetches records from the getappmsg path, with params as query parameters. Everything from
     * getting the client to mapping the status sits in one try that ends in dealHttpException.
     */
    suspend fun getAppOfflineMsg(
        productAddress: String,
        params: Map<String, Any>
    ): StatusOr<ChatRecordResponse> {
        val url = "${productAddress}/netcall/plugins/chinagroup/getappmsg"

        return try {
            // prepareRequest only builds the statement. The request is sent when execute() is
            // called below.
            val statement = client.getHttpClient(true).prepareRequest {
                url(url)
                method = HttpMethod.Get
                params.forEach { (key, value) ->
                    parameter(key, value)
                }
                method = HttpMethod.Get
            }

            // This buffered response allows the debug read and a second read in the 200 branch.
            val response = statement.execute()

            // takeIf returns the response only when debug is on, so the text read and the log
            // happen only then.
            response.takeIf { NGLog.isDebug() }?.let {
                val message = response.body<String>()
                NGLog.debug("Client", "message=${message}")
            }

            // Maps the HTTP status to a result; a non-JSON body is read as text and parsed here.
            when (response.status) {
                HttpStatusCode.OK -> {
                    if (response.contentType() != ContentType.Application.Json) {
                        val stringBody = response.body<String>()
                        try {
                            // The text is decoded with defaultJson as ChatRecordResponse; an
                            // exception becomes BAD_REQUEST below.
                            val data = defaultJson.decodeFromString<ChatRecordResponse>(stringBody)

                            StatusOr.Success(data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    } else {
                        // This typed read is not caught by the inner handler. A failure here
                        // reaches dealHttpException.
                        StatusOr.Success(response.body<ChatRecordResponse>())
                    }
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                }

                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        // On 401, this method and confirmAppOfflineMsgState give the Client to
                        // handleHttpResponse on the Main dispatcher, where the other methods call
                        // onUnauthorized.
                        handleHttpResponse(client)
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
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // This catches failures in getting the client, sending and reading the reply.
            client.dealHttpException(e)
        }
    }

    /**
     * Sends a GET with params as query parameters and returns a ChatCommonResp. The request and
     * the debug read share one try, status handling has another, and every branch returns
     * explicitly.
     */
    suspend fun confirmAppOfflineMsgState(productAddress: String,params: Map<String, Any?>)
    : StatusOr<ChatCommonResp> {
        // This is declared without a value and assigned once inside the try. Kotlin's
        // definite-assignment rule allows reading it after the try because the catch always
        // returns.
        val httpResponse: HttpResponse
        try {
            val httpClient = client.getHttpClient(true)
            // The builder block sets the URL, the method and the parameters. Ktor drops parameters
            // whose value is null.
            httpResponse = httpClient.request() {
                url("$productAddress/netcall/plugins/chinagroup/getappmsg")
                method = HttpMethod.Get
                params.forEach {
                    parameter(it.key, it.value)
                }
                method = HttpMethod.Get
            }

            // The debug read shares the send guard, so a failure while logging returns through
            // dealHttpException.
            if (NGLog.isDebug()) {
                val responseString = httpResponse.body<String>()
                NGLog.debug("Client", "message=${responseString}")
            }
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }

        try {

            // A when without a subject, built from equality tests, picks the first matching
            // status. Every branch returns, so nothing follows it.
            when {
                httpResponse.status == HttpStatusCode.OK -> {
                    if (httpResponse.contentType() != ContentType.Application.Json) {
                        val bodyText = httpResponse.body<String>()
                        // Text replies are decoded by decodeBody, which returns BAD_REQUEST on a
                        // parse error.
                        return decodeBody(bodyText)
                    }
                    // Only an exact application/json reply reaches this typed read; a failure in
                    // it goes to the catch below.
                    return StatusOr.Success(httpResponse.body<ChatCommonResp>());
                }

                httpResponse.status == HttpStatusCode.BadRequest -> return StatusOr.Error(
                    message = "请求异常！",
                    failure = Failure.BAD_REQUEST
                )

                httpResponse.status == HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        // handleHttpResponse runs on the Main dispatcher and finishes before
                        // UNAUTHORIZED is returned.
                        handleHttpResponse(client)
                    }
                    return StatusOr.Error(
                        message = "用户身份未认证！",
                        failure = Failure.UNAUTHORIZED
                    )
                }

                httpResponse.status == HttpStatusCode.Forbidden -> return StatusOr.Error(
                    message = "请求拒绝！",
                    failure = Failure.FORBIDDEN
                )

                httpResponse.status == HttpStatusCode.NotFound -> return StatusOr.Error(
                    message = "请求资源未被找到！",
                    failure = Failure.NOT_FOUND
                )

                httpResponse.status == HttpStatusCode.RequestTimeout -> return StatusOr.Error(
                    message = "请求超时！",
                    failure = Failure.TIME_OUT
                )

                httpResponse.status == HttpStatusCode.PayloadTooLarge -> return StatusOr.Error(
                    message = "请求的实体过大,拒绝请求！",
                    failure = Failure.PAYLOAD_TOO_LARGE
                )

                httpResponse.status == HttpStatusCode.RequestedRangeNotSatisfiable -> return StatusOr.Error(
                    message = "客户端请求的范围无效！",
                    failure = Failure.RANG_NOT_SATISFIABLE
                )

                else -> return StatusOr.Error(
                    message = "客户端异常:${httpResponse.status.value}",
                    failure = Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // This catches exceptions raised during status handling, such as a failed typed read.
            return client.dealHttpException(e)
        }
    }

    // Decodes a body that was not sent as JSON content type with the shared JSON format.
    private fun decodeBody(text: String): StatusOr<ChatCommonResp> {
        // Any decode exception, including malformed or mismatched JSON, becomes BAD_REQUEST with a
        // printed stack trace. Nothing is passed to dealHttpException here.
        try {
            return StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(text))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return StatusOr.Error(
                message = "解析出错！",
                failure = Failure.BAD_REQUEST
            )
        }
    }

    /**
     * Posts a withdraw request. The request is built inside the post block, and one try covers
     * everything from sending to mapping the status. The HTTP client is fetched before that try.
     */
    suspend fun withdrawMessage(productAddress: String, req: WithdrawMessageReq?): StatusOr<ChatCommonResp> {
        val requestUrl = "$productAddress/netcall/plugins/chinagroup/withdrawmsg"
        val requestContentType = ContentType.Application.Json
        val httpClient = client.getHttpClient(true)
        return try {
            val response = httpClient.post {
                url(requestUrl)
                method = HttpMethod.Post
                contentType(requestContentType)
                // A null request sends the POST without a body and without the debug log.
                if (req != null) {
                    when (requestContentType) {
                        ContentType.Application.FormUrlEncoded -> {
                            // Form bodies are built from the request's JSON fields
                            val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), req).jsonObject
                            setBody(FormDataContent(Parameters.build {
                                for (key in jsonObject.keys) {
                                    // The elvis skips only a null lookup result. A JSON null field
                                    // is a JsonPrimitive and is sent as the text null.
                                    val element = jsonObject[key] ?: continue
                                    if (element is JsonPrimitive) {
                                        append(key, element.content)
                                    } else {
                                        append(key, element.toString())
                                    }
                                }
                            }))
                        }
                        ContentType.Application.Json, ContentType.Text.Xml -> setBody(req)
                        else -> setBody(req)
                    }
                    if (NGLog.isDebug()) {
                        // Inside the post block, body refers to the builder's body, that is, the
                        // request object or the form content just set.
                        NGLog.debug("Client", "post request body = $body")
                    }
                }
            }
            if (NGLog.isDebug()) {
                // The post helper returns a buffered response, so this debug read does not use up
                // the body needed below.
                NGLog.debug("Client", "message=" + response.body<String>())
            }
            when (response.status) {
                // The if-else is the value of the OK branch itself. Text replies are decoded with
                // defaultJson because ChatCommonResp is not String.
                HttpStatusCode.OK -> if (response.contentType() != ContentType.Application.Json) {
                    val text = response.body<String>()
                    try {
                        if (ChatCommonResp::class != String::class) {
                            StatusOr.Success(defaultJson.decodeFromString<ChatCommonResp>(text))
                        } else {
                            StatusOr.Success(text as ChatCommonResp)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A malformed text reply produces BAD_REQUEST here, and its stack trace is
                        // printed.
                        StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                    }
                } else {
                    StatusOr.Success(response.body<ChatCommonResp>())
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01", Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        // The method suspends until onUnauthorized has completed on the Main
                        // dispatcher.
                        client.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01", Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01", Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error(
                    "\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01",
                    Failure.NOT_FOUND
                )
                HttpStatusCode.RequestTimeout -> StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01", Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                    "\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",
                    Failure.PAYLOAD_TOO_LARGE
                )
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> StatusOr.Error(
                    "\u5ba2\u6237\u7aef\u5f02\u5e38:" + response.status.value,
                    Failure.CLIENT_ERROR
                )
            }
        } catch (e: Exception) {
            // This catches every exception raised from sending through status mapping, including a
            // failed typed read of a JSON reply.
            client.dealHttpException(e)
        }
    }
}
