/*
 * Wraps two Ktor HttpClients in suspend calls that return StatusOr instead of throwing. get, post
 * and upload build a request, send it and pass the response to handleHttpResponse, which turns the
 * status code into Success or an Error with a Failure kind. Exceptions go through
 * dealHttpException, which rethrows coroutine cancellation and maps the rest to an Error. A 401
 * runs the logout handler on the main dispatcher before the Error is returned. The top-level
 * builders give both clients one shared setup, and only getLoginClient adds RequestPlugin; Client
 * looks the clients up from Koin by name.
 */
package com.talvoria.app.shared.http

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.SystemBehavior
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.dao.platform.NGLog
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.core.ByteReadPacket
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.log.AliyunLog
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

/**
 * Answers an HTTP 401: the user is logged out through the app's [SystemBehavior]. It is called on
 * the main dispatcher.
 */
fun handleUnauthorized(client: Client) {
    logoutAfterHttpResponse(client)
}

/**
 * The 401 handler as the API classes call it.
 */
fun handleHttpResponse(httpClient: Client) = handleUnauthorized(httpClient)

/**
 * Koin component holding the two clients; its inline members stay public so callers can inline
 * them with reified response types.
 */
class Client : KoinComponent {

    // Resolved lazily from Koin by the qualifier name on first access; the name must match the
    // binding, or resolution fails at that first use.
    val loginClient: HttpClient by inject(named("loginClient"))
    val logoutClient: HttpClient by inject(named("logoutClient"))

    val systemBehavior: SystemBehavior by inject()

    /** Hands an HTTP 401 to [handleUnauthorized]. */
    fun onUnauthorized() = handleUnauthorized(this)

    // Chooses the client by the auth flag: true, the default, gives loginClient and false gives
    // logoutClient.
    fun getHttpClient(auth: Boolean = true): HttpClient {
        return if (auth) {
            loginClient
        } else {
            logoutClient
        }
    }

    /**
     * http get 请求
     * @param route 路由
     * @param query 请求参数
     * @param mHeaders 自定义请求头
     * @param auth 是否需要授权
     */
    suspend inline fun <reified Resp : Any> get(
        route: String,
        query: Map<String, @Serializable Any?> = mutableMapOf(),
        auth: Boolean = true,
        mHeaders: Map<String, String>? = null
    ): StatusOr<Resp> {
        val client = getHttpClient(auth)
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(route)
            requestBuilder.method = HttpMethod.Get
            // Ktor's parameter skips null values and appends the rest through toString, so
            // {"page": 1, "q": null} sends only page=1.
            query.forEach { (key, value) -> requestBuilder.parameter(key, value) }
            mHeaders?.forEach { (key, value) -> requestBuilder.headers.append(key, value) }
            // Any failure in this block, including a body that cannot be parsed, is caught below
            // and becomes an Error instead of propagating.
            val response = client.get(requestBuilder)
            handleHttpResponse<Resp>(response)
        } catch (ex: Exception) {
            dealHttpException(ex)
        }
    }

    /**
     * http post 请求
     * @param route 路由
     * @param request 请求体
     * @param auth 是否需要授权
     */
    @OptIn(InternalSerializationApi::class)
    suspend inline fun <reified Req : Any, reified Resp : Any> post(
        route: String,
        request: Req?,
        contentType: ContentType = ContentType.Application.Json,
        auth: Boolean = true
    ): StatusOr<Resp> {
        val client = getHttpClient(auth)
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(route)
            requestBuilder.method = HttpMethod.Post
            // The content type is set even when request is null, so a bodyless POST still states
            // the chosen type.
            requestBuilder.contentType(contentType)
            if (request != null) {
                // 表单请求需把请求体拆成键值对
                if (contentType == ContentType.Application.FormUrlEncoded) {
                    // Goes through JSON to flatten the object into top-level fields; .jsonObject
                    // throws if the request does not encode to an object, and dealHttpException
                    // then reports it as UNKNOWN.
                    val jsonBody = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                    val parameters = Parameters.build {
                        for (k in jsonBody.keys) {
                            jsonBody[k]?.let {
                                if (it is JsonPrimitive) {
                                    // content drops the JSON quotes, so "a" is sent as a; nested
                                    // values keep their JSON text, so {"name":"a","tags":["x"]}
                                    // becomes name=a and tags=["x"].
                                    append(k, it.content.toString())
                                } else {
                                    append(k, it.toString())
                                }
                            }
                        }
                    }
                    requestBuilder.setBody(FormDataContent(parameters))
                } else {
                    // With a non-form type, the object is serialized by the ContentNegotiation
                    // plugin using defaultJson.
                    requestBuilder.setBody(request)
                }
                if (NGLog.isDebug()) {
                    // Logs the body object itself, so for a form request this prints the
                    // FormDataContent rather than the fields.
                    NGLog.debug("Client", "post request body = ${requestBuilder.body}")
                }
            }
            val response = client.post(requestBuilder)
            handleHttpResponse<Resp>(response)
        } catch (ex: Exception) {
            dealHttpException(ex)
        }
    }

    /**
     * 上传文件
     * @param url 上传路由
     * @param fileName 上传的文件名
     * @param fileKey 上传文件键值
     * @param contentType 上传文件的类型
     * @param filePacket 上传的文件流
     * @param data 上传的键值对
     * @param listener 进度回调
     * @param uploadHeaders 自定义每个请求的header
     */
    suspend fun upload(
        url: String,
        fileName: String,
        fileKey: String,
        contentType: String,
        filePacket: ByteReadPacket,
        data: Map<String, String>,
        listener: (suspend (bytesSentTotal: Long, contentLength: Long) -> Unit)?,
        uploadHeaders: Map<String, String> = emptyMap()
    ): StatusOr<String> {
        return try {
            val parts = formData {
                // The plain key/value pairs go in first, followed by the file part under fileKey.
                data.forEach { (key, value) -> append(key, value) }
                append(fileKey, filePacket, Headers.build {
                    append(HttpHeaders.ContentType, contentType)
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                })
            }
            // Always sends through loginClient, whatever auth mode other calls use.
            val response = loginClient.prepareRequest {
                method = HttpMethod.Post
                setBody(MultiPartFormDataContent(parts))
                url(url)
                //绑定进度监听器
                listener?.let { onUpload(it) }
                // The header is removed before it is appended, so each key in uploadHeaders leaves
                // one value on the builder instead of adding a second one.
                uploadHeaders.forEach { (key, value) ->
                    headers.remove(key)
                    headers.append(key, value)
                }
            }.execute()

            // With String as the target type, a non-JSON reply is returned as its raw text.
            handleHttpResponse<String>(response)
        } catch (ex: Exception) {
            dealHttpException(ex)
        }
    }

    /**
     * 下载文件
     * @param url 下载路由
     * @param listener 下载回调
     */
    suspend fun download(
        url: String, listener: suspend (bytesReceived: Long, contentLength: Long) -> Unit
    ): StatusOr<Flow<ByteArray>> {
        return try {
            // The flow is cold, so no request is sent until it is collected. Network and timeout
            // errors are thrown while collecting, not caught here, so this function only ever
            // returns Success. A non-2xx status is also thrown while collecting; otherwise the
            // whole body is read into one ByteArray and emitted once.
            val flow: Flow<ByteArray> = flow {
                // Downloads go through logoutClient, so the login client's RequestPlugin is not
                // applied to them.
                logoutClient.prepareRequest {
                    url(url)
                    onDownload(listener)
                    timeout {
                        // Only the whole-request limit is lifted for long downloads; the 60-second
                        // connect and socket timeouts from setupDefaultConfig still apply.
                        requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                    }
                    method = HttpMethod.Get
                }.execute { response ->
                    check(response.status.isSuccess()) { "下载异常:${response.status.value}" }
                    emit(response.body<ByteArray>())
                }
            }
            StatusOr.Success(flow)
        } catch (ex: Exception) {
            dealHttpException(ex)
        }
    }

    /**
     * 处理Http请求回调
     * @param response 请求回调
     */
    @OptIn(InternalSerializationApi::class)
    suspend inline fun <reified T : Any> handleHttpResponse(response: HttpResponse): StatusOr<T> {
        // body可以被消费多次
        if (NGLog.isDebug()) {
            val message = response.body<String>()
            NGLog.debug("Client", "message=$message")
        }
        return when (response.status) {
            HttpStatusCode.OK -> {
                // ContentType equality also compares parameters, so "application/json;
                // charset=utf-8" does not match here and is decoded in the else branch through
                // defaultJson instead.
                if (response.contentType() == ContentType.Application.Json) {
                    // A decoding failure here is not caught locally; it propagates to the caller's
                    // catch and ends up as UNKNOWN.
                    StatusOr.Success(response.body<T>())
                } else {
                    //否则直接解析成String
                    val message = response.body<String>()
                    try {
                        val data = if (T::class == String::class) {
                            message
                        } else {
                            defaultJson.decodeFromString<T>(message)
                        }
                        StatusOr.Success(data as T)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Any String that cannot be decoded into T is reported as BAD_REQUEST, the
                        // same Failure kind as an HTTP 400.
                        StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                    }
                }
            }

            HttpStatusCode.BadRequest -> {
                StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
            }

            HttpStatusCode.Unauthorized -> {
                // handleUnauthorized is meant to run on the main dispatcher, so the coroutine
                // switches there and comes back before the Error is returned.
                withContext(Dispatchers.Main) {
                    handleUnauthorized(this@Client)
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
                // Every status not listed ends up here with the numeric code: 5xx as SERVER_ERROR
                // (500 as INTERNAL_ERROR) and the rest, including other 2xx codes such as 201, as
                // CLIENT_ERROR. For example, 201 gives "客户端异常:201".
                if (response.status == HttpStatusCode.InternalServerError) {
                    StatusOr.Error("内部服务器错误！", Failure.INTERNAL_ERROR)
                } else if (response.status.value >= 500) {
                    StatusOr.Error("服务器异常:${response.status.value}", Failure.SERVER_ERROR)
                } else {
                    StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
                }
            }
        }
    }

    /**
     * 处理Http请求异常
     * @param ex 请求的异常
     */
    fun dealHttpException(ex: Exception): StatusOr.Error {
        // Rethrowing keeps structured cancellation working; if it were turned into an Error, a
        // cancelled caller would carry on as if the request had failed.
        if (ex is CancellationException) throw ex
        ex.printStackTrace()
        return when (ex) {
            is RedirectResponseException -> {
                StatusOr.Error("重定向异常:${ex.response.status.value }", Failure.REDIRECT_ERROR)
            }

            is ServerResponseException -> {
                val status = ex.response.status
                if (status == HttpStatusCode.InternalServerError) {
                    StatusOr.Error("内部服务器错误！", Failure.INTERNAL_ERROR)
                } else {
                    StatusOr.Error("服务器异常:${ex.response.status.value }", Failure.SERVER_ERROR)
                }
            }

            is ConnectTimeoutException -> {
                // Connect and socket timeouts give the same message and NET_ERROR; a
                // request-timeout exception matches neither case and falls to UNKNOWN.
                StatusOr.Error("网络连接失败，请重试或联系管理员", Failure.NET_ERROR)
            }

            is SocketTimeoutException -> {
                StatusOr.Error("网络连接失败，请重试或联系管理员", Failure.NET_ERROR)
            }

            else -> {
                // Everything else lands here, for example a serialization error or a body that is
                // not a JSON object in post.
                StatusOr.Error("未知异常", Failure.UNKNOWN)
            }
        }
    }
}

/**
 * Shared by the login and logout clients so both send the same Accept and device headers, use
 * the same timeouts and reach the fixed hosts where the APP_SERVER_PROPERTY setting points.
 */
fun HttpClientConfig<*>.setupDefaultConfig(deviceInfoDao: DeviceInfoDao) {
    install(FixedHostSetting)
    install(ContentNegotiation) {
        json(defaultJson)
    }
    install(HttpTimeout) {
        // Connect, socket and whole-request limits are all 60 seconds; download overrides only the
        // request limit.
        socketTimeoutMillis = 60000
        requestTimeoutMillis = 60000
        connectTimeoutMillis = 60000
    }
    install(Logging) {
        logger = Logger.DEFAULT
        // INFO logs the request and response lines through Ktor's default logger, not their
        // bodies.
        level = LogLevel.INFO
    }
    // The defaultRequest block runs for each request, so the device type and code are read from
    // deviceInfoDao when each request is built.
    defaultRequest {
        headers.append(HttpHeaders.Accept, "*/*")
        headers.append("remoteType", "mobile")
        headers.append(
            "remotePlatform",
            deviceInfoDao.getDeviceType(),
        )
        headers.append("deviceCode", deviceInfoDao.getDeviceCode())
    }
}

/**
 * Builds the client that has only the shared setup, with no RequestPlugin.
 */
fun getLogoutClient(deviceInfoDao: DeviceInfoDao): HttpClient {
    return HttpClient {
        setupDefaultConfig(deviceInfoDao)
    }
}

fun getLoginClient(
    companyDao: CompanyDao,
    userInfoDao: UserInfoDao,
    deviceInfoDao: DeviceInfoDao,
    log: AliyunLog,
    aes: Aes
): HttpClient {
    // Same shared setup as the logout client, plus RequestPlugin configured with the company,
    // user, log and aes objects passed in.
    return HttpClient {
        setupDefaultConfig(deviceInfoDao)
        install(RequestPlugin.Feature) {
            this.companyDao = companyDao
            this.userInfoDao = userInfoDao
            this.log = log
            this.aes = aes
        }
        engine {
        }
    }
}
