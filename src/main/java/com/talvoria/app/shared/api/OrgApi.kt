/*
 * Calls two organization REST endpoints with GET requests and turns each HTTP outcome into a
 * StatusOr result. Each method encodes its request object with defaultJson, copies every field
 * into an ordered map of strings, and appends those as query parameters to a URL built from the
 * given product address. Exceptions while sending, or while reading and handling the reply, go to
 * client.dealHttpException, and its result is returned. A 200 reply is decoded into the response
 * type; other statuses map to a Failure code with a fixed message, and a 401 first runs
 * client.onUnauthorized on the main dispatcher.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.OrgChangeRequest
import com.talvoria.app.shared.api.requset.OrgListInfoRequest
import com.talvoria.app.shared.api.response.OrgChangeResponse
import com.talvoria.app.shared.api.response.OrgListInfoResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Keeps no state between calls; everything network-related, including exception mapping and the
 * unauthorized hook, comes from the injected Client.
 */
class OrgApi(
    private val client: Client
) {
    /**
     * Fetches organization list info from AppOrg/get and returns the decoded OrgListInfoResponse,
     * or an Error chosen from the reply status or the caught exception.
     */
    suspend fun getOrgListInfo(
        productAddress:String,
        orgListInfoRequest: OrgListInfoRequest
    ): StatusOr<OrgListInfoResponse> {
        // Every field of the request is sent as a query parameter
        val jsonObject = defaultJson.encodeToJsonElement(serializer<OrgListInfoRequest>(), orgListInfoRequest).jsonObject
        // LinkedHashMap keeps the encoder's field order, so a request encoding to
        // {"a":"1","b":"2"} produces the query ?a=1&b=2 in that order.
        val keyValue = LinkedHashMap<String, String>()
        for (key in jsonObject.keys) {
            jsonObject[key]?.let {
                keyValue[key] = defaultJson.decodeFromJsonElement<String>(it)
            }
        }
        val httpClient = client.getHttpClient(true)
        // This try covers only sending the request, so connection failures return
        // dealHttpException's result instead of throwing to the caller.
        val response: HttpResponse = try {
            httpClient.get {
                url("$productAddress/rest/api/AppOrg/get")
                method = HttpMethod.Get
                keyValue.forEach {
                    parameter(it.key,it.value)
                }
            }
        } catch (ex: Exception){
            return  client.dealHttpException(ex)
        }
        try {
            // In debug builds the whole body is read as text for logging before the status is
            // examined.
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            // Statuses are matched exactly, so any code not listed below, such as 204 or 500,
            // reaches the else branch.
            return when(response.status){
                HttpStatusCode.OK -> {
                    // Ktor's ContentType equality also compares parameters, so a header like
                    // application/json; charset=UTF-8 is not equal here and takes the text-parsing
                    // path below.
                    if (response.contentType()==ContentType.Application.Json){
                        StatusOr.Success(response.body<OrgListInfoResponse>())
                    }else{
                        // Body not declared as JSON: read it as text and parse it
                        val text = response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<OrgListInfoResponse>(text))
                        }catch (ex:Exception){
                            // A body that does not parse as the response type is reported as
                            // BAD_REQUEST with a fixed message rather than thrown.
                            ex.printStackTrace()
                            StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest->{
                    StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01",Failure.BAD_REQUEST)
                }
                HttpStatusCode.Unauthorized->{
                    // The session hook runs on the main dispatcher, and the Error is returned only
                    // after it completes.
                    withContext(Dispatchers.Main){
                        client.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01",Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden->{
                    StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01",Failure.FORBIDDEN)
                }
                HttpStatusCode.NotFound->{
                    StatusOr.Error("\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01",Failure.NOT_FOUND)
                }
                HttpStatusCode.RequestTimeout->{
                    StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01",Failure.TIME_OUT)
                }
                HttpStatusCode.PayloadTooLarge->{
                    StatusOr.Error("\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",Failure.PAYLOAD_TOO_LARGE)
                }
                HttpStatusCode.RequestedRangeNotSatisfiable->{
                    StatusOr.Error("\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",Failure.RANG_NOT_SATISFIABLE)
                }
                else -> {
                    // The numeric status is appended to the message, so a 500 reply ends the text
                    // with :500 and carries CLIENT_ERROR.
                    StatusOr.Error("\u5ba2\u6237\u7aef\u5f02\u5e38:${response.status.value}",Failure.CLIENT_ERROR)
                }
            }
        }catch (ex:Exception){
            // Catches failures while reading or decoding the body and from the unauthorized hook,
            // and maps them the same way as send failures.
            return  client.dealHttpException(ex)
        }
    }

    /**
     * Sends an organization change through ChangeAppOrg/get along the same encode, send and
     * status-mapping path as getOrgListInfo, returning OrgChangeResponse on success.
     */
    suspend fun changeOrgInfo(
        productAddress:String,
        orgChangeRequest: OrgChangeRequest
    ): StatusOr<OrgChangeResponse> {
        // Every field of the request is sent as a query parameter
        val jsonObject = defaultJson.encodeToJsonElement(serializer<OrgChangeRequest>(), orgChangeRequest).jsonObject
        // Insertion order is kept here as well, so query parameters follow the serialized field
        // order of OrgChangeRequest.
        val keyValue = LinkedHashMap<String, String>()
        for (key in jsonObject.keys) {
            jsonObject[key]?.let {
                keyValue[key] = defaultJson.decodeFromJsonElement<String>(it)
            }
        }
        val httpClient = client.getHttpClient(true)
        // Only send failures are caught here; they return dealHttpException's result typed as
        // OrgChangeResponse.
        val response: HttpResponse = try {
            httpClient.get {
                url("$productAddress/rest/api/ChangeAppOrg/get")
                method = HttpMethod.Get
                keyValue.forEach {
                    parameter(it.key,it.value)
                }
            }
        } catch (ex: Exception){
            return  client.dealHttpException(ex)
        }
        try {
            if (NGLog.isDebug()) {
                NGLog.debug("Client", "message=${response.body<String>()}")
            }
            return when(response.status){
                HttpStatusCode.OK -> {
                    // As above, a JSON content type with extra parameters fails this equality
                    // check and is parsed from text instead.
                    if (response.contentType()==ContentType.Application.Json){
                        StatusOr.Success(response.body<OrgChangeResponse>())
                    }else{
                        // Body not declared as JSON: read it as text and parse it
                        val text = response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<OrgChangeResponse>(text))
                        }catch (ex:Exception){
                            ex.printStackTrace()
                            // A parse failure on a 200 reply becomes BAD_REQUEST, the same code
                            // used for an actual 400 reply.
                            StatusOr.Error("\u89e3\u6790\u51fa\u9519\uff01", Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest->{
                    StatusOr.Error("\u8bf7\u6c42\u5f02\u5e38\uff01",Failure.BAD_REQUEST)
                }
                HttpStatusCode.Unauthorized->{
                    // The change call triggers the same unauthorized hook as the list call, on the
                    // main dispatcher, before returning UNAUTHORIZED.
                    withContext(Dispatchers.Main){
                        client.onUnauthorized()
                    }
                    StatusOr.Error("\u7528\u6237\u8eab\u4efd\u672a\u8ba4\u8bc1\uff01",Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden->{
                    StatusOr.Error("\u8bf7\u6c42\u62d2\u7edd\uff01",Failure.FORBIDDEN)
                }
                HttpStatusCode.NotFound->{
                    StatusOr.Error("\u8bf7\u6c42\u8d44\u6e90\u672a\u88ab\u627e\u5230\uff01",Failure.NOT_FOUND)
                }
                HttpStatusCode.RequestTimeout->{
                    StatusOr.Error("\u8bf7\u6c42\u8d85\u65f6\uff01",Failure.TIME_OUT)
                }
                HttpStatusCode.PayloadTooLarge->{
                    StatusOr.Error("\u8bf7\u6c42\u7684\u5b9e\u4f53\u8fc7\u5927,\u62d2\u7edd\u8bf7\u6c42\uff01",Failure.PAYLOAD_TOO_LARGE)
                }
                HttpStatusCode.RequestedRangeNotSatisfiable->{
                    StatusOr.Error("\u5ba2\u6237\u7aef\u8bf7\u6c42\u7684\u8303\u56f4\u65e0\u6548\uff01",Failure.RANG_NOT_SATISFIABLE)
                }
                else -> {
                    // Any unmatched status, including success codes other than 200, is reported as
                    // CLIENT_ERROR with its numeric value in the message.
                    StatusOr.Error("\u5ba2\u6237\u7aef\u5f02\u5e38:${response.status.value}",Failure.CLIENT_ERROR)
                }
            }
        }catch (ex:Exception){
            return  client.dealHttpException(ex)
        }
    }

}
