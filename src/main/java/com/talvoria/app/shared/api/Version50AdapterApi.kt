/*
 * Calls two server endpoints under a caller-supplied base address, relying on the shared Client
 * for the HTTP client, response parsing and exception mapping. The phone lookup encrypts the
 * number and sends it as query parameters on a GET, then turns the parsed envelope into a list of
 * names or an error. The enable-list call posts an empty request as form fields and returns the
 * parsed response as it is. Both calls catch exceptions and return them as error results instead
 * of throwing.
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
import io.ktor.util.decodeBase64String
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * 5.0 版本接口适配层
 */
class Version50AdapterApi(private val client: Client) : VersionAdapterInterface {

    override suspend fun getUserNameByCellPhone(address: String, cellphone: String, aes: Aes): StatusOr<List<String>> {
        // The phone number is DES-encrypted with a key decoded from a Base64 literal, and
        // isEncrypt marks it as encrypted; both entries become query parameters below.
        val request = mapOf("tel" to aes.desEncrypt(cellphone, "ZCgzRDA7SWE=".decodeBase64String()), "isEncrypt" to true)

        val httpClient = client.getHttpClient(false)
        val result: StatusOr<ResponseData<List<GetAllEmpNameByTelResponse>>> = try {
            val response = httpClient.get("$address/rest/Api/HR/EmpMainNoTokenApp/GetAllEmpNameByTelNoToken") {
                method = HttpMethod.Get
                for ((key, value) in request) {
                    parameter(key, value)
                }
            }
            client.handleHttpResponse<ResponseData<List<GetAllEmpNameByTelResponse>>>(response)
        } catch (e: Exception) {
            client.dealHttpException(e)
        }

        // A SUCCESS status with at least one name yields the names. A SUCCESS status with no names
        // yields NOT_FOUND. Any other status yields the server's msg as UNKNOWN. An Error from the
        // request or parsing is passed through unchanged.
        return when (result) {
            is StatusOr.Success -> if (result.value.httpStatus == HttpStatus.SUCCESS) {
                // Names keep the response order and duplicates, so employees named A, B, A give
                // [A, B, A].
                val names = result.value.data.map { employee -> employee.cName }
                if (names.isEmpty()) {
                    StatusOr.Error("该企业号不存在此手机号对应用户", Failure.NOT_FOUND)
                } else {
                    StatusOr.Success(names)
                }
            } else {
                StatusOr.Error(result.value.msg, Failure.UNKNOWN)
            }
            is StatusOr.Error -> result
        }
    }

    override suspend fun getAppEnableList(address: String): StatusOr<EnableListResponse> {
        val request = EmptyRequest()
        // The content type is fixed here, so only the form-encoding branch of the when below ever
        // runs.
        val requestContentType = ContentType.Application.FormUrlEncoded
        val httpClient = client.getHttpClient(false)
        return try {
            val response = httpClient.post("$address/rest/api/UC/AppService/GetAppEnableList") {
                method = HttpMethod.Post
                contentType(requestContentType)
                when (requestContentType) {
                    ContentType.Application.FormUrlEncoded -> {
                        // Flatten the request's JSON fields into form parameters
                        val jsonObject = defaultJson.encodeToJsonElement(DynamicLookupSerializer(), request).jsonObject
                        setBody(FormDataContent(Parameters.build {
                            for (key in jsonObject.keys) {
                                val element = jsonObject[key] ?: continue
                                // Primitives use their raw content, so the string "x" is sent
                                // without quotes, while nested objects or arrays are sent as their
                                // JSON text.
                                if (element is JsonPrimitive) {
                                    append(key, element.content)
                                } else {
                                    append(key, element.toString())
                                }
                            }
                        }))
                    }
                    ContentType.Application.Json, ContentType.Text.Xml -> setBody(request)
                    else -> setBody(request)
                }
                if (NGLog.isDebug()) {
                    NGLog.debug("Client", "post request body = $body")
                }
            }
            // Unlike the phone lookup, no status check happens here; the caller receives the
            // parsed body directly.
            client.handleHttpResponse<EnableListResponse>(response)
        } catch (e: Exception) {
            client.dealHttpException(e)
        }
    }

}
