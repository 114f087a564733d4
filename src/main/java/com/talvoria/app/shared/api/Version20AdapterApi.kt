/*
 * Queries a server's uiauthentication plugin with HTTP GET requests: one call looks up user names
 * for a cellphone number, and the other fetches the enabled accounts. Both build the URL from the
 * caller's base address, add query parameters, and turn the response into a StatusOr. A 200 body
 * is decoded from JSON, each listed error status maps to a fixed message and Failure code, and a
 * thrown exception goes to the client's dealHttpException. A 401 also runs the client's
 * onUnauthorized on the main dispatcher before its error is returned.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.EnableListResponse
import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.HttpStatus
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import org.koin.core.component.KoinComponent

/**
 * Keeps no state besides the injected client, from which each call asks for an HTTP client with
 * getHttpClient(false).
 */
class Version20AdapterApi(private val client:Client):VersionAdapterInterface, KoinComponent {
    override suspend fun getUserNameByCellPhone(
        address: String,
        cellphone: String,
        aes: Aes
    ): StatusOr<List<String>> {
        // Each pair becomes a query parameter, so cellphone 555 yields
        // .../getusernamebycellphone?cellphone=555.
        val parameters= mapOf("cellphone" to cellphone)
        val url= "${address}/netcall/plugins/uiauthentication/getusernamebycellphone"
        val httpClient = client.getHttpClient(false)
        return  try {
            val response = httpClient.get(url) {
                method = HttpMethod.Get
                for ((key, value) in parameters) {
                    parameter(key, value)
                }
            }
            // Logging comes before the status check, so bodies of error responses are logged as
            // well.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            when (val status = response.status) {
                HttpStatusCode.OK -> {
                    // Ktor's ContentType equality also compares parameters, so a header such as
                    // application/json with a charset does not match and takes the string-decoding
                    // branch.
                    if(response.contentType()== ContentType.Application.Json){
                        // The target type is inferred from the declared return type, so the JSON
                        // must be an array of strings.
                        StatusOr.Success(response.body())
                    }else{
                        // Covers servers that send JSON under another content type: the raw text
                        // is decoded with the shared defaultJson instance.
                        val message=response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString(message))
                        }catch (e:Exception){
                            e.printStackTrace()
                            // A decode failure is returned as BAD_REQUEST here and never reaches
                            // the outer catch.
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }

                }
                //错误请求
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                //未认证
                HttpStatusCode.Unauthorized -> {
                    // onUnauthorized runs on the main dispatcher, and the error is returned only
                    // after it completes.
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                //没有权限 禁止请求
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                //资源未被找到
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                //请求超时
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                //请求的实体过大,拒绝请求
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                //客户端请求的范围无效
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> {
                    // Any status without its own branch lands here with its numeric code in the
                    // message; a 500, for example, gives a message ending in ":500" with
                    // Failure.CLIENT_ERROR.
                    StatusOr.Error("客户端异常:${status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Network, timeout or body-reading exceptions raised anywhere in the request become
            // whatever StatusOr dealHttpException builds.
            client.dealHttpException(e)
        }
    }
    override suspend fun getAppEnableList(address: String): StatusOr<EnableListResponse> {
        // The Boolean is sent as text, giving the query string ?enable=true.
        val parameters= mapOf("enable" to true)
        val url= "${address}/netcall/plugins/uiauthentication/getaccounts"
        val httpClient = client.getHttpClient(false)
        // The request result is held as an array of accounts first, and the when below repackages
        // it into the response type callers expect.
        val listResponse: StatusOr<Array<NetcallAccount>> = try {
            val response = httpClient.get(url) {
                method = HttpMethod.Get
                for ((key, value) in parameters) {
                    parameter(key, value)
                }
            }
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            when (val status = response.status) {
                HttpStatusCode.OK -> {
                    if(response.contentType()==ContentType.Application.Json){
                        // The declared type of listResponse makes this decode the body as an array
                        // of NetcallAccount.
                        StatusOr.Success(response.body())
                    }else{
                        val message=response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString(message))
                        }catch (e:Exception){
                            e.printStackTrace()
                            StatusOr.Error("解析出错！", Failure.BAD_REQUEST)
                        }
                    }

                }
                //错误请求
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！", Failure.BAD_REQUEST)
                //未认证
                HttpStatusCode.Unauthorized -> {
                    withContext(Dispatchers.Main) {
                        client.onUnauthorized()
                    }
                    StatusOr.Error("用户身份未认证！", Failure.UNAUTHORIZED)
                }
                //没有权限 禁止请求
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！", Failure.FORBIDDEN)
                //资源未被找到
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！", Failure.NOT_FOUND)
                //请求超时
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！", Failure.TIME_OUT)
                //请求的实体过大,拒绝请求
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！", Failure.PAYLOAD_TOO_LARGE)
                //客户端请求的范围无效
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error(
                    "客户端请求的范围无效！",
                    Failure.RANG_NOT_SATISFIABLE
                )
                else -> {
                    StatusOr.Error("客户端异常:${status.value}", Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            client.dealHttpException(e)
        }
        // Success and error are the only outcomes handled, so this when is exhaustive without an
        // else branch.
        return when (listResponse) {
            is StatusOr.Success -> {
                // The bare array gains a wrapper: three accounts become an EnableListResponse with
                // status SUCCESS's name, a three-element list and an empty string.
                StatusOr.Success(
                    EnableListResponse(
                        HttpStatus.SUCCESS.name,
                        listResponse.value.toList(),
                        ""
                    )
                )
            }

            is StatusOr.Error -> {
                // The message and failure code are passed through unchanged, and only the value
                // type is adapted to EnableListResponse.
                StatusOr.Error(
                    listResponse.message, listResponse.failure
                )
            }
        }

    }
}
