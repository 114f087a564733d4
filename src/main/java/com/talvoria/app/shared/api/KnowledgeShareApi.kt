/*
 * Fetches one page of knowledge-share entries from a product server and returns it as a StatusOr.
 * The request object is serialized to JSON, each field is turned into a string query parameter,
 * and a GET is sent to a fixed path under the given address. Exceptions are passed to
 * client.dealHttpException. A 200 response is decoded into a PageResponse, and other statuses map
 * to a StatusOr.Error whose message and Failure code depend on the status.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.KnowledgeShareRequest
import com.talvoria.app.shared.api.response.KnowledgeShareResponse
import com.talvoria.app.shared.api.response.PageResponse
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.handleHttpResponse
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

class KnowledgeShareApi(private val client: Client) {

    suspend fun getKnowledgeShareList(productAddress: String,knowledgeShareRequest: KnowledgeShareRequest): StatusOr<PageResponse<KnowledgeShareResponse>> {
        //请求字段逐个转为 String，作为查询参数
        var postData = (defaultJson.encodeToJsonElement(knowledgeShareRequest).jsonObject).toMutableMap()
        val keys = ArrayList<String>(postData.keys)
        val postDataTemp = mutableMapOf<String, String>()
        for (key in keys){
            // Each serialized field must decode as a JSON string. Fields whose key resolves to
            // Kotlin null are skipped.
            postData[key]?.let { postDataTemp.put(key, defaultJson.decodeFromJsonElement<String>(it)) }
        }
        val httpClient = client.getHttpClient(true)
        val url:String  = "$productAddress/rest/api/WM/WikiMainApp/GetWikiListByPageForApp"

        val response = try {
            httpClient.prepareGet(url) {
                // Every collected pair is added to the URL as a query parameter.
                for((key,value) in postDataTemp){
                    parameter(key, value)
                }
            }.execute()
        } catch (e: Exception) {
            // Connection and transport failures are handed to the client's shared exception
            // handling instead of being thrown.
            return client.dealHttpException(e)
        }

        try {
            if (NGLog.isDebug()) {
                // This reads the body a second time. That works because execute() without a block
                // stores the whole response.
                val message:String = response.body()
                NGLog.debug("Client","message="+message)
            }
        } catch (e: Exception) {
            return client.dealHttpException(e)
        }

        try {
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // ContentType equality also compares parameters. A header of
                    // "application/json; charset=utf-8" therefore does not match, and that
                    // response is decoded as text below.
                    if(response.contentType() == ContentType.Application.Json){
                        StatusOr.Success(response.body<PageResponse<KnowledgeShareResponse>>())
                    }else{
                        var textMsg:String = response.body<String>()
                        try {
                            StatusOr.Success(defaultJson.decodeFromString<PageResponse<KnowledgeShareResponse>>(textMsg))
                        }catch (e: Exception) {
                            e.printStackTrace()
                            // Malformed JSON is reported as BAD_REQUEST, not as an exception.
                            return StatusOr.Error("解析出错！",Failure.BAD_REQUEST)
                        }
                    }
                }
                HttpStatusCode.BadRequest -> StatusOr.Error("请求异常！",Failure.BAD_REQUEST)
                HttpStatusCode.Unauthorized -> {
                    // handleHttpResponse runs on the Main dispatcher and finishes before the
                    // UNAUTHORIZED error is returned.
                    withContext(Dispatchers.Main) {
                        handleHttpResponse(client)
                    }
                    StatusOr.Error("用户身份未认证！",Failure.UNAUTHORIZED)
                }
                HttpStatusCode.Forbidden -> StatusOr.Error("请求拒绝！",Failure.FORBIDDEN)
                HttpStatusCode.NotFound -> StatusOr.Error("请求资源未被找到！",Failure.NOT_FOUND)
                HttpStatusCode.RequestTimeout -> StatusOr.Error("请求超时！",Failure.TIME_OUT)
                HttpStatusCode.PayloadTooLarge -> StatusOr.Error("请求的实体过大,拒绝请求！",Failure.PAYLOAD_TOO_LARGE)
                HttpStatusCode.RequestedRangeNotSatisfiable -> StatusOr.Error("客户端请求的范围无效！",Failure.RANG_NOT_SATISFIABLE)
                else -> {
                    // Any other status keeps its numeric code in the message. For example, 500
                    // gives "客户端异常:500" with CLIENT_ERROR.
                    StatusOr.Error("客户端异常:${response.status.value}",Failure.CLIENT_ERROR)
                }
            }
        } catch (e: Exception) {
            // Errors in body reading or JSON decoding on the 200 path end up here.
            return client.dealHttpException(e)
        }
    }
}
