/*
 * Wraps two server calls behind the version-adapter interface, both against a caller-supplied base
 * address and the shared HTTP client from getHttpClient(false). Each call sends its request,
 * parses the body with handleHttpResponse, and turns any thrown exception into a StatusOr error
 * through dealHttpException, so callers get a result rather than an exception. The phone lookup
 * also unwraps the response envelope and reduces it to a list of names. The enable-list call
 * returns the parsed response as it is.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.EnableListResponse
import com.talvoria.app.shared.api.response.GetAllEmpNameByTelResponse
import com.talvoria.app.shared.api.response.ResponseData
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.DynamicLookupSerializer
import com.talvoria.app.shared.http.HttpStatus
import com.talvoria.app.shared.jsplugin.EmptyRequest
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class Version30AdapterApi(private val client: Client) : VersionAdapterInterface {

    override suspend fun getUserNameByCellPhone(
        address: String,
        cellphone: String,
        aes: Aes
    ): StatusOr<List<String>> {
        val httpClient = client.getHttpClient(false)
        // Both the request and the parsing sit inside the try, so a network failure or a body that
        // cannot be decoded ends up as an Error from dealHttpException.
        val result: StatusOr<ResponseData<List<GetAllEmpNameByTelResponse>>> = try {
            val response = httpClient.get("$address/rest/Api/HR/EmpMainNoTokenApp/GetAllEmpNameByTelNoToken") {
                method = HttpMethod.Get
                parameter("tel", cellphone)
            }
            client.handleHttpResponse<ResponseData<List<GetAllEmpNameByTelResponse>>>(response)
        } catch (e: Exception) {
            client.dealHttpException(e)
        }

        return when (result) {
            is StatusOr.Success -> {
                val data = result.value
                // Only a SUCCESS status in the envelope is unwrapped; any other status becomes an
                // UNKNOWN failure carrying the server's msg.
                if (data.httpStatus == HttpStatus.SUCCESS) {
                    // Keeps the server's order and any duplicate names, taking only cName from
                    // each entry.
                    val list = data.data.map { it.cName }
                    // A successful reply with no entries is reported as NOT_FOUND, so a Success
                    // always holds at least one name.
                    if (list.isEmpty()) {
                        StatusOr.Error(
                            message = "该企业号不存在此手机号对应用户",
                            failure = Failure.NOT_FOUND
                        )
                    } else {
                        StatusOr.Success(list)
                    }
                } else {
                    StatusOr.Error(
                        message = data.msg,
                        failure = Failure.UNKNOWN
                    )
                }
            }
            is StatusOr.Error -> result
        }
    }

    override suspend fun getAppEnableList(address: String): StatusOr<EnableListResponse> {
        val request = EmptyRequest()
        // The when below chooses the body encoding from this value.
        val requestContentType = ContentType.Application.FormUrlEncoded
        val httpClient = client.getHttpClient(false)
        return try {
            val response = httpClient.post("$address/rest/api/UC/AppService/GetAppEnableList") {
                method = HttpMethod.Post
                contentType(requestContentType)
                when (requestContentType) {
                    // Form bodies are built by encoding the request to a JSON object and sending
                    // each top-level field as one form parameter.
                    ContentType.Application.FormUrlEncoded -> {
                        // Form bodies are sent as the request's JSON fields flattened into form parameters
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                        val parameters = Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key]
                                if (element != null) {
                                    // Primitives are sent by their content, so "a": "x" becomes
                                    // a=x without quotes, while nested objects or arrays are sent
                                    // as JSON text, such as b={"c":1}.
                                    if (element is JsonPrimitive) {
                                        append(key, element.content)
                                    } else {
                                        append(key, element.toString())
                                    }
                                }
                            }
                        }
                        setBody(FormDataContent(parameters))
                    }
                    ContentType.Application.Json, ContentType.Text.Xml -> setBody(request)
                    else -> setBody(request)
                }
                // The body is only logged when debug logging is on.
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = $body")
                }
            }
            // Unlike the phone lookup, this result is not checked for an envelope status.
            client.handleHttpResponse<EnableListResponse>(response)
        } catch (e: Exception) {
            client.dealHttpException(e)
        }
    }
}
