/*
 * Fetches the announcement list from the server at a caller-supplied base address and wraps the
 * result in a StatusOr. The request object is serialized to JSON and flattened into query
 * parameters before a GET is prepared and executed. A 200 response is decoded into
 * InformListResponse, and other HTTP statuses become errors with a Failure code. Exceptions from
 * preparing or executing the request are handed to the client's dealHttpException.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.InformListRequest
import com.talvoria.app.shared.api.response.InformListResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent

/**
 * 公告接口
 * */
class InformListApi constructor(private val httpClient: Client) : KoinComponent {

    /**
     * Returns Success only for a 200 response whose body decodes, and Error for every other
     * outcome.
     */
    suspend fun getInfoList(
        productAddress: String,
        informListRequest: InformListRequest
    ): StatusOr<InformListResponse> {
        /**
         * 请求参数
         */
        val parameter = defaultJson.encodeToJsonElement(informListRequest).jsonObject
        // Each top-level key of the serialized request becomes a query parameter, with its JSON
        // element decoded into a String value.
        val parameters = mutableMapOf<String, String>()
        for (key in parameter.keys) {
            parameter[key]?.let { parameters[key] = defaultJson.decodeFromJsonElement(it) }
        }
        val client = httpClient.getHttpClient(true)
        val httpStatement: HttpStatement
        try {
            // prepareGet only builds the statement, so nothing is sent until execute is called
            // below.
            httpStatement = client.prepareGet {
                // The URL ends in "?", and the parameter calls below add each entry from the map
                // as a query parameter.
                url("$productAddress/rest/api/oa/InformList/get?")
                method = HttpMethod.Get
                parameters.forEach { (key, value) ->
                    parameter(key, value)
                }
                method = HttpMethod.Get
            }
        } catch (e: Exception) {
            return httpClient.dealHttpException(e)
        }
        try {
            //发起http链接
            val response: HttpResponse = httpStatement.execute()
            // The body is read as text for logging only when debug logging is on.
            if (NGLog.isDebug()) {
                val responseBody: String = response.body()
                NGLog.debug("Client", "message=$responseBody")
            }

            // The content type check is an equality test, so it includes parameters. For example,
            // "application/json; charset=utf-8" does not equal plain application/json, so such a
            // response takes the manual decode path.
            if (response.status == HttpStatusCode.OK) {
                val contentType = response.contentType()
                if (contentType != ContentType.Application.Json) {
                    val responseString: String = response.body()
                    try {
                        val responseServer: InformListResponse =
                            defaultJson.decodeFromString(responseString)
                        return StatusOr.Success(responseServer)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A 200 body that cannot be decoded is reported as BAD_REQUEST with a
                        // parse-error message.
                        return StatusOr.Error(message = "解析出错！", failure = Failure.BAD_REQUEST)
                    }
                } else {
                    // An exact application/json response is converted directly through the
                    // client's body conversion.
                    return StatusOr.Success(response.body<InformListResponse>())
                }
            } else if (response.status == HttpStatusCode.BadRequest) {
                return StatusOr.Error(
                    message = "请求异常！",
                    failure = Failure.BAD_REQUEST
                )
            } else if (response.status == HttpStatusCode.Unauthorized) {
                // onUnauthorized runs on the Main dispatcher, and the method waits for it to
                // finish before returning the UNAUTHORIZED error.
                withContext(Dispatchers.Main) {
                    httpClient.onUnauthorized()
                }
                return StatusOr.Error(
                    message = "用户身份未认证！",
                    failure = Failure.UNAUTHORIZED
                )
            } else if (response.status == HttpStatusCode.Forbidden) {
                return StatusOr.Error(
                    message = "请求拒绝！",
                    failure = Failure.FORBIDDEN
                )
            } else if (response.status == HttpStatusCode.NotFound) {
                return StatusOr.Error(
                    message = "请求资源未被找到！",
                    failure = Failure.NOT_FOUND
                )
            } else if (response.status == HttpStatusCode.RequestTimeout) {
                return StatusOr.Error(message = "请求超时！", failure = Failure.TIME_OUT)
            } else if (response.status == HttpStatusCode.PayloadTooLarge) {
                return StatusOr.Error(
                    message = "请求的实体过大,拒绝请求！",
                    failure = Failure.PAYLOAD_TOO_LARGE
                )
            } else if (response.status == HttpStatusCode.RequestedRangeNotSatisfiable) {
                return StatusOr.Error(
                    message = "客户端请求的范围无效！",
                    failure = Failure.RANG_NOT_SATISFIABLE
                )
            } else {
                // Any status not matched above, such as 500, yields a message like "客户端异常:500"
                // with CLIENT_ERROR.
                return StatusOr.Error("客户端异常:${response.status.value}", Failure.CLIENT_ERROR)
            }
        } catch (e: Exception) {
            // Network failures during execute, and conversion errors from the direct body path,
            // are turned into a StatusOr by the client.
            return httpClient.dealHttpException(e)
        }
    }
}
