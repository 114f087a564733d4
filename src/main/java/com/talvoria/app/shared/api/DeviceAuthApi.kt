/*
 * Sends the phone-based device authentication calls (requesting a verification code, checking it,
 * looking up employees by phone number, applying for a new device) through one private helper,
 * requestApi. Each API method passes requestApi a builder lambda that sets the URL, the HTTP
 * method and, for POST calls, a form body built by setRequestBody. requestApi runs that lambda on
 * a fresh builder, executes the request and turns the response status into StatusOr. A 200
 * response is decoded to the caller's type T, read as text and passed to parseText when it is not
 * plain JSON, and any thrown exception goes to dealHttpException.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ApplyNewDeviceRequest
import com.talvoria.app.shared.api.requset.MessageCheckRequest
import com.talvoria.app.shared.api.requset.MobileCodeRequest
import com.talvoria.app.shared.api.response.GetAllEmpNameByTelResponse
import com.talvoria.app.shared.api.response.MessageInfoResponse
import com.talvoria.app.shared.api.response.ResponseData
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import com.talvoria.app.shared.http.handleHttpResponse
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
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
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 手机 api 中的方法
 */
class DeviceAuthApi(private val client: Client) {

    // 获取验证码
    suspend fun getCodeByMobile(mobileCodeRequest: MobileCodeRequest?): StatusOr<MessageInfoResponse> =
        client.requestApi {
            url("https://appserver.example/NGValidate/api/ApiValidate/GetCodeByMobile")
            method = HttpMethod.Post
            contentType(ContentType.Application.FormUrlEncoded)
            // When the request object is null, setRequestBody is skipped and the form POST goes
            // out with no body.
            mobileCodeRequest?.run {
                setRequestBody(this, ContentType.Application.FormUrlEncoded)
            }
            method = HttpMethod.Post
        }

    // 验证验证码
    suspend fun validateAppUser(messageCheckRequest: MessageCheckRequest?): StatusOr<MessageInfoResponse> =
        client.requestApi {
            url("https://appserver.example/NGValidate/api/ApiValidate/ValidateAppUser")
            method = HttpMethod.Post
            contentType(ContentType.Application.FormUrlEncoded)
            messageCheckRequest?.run {
                setRequestBody(this, ContentType.Application.FormUrlEncoded)
            }
            method = HttpMethod.Post
        }

    //获取对应的人员信息
    @Deprecated("replace by VersionAdapterInterface")
    suspend fun getUserNameByCellPhone(
        productAddress: String,
        cellphone: String,
    ): StatusOr<ResponseData<List<GetAllEmpNameByTelResponse>>> =
        client.requestApi {
            // productAddress is joined to the path exactly as given, so it must already hold the
            // scheme and host.
            url("$productAddress" + "/rest/Api/HR/EmpMainNoTokenApp/GetAllEmpNameByTelNoToken")
            method = HttpMethod.Get
            // The phone number is sent as the single query parameter named tel.
            mapOf("tel" to cellphone).forEach { (key, value) ->
                parameter(key, value)
            }
            method = HttpMethod.Get

        }


    //申请新设备
    suspend fun applyNewDevice(
        appServerBaseUrl: String,
        applyNewDeviceRequest: ApplyNewDeviceRequest?,
    ): StatusOr<Int> =
        client.requestApi {
            // With T = Int, a JSON 200 body is decoded as a bare integer, and a text body such as
            // "1" goes through parseText and becomes 1.
            url("$appServerBaseUrl/EnterpriseInfoService/accounts/auth/applynewdevice")
            method = HttpMethod.Post
            contentType(ContentType.Application.FormUrlEncoded)
            applyNewDeviceRequest?.run {
                setRequestBody(this, ContentType.Application.FormUrlEncoded)
            }
            method = HttpMethod.Post
        }


}

/**
 * 约定
 * 若返回 T 是 String 时，则不进行序列化
 *
 */
private suspend inline fun <reified T : Any> Client.requestApi(
    configure: HttpRequestBuilder.() -> Unit,
): StatusOr<T> {
    val httpClient = getHttpClient(false)
    return try {
        // configure runs here, inside the try, so an exception thrown while building the body (for
        // example in setRequestBody) is also caught below.
        val result = HttpStatement(HttpRequestBuilder().apply(configure), httpClient)
        val response: HttpResponse = result.execute()
        if (NGLog.isDebug()) {
            // The full response text is read and logged only when debug logging is on.
            val message = response.body<String>()
            NGLog.debug("Client", "message=${message}")
        }

        when (response.status) {
            HttpStatusCode.OK -> {

                // Ktor's ContentType equality also compares parameters, so "application/json;
                // charset=utf-8" is not equal here and takes the text path, where parseText still
                // decodes it as JSON.
                if (response.contentType() != ContentType.Application.Json) {
                    //text 类型
                    val data = response.body<String>()
                    parseText(data)
                } else {
                    StatusOr.Success(response.body<T>())
                }
            }

            HttpStatusCode.Unauthorized -> {   // 处理 401 登录策略
                // handleHttpResponse is run on the Main dispatcher, and the caller still receives
                // an UNAUTHORIZED error afterwards.
                withContext(Dispatchers.Main) {
                    handleHttpResponse(this@requestApi)
                }
                StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
            }

            // Only the listed 4xx codes get their own Failure; any other status, such as 201 or
            // 500, falls to the else branch, e.g. 500 gives "客户端异常:500" with CLIENT_ERROR.
            HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
            HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
            HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
            HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
            HttpStatusCode.PayloadTooLarge -> StatusOr.Error(
                "请求的实体过大,拒绝请求！",
                Failure.PAYLOAD_TOO_LARGE
            )

            HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                "客户端请求的范围无效！",
                Failure.RANG_NOT_SATISFIABLE
            )

            else -> StatusOr.Error(
                "客户端异常:" + response.status.value,
                Failure.CLIENT_ERROR
            )
        }
    } catch (e: Exception) {
        // Network, building and decoding exceptions are passed to dealHttpException, and its
        // StatusOr becomes the return value.
        dealHttpException(e)
    }
}

private inline fun <reified T : Any> parseText(data: String): StatusOr<T> {
    return try {
        // The choice depends on T's class: for T = String the raw text is returned untouched, and
        // any other T is decoded with the serializer from defaultJson's module.
        if (T::class != String::class) {
            StatusOr.Success(
                defaultJson.decodeFromString(
                    defaultJson.serializersModule.serializer<T>(),
                    data
                )
            )
        } else {
            StatusOr.Success(data as T)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // A decoding failure is reported with the same BAD_REQUEST code as an HTTP 400, so Failure
        // alone cannot tell the two apart.
        StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
    }
}

@OptIn(InternalAPI::class)
private inline fun <reified T : Any> HttpRequestBuilder.setRequestBody(
    request: T,
    formUrlEncoded: ContentType,
) {
    if (formUrlEncoded == ContentType.Application.FormUrlEncoded) {
        // The serializer is looked up from the runtime type of request, and .jsonObject throws
        // unless the encoded value is a JSON object.
        val bodyJson = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request)
            .jsonObject
        setBody(FormDataContent(Parameters.build {
            bodyJson.keys.forEach { key ->
                bodyJson[key]?.run {
                    // Primitives are appended by their content, so "abc" is sent as abc and 3 as
                    // 3, and JsonNull is sent as the text null; nested objects or arrays are sent
                    // as their JSON text, e.g. {"a":1}.
                    if (this is JsonPrimitive) {
                        append(key, this.content)
                    } else {
                        append(key, this.toString())
                    }
                }
            }
        }))
    } else if (formUrlEncoded == ContentType.Application.Json || formUrlEncoded == ContentType.Text.Xml) {
        // 如果是 T 继承自 OutgoingContent 则 bodyType 置空
        if (request is OutgoingContent) {
            // OutgoingContent is sent as it is, so bodyType is cleared and no serializer is
            // applied to it.
            body = request
            bodyType = null
        } else {
            body = request
            // typeInfo<T>() records the static type of request so that a serializer configured on
            // the client can encode it.
            bodyType = typeInfo<T>()
        }
    } else {
        //通用类型
        // 如果是 T 继承自 OutgoingContent 则 bodyType 置空
        if (request is OutgoingContent) {
            body = request
            bodyType = null
        } else {
            body = request
            bodyType = typeInfo<T>()
        }
    }
    // body is logged only after one of the branches has set it.
    if (NGLog.isDebug()) {
        NGLog.debug("Client", "post request body = ${body}")
    }
}
