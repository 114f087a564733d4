/*
 * Sends password-retrieval and account-change GET requests to a product server and turns each HTTP
 * reply into a StatusOr<String>. Both methods build a URL from productAddress and attach the
 * inputs as query parameters. They then send the request through a client from
 * Client.getHttpClient and map the status code to either Success with the raw body text or an
 * Error with a Failure value. A 401 also runs Client.onUnauthorized on the main dispatcher.
 * Exceptions thrown during the request go to Client.dealHttpException.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.GetChangeAppUNPRequest
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Holds no state of its own; every call asks the shared Client for an HTTP client, so the two
 * methods share only what Client keeps.
 */
class RetrievePasswordApi(private val client: Client) {

    /**
     * Calls one operation under the IRS AppPw path, picked by func, and returns the reply body
     * unparsed on 200.
     */
    suspend fun getRetrievePasswordApiByFun(
        productAddress: String,
        func: String,
        header: Map<String, String>?,
        request: Map<String, String>,
    ): StatusOr<String> {
        // For example, productAddress "P" with func "Reset" gives "P/rest/api/IRS/AppPw/Reset";
        // func is inserted as given, with no encoding here.
        val url = "$productAddress/rest/api/IRS/AppPw/${func}"
        // Passes false, while getChangeAppUNP passes true; this flag is the only difference in how
        // the two methods obtain their client.
        val httpClient = client.getHttpClient(false)
        return try {
            val response = httpClient.get(url) {
                method = HttpMethod.Get
                // Each map entry becomes one query parameter, so an empty map sends the bare URL.
                request.forEach { (key, value) ->
                    parameter(key, value)
                }
                // A null header map adds no extra headers, and values are appended rather than
                // replacing any that the client already sets.
                header?.forEach { (key, value) ->
                    headers.append(key, value)
                }
            }

            // The body text is read for logging only when debug logging is on.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            // Only 200 yields Success; any other status, including 201 or 204, falls into one of
            // the Error branches. For example, 500 reaches the else branch, giving the message
            // suffix 500 and Failure.CLIENT_ERROR.
            when (response.status) {
                HttpStatusCode.OK -> {
                    StatusOr.Success(response.body<String>())
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error(
                        message = "请求异常！",
                        failure = Failure.BAD_REQUEST
                    )
                }

                HttpStatusCode.Unauthorized -> {
                    // The switch to Dispatchers.Main is awaited, so onUnauthorized finishes before
                    // the Error is returned to the caller.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error(
                        message = "用户身份未认证！",
                        failure = Failure.UNAUTHORIZED
                    )
                }

                HttpStatusCode.Forbidden -> {
                    StatusOr.Error(
                        message = "请求拒绝！",
                        failure = Failure.FORBIDDEN
                    )
                }

                HttpStatusCode.NotFound -> {
                    StatusOr.Error(
                        message = "请求资源未被找到！",
                        failure = Failure.NOT_FOUND
                    )
                }

                HttpStatusCode.RequestTimeout -> {
                    StatusOr.Error(
                        message = "请求超时！",
                        failure = Failure.TIME_OUT
                    )
                }

                //413 客户端请求的实体过大
                HttpStatusCode.PayloadTooLarge -> {
                    StatusOr.Error(
                        message = "请求的实体过大,拒绝请求！",
                        failure = Failure.PAYLOAD_TOO_LARGE
                    )
                }

                //416 客户端请求的范围无效
                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    StatusOr.Error(
                        message = "客户端请求的范围无效！",
                        failure = Failure.RANG_NOT_SATISFIABLE
                    )
                }

                else -> StatusOr.Error(
                    message = "客户端异常:${response.status.value}",
                    failure = Failure.CLIENT_ERROR
                )

            }

        } catch (e: Exception) {
            // The value returned by dealHttpException becomes the method result, so callers get a
            // StatusOr rather than an exception for failures inside this block.
            client.dealHttpException(e)
        }
    }

    /**
     * Sends a typed request to the dmc user GetChangeAppUNP endpoint and returns the reply body
     * unparsed on 200.
     */
    suspend fun getChangeAppUNP(
        productAddress: String,
        request: GetChangeAppUNPRequest
    ): StatusOr<String> {

        // The request is encoded with defaultJson, so its settings decide which fields become
        // parameters.
        val jsonObject = defaultJson.encodeToJsonElement(serializer<GetChangeAppUNPRequest>(), request).jsonObject

        // Each top-level JSON field is decoded back to a String and keyed by field name. This step
        // runs before the try, so a decoding failure reaches the caller as an exception and not
        // through dealHttpException.
        val map = mutableMapOf<String, String>().apply {
            jsonObject.keys.forEach {
                jsonObject[it]?.apply {
                    put(it, defaultJson.decodeFromJsonElement(this))
                }
            }
        }
        val url = "$productAddress/rest/api/dmc/user/GetChangeAppUNP"
        // Passes true, unlike getRetrievePasswordApiByFun.
        val httpClient = client.getHttpClient(true)
        return try {
            val response = httpClient.get(url) {
                method = HttpMethod.Get
                // Only the request fields are sent; this method adds no custom headers.
                map.forEach { (key, value) ->
                    parameter(key, value)
                }
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            // The status mapping is the same as in getRetrievePasswordApiByFun.
            when (response.status) {
                HttpStatusCode.OK -> {
                    StatusOr.Success(response.body<String>())
                }

                HttpStatusCode.BadRequest -> {
                    StatusOr.Error(
                        message = "请求异常！",
                        failure = Failure.BAD_REQUEST
                    )
                }

                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error(
                        message = "用户身份未认证！",
                        failure = Failure.UNAUTHORIZED
                    )
                }

                HttpStatusCode.Forbidden -> {
                    StatusOr.Error(
                        message = "请求拒绝！",
                        failure = Failure.FORBIDDEN
                    )
                }

                HttpStatusCode.NotFound -> {
                    StatusOr.Error(
                        message = "请求资源未被找到！",
                        failure = Failure.NOT_FOUND
                    )
                }

                HttpStatusCode.RequestTimeout -> {
                    StatusOr.Error(
                        message = "请求超时！",
                        failure = Failure.TIME_OUT
                    )
                }

                //413 客户端请求的实体过大
                HttpStatusCode.PayloadTooLarge -> {
                    StatusOr.Error(
                        message = "请求的实体过大,拒绝请求！",
                        failure = Failure.PAYLOAD_TOO_LARGE
                    )
                }

                //416 客户端请求的范围无效
                HttpStatusCode.RequestedRangeNotSatisfiable -> {
                    StatusOr.Error(
                        message = "客户端请求的范围无效！",
                        failure = Failure.RANG_NOT_SATISFIABLE
                    )
                }

                else -> StatusOr.Error(
                    message = "客户端异常:${response.status.value}",
                    failure = Failure.CLIENT_ERROR
                )
            }

        } catch (e: Exception) {
            client.dealHttpException(e)
        }
    }
}
