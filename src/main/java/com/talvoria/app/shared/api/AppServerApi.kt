/*
 * Wraps a shared HTTP client to call the app server, a tenant gateway, a product watermark
 * endpoint and a SOAP version service, returning every outcome as StatusOr instead of throwing.
 * Public methods go through private get and post extensions that pick a client by the auth flag,
 * log the body in debug builds and route the response through handleResponse. Only a 200 reaches
 * the caller's decoding block. A 401 triggers the client's unauthorized callback, and every other
 * status is mapped to a Failure by errorFor. Parsing errors inside each public method are caught
 * and turned into errors as well.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ValidateUserRequest
import com.talvoria.app.shared.api.response.CompanySaasInfo
import com.talvoria.app.shared.api.response.ValidateUserResponse
import com.talvoria.app.shared.api.response.WaterMarkResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Base addresses are written without a trailing slash.
 */
const val APP_SERVER_BASE_URL = "https://appserver.example"
const val GET_WAY_BASE_URL = "http://gateway.example"

/**
 * Holds the client whose getHttpClient, dealHttpException and onUnauthorized members are used by
 * every request below.
 */
class AppServerApi(private val httpClient: Client) {

    suspend fun validateUser(
        companyId: String,
        deviceCode: String,
        aes: Aes
    ): StatusOr<ValidateUserResponse> {
        // The device code is encrypted with a key built from the literal prefix and the company
        // id; the response is decrypted with the same key, so both sides must use that exact key
        // string.
        val request =
            ValidateUserRequest(companyId, aes.aesEncrypt(deviceCode, "AES_KEY_PREFIX$companyId"))
        // Posted form-encoded without auth, so the request fields become form parameters through
        // the post helper below.
        return when (val response = httpClient.post<ValidateUserRequest, String>(
            "https://appserver.vendor.example/EnterpriseInfoService/accounts/auth/newvalidateuser?",
            request,
            auth = false,
            contentType = ContentType.Application.FormUrlEncoded
        )) {
            is StatusOr.Success -> {
                // Decryption and JSON decoding both run here, so a wrong key or malformed payload
                // ends in the catch rather than escaping.
                try {
                    StatusOr.Success(
                        defaultJson.decodeFromString(
                            ValidateUserResponse.serializer(),
                            aes.aesDecrypt(
                                response.value,
                                "AES_KEY_PREFIX$companyId"
                            )
                        )
                    )
                } catch (e: Exception) {
                    // Any decrypt or decode exception becomes an UNKNOWN failure carrying the
                    // exception message and an empty third argument.
                    StatusOr.Error(e.message.toString(), Failure.UNKNOWN, "")
                }
            }
            is StatusOr.Error -> {
                // Transport and status errors pass through unchanged.
                response
            }
        }
    }

    /**
     * Fetches the tenant's basic company info for the given client id.
     */
    suspend fun fetchCompanyInfoByClientId(
        clientId: String
    ): StatusOr<CompanySaasInfo> =
        httpClient.get(
            "https://gateway.vendor-gateway.example/ing/v3/3th/tenant/basicInfo.do/$clientId",
            auth = true
        ) {
            // Content type is compared by equality, so a header carrying parameters such as a
            // charset does not match and falls to the string path.
            if (it.contentType() == ContentType.Application.Json) {
                // With a JSON content type the client's own body conversion builds CompanySaasInfo
                // directly.
                StatusOr.Success(it.call.body<CompanySaasInfo>())
            } else {
                // Otherwise the body is read as text and parsed with defaultJson, where a parse
                // failure becomes BAD_REQUEST.
                decodeCompanyInfo(it.call.body())
            }
        }

    /**
     * moduleCode is sent as the busTypeCode query parameter on an authenticated request under the
     * caller-supplied product address.
     */
    suspend fun getAppWaterMark(productAddress: String, moduleCode: String): StatusOr<WaterMarkResponse> =
        when (val response =
            httpClient.get<String>(
                "$productAddress/api/SysWaterMark/getWaterMark",
                mapOf("busTypeCode" to moduleCode),
                auth = true
            )) {
            is StatusOr.Success -> {
                try {
                    StatusOr.Success(defaultJson.decodeFromString(serializer<WaterMarkResponse>(), response.value))
                } catch (e: Exception) {
                    StatusOr.Error(e.message.toString(), Failure.UNKNOWN, "")
                }
            }
            is StatusOr.Error -> {
                // The error is rebuilt from its message and failure kind.
                StatusOr.Error(response.message, response.failure)
            }
        }

    /**
     * The ESN number goes in the query string and the SOAP envelope carries no arguments, so the
     * call needs no auth.
     */
    suspend fun queryEsnServerVersion(
        netcallAddress: String,
        esnNo: String
    ): StatusOr<String> {
        return when (val response =
            httpClient.post<String, String>(
                "$netcallAddress/rest/i6service/NGCommonService.asmx?esn=$esnNo",
                (
                        """<?xml version="1.0" encoding="utf-8"?>
<soap:Envelope xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">
  <soap:Body>
    <GetProductVersionInfo xmlns="http://tempuri.org/">
    </GetProductVersionInfo>
  </soap:Body>
</soap:Envelope>
                    """.trimIndent()
                        ),
                auth = false,
                contentType = ContentType.Text.Xml
            )) {
            is StatusOr.Success -> {
                // The version is the text between the opening and closing result tags.
                try {
                    // Both markers are the same name: indexOf finds the opening tag and
                    // lastIndexOf finds the closing one.
                    val startTag = "GetProductVersionInfoResult"
                    val endTag = "GetProductVersionInfoResult"
                    val subStringIndex = response.value.indexOf(startTag)
                    // Start skips the tag name plus ">", and end backs off over "</". For example,
                    // in "<GetProductVersionInfoResult>1.2</GetProductVersionInfoResult>" the
                    // first match is at 1, so start is 1+27+1=29. The last match is at 34, so end
                    // is 32, giving "1.2". If the tag is absent the end index goes negative and
                    // substring throws, which the catch turns into an UNKNOWN error.
                    StatusOr.Success(
                        response.value.substring(
                            subStringIndex + startTag.length + 1,
                            response.value.lastIndexOf(endTag) - 2
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    StatusOr.Error(e.message.toString(), Failure.UNKNOWN, "")
                }
            }
            is StatusOr.Error -> {
                response
            }
        }
    }

    /**
     * Every map entry is added as a query parameter. The decoded result is returned from inside
     * also, so any exception from the request, logging or block goes to dealHttpException.
     */
    private suspend fun <T : Any> Client.get(
        url: String,
        params: Map<String, Any?> = mutableMapOf(),
        auth: Boolean,
        block: (suspend (HttpResponse) -> StatusOr<T>)
    ): StatusOr<T> {
        val client = getHttpClient(auth)
        try {
            client.get(url) {
                params.forEach {
                    parameter(it.key, it.value)
                }
            }.also { response ->
                logResponse(response)
                return handleResponse(response, block)
            }
        } catch (e: Exception) {
            return dealHttpException(e)
        }
    }

    /**
     * Plain variant whose block accepts any 200 body as a String.
     */
    private suspend fun Client.get(
        url: String,
        params: Map<String, Any?> = mutableMapOf(),
        auth: Boolean
    ): StatusOr<String> = get<String>(url, params, auth) { response ->
        StatusOr.Success(response.call.body<String>())
    }

    /**
     * Inline and reified so the body's runtime type is available for serialization. The same
     * structure as get applies: log, handle the status, or convert the exception.
     */
    private suspend inline fun <reified IN : Any, OUT : Any> Client.post(
        url: String,
        body: IN,
        auth: Boolean,
        contentType: ContentType,
        noinline block: (suspend (HttpResponse) -> StatusOr<OUT>)
    ): StatusOr<OUT> {
        val client = getHttpClient(auth)
        try {
            client.post(url) {
                when (contentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // For form posts the body is serialized to a JSON object and each
                        // top-level key becomes one form field. Primitives use their unquoted
                        // content, while nested objects and arrays are sent as JSON text. JsonNull
                        // is a JsonPrimitive, so a null field is sent as the text null.
                        var params = Parameters.build {
                            val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), body).jsonObject
                            jsonObject.keys.forEach {
                                val jsonElement = jsonObject[it]
                                if (jsonElement != null) {
                                    if (jsonElement is JsonPrimitive) {
                                        append(it,jsonElement.content)
                                    } else {
                                        append(it,jsonElement.toString())
                                    }
                                }
                            }
                        }
                        setBody(FormDataContent(params))
                    }
                    // JSON and XML bodies, and any other type, are set as is, leaving conversion
                    // to the client's configuration.
                    ContentType.Application.Json, ContentType.Text.Xml -> setBody(body)
                    else -> setBody(body)
                }
                // The content type is set after the body so the header matches the chosen branch.
                contentType(contentType)
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = " + this.body.toString())
                }
            }.also { response ->
                logResponse(response)
                return handleResponse(response, block)
            }
        } catch (e: Exception) {
            return dealHttpException(e)
        }
    }

    private suspend inline fun <reified IN : Any> Client.post(
        url: String,
        body: IN,
        auth: Boolean,
        contentType: ContentType
    ): StatusOr<String> = post<IN, String>(url, body, auth, contentType) { response ->
        StatusOr.Success(response.call.body<String>())
    }

    /**
     * Reads the whole body as a String, but only when debug logging is on.
     */
    private suspend fun logResponse(response: HttpResponse) {
        if (NGLog.isDebug()) {
            NGLog.debug("Client", "message=${response.call.body<String>()}")
        }
    }

    /**
     * Only exactly 200 runs the block, so another success code such as 201 goes to errorFor and
     * becomes CLIENT_ERROR.
     */
    private suspend fun <T : Any> handleResponse(
        response: HttpResponse,
        block: (suspend (HttpResponse) -> StatusOr<T>)
    ): StatusOr<T> = when (response.status) {
        HttpStatusCode.OK -> {
            block(response)
        }
        HttpStatusCode.Unauthorized -> {
            // The unauthorized callback is run on the main dispatcher before the error is
            // returned.
            withContext(Dispatchers.Main) {
                httpClient.onUnauthorized()
            }
            StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
        }
        else -> errorFor<T>(response)
    }

    /**
     * Known 4xx codes get a specific Failure. Any other status, including 5xx, becomes
     * CLIENT_ERROR with the numeric code appended, so a 500 yields a message ending in 500.
     */
    private fun <T : Any> errorFor(response: HttpResponse): StatusOr<T> = when (response.status) {
        HttpStatusCode.BadRequest -> {
            StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
        }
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
            "客户端异常:${response.status.value}",
            Failure.CLIENT_ERROR
        )
    }


    /**
     * Parse failures are printed and reported as BAD_REQUEST with no exception detail.
     */
    private fun decodeCompanyInfo(data: String): StatusOr<CompanySaasInfo> {
        return try {
            StatusOr.Success(
                defaultJson.decodeFromString(
                    CompanySaasInfo.serializer(),
                    data
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
        }
    }
}

